package app.callback;

import flc.ast.activity.VideoFormatActivity;

import listener.TaskListener;

import stark.common.basic.utils.RxUtil;

/**
 * Mirrors conversion progress into the activity's label and bar, and starts the public copy once
 * conversion succeeds.
 */
public final class VideoFormatProgressListener implements TaskListener {
    public final VideoFormatActivity activity;

    public VideoFormatProgressListener(VideoFormatActivity videoFormatActivity) {
        this.activity = videoFormatActivity;
    }

    @Override
    public final void onFailure() {
    }

    @Override
    public final void onProgress(int i) {
        VideoFormatActivity videoFormatActivity = this.activity;
        // A progress of 42 shows as "42%" and moves the bar to 42.
        VideoFormatActivity.getConvNum(videoFormatActivity).setText(i + "%");
        VideoFormatActivity.getConvPro(videoFormatActivity).setProgress(i);
    }

    @Override
    public final void onSuccess(String str) {
        // str is the converted file, which VideoFormatSaver copies out in doBackground.
        RxUtil.create(new VideoFormatSaver(this, str));
    }
}
