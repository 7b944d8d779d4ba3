/*
 * Copies the cropped audio at the crop screen's save path into public storage as fileName plus
 * ".mp3". After the copy's result arrives, it posts PendingTask code 4 to a Handler with a 500 ms
 * delay.
 */
package app.callback;

import android.os.Handler;

import app.net.PendingTask;

import flc.ast.activity.MusicCropActivity;

import io.reactivex.rxjava3.core.ObservableEmitter;

import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.RxUtil;

public final class MusicCropSaver implements RxUtil.Callback {
    public final MusicCropActivity activity;
    public final String fileName;

    public MusicCropSaver(MusicCropActivity musicCropActivity, String fileName) {
        this.activity = musicCropActivity;
        this.fileName = fileName;
    }

    @Override
    public final void accept(Object result) {
        new Handler().postDelayed(new PendingTask(this, 4), 500);
    }

    @Override
    public final void doBackground(ObservableEmitter observableEmitter) {
        MusicCropActivity musicCropActivity = this.activity;
        // A fileName of "mix" becomes the public name "mix.mp3"; the emitted empty string only
        // signals completion.
        FileP2pUtil.copyPrivateAudioToPublic(musicCropActivity.mContext, MusicCropActivity.getSavePath(musicCropActivity), this.fileName + ".mp3");
        observableEmitter.onNext("");
    }
}
