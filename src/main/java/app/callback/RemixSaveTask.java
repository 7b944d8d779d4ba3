/*
 * Copies the finished remix from the listener's outputPath into a newly generated .mp3 path under
 * "/myTemp". On accept it stores that copy as the activity's save path and shows the rename dialog
 * with an empty name field.
 */
package app.callback;

import com.blankj.utilcode.util.FileUtils;

import io.reactivex.rxjava3.core.ObservableEmitter;

import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.RxUtil;

public final class RemixSaveTask implements RxUtil.Callback<String> {

    // 所属编辑监听器（持有外部实例以访问Activity与路径）
    public final RemixEditorListener owner;

    public RemixSaveTask(RemixEditorListener owner) {
        this.owner = owner;
    }

    @Override
    public void doBackground(ObservableEmitter<String> emitter) {
        // 将输出文件复制到临时目录并发布结果
        String path = FileUtil.generateFilePath("/myTemp", ".mp3");
        FileUtils.copy(this.owner.outputPath, path);
        emitter.onNext(path);
    }

    @Override
    public void accept(String path) {
        // 关闭进度、保存路径并弹出重命名
        this.owner.activity.dismissDialog();
        this.owner.activity.setSavePath(path);
        this.owner.activity.getDialogRename().setText("");
        this.owner.activity.getMyRenameDialog().show();
    }
}
