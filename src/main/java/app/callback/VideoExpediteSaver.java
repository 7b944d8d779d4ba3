/*
 * Copies the expedite screen's saved video to public storage as fileName plus the MP4 suffix. It
 * then posts PendingTask code 19 with a 1000 ms delay once accept receives the completion value.
 */
package app.callback;

import android.os.Handler;

import app.net.PendingTask;

import flc.ast.activity.VideoExpediteActivity;

import io.reactivex.rxjava3.core.ObservableEmitter;

import stark.common.basic.media.video.VideoFormat;
import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.RxUtil;

public final class VideoExpediteSaver implements RxUtil.Callback {
    public final VideoExpediteActivity activity;
    public final String fileName;

    public VideoExpediteSaver(VideoExpediteActivity videoExpediteActivity, String fileName) {
        this.activity = videoExpediteActivity;
        this.fileName = fileName;
    }

    @Override
    public final void accept(Object result) {
        new Handler().postDelayed(new PendingTask(this, 19), 1000);
    }

    @Override
    public final void doBackground(ObservableEmitter observableEmitter) {
        VideoExpediteActivity videoExpediteActivity = this.activity;
        // The MP4 suffix is fixed here whatever the source file's container is, and accept ignores
        // the emitted empty string.
        FileP2pUtil.copyPrivateVideoToPublic(videoExpediteActivity.mContext, VideoExpediteActivity.getSavePath(videoExpediteActivity), this.fileName + VideoFormat.MP4.getSuffix());
        observableEmitter.onNext("");
    }
}
