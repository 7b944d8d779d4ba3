// Stands in for utilcode's ToastUtils: short toasts, shown on the main thread.
package com.blankj.utilcode.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtils {

    public static void a(int resId) {
        b(h_2.o().getString(resId));
    }

    public static void showShort(int resId) {
        a(resId);
    }

    public static void b(String text) {
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(h_2.o(), text, Toast.LENGTH_SHORT).show());
    }
}
