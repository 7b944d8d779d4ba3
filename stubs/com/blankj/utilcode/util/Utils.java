// Stands in for utilcode's Utils: the running Application.
package com.blankj.utilcode.util;

import android.app.Application;

public class Utils {

    /** The running Application, from the framework's ActivityThread. */
    public static Application getApp() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
