/*
 * Copies the activity's save path to public storage as fileName plus ".mp3". SplitExportTask set
 * that save path to its temp copy. After the copy, a PendingTask built with this callback and 12
 * is posted 500 ms later.
 */
package app.callback;

import android.os.Handler;

import app.net.PendingTask;

import flc.ast.activity.MusicSplitActivity;

import io.reactivex.rxjava3.core.ObservableEmitter;

import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.RxUtil;

public final class SplitCopyCallback implements RxUtil.Callback<String> {

    // 所属Activity
    public final MusicSplitActivity activity;
    // 输出文件名
    public final String fileName;

    public SplitCopyCallback(MusicSplitActivity activity, String fileName) {
        this.activity = activity;
        this.fileName = fileName;
    }

    @Override
    public void doBackground(ObservableEmitter<String> emitter) {
        // 将编辑输出文件复制到公共目录
        FileP2pUtil.copyPrivateAudioToPublic(activity.mContext, MusicSplitActivity.getSavePath(activity), fileName + ".mp3");
        // The empty string only marks completion; accept ignores it.
        emitter.onNext("");
    }

    @Override
    public void accept(String s) {
        // 延迟执行保存后的处理
        new Handler().postDelayed(new PendingTask(this, 12), 500);
    }

}
