package app.callback;

import flc.ast.R;
import flc.ast.activity.MusicFormatActivity;

import stark.common.basic.media.audio.IAudioPlayer;
import stark.common.basic.utils.TimeUtil;

/**
 * Keeps the seek bar, time labels and track view in step with the player.
 */
public final class MusicFormatPlayListener implements IAudioPlayer.IListener {
    public final MusicFormatActivity activity;

    public MusicFormatPlayListener(MusicFormatActivity activity) {
        this.activity = activity;
    }

    @Override // stark.common.basic.media.audio.IAudioPlayer.IListener
    public final void onPlayChange(boolean isPlaying) {
        if (isPlaying) {
            activity.mDataBinding.ivPlay.setImageResource(R.drawable.ic_media_pause);
        } else {
            activity.mDataBinding.ivPlay.setImageResource(R.drawable.ic_state_play);
        }
    }

    @Override // stark.common.basic.media.audio.IAudioPlayer.IListener
    public final void onUpdatePlayTime(int playTime, int duration) {
        // Only a changed total rewrites the max, the labels and the end time. This also resets the
        // end time to the full length, dropping any earlier end point.
        if (activity.mDataBinding.sbProgress.getMax() != duration) {
            activity.mDataBinding.sbProgress.setMax(duration);
            activity.mDataBinding.tvCurrentTime.setText(TimeUtil.getMmss(duration));
            activity.mDataBinding.tvTotalTime.setText(TimeUtil.getMmss(duration));
            MusicFormatActivity.setEndMusicTime(activity, duration);
        }
        activity.mDataBinding.sbProgress.setProgress(playTime);
        activity.mDataBinding.tvCurrentTime.setText(TimeUtil.getMmss(playTime));
        // The track view's length is set once, from the first update. Later changes in duration
        // do not reach it.
        if (!MusicFormatActivity.isInitTrackViewDuration(activity)) {
            MusicFormatActivity.setInitTrackViewDuration(activity);
            activity.mDataBinding.trackView.setDuration(duration);
        }
        activity.mDataBinding.trackView.setPlayTime(playTime);
        // With an end time of 120, the player pauses on the first update where playTime is 120 or
        // more, so it can run past by up to one update.
        if (playTime >= MusicFormatActivity.getEndMusicTime(activity)) {
            MusicFormatActivity.getAudioPlayer(activity).pause();
        }
    }
}
