// Stands in for the transfer library's camera scan page: instead of a camera it reads the picture
// named by the System property "scan.image", decodes its QR code and hands the text on.
package com.stark.file.transfer.base;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.king.zxing.CaptureHelper;

public abstract class BaseReceiveScanQrActivity1 extends Activity {
    private final CaptureHelper captureHelper = new CaptureHelper();

    public abstract int getLayoutId();

    public abstract int getSurfaceViewId();

    public abstract int getViewfinderViewId();

    /** Torch button id, 0 for none. */
    public abstract int getIvTorchId();

    public abstract void goFileReceiveActivity(String result);

    public void initUI() {
    }

    public CaptureHelper getCaptureHelper() {
        return captureHelper;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initUI();
        new Thread(() -> {
            String text = decode(System.getProperty("scan.image"));
            runOnUiThread(() -> {
                if (isFinishing()) return;
                if (text != null) {
                    goFileReceiveActivity(text);
                } else {
                    Toast.makeText(this, "No QR code found", Toast.LENGTH_SHORT).show();
                    finish();
                }
            });
        }).start();
    }

    /** The QR text in the picture at path, or null. */
    static String decode(String path) {
        Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }
}
