package app.dispatch;

import android.content.Intent;

import flc.ast.activity.ScanQrActivity;
import flc.ast.fragment.TranFragment;

import stark.common.basic.utils.StkPermissionHelper;

/**
 * With the camera granted, opens the QR scanner; its answer comes back to the fragment's
 * onActivityResult as request 1001.
 */
public final class PermissionCallback extends StkPermissionHelper.ACallback {
    public final TranFragment fragment;

    public PermissionCallback(TranFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGranted() {
        fragment.startActivityForResult(new Intent(fragment.getContext(), ScanQrActivity.class), 1001);
    }
}
