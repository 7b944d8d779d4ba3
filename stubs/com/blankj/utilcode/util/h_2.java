// Stands in for utilcode's Utils/ConvertUtils under the obfuscated name h_2: the application and readable sizes.
package com.blankj.utilcode.util;

import android.app.Application;

import java.util.Locale;

public class h_2 {

    /** The running Application, from the framework's ActivityThread. */
    public static Application o() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A byte count as B, KB, MB or GB with precision decimals, e.g. d(1, 1572864) = "1.5MB". */
    public static String d(int precision, long bytes) {
        String[] units = {"B", "KB", "MB", "GB"};
        double size = Math.max(bytes, 0);
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%." + precision + "f" + units[unit], size);
    }
}
