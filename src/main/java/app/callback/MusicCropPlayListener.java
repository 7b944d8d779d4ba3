package app.callback;

import flc.ast.R;
import flc.ast.activity.MusicCropActivity;

import stark.common.basic.media.audio.IAudioPlayer;
import stark.common.basic.utils.TimeUtil;

/**
 * Keeps the seek bar, time labels and track view in step with the player.
 */
public final class MusicCropPlayListener implements IAudioPlayer.IListener {
    public final MusicCropActivity activity;

    public MusicCropPlayListener(MusicCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPlayChange(boolean isPlaying) {
        if (isPlaying) {
            activity.mDataBinding.ivPlay.setImageResource(R.drawable.ic_media_pause);
        } else {
            activity.mDataBinding.ivPlay.setImageResource(R.drawable.ic_state_play);
        }
    }

    @Override
    public final void onUpdatePlayTime(int playTime, int duration) {
        // Only a changed total rewrites the max, the labels and the end time. This also resets the
        // end time to the full length, dropping any earlier end point.
        if (activity.mDataBinding.sbProgress.getMax() != duration) {
            activity.mDataBinding.sbProgress.setMax(duration);
            activity.mDataBinding.tvCurrentTime.setText(TimeUtil.getMmss(duration));
            activity.mDataBinding.tvTotalTime.setText(TimeUtil.getMmss(duration));
            MusicCropActivity.setEndMusicTime(activity, duration);
        }
        activity.mDataBinding.sbProgress.setProgress(playTime);
        activity.mDataBinding.tvCurrentTime.setText(TimeUtil.getMmss(playTime));
        // The track view's length is set once, from the first update. Later changes in duration
        // do not reach it.
        if (!MusicCropActivity.isInitTrackViewDuration(activity)) {
            MusicCropActivity.setInitTrackViewDuration(activity);
            activity.mDataBinding.trackView.setDuration(duration);
        }
        activity.mDataBinding.trackView.setPlayTime(playTime);
        // With an end time of 120, the player pauses on the first update where playTime is 120 or
        // more, so it can run past by up to one update.
        if (playTime >= MusicCropActivity.getEndMusicTime(activity)) {
            MusicCropActivity.getAudioPlayer(activity).pause();
        }
    }
}
