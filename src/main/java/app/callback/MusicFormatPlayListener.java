package app.callback;

import flc.ast.R;
import flc.ast.activity.MusicFormatActivity;

import stark.common.basic.media.audio.IAudioPlayer;
import stark.common.basic.utils.TimeUtil;

/**
 * Keeps the seek bar, time labels and track view in step with the player. i is the current play
 * time and i2 the total length.
 */
public final class MusicFormatPlayListener implements IAudioPlayer.IListener {
    public final MusicFormatActivity activity;

    public MusicFormatPlayListener(MusicFormatActivity musicFormatActivity) {
        this.activity = musicFormatActivity;
    }

    @Override // stark.common.basic.media.audio.IAudioPlayer.IListener
    public final void onPlayChange(boolean z) {
        MusicFormatActivity musicFormatActivity = this.activity;
        if (z) {
            musicFormatActivity.mDataBinding.ivPlay.setImageResource(R.drawable.ic_media_pause);
        } else {
            musicFormatActivity.mDataBinding.ivPlay.setImageResource(R.drawable.ic_state_play);
        }
    }

    @Override // stark.common.basic.media.audio.IAudioPlayer.IListener
    public final void onUpdatePlayTime(int i, int i2) {
        MusicFormatActivity musicFormatActivity = this.activity;
        // Only a changed total rewrites the max, the labels and the end time. This also resets the
        // end time to the full length, dropping any earlier end point.
        if (musicFormatActivity.mDataBinding.sbProgress.getMax() != i2) {
            musicFormatActivity.mDataBinding.sbProgress.setMax(i2);
            musicFormatActivity.mDataBinding.tvCurrentTime.setText(TimeUtil.getMmss(i2));
            musicFormatActivity.mDataBinding.tvTotalTime.setText(TimeUtil.getMmss(i2));
            MusicFormatActivity.setEndMusicTime(musicFormatActivity, i2);
        }
        musicFormatActivity.mDataBinding.sbProgress.setProgress(i);
        musicFormatActivity.mDataBinding.tvCurrentTime.setText(TimeUtil.getMmss(i));
        // The track view's length is set once, from the first update. Later changes in i2 do not
        // reach it.
        if (!MusicFormatActivity.isInitTrackViewDuration(musicFormatActivity)) {
            MusicFormatActivity.setInitTrackViewDuration(musicFormatActivity);
            musicFormatActivity.mDataBinding.trackView.setDuration(i2);
        }
        musicFormatActivity.mDataBinding.trackView.setPlayTime(i);
        // With an end time of 120, the player pauses on the first update where i is 120 or more,
        // so it can run past by up to one update.
        if (i >= MusicFormatActivity.getEndMusicTime(musicFormatActivity)) {
            MusicFormatActivity.getAudioPlayer(musicFormatActivity).pause();
        }
    }
}
