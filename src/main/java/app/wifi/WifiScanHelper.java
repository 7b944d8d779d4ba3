package app.wifi;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.List;

public final class WifiScanHelper {
    /**
     * Gives up a timed-out attempt to join scanResult's network (Android 9 and lower): that network
     * is disabled and the other saved networks may connect again.
     */
    public static void disconnect(WifiManager wifiManager, ScanResult scanResult) {
        if (wifiManager == null) {
            return;
        }
        wifiManager.disconnect();
        List<WifiConfiguration> configs = wifiManager.getConfiguredNetworks();
        if (configs != null) {
            for (WifiConfiguration config : configs) {
                if (scanResult != null && ("\"" + scanResult.SSID + "\"").equals(config.SSID)) {
                    wifiManager.disableNetwork(config.networkId);
                } else {
                    wifiManager.enableNetwork(config.networkId, false);
                }
            }
        }
        wifiManager.reconnect();
    }

    /**
     * True when the current connection is to the access point bssid and has an IP address.
     */
    public static boolean isConnected(WifiManager wifiManager, String bssid) {
        if (wifiManager == null || bssid == null) {
            return false;
        }
        WifiInfo info = wifiManager.getConnectionInfo();
        return info != null && bssid.equals(info.getBSSID()) && info.getIpAddress() != 0;
    }
}
