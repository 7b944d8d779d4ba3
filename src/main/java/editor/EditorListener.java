package editor;

/**
 * Result of one editing job: the output file on success, or a failure, with progress in percent.
 */
public interface EditorListener {
    void onSuccess(String outFilePath);

    void onFailure();

    void onProgress(int progress);
}
