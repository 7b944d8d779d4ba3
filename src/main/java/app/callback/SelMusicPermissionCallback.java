/*
 * Once the requested permission is granted, starts the music load through
 * SelMusicActivity.loadMusic; only the granted case is handled in this class.
 */
package app.callback;

import flc.ast.activity.SelMusicActivity;

import stark.common.basic.utils.StkPermissionHelper;

public final class SelMusicPermissionCallback extends StkPermissionHelper.ACallback {
    public final SelMusicActivity activity;

    public SelMusicPermissionCallback(SelMusicActivity selMusicActivity) {
        this.activity = selMusicActivity;
    }

    @Override // stark.common.basic.utils.StkPermissionHelper.ACallback
    public final void onGranted() {
        SelMusicActivity.loadMusic(this.activity);
    }
}
