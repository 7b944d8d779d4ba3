/*
 * Copies the speed-edited file from editorListener.path into a newly generated .mp3 under
 * "/myTemp". On accept it closes the progress dialog, records that copy as the activity's save
 * path and shows the rename dialog.
 */
package app.callback;

import com.blankj.utilcode.util.FileUtils;

import flc.ast.activity.MusicSpeedActivity;

import io.reactivex.rxjava3.core.ObservableEmitter;

import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.RxUtil;

public final class SpeedExportTask implements RxUtil.Callback<String> {

    // 所属编辑监听器，持有外部实例以访问输入/输出路径
    public final SpeedEditorListener editorListener;

    public SpeedExportTask(SpeedEditorListener editorListener) {
        this.editorListener = editorListener;
    }

    @Override
    public void doBackground(ObservableEmitter<String> emitter) {
        // 复制编辑输出文件到临时目录并发布结果
        String path = FileUtil.generateFilePath("/myTemp", ".mp3");
        FileUtils.copy(editorListener.path, path);
        emitter.onNext(path);
    }

    @Override
    public void accept(String path) {
        // 关闭进度并保存路径，弹出重命名对话框
        editorListener.owner.activity.dismissDialog();
        // 设置保存路径并更新弹窗名称
        MusicSpeedActivity.setSavePath(editorListener.owner.activity, path);
        // Unlike the split and remix flows, the name field is prefilled: a copy at
        // /x/myTemp/abc.mp3 shows abc. The save path set just above is what SpeedCopyCallback
        // later exports through getSavePath.
        MusicSpeedActivity.getDialogRename(editorListener.owner.activity).setText(FileUtils.getFileNameNoExtension(path));
        MusicSpeedActivity.getRenameDialog(editorListener.owner.activity).show();
    }
}
