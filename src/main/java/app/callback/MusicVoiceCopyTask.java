/*
 * Copies the audio at the voice activity's save path into public storage under a chosen file name,
 * then posts PendingTask with code 13 after 500 ms. doBackground does the copy and accept does the
 * scheduling.
 */
package app.callback;

import android.os.Handler;

import app.net.PendingTask;

import flc.ast.activity.MusicVoiceActivity;

import io.reactivex.rxjava3.core.ObservableEmitter;

import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.RxUtil;

public final class MusicVoiceCopyTask implements RxUtil.Callback {
    public final MusicVoiceActivity activity;
    public final String fileName;

    public MusicVoiceCopyTask(MusicVoiceActivity musicVoiceActivity, String fileName) {
        this.activity = musicVoiceActivity;
        this.fileName = fileName;
    }

    @Override
    public final void accept(Object result) {
        // Posts PendingTask 13 after 500 ms. new Handler() needs a Looper on the calling
        // thread.
        new Handler().postDelayed(new PendingTask(this, 13), 500);
    }

    @Override
    public final void doBackground(ObservableEmitter observableEmitter) {
        MusicVoiceActivity musicVoiceActivity = this.activity;
        // A fixed .mp3 suffix is appended, so fileName must come without an extension; "song"
        // becomes "song.mp3".
        FileP2pUtil.copyPrivateAudioToPublic(musicVoiceActivity.mContext, MusicVoiceActivity.getSavePath(musicVoiceActivity), this.fileName + ".mp3");
        // The empty string only signals that the copy is done; accept ignores its value.
        observableEmitter.onNext("");
    }
}
