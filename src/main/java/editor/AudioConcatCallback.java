package editor;

import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.ToastUtils;

import app.callback.MusicCropResultRunnable;
import app.net.PendingTask;

import VideoHandle.OnEditorListener;

import flc.ast.R;

import stark.common.basic.base.BaseNoModelActivity;

/**
 * Result of the audio job that a music screen starts; outputPath is the file the job writes. kind
 * 5 is the crop screen (MusicCropResultRunnable), 6 the voice screen (PendingTask 15 plays the
 * converted file) and 7 the word screen (PendingTask 17 recognises it). Results run on the main
 * thread.
 */
public final class AudioConcatCallback implements OnEditorListener {
    public final Object activity;
    public final String outputPath;
    public final int kind;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public AudioConcatCallback(Object activity, String outputPath, int kind) {
        this.activity = activity;
        this.outputPath = outputPath;
        this.kind = kind;
    }

    @Override
    public void onSuccess() {
        switch (kind) {
            case 5:
                mainHandler.post(new MusicCropResultRunnable(this, 0));
                break;
            case 6:
                // The convert dialog closes here: PendingTask 15 only starts playback.
                mainHandler.post(() -> ((BaseNoModelActivity) activity).dismissDialog());
                mainHandler.post(new PendingTask(this, 15));
                break;
            default:
                // The dialog stays up until the recognition result arrives.
                mainHandler.post(new PendingTask(this, 17));
                break;
        }
    }

    @Override
    public void onFailure() {
        if (kind == 5) {
            mainHandler.post(new MusicCropResultRunnable(this, 1));
            return;
        }
        mainHandler.post(() -> {
            ((BaseNoModelActivity) activity).dismissDialog();
            ToastUtils.showShort(R.string.edit_failure);
        });
    }

    @Override
    public void onProgress(float progress) {
    }
}
