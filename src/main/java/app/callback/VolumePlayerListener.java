/*
 * Keeps the volume screen's controls in step with the audio player. onPlayChange swaps the play
 * and pause icons. onUpdatePlayTime resizes the seek bar and time labels whenever the duration
 * changes. It also moves the bar and the track view to the current time and pauses once playback
 * reaches the stored end time.
 */
package app.callback;

import flc.ast.R;
import flc.ast.activity.MusicVolumeActivity;

import stark.common.basic.media.audio.IAudioPlayer;
import stark.common.basic.utils.TimeUtil;

public final class VolumePlayerListener implements IAudioPlayer.IListener {
    public final MusicVolumeActivity activity;

    public VolumePlayerListener(MusicVolumeActivity musicVolumeActivity) {
        this.activity = musicVolumeActivity;
    }

    @Override
    public final void onPlayChange(boolean playing) {
        MusicVolumeActivity musicVolumeActivity = this.activity;
        if (playing) {
            musicVolumeActivity.mDataBinding.ivPlay.setImageResource(R.drawable.ic_media_pause);
        } else {
            musicVolumeActivity.mDataBinding.ivPlay.setImageResource(R.drawable.ic_state_play);
        }
    }

    @Override
    public final void onUpdatePlayTime(int playTime, int duration) {
        MusicVolumeActivity musicVolumeActivity = this.activity;
        // The bar's max serves as the last known duration, so this block runs only on the first
        // update or after the duration changes.
        if (musicVolumeActivity.mDataBinding.sbProgress.getMax() != duration) {
            musicVolumeActivity.mDataBinding.sbProgress.setMax(duration);
            // tvCurrentTime briefly gets the duration here, but it is overwritten with playTime
            // just below.
            musicVolumeActivity.mDataBinding.tvCurrentTime.setText(TimeUtil.getMmss(duration));
            musicVolumeActivity.mDataBinding.tvTotalTime.setText(TimeUtil.getMmss(duration));
            // The end time is reset to the full duration, so a new duration replaces any earlier
            // end point.
            MusicVolumeActivity.setEndMusicTime(musicVolumeActivity, duration);
        }
        musicVolumeActivity.mDataBinding.sbProgress.setProgress(playTime);
        musicVolumeActivity.mDataBinding.tvCurrentTime.setText(TimeUtil.getMmss(playTime));
        // The track view gets its duration only once, when the activity's flag is unset; later
        // duration changes do not reach it.
        if (!MusicVolumeActivity.getInitTrackViewDuration(musicVolumeActivity)) {
            MusicVolumeActivity.markTrackViewDurationInit(musicVolumeActivity);
            musicVolumeActivity.mDataBinding.trackView.setDuration(duration);
        }
        musicVolumeActivity.mDataBinding.trackView.setPlayTime(playTime);
        // With an end time of 30000, any update at 30000 or later pauses the player.
        if (playTime >= MusicVolumeActivity.getEndMusicTime(musicVolumeActivity)) {
            MusicVolumeActivity.getAudioPlayer(musicVolumeActivity).pause();
        }
    }
}
