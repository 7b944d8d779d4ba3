package app.dispatch;

import android.app.Dialog;
import android.widget.SeekBar;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.stark.file.transfer.core.TransferListener;

import flc.ast.R;
import flc.ast.fragment.GetQrFragment;

/**
 * Shows the send progress in the dialog. At the end it closes the dialog and leaves the send screen
 * after a success, or tells the failure.
 */
public final class SendProgressListener implements TransferListener {
    public final GetQrFragment fragment;
    public final TextView progressText;
    public final SeekBar progressBar;
    public final Dialog dialog;

    public SendProgressListener(GetQrFragment fragment, TextView progressText, SeekBar progressBar, Dialog dialog) {
        this.fragment = fragment;
        this.progressText = progressText;
        this.progressBar = progressBar;
        this.dialog = dialog;
    }

    @Override
    public void onProgress(int percent) {
        progressBar.setProgress(percent);
        progressText.setText(percent + "%");
    }

    @Override
    public void onComplete() {
        dialog.dismiss();
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }

    @Override
    public void onError(String message) {
        dialog.dismiss();
        ToastUtils.showShort(R.string.tip_op_fail);
    }
}
