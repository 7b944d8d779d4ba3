/*
 * Resets a screen's playback UI when its MediaPlayer reaches the end; kind picks the screen: 0
 * extract audio, 1 expedite video, 2 format video, 3 speed video, and any other value the audio
 * player. Kinds 0 to 3 zero the elapsed label and progress bar, show a play icon, seek to 1 and
 * call a screen-specific stop routine. The default seeks to 0 and reports a stopped state. The
 * activity passed in must be of the type its kind casts to.
 */
package app.callback;

import android.media.MediaPlayer;

import com.blankj.utilcode.util.TimeUtils;
import com.stark.ve.audio.AudioPlayerActivity;

import flc.ast.R;
import flc.ast.activity.MusicExtractActivity;
import flc.ast.activity.VideoExpediteActivity;
import flc.ast.activity.VideoFormatActivity;
import flc.ast.activity.VideoSpeedActivity;

import stark.common.basic.base.BaseNoModelActivity;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final BaseNoModelActivity activity;
    /**
     * Values 0 to 3 select a listed screen; any other value, including a negative one, takes the
     * default branch.
     */
    public final int kind;

    public PlaybackCompletionListener(BaseNoModelActivity baseNoModelActivity, int kind) {
        this.kind = kind;
        this.activity = baseNoModelActivity;
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        BaseNoModelActivity baseNoModelActivity = this.activity;
        switch (this.kind) {
            case 0:
                // Elapsed returns to "00:00", and the total label is refilled from the stored
                // duration through TimeUtils.millis2String with the "mm:ss" pattern.
                MusicExtractActivity musicExtractActivity = (MusicExtractActivity) baseNoModelActivity;
                musicExtractActivity.mDataBinding.tvCurrentTime.setText("00:00");
                musicExtractActivity.mDataBinding.tvTotalTime.setText(TimeUtils.millis2String(MusicExtractActivity.getDuration(musicExtractActivity), "mm:ss"));
                musicExtractActivity.mDataBinding.playProgress.setProgress(0);
                musicExtractActivity.mDataBinding.ivPlay.setImageResource(R.drawable.ic_media_play);
                // Cases 0 to 3 seek to 1 ms rather than 0, while the default branch seeks to 0.
                mediaPlayer.seekTo(1);
                MusicExtractActivity.resetPlayback(musicExtractActivity);
                break;
            case 1:
                VideoExpediteActivity videoExpediteActivity = (VideoExpediteActivity) baseNoModelActivity;
                videoExpediteActivity.mDataBinding.tvCurrentTime.setText("00:00");
                // The total label is rebuilt from the stored video length; a length of 95000 ms
                // shows "01:35".
                videoExpediteActivity.mDataBinding.tvTotalTime.setText(TimeUtils.millis2String(VideoExpediteActivity.getVideoLength(videoExpediteActivity), "mm:ss"));
                videoExpediteActivity.mDataBinding.sbProgress.setProgress(0);
                videoExpediteActivity.mDataBinding.ivPlay.setImageResource(R.drawable.ic_media_play);
                mediaPlayer.seekTo(1);
                VideoExpediteActivity.stopTimeFor(videoExpediteActivity);
                break;
            case 2:
                VideoFormatActivity videoFormatActivity = (VideoFormatActivity) baseNoModelActivity;
                // The format screen resets only the elapsed label, so its total label keeps its
                // value, and it uses the ic_state_play icon as the speed screen does.
                videoFormatActivity.mDataBinding.tvSeekNow.setText("00:00");
                videoFormatActivity.mDataBinding.ivPlayState.setImageResource(R.drawable.ic_state_play);
                videoFormatActivity.mDataBinding.sb.setProgress(0);
                mediaPlayer.seekTo(1);
                VideoFormatActivity.stopUpdateTimer(videoFormatActivity);
                break;
            case 3:
                VideoSpeedActivity videoSpeedActivity = (VideoSpeedActivity) baseNoModelActivity;
                videoSpeedActivity.mDataBinding.tvCurrentTime.setText("00:00");
                videoSpeedActivity.mDataBinding.tvTotalTime.setText(TimeUtils.millis2String(VideoSpeedActivity.getVideoLength(videoSpeedActivity), "mm:ss"));
                videoSpeedActivity.mDataBinding.playProgress.setProgress(0);
                videoSpeedActivity.mDataBinding.ivPlay.setImageResource(R.drawable.ic_state_play);
                mediaPlayer.seekTo(1);
                VideoSpeedActivity.resetPlayback(videoSpeedActivity);
                break;
            default:
                // This branch touches no views directly and only passes false to playStateChange.
                mediaPlayer.seekTo(0);
                AudioPlayerActivity audioPlayerActivity = (AudioPlayerActivity) baseNoModelActivity;
                audioPlayerActivity.playStateChange(false);
                break;
        }
    }
}
