/*
 * Receives the result of an FFmpeg remix run for MusicRemixActivity. On failure it closes the
 * progress dialog and shows a toast. On success it starts a RemixSaveTask that copies outputPath
 * and opens the rename dialog. Progress reports are ignored.
 */
package app.callback;

import com.blankj.utilcode.util.ToastUtils;

import VideoHandle.OnEditorListener;

import flc.ast.R;
import flc.ast.activity.MusicRemixActivity;

import stark.common.basic.utils.RxUtil;

public final class RemixEditorListener implements OnEditorListener {

    // 所属Activity
    public final MusicRemixActivity activity;
    // FFmpeg输出文件路径
    public final String outputPath;

    /**
     * outputPath must be the file the editor writes, because RemixSaveTask copies from this exact
     * string.
     */
    public RemixEditorListener(MusicRemixActivity activity, String outputPath) {
        this.activity = activity;
        this.outputPath = outputPath;
    }

    @Override
    public void onFailure() {
        // 混音失败，提示Toast
        activity.dismissDialog();
        ToastUtils.showShort(R.string.edit_failure);
    }

    @Override
    public void onSuccess() {
        // 混音成功并复制输出文件
        RxUtil.create(new RemixSaveTask(this));
    }

    @Override
    public void onProgress(float progress) {
        // 不处理进度回调
    }
}
