// Stands in for the transfer library's progress listener (send and receive); called on the main thread.
package com.stark.file.transfer.core;

public interface TransferListener {
    /** Percent done, 0 to 100. */
    void onProgress(int percent);

    void onComplete();

    void onError(String message);
}
