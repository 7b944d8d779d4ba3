package capture;

/**
 * Drives one scan: restart starts preview and decoding again (after an error dialog).
 */
public class ScanController {
    public Runnable decodeTask;

    public void restart() {
        if (decodeTask != null) {
            decodeTask.run();
        }
    }
}
