// Stands in for the transfer library's file item: name, content uri, kind and length in bytes.
package com.stark.file.transfer.core;

import android.net.Uri;

import stark.common.basic.constant.FileType;

public class FileInfo implements Transferable {
    public final String name;
    public final Uri uri;
    public final FileType type;
    public final long size;

    public FileInfo(String name, Uri uri, FileType type, long size) {
        this.name = name;
        this.uri = uri;
        this.type = type;
        this.size = size;
    }

    @Override
    public long getSize() {
        return size;
    }
}
