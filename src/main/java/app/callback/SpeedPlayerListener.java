/*
 * Keeps MusicSpeedActivity's play button, seek bar, time labels and track view in step with the
 * audio player. It pauses playback once the current time reaches the activity's end time. That end
 * time and the one-time track view flag live in the activity and are read and changed through its
 * static helpers.
 */
package app.callback;

import flc.ast.R;
import flc.ast.activity.MusicSpeedActivity;

import stark.common.basic.media.audio.IAudioPlayer;
import stark.common.basic.utils.TimeUtil;

/**
 * 倍速播放监听：更新进度条与按钮状态。
 */
public final class SpeedPlayerListener implements IAudioPlayer.IListener {

    // 所属编辑Activity
    public final MusicSpeedActivity activity;

    public SpeedPlayerListener(MusicSpeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlayChange(boolean isPlay) {
        // 更新播放按钮图标
        if (isPlay) {
            activity.mDataBinding.ivStart.setImageResource(R.drawable.icon_media_pause_n);
        } else {
            activity.mDataBinding.ivStart.setImageResource(R.drawable.icon_media_play_n);
        }
    }

    @Override
    public void onUpdatePlayTime(int curTime, int totalTime) {
        // 更新进度与总时长、轨道视图
        if (activity.mDataBinding.seekBar.getMax() != totalTime) {
            activity.mDataBinding.seekBar.setMax(totalTime);
            activity.mDataBinding.tvCurrentTime.setText(TimeUtil.getMmss(totalTime));
            activity.mDataBinding.tvTotalTime.setText(TimeUtil.getMmss(totalTime));
            MusicSpeedActivity.setEndMusicTime(activity, totalTime);
        }
        activity.mDataBinding.seekBar.setProgress(curTime);
        activity.mDataBinding.tvCurrentTime.setText(TimeUtil.getMmss(curTime));
        // The track view gets its duration only on the first update; later changes to the total do
        // not reach it.
        if (!MusicSpeedActivity.isInitTrackViewDuration(activity)) {
            MusicSpeedActivity.markTrackViewDurationInit(activity);
            activity.mDataBinding.trackViewaudio.setDuration(totalTime);
        }
        activity.mDataBinding.trackViewaudio.setPlayTime(curTime);
        // 到达结束时间时暂停
        if (curTime >= MusicSpeedActivity.getEndMusicTime(activity)) {
            MusicSpeedActivity.getAudioPlayer(activity).pause();
        }
    }
}
