/*
 * Transfer page with a send button and a receive button. Send opens SendFileActivity. Receive
 * first asks for camera permission through StkPermissionHelper with PermissionCallback. A
 * successful result for request code 1001 that carries a non-empty RECEIVE_RESULT string connects
 * the shared TransferableReceiveManager to that sender and shows a progress dialog driven by a
 * ReceiveProgressListener.
 */
package flc.ast.fragment;

import app.dispatch.DialogCloseListener;
import app.dispatch.PermissionCallback;
import app.dispatch.ReceiveProgressListener;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.stark.file.transfer.core.TransferableReceiveManager;

import flc.ast.R;
import flc.ast.activity.SendFileActivity;
import flc.ast.databinding.FragmentTranBinding;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.StkPermissionHelper;

public class TranFragment extends BaseNoModelFragment<FragmentTranBinding> {

    @Override
    public int onCreate() {
        return R.layout.fragment_tran;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(mActivity, mDataBinding.flAd1);
        EventStatProxy.getInstance().statEvent5(mActivity, mDataBinding.flAd2);
        mDataBinding.ivTranSend.setOnClickListener(this);
        mDataBinding.ivTranReceive.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public int getPageType() {
        return 3;
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.iv_tran_send:
                startActivity(SendFileActivity.class);
                break;
            case R.id.iv_tran_receive:
                // Receiving needs the camera, so permission is requested first, and
                // PermissionCallback gets this fragment to continue from there.
                getPermission();
                break;
        }
    }

    private void getPermission() {
        StkPermissionHelper.permission(Manifest.permission.CAMERA)
                .reqPermissionDesc(getString(R.string.desc_camera))
                .callback(new PermissionCallback(this))
                .request();
    }

    private void tranDialog(String share) {
        // Uses the same dialog layout as the send side, sized to 80% of the screen width and not
        // dismissible by the back key or an outside touch.
        Dialog dialog = new Dialog(mContext, R.style.dialog);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_transfer, null, false);
        dialog.setContentView(inflate);
        dialog.setCancelable(false);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);

        DisplayMetrics d = getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = (int) (d.widthPixels * 0.8);
        dialogWindow.setAttributes(params);

        TextView tvPauseSendTitle = inflate.findViewById(R.id.tvDialogTitle);
        TextView tvPauseSendProgress = inflate.findViewById(R.id.tvDialogProgress);
        tvPauseSendTitle.setText(R.string.scan_receiving_title);
        tvPauseSendProgress.setText("0%");
        SeekBar seekBarPauseSend = inflate.findViewById(R.id.sbDialogProgress);
        TextView tvPauseSendStop = inflate.findViewById(R.id.tvDialogCancel);
        tvPauseSendStop.setOnClickListener(new DialogCloseListener(dialog, 1));

        // Connects to the sender described by the result string, then registers the listener that
        // drives the seek bar, the percent text and the dialog.
        TransferableReceiveManager.getInstance().connectSender(share);
        TransferableReceiveManager.getInstance().setListener(new ReceiveProgressListener(seekBarPauseSend, tvPauseSendProgress, dialog));

        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 1001 is handled, and its RECEIVE_RESULT extra
        // must be non-empty before receiving starts.
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            String share = data.getStringExtra("RECEIVE_RESULT");
            if (!TextUtils.isEmpty(share)) {
                tranDialog(share);
            }
        }
    }
}
