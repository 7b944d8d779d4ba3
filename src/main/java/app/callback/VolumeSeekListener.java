/*
 * Serves two seek bars of the volume screen, chosen by type: 0 is the volume bar and any other
 * value is the playback bar. Only changes made by the user have an effect. The volume bar stores
 * the mapped volume, updates its label and passes the value to the player if there is one. The
 * playback bar seeks the player and updates the current time label.
 */
package app.callback;

import android.widget.SeekBar;
import android.widget.TextView;

import flc.ast.R;
import flc.ast.activity.MusicVolumeActivity;

import stark.common.basic.utils.ProgressConvertUtil;
import stark.common.basic.utils.TimeUtil;

public final class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final int type;
    public final MusicVolumeActivity activity;

    public VolumeSeekListener(MusicVolumeActivity musicVolumeActivity, int type) {
        this.type = type;
        this.activity = musicVolumeActivity;
    }

    private final void onVolumeTouchStart(SeekBar seekBar) {
    }

    private final void onVolumeTouchStop(SeekBar seekBar) {
    }

    private final void onProgressTouchStart(SeekBar seekBar) {
    }

    private final void onProgressTouchStop(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        MusicVolumeActivity musicVolumeActivity = this.activity;
        // Both branches return without action when fromUser is false, so setting progress from
        // code changes neither the volume nor the position.
        switch (this.type) {
            case 0:
                // Volume bar: map progress to a volume between 0.1 and 2.0
                if (fromUser) {
                    float volume = ProgressConvertUtil.progress2value(progress, 0.1f, 2.0f, 19);
                    TextView textView = musicVolumeActivity.mDataBinding.tvVolume;
                    String template = musicVolumeActivity.getString(R.string.edit_volume_rate);
                    // The value is stored on the activity before anything else, so
                    // VolumeExportTask later reads the same volume through getVolume.
                    MusicVolumeActivity.setVolume(musicVolumeActivity, volume);
                    // The label always has a leading plus, so a stored 1.5 is formatted into
                    // edit_volume_rate as "+1.5". The text reads the stored value, not the local
                    // one.
                    textView.setText(String.format(template, "+" + MusicVolumeActivity.getVolume(musicVolumeActivity)));
                    // With no player, only the label and the stored volume change. With a player,
                    // the new value also goes to setVolume.
                    if (MusicVolumeActivity.getAudioPlayer(musicVolumeActivity) != null) {
                        MusicVolumeActivity.getAudioPlayer(musicVolumeActivity).setVolume(MusicVolumeActivity.getVolume(musicVolumeActivity));
                        return;
                    }
                    return;
                }
                return;
            // Every type other than 0 is handled as the playback bar.
            default:
                // Playback bar: seek the player
                if (fromUser) {
                    if (MusicVolumeActivity.getAudioPlayer(musicVolumeActivity) != null) {
                        // progress goes straight to seekTo. This works because
                        // VolumePlayerListener sets the bar's max to the duration and its progress
                        // to the play time, so both use the player's units.
                        MusicVolumeActivity.getAudioPlayer(musicVolumeActivity).seekTo(progress);
                        musicVolumeActivity.mDataBinding.tvCurrentTime.setText(TimeUtil.getMmss(progress));
                        return;
                    }
                    return;
                }
                return;
        }
    }

    /**
     * Neither bar does anything when a touch starts or stops.
     */
    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
        int type = this.type;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        int type = this.type;
    }
}
