package listener;

/**
 * Result of a background conversion: the output path on success, progress in percent (0..100).
 */
public interface TaskListener {
    void onSuccess(String outPath);

    void onFailure();

    void onProgress(int progress);
}
