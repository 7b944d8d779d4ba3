package app.core;

import android.os.Handler;
import android.os.Looper;

/**
 * Main-thread handler of the Wi-Fi connection steps; removeTask cancels a pending step.
 */
public final class ConnectionCallback {
    public final Handler handler = new Handler(Looper.getMainLooper());

    public void removeTask(Runnable task) {
        handler.removeCallbacks(task);
    }
}
