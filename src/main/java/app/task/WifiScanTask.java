package app.task;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import app.core.ConnectionCallback;
import app.net.PendingTask;
import app.wifi.ScanCallback;

/**
 * Times out one Wi-Fi connection attempt: after the delay, PendingTask 2 checks whether the
 * connection came up and tells the callback.
 */
public final class WifiScanTask {
    public final WifiManager wifiManager;
    public final ScanResult scanResult;
    public final ScanCallback callback;
    public final ConnectionCallback connectionCallback;

    public WifiScanTask(WifiManager wifiManager, ScanResult scanResult, ScanCallback callback, ConnectionCallback connectionCallback) {
        this.wifiManager = wifiManager;
        this.scanResult = scanResult;
        this.callback = callback;
        this.connectionCallback = connectionCallback;
    }

    public void start(long timeoutMillis) {
        connectionCallback.handler.postDelayed(new PendingTask(this, 2), timeoutMillis);
    }
}
