/*
 * Seeks the audio player of one of three music editing screens when the user drags its bar, and
 * shows the new position as mm:ss. The kind fixed at construction decides which screen class the
 * stored activity is cast to and where its player and time label are fetched. Progress changes
 * made from code return early, so moving the bar during playback does not seek the player back.
 */
package seekbar;

import android.widget.SeekBar;
import android.widget.TextView;

import flc.ast.activity.MusicCropActivity;
import flc.ast.activity.MusicFormatActivity;
import flc.ast.activity.MusicWordActivity;

import stark.common.basic.media.audio.IAudioPlayer;
import stark.common.basic.utils.TimeUtil;

/**
 * Playback bar of the crop (kind 1), format (2) and word (3) screens: a drag by the user seeks the
 * player and shows the new time. Touch start and stop need no action.
 */
public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final Object activity;
    public final int kind;

    public SeekBarListener(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Programmatic setProgress calls arrive with fromUser false and are ignored, so only user
        // drags seek.
        if (!fromUser) {
            return;
        }
        IAudioPlayer player;
        TextView currentTime;
        switch (kind) {
            case 1: {
                MusicCropActivity crop = (MusicCropActivity) activity;
                player = MusicCropActivity.getAudioPlayer(crop);
                currentTime = crop.mDataBinding.tvCurrentTime;
            }
            break;
            case 2: {
                MusicFormatActivity format = (MusicFormatActivity) activity;
                player = MusicFormatActivity.getAudioPlayer(format);
                currentTime = format.mDataBinding.tvCurrentTime;
            }
            break;
            // Any kind other than 1 or 2 lands here, so a mismatched activity fails with
            // ClassCastException.
            default: {
                MusicWordActivity word = (MusicWordActivity) activity;
                player = MusicWordActivity.getAudioPlayer(word);
                currentTime = word.mDataBinding.tvCurrentTime;
            }
            break;
        }
        // With no player, neither the seek nor the label update happens. The same progress value
        // is passed to both seekTo and getMmss.
        if (player != null) {
            player.seekTo(progress);
            currentTime.setText(TimeUtil.getMmss(progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
