// Stands in for utilcode's ConvertUtils: readable sizes.
package com.blankj.utilcode.util;

import java.util.Locale;

public class ConvertUtils {

    /** A byte count as B, KB, MB or GB with precision decimals, e.g. (1572864, 1) = "1.5MB". */
    public static String byte2FitMemorySize(long bytes, int precision) {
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
