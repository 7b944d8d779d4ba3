/*
 * Once permission is granted, asks SendFileActivity to request pictures, then videos, then
 * contacts, in that order. Only the granted case is handled here.
 */
package app.callback;

import flc.ast.activity.SendFileActivity;

import stark.common.basic.utils.StkPermissionHelper;

public final class SendFilePermissionCallback extends StkPermissionHelper.ACallback {
    public final SendFileActivity activity;

    public SendFilePermissionCallback(SendFileActivity sendFileActivity) {
        this.activity = sendFileActivity;
    }

    @Override // stark.common.basic.utils.StkPermissionHelper.ACallback
    public final void onGranted() {
        SendFileActivity.requestPictures(this.activity);
        SendFileActivity.requestVideos(this.activity);
        SendFileActivity.requestContacts(this.activity);
    }
}
