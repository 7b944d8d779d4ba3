package app.callback;

import flc.ast.activity.MusicFormatActivity;
import flc.ast.databinding.ActivityMusicFormatBinding;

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
            ((ActivityMusicFormatBinding) musicFormatActivity.mDataBinding).c.setImageResource(2131231344);
        } else {
            ((ActivityMusicFormatBinding) musicFormatActivity.mDataBinding).c.setImageResource(2131231379);
        }
    }

    @Override // stark.common.basic.media.audio.IAudioPlayer.IListener
    public final void onUpdatePlayTime(int i, int i2) {
        MusicFormatActivity musicFormatActivity = this.activity;
        // Only a changed total rewrites the max, the labels and the end time. This also resets the
        // end time to the full length, dropping any earlier end point.
        if (((ActivityMusicFormatBinding) musicFormatActivity.mDataBinding).d.getMax() != i2) {
            ((ActivityMusicFormatBinding) musicFormatActivity.mDataBinding).d.setMax(i2);
            ((ActivityMusicFormatBinding) musicFormatActivity.mDataBinding).j.setText(TimeUtil.getMmss(i2));
            ((ActivityMusicFormatBinding) musicFormatActivity.mDataBinding).l.setText(TimeUtil.getMmss(i2));
            MusicFormatActivity.setEndMusicTime(musicFormatActivity, i2);
        }
        ((ActivityMusicFormatBinding) musicFormatActivity.mDataBinding).d.setProgress(i);
        ((ActivityMusicFormatBinding) musicFormatActivity.mDataBinding).j.setText(TimeUtil.getMmss(i));
        // The track view's length is set once, from the first update. Later changes in i2 do not
        // reach it.
        if (!MusicFormatActivity.isInitTrackViewDuration(musicFormatActivity)) {
            MusicFormatActivity.setInitTrackViewDuration(musicFormatActivity);
            ((ActivityMusicFormatBinding) musicFormatActivity.mDataBinding).e.setDuration(i2);
        }
        ((ActivityMusicFormatBinding) musicFormatActivity.mDataBinding).e.setPlayTime(i);
        // With an end time of 120, the player pauses on the first update where i is 120 or more,
        // so it can run past by up to one update.
        if (i >= MusicFormatActivity.getEndMusicTime(musicFormatActivity)) {
            MusicFormatActivity.getAudioPlayer(musicFormatActivity).pause();
        }
    }
}
