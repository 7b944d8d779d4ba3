package app.http;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

/**
 * An HTTP/2 connection that can send PING frames. A failed write closes the connection.
 */
public final class PingableConnection {
    public final String connectionName;
    private final Socket socket;

    public PingableConnection(String connectionName, Socket socket) {
        this.connectionName = connectionName;
        this.socket = socket;
    }

    /**
     * Writes one PING frame: 8-byte payload, type 6, flag ACK when it answers a ping, stream 0.
     */
    public synchronized void writePing(int payload1, int payload2, boolean reply) {
        try {
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            out.writeByte(0);
            out.writeShort(8);
            out.writeByte(6);
            out.writeByte(reply ? 1 : 0);
            out.writeInt(0);
            out.writeInt(payload1);
            out.writeInt(payload2);
            out.flush();
        } catch (IOException e) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
