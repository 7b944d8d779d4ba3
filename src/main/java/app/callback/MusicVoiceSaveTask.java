/*
 * Renders the activity's music file with the selected sound effect into savePath. On a result of 0
 * it stores that path and opens the rename dialog; otherwise it shows a failure toast and deletes
 * the output file.
 */
package app.callback;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.demon.fmodsound.FmodSound;

import flc.ast.R;
import flc.ast.activity.MusicVoiceActivity;

import io.reactivex.rxjava3.core.ObservableEmitter;

import stark.common.basic.utils.RxUtil;

public final class MusicVoiceSaveTask implements RxUtil.Callback {
    public final MusicVoiceActivity activity;
    public final String savePath;

    public MusicVoiceSaveTask(MusicVoiceActivity musicVoiceActivity, String savePath) {
        this.activity = musicVoiceActivity;
        this.savePath = savePath;
    }

    @Override
    public final void accept(Object result) {
        MusicVoiceActivity musicVoiceActivity = this.activity;
        musicVoiceActivity.dismissDialog();
        // The cast assumes doBackground emitted the Integer from saveSound. Only 0 counts as
        // success, and every other value is treated as failure.
        if (((Integer) result).intValue() == 0) {
            MusicVoiceActivity.setSavePath(musicVoiceActivity, this.savePath);
            // The rename field starts with the output's name without its extension, so /dir/a.mp3
            // gives "a".
            MusicVoiceActivity.getDialogRename(musicVoiceActivity).setText(FileUtils.getFileNameNoExtension(this.savePath));
            MusicVoiceActivity.getRenameDialog(musicVoiceActivity).show();
            return;
        }
        ToastUtils.showShort(R.string.edit_failure);
        // Deleting savePath on failure means a failed render leaves no file behind.
        FileUtils.delete(this.savePath);
    }

    @Override
    public final void doBackground(ObservableEmitter observableEmitter) {
        MusicVoiceActivity musicVoiceActivity = this.activity;
        observableEmitter.onNext(FmodSound.INSTANCE.saveSound(MusicVoiceActivity.musicPath, MusicVoiceActivity.getSelEffect(musicVoiceActivity), this.savePath));
    }
}
