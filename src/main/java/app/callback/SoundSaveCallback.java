/*
 * Copies the recording at the activity's voice path to public storage as fileName plus ".mp3".
 * RecordStateUpdater sets that voice path to the recorder's file path when recording stops. After
 * the copy, a PendingTask built with this callback and 10 is posted 500 ms later.
 */
package app.callback;

import android.os.Handler;

import app.net.PendingTask;

import flc.ast.activity.MusicSoundActivity;

import io.reactivex.rxjava3.core.ObservableEmitter;

import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.RxUtil;

public final class SoundSaveCallback implements RxUtil.Callback<String> {

    // 所属Activity，持有外部实例以访问路径与UI
    public final MusicSoundActivity activity;
    // 输出文件名
    public final String fileName;

    public SoundSaveCallback(MusicSoundActivity activity, String fileName) {
        this.activity = activity;
        this.fileName = fileName;
    }

    @Override
    public void doBackground(ObservableEmitter<String> emitter) {
        // 将录音文件拷贝到公共目录
        FileP2pUtil.copyPrivateAudioToPublic(activity.mContext, activity.getVoicePath(), fileName + ".mp3");
        // The emitted empty string only signals that the copy has ended; accept ignores its value.
        emitter.onNext("");
    }

    @Override
    public void accept(String s) {
        // 延迟执行保存后的处理
        new Handler().postDelayed(new PendingTask(this, 10), 500);
    }

}
