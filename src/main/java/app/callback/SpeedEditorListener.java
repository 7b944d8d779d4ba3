/*
 * Handles the end of the FFmpeg speed and pitch job that SpeedProcessCallback starts. On failure
 * it closes the progress dialog with a toast. On success it starts a SpeedExportTask that copies
 * path. It reaches the activity through owner.
 */
package app.callback;

import com.blankj.utilcode.util.ToastUtils;

import VideoHandle.OnEditorListener;

import flc.ast.R;

import stark.common.basic.utils.RxUtil;

public final class SpeedEditorListener implements OnEditorListener {

    // 所属处理回调「持有外部实例以访问Activity和UI」
    public final SpeedProcessCallback owner;
    // FFmpeg处理输出文件路径
    public final String path;

    public SpeedEditorListener(SpeedProcessCallback owner, String path) {
        this.owner = owner;
        this.path = path;
    }

    @Override
    public void onFailure() {
        // 处理失败，提示用户并关闭进度
        owner.activity.dismissDialog();
        // 显示编辑失败提示
        ToastUtils.showShort(R.string.edit_failure);
    }

    @Override
    public void onSuccess() {
        // 成功后复制输出文件到临时目录并回调UI
        RxUtil.create(new SpeedExportTask(this));
    }

    @Override
    public void onProgress(float progress) {
        // 不处理进度回调
    }
}
