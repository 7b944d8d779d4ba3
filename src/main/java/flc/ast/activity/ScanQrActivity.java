/*
 * Scanner screen that hands the decoded text back to its caller instead of moving on to a receive
 * screen: goFileReceiveActivity puts the result under RECEIVE_RESULT, sets RESULT_OK and finishes.
 * The base class asks for the layout and view ids; getLayoutId also sets up the status bar, and 0
 * is returned as the torch id.
 */
package flc.ast.activity;

import android.content.Intent;

import com.king.zxing.ViewfinderView;
import com.stark.file.transfer.base.BaseReceiveScanQrActivity1;

import flc.ast.R;

import stark.common.basic.utils.StatusBarUtils;

public class ScanQrActivity extends BaseReceiveScanQrActivity1 {

    @Override
    public int getLayoutId() {
        StatusBarUtils.with(this).init();
        StatusBarUtils.setStatusBarTranslate(this);
        StatusBarUtils.setStatusBarTranslate(this, 16);
        return R.layout.activity_scan_qr;
    }

    @Override
    public int getSurfaceViewId() {
        return R.id.surfaceView;
    }

    @Override
    public int getViewfinderViewId() {
        return R.id.viewfinderView;
    }

    @Override
    public int getIvTorchId() {
        return 0;
    }

    @Override
    public void initUI() {
        super.initUI();
        ViewfinderView viewfinderView = findViewById(R.id.viewfinderView);
        // Sets the viewfinder label to an empty string.
        viewfinderView.setLabelText("");
    }

    @Override
    public void goFileReceiveActivity(String result) {
        Intent intent = new Intent();
        intent.putExtra("RECEIVE_RESULT", result);
        setResult(RESULT_OK, intent);
        finish();
    }
}
