/*
 * Gives typed access to the music speed screen's views, all passed in through the constructor:
 * three image buttons, three seek bars, the audio track view and five texts. Nothing is looked up
 * or bound to data here.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.banshengyanyu.bottomtrackviewlib.widget.StkAudioTrackView;

public abstract class ActivityMusicSpeedBinding extends ViewDataBinding {
    public final ImageView ivStart, ivBack, ivRightNow;
    public final SeekBar seekBar, seekBarSpeed, seekBarPitch;
    public final StkAudioTrackView trackViewaudio;
    public final TextView tvCurrentTime, tvName, tvTotalTime, tvSpeed, tvPitch;

    /**
     * Arguments map to fields by position. Several share a type (three SeekBars, five TextViews),
     * so swapping two at the call site compiles and binds the wrong views without any error.
     */
    public ActivityMusicSpeedBinding(DataBindingComponent _bindingComponent, View _root, ImageView ivStart,
            ImageView ivBack, ImageView ivRightNow, SeekBar seekBar, SeekBar seekBarSpeed, SeekBar seekBarPitch,
            StkAudioTrackView trackViewaudio, TextView tvCurrentTime, TextView tvName, TextView tvTotalTime,
            TextView tvSpeed, TextView tvPitch) {
        // The Object cast selects the base constructor that takes the component as Object, and 0
        // declares no observable fields.
        super((Object) _bindingComponent, _root, 0);
        setRootTag(_root);
        this.ivStart = ivStart;
        this.ivBack = ivBack;
        this.ivRightNow = ivRightNow;
        this.seekBar = seekBar;
        this.seekBarSpeed = seekBarSpeed;
        this.seekBarPitch = seekBarPitch;
        this.trackViewaudio = trackViewaudio;
        this.tvCurrentTime = tvCurrentTime;
        this.tvName = tvName;
        this.tvTotalTime = tvTotalTime;
        this.tvSpeed = tvSpeed;
        this.tvPitch = tvPitch;
    }
}
