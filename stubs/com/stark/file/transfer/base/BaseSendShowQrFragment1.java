// Stands in for the transfer library's sender page: listens on the configured host/port, shows
// "host:port" as a QR code and, once a receiver connects, opens the send view and sends.
// Settings (System properties): transfer.host (default loopback), transfer.port (default 0 = any free port).
package com.stark.file.transfer.base;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.stark.file.transfer.core.TransferableSendManager;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.CountDownLatch;

import stark.common.basic.base.BaseNoModelFragment;

public abstract class BaseSendShowQrFragment1<DB extends ViewDataBinding> extends BaseNoModelFragment<DB> {
    private ServerSocket serverSocket;

    @NonNull
    public abstract ImageView getShowQrCodeView();

    /** Called on the main thread when a receiver has connected, before sending starts. */
    public abstract void goFileSendActivity();

    public abstract void onAfterGoFileSendActivity();

    @Override
    public void initView() {
        String host = System.getProperty("transfer.host", InetAddress.getLoopbackAddress().getHostAddress());
        try {
            serverSocket = new ServerSocket(Integer.parseInt(System.getProperty("transfer.port", "0")), 1, InetAddress.getByName(host));
            getShowQrCodeView().setImageBitmap(qrCode(host + ":" + serverSocket.getLocalPort(), 512));
        } catch (IOException | WriterException e) {
            e.printStackTrace();
            return;
        }
        ServerSocket server = serverSocket;
        new Thread(() -> acceptReceiver(server)).start();
    }

    private void acceptReceiver(ServerSocket server) {
        Socket socket;
        try {
            socket = server.accept();
            server.close();
        } catch (IOException e) {
            return;
        }
        // The send view sets the progress listener; sending waits until it is up.
        CountDownLatch shown = new CountDownLatch(1);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (isAdded()) {
                goFileSendActivity();
                onAfterGoFileSendActivity();
            }
            shown.countDown();
        });
        try {
            shown.await();
        } catch (InterruptedException e) {
            return;
        }
        TransferableSendManager.getInstance().send(mContext.getApplicationContext(), socket);
    }

    static Bitmap qrCode(String text, int size) throws WriterException {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        int w = matrix.getWidth(), h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (serverSocket != null) {
            try {
                serverSocket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
