/*
 * Runs when a MediaPlayer finishes preparing, with kind choosing the screen. Kind 0 applies the
 * speed screen's chosen playback speed, shows the pause icon and starts its timer. Any other value
 * starts playback and tells the audio player screen that it is playing.
 */
package app.callback;

import android.media.MediaPlayer;
import android.media.PlaybackParams;

import com.stark.ve.audio.AudioPlayerActivity;

import flc.ast.R;
import flc.ast.activity.VideoSpeedActivity;

import stark.common.basic.base.BaseNoModelActivity;

public final class PlaybackPreparedListener implements MediaPlayer.OnPreparedListener {
    public final BaseNoModelActivity activity;
    public final int kind;

    public PlaybackPreparedListener(BaseNoModelActivity baseNoModelActivity, int kind) {
        this.kind = kind;
        this.activity = baseNoModelActivity;
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        BaseNoModelActivity baseNoModelActivity = this.activity;
        switch (this.kind) {
            case 0:
                PlaybackParams playbackParams = mediaPlayer.getPlaybackParams();
                VideoSpeedActivity videoSpeedActivity = (VideoSpeedActivity) baseNoModelActivity;
                // The params are read, changed and written back, so their other settings are kept;
                // a speed of 2.0 plays at twice the normal rate.
                playbackParams.setSpeed(VideoSpeedActivity.getSpeed(videoSpeedActivity));
                mediaPlayer.setPlaybackParams(playbackParams);
                videoSpeedActivity.mDataBinding.ivPlay.setImageResource(R.drawable.ic_media_pause);
                VideoSpeedActivity.startTimer(videoSpeedActivity);
                break;
            default:
                mediaPlayer.start();
                AudioPlayerActivity audioPlayerActivity = (AudioPlayerActivity) baseNoModelActivity;
                audioPlayerActivity.playStateChange(true);
                break;
        }
    }
}
