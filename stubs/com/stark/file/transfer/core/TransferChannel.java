// Part of the transfer library stand-in: one socket, progress counting and main-thread reports.
package com.stark.file.transfer.core;

import android.os.Handler;
import android.os.Looper;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Arrays;

abstract class TransferChannel {
    static final String FILE = "F", CONTACTS = "C";

    TransferListener listener;
    volatile Socket socket;
    private final Handler main = new Handler(Looper.getMainLooper());
    private long total, done;
    private int percent = -1;

    void begin(Socket socket, long total) {
        this.socket = socket;
        this.total = total;
        done = 0;
        percent = -1;
        add(0);
    }

    void add(long bytes) {
        done += bytes;
        int p = total <= 0 ? 100 : (int) (done * 100 / total);
        if (p != percent) {
            percent = p;
            main.post(() -> {
                if (listener != null) listener.onProgress(p);
            });
        }
    }

    /** Reports the end: null error means success. The socket is closed either way. */
    void end(String error) {
        close();
        main.post(() -> {
            if (listener == null) return;
            if (error == null) {
                listener.onComplete();
            } else {
                listener.onError(error);
            }
        });
    }

    /** Copies exactly length bytes, counting progress; an early end is zero-filled if pad, else an error. */
    void copy(InputStream in, OutputStream out, long length, boolean pad) throws IOException {
        byte[] buf = new byte[64 * 1024];
        while (length > 0) {
            int n = in == null ? -1 : in.read(buf, 0, (int) Math.min(buf.length, length));
            if (n < 0) {
                if (!pad) throw new EOFException();
                in = null;
                n = (int) Math.min(buf.length, length);
                Arrays.fill(buf, 0, n, (byte) 0);
            }
            out.write(buf, 0, n);
            length -= n;
            add(n);
        }
    }

    /** Breaks off the transfer by closing the socket; nothing is reported after it. */
    public void stop() {
        listener = null;
        close();
    }

    private void close() {
        Socket s = socket;
        socket = null;
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }
}
