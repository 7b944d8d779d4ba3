// Stands in for utilcode's TimeUtils under the obfuscated name P_2 (a = millis2String).
package com.blankj.utilcode.util;

public class P_2 extends TimeUtils {

    public static String a(long millis, String pattern) {
        return millis2String(millis, pattern);
    }
}
