// Stands in for the maker's StkPermissionHelper: checks permissions and asks for the missing ones through UtilsTransActivity.
package stark.common.basic.utils;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.PermissionRequester;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StkPermissionHelper {
    private final String[] permissions;
    private ACallback callback;

    private StkPermissionHelper(String[] permissions) {
        this.permissions = permissions;
    }

    public static StkPermissionHelper permission(String... permissions) {
        return new StkPermissionHelper(permissions);
    }

    /** The rationale text; the system dialog is shown without it. */
    public StkPermissionHelper reqPermissionDesc(String desc) {
        return this;
    }

    public StkPermissionHelper callback(ACallback callback) {
        this.callback = callback;
        return this;
    }

    public void request() {
        boolean tiramisu = Build.VERSION.SDK_INT >= 33;
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            List<String> real;
            if (p.equals("stark.permission.ACCESS_AUDIO")) {
                real = Arrays.asList(tiramisu ? "android.permission.READ_MEDIA_AUDIO" : "android.permission.READ_EXTERNAL_STORAGE");
            } else if (p.equals("stark.permission.ACCESS_IMAGE_VIDEO")) {
                real = tiramisu ? Arrays.asList("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO")
                        : Arrays.asList("android.permission.READ_EXTERNAL_STORAGE");
            } else {
                real = Arrays.asList(p);
            }
            for (String r : real) {
                if (ContextCompat.checkSelfPermission(Utils.getApp(), r) != PackageManager.PERMISSION_GRANTED && !missing.contains(r)) {
                    missing.add(r);
                }
            }
        }
        ACallback cb = callback;
        Runnable onGranted = () -> {
            if (cb != null) {
                cb.onGranted();
            }
        };
        if (missing.isEmpty()) {
            onGranted.run();
            return;
        }
        PermissionRequester.instance = new PermissionRequester(missing, onGranted);
        Utils.getApp().startActivity(new Intent(Utils.getApp(), UtilsTransActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public abstract static class ACallback {
        public void onGranted() {
        }
    }
}
