package app.callback;

import com.blankj.utilcode.util.FileUtils;

import flc.ast.activity.MusicVolumeActivity;

import io.reactivex.rxjava3.core.ObservableEmitter;

import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.RxUtil;

/**
 * This is the last step of the volume export. It passes the editor output and a fresh "/myTemp"
 * path to FileUtils.copy off the UI thread, then opens the save dialog.
 */
public final class VolumeTempFileTask implements RxUtil.Callback {
    public final VolumeEditorListener editorListener;

    public VolumeTempFileTask(VolumeEditorListener volumeEditorListener) {
        this.editorListener = volumeEditorListener;
    }

    @Override // stark.common.basic.utils.RxUtil.Callback
    public final void accept(Object result) {
        String tempPath = (String) result;
        VolumeExportTask volumeExportTask = this.editorListener.exportTask;
        volumeExportTask.activity.dismissDialog();
        MusicVolumeActivity musicVolumeActivity = volumeExportTask.activity;
        // The generated temp path, not the editor output path, becomes the result path.
        MusicVolumeActivity.setSavePath(musicVolumeActivity, tempPath);
        MusicVolumeActivity.getDialogRename(musicVolumeActivity).setText(FileUtils.getFileNameNoExtension(tempPath));
        MusicVolumeActivity.getRenameDialog(musicVolumeActivity).show();
    }

    @Override // stark.common.basic.utils.RxUtil.Callback
    public final void doBackground(ObservableEmitter observableEmitter) {
        // The extension is always ".mp3", whatever the source extension was.
        String tempPath = FileUtil.generateFilePath("/myTemp", ".mp3");
        FileUtils.copy(this.editorListener.outputPath, tempPath);
        observableEmitter.onNext(tempPath);
    }
}
