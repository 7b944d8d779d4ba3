// Stands in for the transfer library's item to send (a file or the contact bundle).
package com.stark.file.transfer.core;

public interface Transferable {
    /** Bytes this item adds to the transfer total. */
    long getSize();
}
