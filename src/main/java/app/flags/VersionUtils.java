package app.flags;

import android.os.Build;

public final class VersionUtils {
    /**
     * True on Android 10 (API 29) and later.
     */
    public static boolean isAndroidQOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
