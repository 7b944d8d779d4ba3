/*
 * Writes debug messages to Logcat under the WifiUtils tag.
 */
package app.wifi;

import android.util.Log;

public final class LogHelper {
    public static void log(String message) {
        Log.d("WifiUtils", message);
    }
}
