/*
 * Copies the extract screen's saved audio, at the path set through
 * MusicExtractActivity.setSavePath, to public storage as fileName plus ".mp3". Once the empty
 * completion value reaches accept, it posts PendingTask code 6 with a 500 ms delay.
 */
package app.callback;

import android.os.Handler;

import app.net.PendingTask;

import flc.ast.activity.MusicExtractActivity;

import io.reactivex.rxjava3.core.ObservableEmitter;

import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.RxUtil;

public final class MusicExtractSaver implements RxUtil.Callback {
    public final MusicExtractActivity activity;
    public final String fileName;

    public MusicExtractSaver(MusicExtractActivity musicExtractActivity, String fileName) {
        this.activity = musicExtractActivity;
        this.fileName = fileName;
    }

    @Override // stark.common.basic.utils.RxUtil.Callback
    public final void accept(Object result) {
        // The no-argument Handler binds to the Looper of the thread running accept; the result
        // value itself is ignored.
        new Handler().postDelayed(new PendingTask(this, 6), 500);
    }

    @Override // stark.common.basic.utils.RxUtil.Callback
    public final void doBackground(ObservableEmitter observableEmitter) {
        MusicExtractActivity musicExtractActivity = this.activity;
        FileP2pUtil.copyPrivateAudioToPublic(musicExtractActivity.mContext, MusicExtractActivity.getSavePath(musicExtractActivity), this.fileName + ".mp3");
        observableEmitter.onNext("");
    }
}
