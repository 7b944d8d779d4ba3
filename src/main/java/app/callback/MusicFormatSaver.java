/*
 * Copies the converted audio from the format screen's save path to public storage, naming it
 * fileName plus the selected format's suffix. After the emitted completion value arrives, it posts
 * PendingTask code 7 to a Handler 500 ms later.
 */
package app.callback;

import android.os.Handler;

import app.net.PendingTask;

import flc.ast.activity.MusicFormatActivity;

import io.reactivex.rxjava3.core.ObservableEmitter;

import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.RxUtil;

public final class MusicFormatSaver implements RxUtil.Callback {
    public final MusicFormatActivity activity;
    public final String fileName;

    public MusicFormatSaver(MusicFormatActivity musicFormatActivity, String fileName) {
        this.activity = musicFormatActivity;
        this.fileName = fileName;
    }

    @Override // stark.common.basic.utils.RxUtil.Callback
    public final void accept(Object result) {
        new Handler().postDelayed(new PendingTask(this, 7), 500);
    }

    @Override // stark.common.basic.utils.RxUtil.Callback
    public final void doBackground(ObservableEmitter observableEmitter) {
        MusicFormatActivity musicFormatActivity = this.activity;
        // Unlike the crop and remix savers, the suffix follows getSelFormat, so the chosen format
        // must still be set when this runs.
        FileP2pUtil.copyPrivateAudioToPublic(musicFormatActivity.mContext, MusicFormatActivity.getSavePath(musicFormatActivity), this.fileName + MusicFormatActivity.getSelFormat(musicFormatActivity).getSuffix());
        observableEmitter.onNext("");
    }
}
