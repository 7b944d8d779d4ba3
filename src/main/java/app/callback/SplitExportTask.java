/*
 * Copies the split result from the listener's outputPath into a newly generated .mp3 under
 * "/myTemp". On accept it closes the progress dialog, stores the copy as the activity's save path
 * and shows the rename dialog.
 */
package app.callback;

import com.blankj.utilcode.util.FileUtils;

import flc.ast.activity.MusicSplitActivity;

import io.reactivex.rxjava3.core.ObservableEmitter;

import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.RxUtil;

public final class SplitExportTask implements RxUtil.Callback<String> {

    // 所属编辑监听器
    public final SplitEditorListener listener;

    public SplitExportTask(SplitEditorListener listener) {
        this.listener = listener;
    }

    @Override
    public void doBackground(ObservableEmitter<String> emitter) {
        // 将输出文件复制到临时目录并发布结果
        String path = FileUtil.generateFilePath("/myTemp", ".mp3");
        FileUtils.copy(listener.outputPath, path);
        emitter.onNext(path);
    }

    @Override
    public void accept(String path) {
        // 关闭进度、保存路径、清空名称并弹出重命名对话框
        listener.activity.dismissDialog();
        MusicSplitActivity.setSavePath(listener.activity, path);
        // The name field starts empty here. The save path set just above is what SplitCopyCallback
        // later exports through getSavePath.
        MusicSplitActivity.getDialogRename(listener.activity).setText("");
        MusicSplitActivity.getRenameDialog(listener.activity).show();
    }
}
