// Stands in for the EpMedia library's OnEditorListener: the outcome of an EpEditor job, on the main thread.
package VideoHandle;

public interface OnEditorListener {
    void onSuccess();

    void onFailure();

    void onProgress(float progress);
}
