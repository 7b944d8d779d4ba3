/*
 * Carries one of two results of an audio concatenation back to the crop screen, choosing by kind
 * and reading the screen and output path from the AudioConcatCallback owner. Kind 0 closes the
 * progress dialog, stores the output path as the save path and opens the rename dialog. Any other
 * kind closes the dialog and shows the failure toast.
 */
package app.callback;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;

import editor.AudioConcatCallback;

import flc.ast.R;
import flc.ast.activity.MusicCropActivity;

public final class MusicCropResultRunnable implements Runnable {
    public final int kind;
    public final AudioConcatCallback owner;

    public MusicCropResultRunnable(AudioConcatCallback audioConcatCallback, int kind) {
        this.kind = kind;
        this.owner = audioConcatCallback;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AudioConcatCallback audioConcatCallback = this.owner;
                MusicCropActivity musicCropActivity = (MusicCropActivity) audioConcatCallback.activity;
                musicCropActivity.dismissDialog();
                String outputPath = audioConcatCallback.outputPath;
                // MusicCropSaver copies from the stored save path, so that path needs to be set
                // here first.
                MusicCropActivity.setSavePath(musicCropActivity, outputPath);
                // The rename field is prefilled with FileUtils.getFileNameNoExtension of the output path.
                MusicCropActivity.getDialogRename(musicCropActivity).setText(FileUtils.getFileNameNoExtension(outputPath));
                MusicCropActivity.getMyRenameDialog(musicCropActivity).show();
                break;
            default:
                MusicCropActivity musicCropActivity2 = (MusicCropActivity) this.owner.activity;
                musicCropActivity2.dismissDialog();
                ToastUtils.showShort(R.string.edit_failure);
                break;
        }
    }
}
