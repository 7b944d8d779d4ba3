package callbacks;

import VideoHandle.OnEditorListener;

import editor.EditorListener;
import editor.VideoEditor;

/**
 * Passes an FFmpeg job's result to listener on the main thread: success with outputPath, failure,
 * and progress as a fraction turned into percent.
 */
public final class ConnectionCallback implements OnEditorListener {
    public final int type;
    public final VideoEditor editor;
    public final EditorListener listener;
    public final String outputPath;

    public ConnectionCallback(int type, VideoEditor editor, EditorListener listener, String outputPath) {
        this.type = type;
        this.editor = editor;
        this.listener = listener;
        this.outputPath = outputPath;
    }

    @Override
    public void onSuccess() {
        editor.mainHandler.post(() -> listener.onSuccess(outputPath));
    }

    @Override
    public void onFailure() {
        editor.mainHandler.post(listener::onFailure);
    }

    @Override
    public void onProgress(float progress) {
        editor.mainHandler.post(() -> listener.onProgress((int) (progress * 100)));
    }
}
