/*
 * Reports a file receive through the TransferListener callbacks: progress moves the seek bar and a
 * percent label, and either ending closes the dialog before a toast.
 */
package app.dispatch;

import android.app.Dialog;
import android.widget.SeekBar;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.stark.file.transfer.core.TransferListener;

import flc.ast.R;

/**
 * Shows the receive progress in the dialog; at the end closes it and tells whether the files were
 * saved.
 */
public final class ReceiveProgressListener implements TransferListener {
    public final SeekBar progressBar;
    public final TextView progressText;
    public final Dialog dialog;

    public ReceiveProgressListener(SeekBar progressBar, TextView progressText, Dialog dialog) {
        this.progressBar = progressBar;
        this.progressText = progressText;
        this.dialog = dialog;
    }

    @Override
    public void onProgress(int percent) {
        progressBar.setProgress(percent);
        // For example 42 shows "42%"; the percent is used as given, with no clamping.
        progressText.setText(percent + "%");
    }

    @Override
    public void onComplete() {
        dialog.dismiss();
        ToastUtils.showShort(R.string.save_success);
    }

    @Override
    public void onError(String message) {
        // The error message is not shown; the user sees only the generic failure toast.
        dialog.dismiss();
        ToastUtils.showShort(R.string.tip_op_fail);
    }
}
