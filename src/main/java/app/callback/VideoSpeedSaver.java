/*
 * Copies the speed screen's saved video to public storage as fileName plus the MP4 suffix. It then
 * posts PendingTask code 23 for 1000 ms after accept receives the completion value.
 */
package app.callback;

import android.os.Handler;

import app.net.PendingTask;

import flc.ast.activity.VideoSpeedActivity;

import io.reactivex.rxjava3.core.ObservableEmitter;

import stark.common.basic.media.video.VideoFormat;
import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.RxUtil;

public final class VideoSpeedSaver implements RxUtil.Callback {
    public final VideoSpeedActivity activity;
    public final String fileName;

    public VideoSpeedSaver(VideoSpeedActivity videoSpeedActivity, String fileName) {
        this.activity = videoSpeedActivity;
        this.fileName = fileName;
    }

    @Override
    public final void accept(Object result) {
        // The video savers wait 1000 ms here, twice the 500 ms used by the audio savers.
        new Handler().postDelayed(new PendingTask(this, 23), 1000);
    }

    @Override
    public final void doBackground(ObservableEmitter observableEmitter) {
        VideoSpeedActivity videoSpeedActivity = this.activity;
        FileP2pUtil.copyPrivateVideoToPublic(videoSpeedActivity.mContext, VideoSpeedActivity.getSavePath(videoSpeedActivity), this.fileName + VideoFormat.MP4.getSuffix());
        observableEmitter.onNext("");
    }
}
