package app.flags;

import android.os.Build;

import java.util.Collections;
import java.util.List;

public final class FeatureFlags {
    /**
     * True on Android 10 (API 29) and later.
     */
    public static boolean isEnabled() {
        return Build.VERSION.SDK_INT >= 29;
    }

    public static List listOf(Object element) {
        return Collections.singletonList(element);
    }
}
