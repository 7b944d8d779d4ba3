/*
 * Receives the outcome of the EpEditor volume export started by VolumeExportTask. Failure
 * dismisses the dialog and shows the edit-failure toast. Success starts VolumeTempFileTask, which
 * copies outputPath to a temp file.
 */
package app.callback;

import com.blankj.utilcode.util.ToastUtils;

import flc.ast.R;

import VideoHandle.OnEditorListener;

import stark.common.basic.utils.RxUtil;

public final class VolumeEditorListener implements OnEditorListener {
    public final VolumeExportTask exportTask;
    public final String outputPath;

    public VolumeEditorListener(VolumeExportTask volumeExportTask, String outputPath) {
        this.exportTask = volumeExportTask;
        this.outputPath = outputPath;
    }

    @Override // VideoHandle.OnEditorListener
    public final void onFailure() {
        VolumeExportTask volumeExportTask = this.exportTask;
        volumeExportTask.activity.dismissDialog();
        ToastUtils.showShort(R.string.edit_failure);
    }

    @Override // VideoHandle.OnEditorListener
    public final void onProgress(float progress) {
    }

    @Override // VideoHandle.OnEditorListener
    public final void onSuccess() {
        // The dialog stays open here; VolumeTempFileTask.accept dismisses it after the copy.
        RxUtil.create(new VolumeTempFileTask(this));
    }
}
