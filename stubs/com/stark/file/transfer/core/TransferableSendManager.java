// Stands in for the transfer library's sender: streams the chosen items over the receiver's socket.
package com.stark.file.transfer.core;

import android.content.Context;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import stark.common.basic.bean.ContactInfo;

public class TransferableSendManager extends TransferChannel {
    private static final TransferableSendManager INSTANCE = new TransferableSendManager();
    private List<Transferable> transferables = new ArrayList<>();

    public static TransferableSendManager getInstance() {
        return INSTANCE;
    }

    public void setTransferables(List<Transferable> transferables) {
        this.transferables = new ArrayList<>(transferables);
    }

    public void setSendListener(TransferListener listener) {
        this.listener = listener;
    }

    /**
     * Sends every item to a connected receiver (call off the main thread): total, count, then per
     * item "F" name type length bytes, or "C" count and name/number pairs.
     */
    public void send(Context context, Socket socket) {
        List<Transferable> items = transferables;
        long total = 0;
        for (Transferable item : items) {
            total += item.getSize();
        }
        begin(socket, total);
        try {
            DataOutputStream out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
            out.writeLong(total);
            out.writeInt(items.size());
            for (Transferable item : items) {
                if (item instanceof FileInfo) {
                    FileInfo file = (FileInfo) item;
                    out.writeUTF(FILE);
                    out.writeUTF(String.valueOf(file.name));
                    out.writeUTF(String.valueOf(file.type));
                    out.writeLong(file.size);
                    try (InputStream in = context.getContentResolver().openInputStream(file.uri)) {
                        copy(in, out, file.size, true);
                    }
                } else {
                    List<ContactInfo> contacts = ((TfContactInfo) item).contacts;
                    out.writeUTF(CONTACTS);
                    out.writeInt(contacts.size());
                    for (ContactInfo contact : contacts) {
                        out.writeUTF(String.valueOf(contact.getName()));
                        out.writeUTF(String.valueOf(contact.getPhone()));
                        add(TfContactInfo.weight(contact.getName(), contact.getPhone()));
                    }
                }
            }
            out.flush();
            // The receiver answers one byte once everything is saved.
            socket.getInputStream().read();
            end(null);
        } catch (IOException | RuntimeException e) {
            end(String.valueOf(e.getMessage()));
        }
    }
}
