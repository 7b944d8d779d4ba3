/*
 * Handles the format editor's result on the format screen. Failure closes the dialog and shows a
 * toast, and progress reports are dropped. Success starts a MusicFormatTempFileTask, which copies
 * fileName, the editor's output path, into a temporary file before renaming.
 */
package app.callback;

import com.blankj.utilcode.util.ToastUtils;

import VideoHandle.OnEditorListener;

import flc.ast.R;
import flc.ast.activity.MusicFormatActivity;

import stark.common.basic.utils.RxUtil;

public final class MusicFormatEditorListener implements OnEditorListener {
    public final MusicFormatActivity activity;
    /**
     * Path of the editor's output; MusicFormatTempFileTask reads it through this listener.
     */
    public final String fileName;

    public MusicFormatEditorListener(MusicFormatActivity musicFormatActivity, String fileName) {
        this.activity = musicFormatActivity;
        this.fileName = fileName;
    }

    @Override // VideoHandle.OnEditorListener
    public final void onFailure() {
        // On failure the dialog is dismissed and the failure toast is shown. Nothing else is reset.
        this.activity.dismissDialog();
        ToastUtils.showShort(R.string.edit_failure);
    }

    @Override // VideoHandle.OnEditorListener
    public final void onProgress(float progress) {
    }

    @Override // VideoHandle.OnEditorListener
    public final void onSuccess() {
        RxUtil.create(new MusicFormatTempFileTask(this));
    }
}
