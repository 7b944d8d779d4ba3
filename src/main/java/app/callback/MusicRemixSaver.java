/*
 * Copies the remix screen's saved audio to public storage as fileName with ".mp3" appended. It
 * then posts PendingTask code 8 to run 500 ms after accept receives the completion value.
 */
package app.callback;

import android.os.Handler;

import app.net.PendingTask;

import flc.ast.activity.MusicRemixActivity;

import io.reactivex.rxjava3.core.ObservableEmitter;

import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.RxUtil;

public final class MusicRemixSaver implements RxUtil.Callback {
    public final MusicRemixActivity activity;
    public final String fileName;

    public MusicRemixSaver(MusicRemixActivity musicRemixActivity, String fileName) {
        this.activity = musicRemixActivity;
        this.fileName = fileName;
    }

    @Override
    public final void accept(Object result) {
        new Handler().postDelayed(new PendingTask(this, 8), 500);
    }

    @Override
    public final void doBackground(ObservableEmitter observableEmitter) {
        MusicRemixActivity musicRemixActivity = this.activity;
        // The source is whatever MusicRemixActivity.getSavePath returns at run time, and the
        // ".mp3" suffix does not depend on any chosen format.
        FileP2pUtil.copyPrivateAudioToPublic(musicRemixActivity.mContext, MusicRemixActivity.getSavePath(musicRemixActivity), this.fileName + ".mp3");
        observableEmitter.onNext("");
    }
}
