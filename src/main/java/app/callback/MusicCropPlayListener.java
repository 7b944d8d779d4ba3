package app.callback;

import flc.ast.activity.MusicCropActivity;
import flc.ast.databinding.ActivityMusicCropBinding;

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
            ((ActivityMusicCropBinding) musicCropActivity.mDataBinding).c.setImageResource(2131231344);
        } else {
            ((ActivityMusicCropBinding) musicCropActivity.mDataBinding).c.setImageResource(2131231379);
        }
    }

    @Override
    public final void onUpdatePlayTime(int i, int i2) {
        MusicCropActivity musicCropActivity = this.activity;
        // Only a changed total rewrites the max, the labels and the end time. This also resets the
        // end time to the full length, dropping any earlier end point.
        if (((ActivityMusicCropBinding) musicCropActivity.mDataBinding).d.getMax() != i2) {
            ((ActivityMusicCropBinding) musicCropActivity.mDataBinding).d.setMax(i2);
            ((ActivityMusicCropBinding) musicCropActivity.mDataBinding).f.setText(TimeUtil.getMmss(i2));
            ((ActivityMusicCropBinding) musicCropActivity.mDataBinding).h.setText(TimeUtil.getMmss(i2));
            MusicCropActivity.setEndMusicTime(musicCropActivity, i2);
        }
        ((ActivityMusicCropBinding) musicCropActivity.mDataBinding).d.setProgress(i);
        ((ActivityMusicCropBinding) musicCropActivity.mDataBinding).f.setText(TimeUtil.getMmss(i));
        // The track view's length is set once, from the first update. Later changes in i2 do not
        // reach it.
        if (!MusicCropActivity.isInitTrackViewDuration(musicCropActivity)) {
            MusicCropActivity.setInitTrackViewDuration(musicCropActivity);
            ((ActivityMusicCropBinding) musicCropActivity.mDataBinding).e.setDuration(i2);
        }
        ((ActivityMusicCropBinding) musicCropActivity.mDataBinding).e.setPlayTime(i);
        // With an end time of 120, the player pauses on the first update where i is 120 or more,
        // so it can run past by up to one update.
        if (i >= MusicCropActivity.getEndMusicTime(musicCropActivity)) {
            MusicCropActivity.getAudioPlayer(musicCropActivity).pause();
        }
    }
}
