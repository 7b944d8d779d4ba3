// Stands in for utilcode's UtilsTransActivity: a transparent activity that asks for PermissionRequester's permissions.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class UtilsTransActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PermissionRequester r = PermissionRequester.instance;
        if (r == null) {
            finish();
            return;
        }
        requestPermissions(r.permissionsToRequest.toArray(new String[0]), 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionRequester r = PermissionRequester.instance;
        PermissionRequester.instance = null;
        boolean granted = grantResults.length > 0;
        for (int g : grantResults) {
            granted &= g == PackageManager.PERMISSION_GRANTED;
        }
        // A denial, or an empty result from a cancelled request, runs nothing in this stub, unlike
        // utilcode's PermissionUtils, which reports denials to its callback.
        if (granted && r != null) {
            r.onGranted.run();
        }
        finish();
    }
}
