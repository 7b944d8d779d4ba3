/*
 * Provides a debug log under the tag LogUtils and a formatter from milliseconds to mm:ss.
 */
package util;

import android.util.Log;

import java.util.Locale;

public final class LogUtils {
    public static void log(String message) {
        Log.d("LogUtils", message);
    }

    /**
     * Milliseconds as "mm:ss", e.g. 83000 gives "01:23".
     */
    public static String formatTime(long ms) {
        // Minutes are not capped, so 3600000 gives "60:00".
        long seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
