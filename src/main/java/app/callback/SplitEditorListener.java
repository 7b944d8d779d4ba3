/*
 * Handles the end of an FFmpeg split job for MusicSplitActivity. On failure it closes the progress
 * dialog and shows a toast. On success it starts a SplitExportTask that copies outputPath and
 * opens the rename dialog. Progress reports are dropped.
 */
package app.callback;

import com.blankj.utilcode.util.ToastUtils;

import VideoHandle.OnEditorListener;

import flc.ast.R;
import flc.ast.activity.MusicSplitActivity;

import stark.common.basic.utils.RxUtil;

public final class SplitEditorListener implements OnEditorListener {

    // 所属Activity
    public final MusicSplitActivity activity;
    // FFmpeg输出文件路径
    public final String outputPath;

    /**
     * outputPath must match the editor's target file, since SplitExportTask copies from it.
     */
    public SplitEditorListener(MusicSplitActivity activity, String outputPath) {
        this.activity = activity;
        this.outputPath = outputPath;
    }

    @Override
    public void onFailure() {
        // 处理失败，提示用户并关闭进度
        activity.dismissDialog();
        // 显示编辑失败提示
        ToastUtils.showShort(R.string.edit_failure);
    }

    @Override
    public void onSuccess() {
        // 成功后复制输出文件并弹出重命名对话框
        RxUtil.create(new SplitExportTask(this));
    }

    @Override
    public void onProgress(float progress) {
        // 不处理进度回调
    }
}
