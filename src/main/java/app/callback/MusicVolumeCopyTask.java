/*
 * Copies the audio at the volume activity's save path into public storage under a chosen file
 * name, then posts PendingTask with code 16 after 500 ms. doBackground does the copy and accept
 * only schedules the follow-up.
 */
package app.callback;

import android.os.Handler;

import app.net.PendingTask;

import flc.ast.activity.MusicVolumeActivity;

import io.reactivex.rxjava3.core.ObservableEmitter;

import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.RxUtil;

public final class MusicVolumeCopyTask implements RxUtil.Callback {
    public final MusicVolumeActivity activity;
    public final String fileName;

    public MusicVolumeCopyTask(MusicVolumeActivity musicVolumeActivity, String fileName) {
        this.activity = musicVolumeActivity;
        this.fileName = fileName;
    }

    @Override
    public final void accept(Object result) {
        // Posts PendingTask 16 after 500 ms. new Handler() needs a Looper on the calling
        // thread.
        new Handler().postDelayed(new PendingTask(this, 16), 500);
    }

    @Override
    public final void doBackground(ObservableEmitter observableEmitter) {
        MusicVolumeActivity musicVolumeActivity = this.activity;
        // The name always gets ".mp3" appended, so "song" is stored as "song.mp3" whatever the
        // source format was.
        FileP2pUtil.copyPrivateAudioToPublic(musicVolumeActivity.mContext, MusicVolumeActivity.getSavePath(musicVolumeActivity), this.fileName + ".mp3");
        // The empty string only marks completion; accept never reads it.
        observableEmitter.onNext("");
    }
}
