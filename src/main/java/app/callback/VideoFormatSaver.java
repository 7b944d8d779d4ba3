/*
 * Copies the converted video at fileName to public storage, naming it with the format screen's new
 * name plus the selected format's suffix. After accept gets the completion value, it posts
 * PendingTask code 21 with a 1000 ms delay.
 */
package app.callback;

import android.content.Context;
import android.os.Handler;

import app.net.PendingTask;

import flc.ast.activity.VideoFormatActivity;

import io.reactivex.rxjava3.core.ObservableEmitter;

import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.RxUtil;

public final class VideoFormatSaver implements RxUtil.Callback {
    public final VideoFormatProgressListener listener;
    /**
     * Unlike the other savers, this field is the source path, not the target name; the target name
     * comes from getNewName.
     */
    public final String fileName;

    public VideoFormatSaver(VideoFormatProgressListener videoFormatListener, String fileName) {
        this.listener = videoFormatListener;
        this.fileName = fileName;
    }

    @Override
    public final void accept(Object result) {
        new Handler().postDelayed(new PendingTask(this, 21), 1000);
    }

    @Override
    public final void doBackground(ObservableEmitter observableEmitter) {
        Context context = this.listener.activity.mContext;
        VideoFormatActivity videoFormatActivity = this.listener.activity;
        FileP2pUtil.copyPrivateVideoToPublic(context, this.fileName, VideoFormatActivity.getNewName(videoFormatActivity) + VideoFormatActivity.getSelFormat(videoFormatActivity).getSuffix());
        observableEmitter.onNext("");
    }
}
