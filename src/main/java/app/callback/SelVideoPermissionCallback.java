/*
 * After the permission is granted, starts the video load through SelVideoActivity.loadVideos; this
 * class handles only the granted case.
 */
package app.callback;

import flc.ast.activity.SelVideoActivity;

import stark.common.basic.utils.StkPermissionHelper;

public final class SelVideoPermissionCallback extends StkPermissionHelper.ACallback {
    public final SelVideoActivity activity;

    public SelVideoPermissionCallback(SelVideoActivity selVideoActivity) {
        this.activity = selVideoActivity;
    }

    @Override // stark.common.basic.utils.StkPermissionHelper.ACallback
    public final void onGranted() {
        SelVideoActivity.loadVideos(this.activity);
    }
}
