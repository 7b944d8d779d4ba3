package app.callback;

import flc.ast.R;
import flc.ast.activity.MusicCropActivity;

import stark.common.basic.media.audio.IAudioPlayer;
import stark.common.basic.utils.TimeUtil;

/**
 * Keeps the seek bar, time labels and track view in step with the player. i is the current play
 * time and i2 the total length.
 */
public final class MusicCropPlayListener implements IAudioPlayer.IListener {
    public final MusicCropActivity activity;

    public MusicCropPlayListener(MusicCropActivity musicCropActivity) {
        this.activity = musicCropActivity;
    }

    @Override
    public final void onPlayChange(boolean z) {
        MusicCropActivity musicCropActivity = this.activity;
        if (z) {
            musicCropActivity.mDataBinding.ivPlay.setImageResource(R.drawable.ic_media_pause);
        } else {
            musicCropActivity.mDataBinding.ivPlay.setImageResource(R.drawable.ic_state_play);
        }
    }

    @Override
    public final void onUpdatePlayTime(int i, int i2) {
        MusicCropActivity musicCropActivity = this.activity;
        // Only a changed total rewrites the max, the labels and the end time. This also resets the
        // end time to the full length, dropping any earlier end point.
        if (musicCropActivity.mDataBinding.sbProgress.getMax() != i2) {
            musicCropActivity.mDataBinding.sbProgress.setMax(i2);
            musicCropActivity.mDataBinding.tvCurrentTime.setText(TimeUtil.getMmss(i2));
            musicCropActivity.mDataBinding.tvTotalTime.setText(TimeUtil.getMmss(i2));
            MusicCropActivity.setEndMusicTime(musicCropActivity, i2);
        }
        musicCropActivity.mDataBinding.sbProgress.setProgress(i);
        musicCropActivity.mDataBinding.tvCurrentTime.setText(TimeUtil.getMmss(i));
        // The track view's length is set once, from the first update. Later changes in i2 do not
        // reach it.
        if (!MusicCropActivity.isInitTrackViewDuration(musicCropActivity)) {
            MusicCropActivity.setInitTrackViewDuration(musicCropActivity);
            musicCropActivity.mDataBinding.trackView.setDuration(i2);
        }
        musicCropActivity.mDataBinding.trackView.setPlayTime(i);
        // With an end time of 120, the player pauses on the first update where i is 120 or more,
        // so it can run past by up to one update.
        if (i >= MusicCropActivity.getEndMusicTime(musicCropActivity)) {
            MusicCropActivity.getAudioPlayer(musicCropActivity).pause();
        }
    }
}
