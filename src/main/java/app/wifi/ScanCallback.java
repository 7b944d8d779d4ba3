package app.wifi;

/**
 * Outcome of a Wi-Fi connection attempt; code 5 is a timeout.
 */
public interface ScanCallback {
    void onSuccess();

    void onFailure(int code);
}
