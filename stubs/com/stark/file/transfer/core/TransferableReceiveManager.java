// Stands in for the transfer library's receiver: connects to the sender named by the QR text and
// saves files into the public Pictures/Movies/Download folders and contacts into the address book.
package com.stark.file.transfer.core;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Environment;
import android.provider.ContactsContract;

import com.blankj.utilcode.util.Utils;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

import stark.common.basic.constant.FileType;

public class TransferableReceiveManager extends TransferChannel {
    private static final TransferableReceiveManager INSTANCE = new TransferableReceiveManager();

    public static TransferableReceiveManager getInstance() {
        return INSTANCE;
    }

    public void setListener(TransferListener listener) {
        this.listener = listener;
    }

    /** Connects to "host:port" in the background and receives everything the sender sends. */
    public void connectSender(String qrText) {
        new Thread(() -> receive(qrText)).start();
    }

    private void receive(String qrText) {
        try {
            int colon = qrText.lastIndexOf(':');
            Socket socket = new Socket();
            this.socket = socket;
            socket.connect(new InetSocketAddress(qrText.substring(0, colon), Integer.parseInt(qrText.substring(colon + 1).trim())), 10000);
            DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
            begin(socket, in.readLong());
            for (int count = in.readInt(); count > 0; count--) {
                if (TransferChannel.FILE.equals(in.readUTF())) {
                    String name = new File(in.readUTF()).getName();
                    String type = in.readUTF();
                    long length = in.readLong();
                    File file = target(type, name);
                    try (OutputStream out = new FileOutputStream(file)) {
                        copy(in, out, length, false);
                    }
                } else {
                    for (int n = in.readInt(); n > 0; n--) {
                        String name = in.readUTF();
                        String number = in.readUTF();
                        saveContact(name, number);
                        add(TfContactInfo.weight(name, number));
                    }
                }
            }
            socket.getOutputStream().write(1);
            socket.getOutputStream().flush();
            end(null);
        } catch (IOException | RuntimeException e) {
            end(String.valueOf(e.getMessage()));
        }
    }

    /** A new file in the public folder for the kind, "name(1).ext" etc. when the name is taken. */
    private static File target(String type, String name) {
        String dir = String.valueOf(FileType.IMAGE).equals(type) ? Environment.DIRECTORY_PICTURES
                : String.valueOf(FileType.VIDEO).equals(type) ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_DOWNLOADS;
        File folder = Environment.getExternalStoragePublicDirectory(dir);
        folder.mkdirs();
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        String ext = dot > 0 ? name.substring(dot) : "";
        File file = new File(folder, name);
        for (int i = 1; file.exists(); i++) {
            file = new File(folder, base + "(" + i + ")" + ext);
        }
        return file;
    }

    private static void saveContact(String name, String number) {
        ContentResolver resolver = Utils.getApp().getContentResolver();
        ContentValues values = new ContentValues();
        values.putNull(ContactsContract.RawContacts.ACCOUNT_TYPE);
        values.putNull(ContactsContract.RawContacts.ACCOUNT_NAME);
        Uri raw = resolver.insert(ContactsContract.RawContacts.CONTENT_URI, values);
        if (raw == null) {
            return;
        }
        long rawId = ContentUris.parseId(raw);
        values.clear();
        values.put(ContactsContract.Data.RAW_CONTACT_ID, rawId);
        values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
        values.put(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, name);
        resolver.insert(ContactsContract.Data.CONTENT_URI, values);
        values.clear();
        values.put(ContactsContract.Data.RAW_CONTACT_ID, rawId);
        values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
        values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, number);
        values.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
        resolver.insert(ContactsContract.Data.CONTENT_URI, values);
    }
}
