package editor;

import android.os.Handler;
import android.os.Looper;

/**
 * Hands the results of editing jobs to the main thread, where their listeners touch views.
 */
public final class VideoEditor {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
}
