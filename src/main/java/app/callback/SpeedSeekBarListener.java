/*
 * Routes seek bar drags on MusicSpeedActivity by mode. Mode 0 sets the speed, mode 1 sets the
 * pitch, and any other mode seeks playback. Each speed or pitch change is stored in the activity,
 * shown in its label and, when a player exists, applied to it at once. Touch start and stop change
 * no state.
 */
package app.callback;

import android.widget.SeekBar;

import flc.ast.R;
import flc.ast.activity.MusicSpeedActivity;

import stark.common.basic.utils.ProgressConvertUtil;
import stark.common.basic.utils.TimeUtil;

/**
 * 倍速页面拖动进度监听。
 */
public final class SpeedSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    /**
     * Only 0, 1 and 2 appear in the tracking switches; any other value still seeks on drag.
     */
    public final int mode;

    public final MusicSpeedActivity activity;

    // 0: 变速，1: 变调，其他: 播放进度
    public SpeedSeekBarListener(MusicSpeedActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (mode) {
            case 0:
                // Only user drags count. A progress set from code, such as the player's
                // setProgress in SpeedPlayerListener, reports fromUser false and changes nothing
                // here.
                if (fromUser) {
                    float speed = ProgressConvertUtil.progress2value(progress, 0.5f, 2f, 15);
                    MusicSpeedActivity.setSpeed(activity, speed);
                    // The speed is joined with "x" before formatting, so 1.5f shows as "1.5x"
                    // inside edit_speed_rate.
                    activity.mDataBinding.tvSpeed.setText(String.format(activity.getString(R.string.edit_speed_rate), MusicSpeedActivity.getSpeed(activity) + "x"));
                    // Without a player the speed is still stored, and SpeedProcessCallback reads
                    // it later as the tempo.
                    if (MusicSpeedActivity.getAudioPlayer(activity) != null) {
                        MusicSpeedActivity.getAudioPlayer(activity).setSpeed(MusicSpeedActivity.getSpeed(activity));
                    }
                }
                break;
            case 1:
                if (fromUser) {
                    float pitch = ProgressConvertUtil.progress2value(progress, 0.1f, 2f, 19);
                    MusicSpeedActivity.setPitch(activity, pitch);
                    // The pitch gets a leading "+", so 1.2f shows as "+1.2".
                    activity.mDataBinding.tvPitch.setText(String.format(activity.getString(R.string.edit_pitch_rate), "+" + MusicSpeedActivity.getPitch(activity)));
                    if (MusicSpeedActivity.getAudioPlayer(activity) != null) {
                        MusicSpeedActivity.getAudioPlayer(activity).setPitch(MusicSpeedActivity.getPitch(activity));
                    }
                }
                break;
            default:
                if (fromUser) {
                    // Without a player the drag neither seeks nor updates the time label. The
                    // The progress value is passed directly as the seek position.
                    if (MusicSpeedActivity.getAudioPlayer(activity) != null) {
                        MusicSpeedActivity.getAudioPlayer(activity).seekTo(progress);
                        activity.mDataBinding.tvCurrentTime.setText(TimeUtil.getMmss(progress));
                    }
                }
                break;
        }
    }

    private void ignoreBarFirst(SeekBar seekBar) {
    }

    private void ignoreBarSecond(SeekBar seekBar) {
    }

    private void ignoreBarThird(SeekBar seekBar) {
    }

    /**
     * Modes other than 0, 1 and 2 match no case, and each case calls a helper whose body is empty.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        switch (mode) {
            case 0:
                ignoreBarFirst(seekBar);
                break;
            case 1:
                ignoreBarFourth(seekBar);
                break;
            case 2:
                ignoreBarSecond(seekBar);
                break;
        }
    }

    private void ignoreBarFourth(SeekBar seekBar) {
    }

    private void ignoreBarFifth(SeekBar seekBar) {
    }

    private void ignoreBarSixth(SeekBar seekBar) {
    }

    /**
     * Uses the same routing as touch start, with its own empty helper for each mode.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        switch (mode) {
            case 0:
                ignoreBarThird(seekBar);
                break;
            case 1:
                ignoreBarSixth(seekBar);
                break;
            case 2:
                ignoreBarFifth(seekBar);
                break;
        }
    }
}
