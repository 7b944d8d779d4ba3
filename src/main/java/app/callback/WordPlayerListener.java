/*
 * Mirrors the player state on the word screen. onPlayChange picks the pause or play icon.
 * onUpdatePlayTime resizes the seek bar and labels when the duration changes, moves the bar and
 * the track view to the current time, and pauses at the stored end time.
 */
package app.callback;

import flc.ast.R;
import flc.ast.activity.MusicWordActivity;

import stark.common.basic.media.audio.IAudioPlayer;
import stark.common.basic.utils.TimeUtil;

public final class WordPlayerListener implements IAudioPlayer.IListener {
    public final MusicWordActivity activity;

    public WordPlayerListener(MusicWordActivity musicWordActivity) {
        this.activity = musicWordActivity;
    }

    @Override // stark.common.basic.media.audio.IAudioPlayer.IListener
    public final void onPlayChange(boolean playing) {
        MusicWordActivity musicWordActivity = this.activity;
        if (playing) {
            musicWordActivity.mDataBinding.ivPlay.setImageResource(R.drawable.ic_media_pause);
        } else {
            musicWordActivity.mDataBinding.ivPlay.setImageResource(R.drawable.ic_state_play);
        }
    }

    @Override // stark.common.basic.media.audio.IAudioPlayer.IListener
    public final void onUpdatePlayTime(int playTime, int duration) {
        MusicWordActivity musicWordActivity = this.activity;
        // The bar's max is compared with the incoming duration, so this block runs on the first
        // update and again only when the duration changes.
        if (musicWordActivity.mDataBinding.sbProgress.getMax() != duration) {
            musicWordActivity.mDataBinding.sbProgress.setMax(duration);
            // The duration written to tvCurrentTime here is replaced by playTime a few lines
            // below.
            musicWordActivity.mDataBinding.tvCurrentTime.setText(TimeUtil.getMmss(duration));
            musicWordActivity.mDataBinding.tvTotalTime.setText(TimeUtil.getMmss(duration));
            // The end time is reset to the full duration, which replaces any end set earlier
            // through the track view range.
            MusicWordActivity.setEndMusicTime(musicWordActivity, duration);
        }
        musicWordActivity.mDataBinding.sbProgress.setProgress(playTime);
        musicWordActivity.mDataBinding.tvCurrentTime.setText(TimeUtil.getMmss(playTime));
        // The track view gets its duration once per activity flag; later duration changes do not
        // reach it.
        if (!MusicWordActivity.isInitTrackViewDuration(musicWordActivity)) {
            MusicWordActivity.setInitTrackViewDuration(musicWordActivity);
            musicWordActivity.mDataBinding.trackView.setDuration(duration);
        }
        musicWordActivity.mDataBinding.trackView.setPlayTime(playTime);
        // Playback pauses once the time reaches the end mark; with an end of 12000, an update at
        // 12000 or more pauses the player.
        if (playTime >= MusicWordActivity.getEndMusicTime(musicWordActivity)) {
            MusicWordActivity.getAudioPlayer(musicWordActivity).pause();
        }
    }
}
