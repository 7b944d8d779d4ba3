/*
 * Drives the format screen's conversion progress. Each progress value updates the percent label
 * and bar, success hands the output path to a VideoFormatSaver, and failure does nothing.
 */
package app.callback;

import flc.ast.activity.VideoFormatActivity;

import listener.TaskListener;

import stark.common.basic.utils.RxUtil;

public final class VideoFormatProgressListener implements TaskListener {
    public final VideoFormatActivity activity;

    public VideoFormatProgressListener(VideoFormatActivity videoFormatActivity) {
        this.activity = videoFormatActivity;
    }

    @Override
    public final void onFailure() {
    }

    @Override
    public final void onProgress(int progress) {
        VideoFormatActivity videoFormatActivity = this.activity;
        // A progress of 42 shows "42%" and sets the bar to 42.
        VideoFormatActivity.getConvNum(videoFormatActivity).setText(progress + "%");
        VideoFormatActivity.getConvPro(videoFormatActivity).setProgress(progress);
    }

    @Override
    public final void onSuccess(String outputPath) {
        // outputPath is the converted file, which VideoFormatSaver copies out in doBackground.
        RxUtil.create(new VideoFormatSaver(this, outputPath));
    }
}
