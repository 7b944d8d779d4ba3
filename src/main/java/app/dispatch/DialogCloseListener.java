package app.dispatch;

import android.app.Dialog;
import android.view.View;

import com.stark.file.transfer.core.TransferableReceiveManager;
import com.stark.file.transfer.core.TransferableSendManager;

/**
 * The stop button of the transfer dialog: breaks off the send (kind 0) or the receive (kind 1) and
 * closes the dialog.
 */
public final class DialogCloseListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int kind;

    public DialogCloseListener(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            TransferableSendManager.getInstance().stop();
        } else {
            TransferableReceiveManager.getInstance().stop();
        }
        dialog.dismiss();
    }
}
