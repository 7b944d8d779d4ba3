/*
 * Turns the result of a task on the extract screen into UI steps, with kind choosing the success
 * path. Failure dismisses the dialog and shows the failure toast; progress reports are ignored. On
 * success, kind 0 hands the output path to MusicExtractActivity.applyResult. Any other kind
 * dismisses the dialog, stores the path and opens the rename dialog prefilled with the file's base
 * name.
 */
package app.callback;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;

import flc.ast.R;
import flc.ast.activity.MusicExtractActivity;

import listener.TaskListener;

public final class MusicExtractResultCallback implements TaskListener {
    public final MusicExtractActivity activity;
    /**
     * Selects the success branch: 0 passes the result on, and every other value goes straight to
     * renaming.
     */
    public final int kind;

    public MusicExtractResultCallback(MusicExtractActivity musicExtractActivity, int kind) {
        this.kind = kind;
        this.activity = musicExtractActivity;
    }

    private final void handleProgressTick(int progress) {
    }

    private final void handleRetry(int attempt) {
    }

    @Override // listener.TaskListener
    public final void onFailure() {
        // Every kind handles failure the same way: dismiss the dialog and show the failure toast.
        switch (this.kind) {
            case 0:
                MusicExtractActivity musicExtractActivity = this.activity;
                musicExtractActivity.dismissDialog();
                ToastUtils.showShort(R.string.edit_failure);
                break;
            default:
                MusicExtractActivity musicExtractActivity2 = this.activity;
                musicExtractActivity2.dismissDialog();
                ToastUtils.showShort(R.string.edit_failure);
                break;
        }
    }

    @Override // listener.TaskListener
    public final void onProgress(int progress) {
        switch (this.kind) {
        }
    }

    @Override // listener.TaskListener
    public final void onSuccess(String outputPath) {
        switch (this.kind) {
            case 0:
                MusicExtractActivity.applyResult(this.activity, outputPath);
                break;
            default:
                MusicExtractActivity musicExtractActivity = this.activity;
                musicExtractActivity.dismissDialog();
                // Storing the path here lets MusicExtractSaver copy from it later; a path like
                // /x/out.mp3 prefills "out".
                MusicExtractActivity.setSavePath(musicExtractActivity, outputPath);
                MusicExtractActivity.getDialogRename(musicExtractActivity).setText(FileUtils.getFileNameNoExtension(outputPath));
                MusicExtractActivity.getMyRenameDialog(musicExtractActivity).show();
                break;
        }
    }
}
