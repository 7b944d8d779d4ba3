/*
 * Second stage after a successful format edit. doBackground copies the editor output, named by the
 * listener's fileName, to a newly generated path under "/myTemp" with the selected format's
 * suffix, and emits that path. accept casts the path back to String, closes the dialog, stores it
 * as the save path and opens the rename dialog prefilled with its base name.
 */
package app.callback;

import com.blankj.utilcode.util.FileUtils;

import flc.ast.activity.MusicFormatActivity;

import io.reactivex.rxjava3.core.ObservableEmitter;

import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.RxUtil;

public final class MusicFormatTempFileTask implements RxUtil.Callback {
    public final MusicFormatEditorListener task;

    public MusicFormatTempFileTask(MusicFormatEditorListener musicFormatListener) {
        this.task = musicFormatListener;
    }

    @Override // stark.common.basic.utils.RxUtil.Callback
    public final void accept(Object result) {
        String tempPath = (String) result;
        MusicFormatActivity musicFormatActivity = this.task.activity;
        musicFormatActivity.dismissDialog();
        // MusicFormatSaver later copies from this stored temp path, not from the editor's output.
        MusicFormatActivity.setSavePath(musicFormatActivity, tempPath);
        MusicFormatActivity.getDialogRename(musicFormatActivity).setText(FileUtils.getFileNameNoExtension(tempPath));
        MusicFormatActivity.getMyRenameDialog(musicFormatActivity).show();
    }

    @Override // stark.common.basic.utils.RxUtil.Callback
    public final void doBackground(ObservableEmitter observableEmitter) {
        MusicFormatActivity musicFormatActivity = this.task.activity;
        String tempPath = FileUtil.generateFilePath("/myTemp", MusicFormatActivity.getSelFormat(musicFormatActivity).getSuffix());
        // FileUtils.copy receives the editor output as source and the generated path as target.
        FileUtils.copy(this.task.fileName, tempPath);
        observableEmitter.onNext(tempPath);
    }
}
