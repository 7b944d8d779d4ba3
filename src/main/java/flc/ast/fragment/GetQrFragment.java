/*
 * Send-side QR page: it shows the QR code in the base fragment's image view, the file size passed
 * to newInstance and a rough transfer time derived from that size. goFileSendActivity opens a
 * fixed-width progress dialog and hands its progress text, seek bar and the dialog itself to a
 * SendProgressListener registered on the shared TransferableSendManager.
 */
package flc.ast.fragment;

import app.dispatch.DialogCloseListener;
import app.dispatch.SendProgressListener;
import app.callback.ActivityFinishClickListener;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ConvertUtils;
import com.stark.file.transfer.base.BaseSendShowQrFragment1;
import com.stark.file.transfer.core.TransferableSendManager;

import flc.ast.R;
import flc.ast.databinding.FragmentGetQrBinding;

public class GetQrFragment extends BaseSendShowQrFragment1<FragmentGetQrBinding> {

    public static GetQrFragment newInstance(long fileSize) {
        Bundle bundle = new Bundle();
        // The size is boxed to a Long; initData reads it back with getLong and uses 0 if the key
        // is missing.
        bundle.putSerializable("FILE_SIZE", fileSize);
        GetQrFragment qrFragment = new GetQrFragment();
        qrFragment.setArguments(bundle);
        return qrFragment;
    }

    @NonNull
    @Override
    public ImageView getShowQrCodeView() {
        return mDataBinding.ivQr;
    }

    private void tranDialog() {
        // setCancelable(false) blocks dismissal by the back key or an outside touch, so the cancel
        // view's listener is the user's way out.
        Dialog dialog = new Dialog(mContext, R.style.dialog);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_transfer, null, false);
        dialog.setContentView(inflate);
        dialog.setCancelable(false);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);

        DisplayMetrics d = getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // The dialog is 80% of the screen width, e.g. 864 px on a 1080 px screen.
        params.width = (int) (d.widthPixels * 0.8);
        dialogWindow.setAttributes(params);

        TextView tvPauseSendTitle = inflate.findViewById(R.id.tvDialogTitle);
        TextView tvPauseSendProgress = inflate.findViewById(R.id.tvDialogProgress);
        tvPauseSendTitle.setText(R.string.qr_sending_title);
        tvPauseSendProgress.setText("0%");
        SeekBar seekBarPauseSend = inflate.findViewById(R.id.sbDialogProgress);
        TextView tvPauseSendStop = inflate.findViewById(R.id.tvDialogCancel);

        tvPauseSendStop.setOnClickListener(new DialogCloseListener(dialog, 0));
        // Registers the dialog's percent text, seek bar and the dialog itself with the shared send
        // manager so transfer progress can update them.
        TransferableSendManager.getInstance().setSendListener(new SendProgressListener(
                this, tvPauseSendProgress, seekBarPauseSend, dialog));

        dialog.show();
    }

    @Override
    public void goFileSendActivity() {
        tranDialog();
    }

    @Override
    public void initData() {
        mDataBinding.ivBack.setOnClickListener(new ActivityFinishClickListener(GetQrFragment.this, 17));
        // Relies on the arguments set by newInstance.
        long fileSize = getArguments().getLong("FILE_SIZE", 0);
        // byte2FitMemorySize picks the unit that fits the size and keeps one decimal place.
        mDataBinding.tvSize.setText(String.format(getString(R.string.data_size), ConvertUtils.byte2FitMemorySize(fileSize, 1)));
        // Whole-number division, e.g. 1000000 gives "20s"; any size under 50000 gives "0s".
        String strTime = fileSize / 50000 + "s";
        mDataBinding.tvTime.setText(String.format(getString(R.string.data_time), strTime));
    }

    @Override
    public int getPageType() {
        return 6;
    }

    @Override
    public void onAfterGoFileSendActivity() {
    }

    @Override
    public int onCreate() {
        return R.layout.fragment_get_qr;
    }
}
