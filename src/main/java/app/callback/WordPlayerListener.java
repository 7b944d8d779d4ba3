package app.callback;

import flc.ast.activity.MusicWordActivity;
import flc.ast.databinding.ActivityMusicWordBinding;

import stark.common.basic.media.audio.IAudioPlayer;
import stark.common.basic.utils.TimeUtil;

/**
 * Keeps the seek bar, time labels and track view in step with the player, and pauses at the end
 * time.
 */
public final class WordPlayerListener implements IAudioPlayer.IListener {
    public final MusicWordActivity activity;

    public WordPlayerListener(MusicWordActivity musicWordActivity) {
        this.activity = musicWordActivity;
    }

    @Override // stark.common.basic.media.audio.IAudioPlayer.IListener
    public final void onPlayChange(boolean playing) {
        MusicWordActivity musicWordActivity = this.activity;
        if (playing) {
            ((ActivityMusicWordBinding) musicWordActivity.mDataBinding).ivPlay.setImageResource(2131231344);
        } else {
            ((ActivityMusicWordBinding) musicWordActivity.mDataBinding).ivPlay.setImageResource(2131231379);
        }
    }

    @Override // stark.common.basic.media.audio.IAudioPlayer.IListener
    public final void onUpdatePlayTime(int playTime, int duration) {
        MusicWordActivity musicWordActivity = this.activity;
        // This runs only when duration differs from the bar max. It also resets the end time to
        // the full duration, replacing any range chosen earlier.
        if (((ActivityMusicWordBinding) musicWordActivity.mDataBinding).sbProgress.getMax() != duration) {
            ((ActivityMusicWordBinding) musicWordActivity.mDataBinding).sbProgress.setMax(duration);
            ((ActivityMusicWordBinding) musicWordActivity.mDataBinding).tvCurrentTime.setText(TimeUtil.getMmss(duration));
            ((ActivityMusicWordBinding) musicWordActivity.mDataBinding).tvTotalTime.setText(TimeUtil.getMmss(duration));
            MusicWordActivity.setEndMusicTime(musicWordActivity, duration);
        }
        ((ActivityMusicWordBinding) musicWordActivity.mDataBinding).sbProgress.setProgress(playTime);
        ((ActivityMusicWordBinding) musicWordActivity.mDataBinding).tvCurrentTime.setText(TimeUtil.getMmss(playTime));
        // The track view gets its duration once, on the first update only.
        if (!MusicWordActivity.isInitTrackViewDuration(musicWordActivity)) {
            MusicWordActivity.setInitTrackViewDuration(musicWordActivity);
            ((ActivityMusicWordBinding) musicWordActivity.mDataBinding).trackView.setDuration(duration);
        }
        ((ActivityMusicWordBinding) musicWordActivity.mDataBinding).trackView.setPlayTime(playTime);
        // Pauses once playback reaches the end time. With the end time equal to duration, this
        // pauses at the end of the track.
        if (playTime >= MusicWordActivity.getEndMusicTime(musicWordActivity)) {
            MusicWordActivity.getAudioPlayer(musicWordActivity).pause();
        }
    }
}
