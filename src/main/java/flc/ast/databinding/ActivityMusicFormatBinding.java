/*
 * Holds the views of the music format screen as final fields. Each view comes in through the
 * constructor rather than being looked up in the layout. Playback uses the seek bar, track view
 * and time texts, and the format labels sit beside them. The class binds no data variables.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.banshengyanyu.bottomtrackviewlib.widget.StkAudioTrackView;

/** Views of activity_music_format; tvAac, tvFlac, tvMp3 and tvWav are the format choices. */
public abstract class ActivityMusicFormatBinding extends ViewDataBinding {
    public final ImageView ivBack, ivConvert, ivPlay;
    public final SeekBar sbProgress;
    public final StkAudioTrackView trackView;
    public final TextView tvAac, tvFlac, tvMp3, tvWav, tvCurrentTime, tvName, tvTotalTime;

    public ActivityMusicFormatBinding(DataBindingComponent _bindingComponent, View _root, ImageView ivBack,
            ImageView ivConvert, ImageView ivPlay, SeekBar sbProgress, StkAudioTrackView trackView, TextView tvAac,
            TextView tvFlac, TextView tvMp3, TextView tvWav, TextView tvCurrentTime, TextView tvName,
            TextView tvTotalTime) {
        // Casting to Object picks ViewDataBinding's constructor that takes the component as
        // Object. The 0 means no observable fields are tracked.
        super((Object) _bindingComponent, _root, 0);
        // Tagging the root with this binding lets DataBindingUtil.getBinding return it for that
        // view later.
        setRootTag(_root);
        this.ivBack = ivBack;
        this.ivConvert = ivConvert;
        this.ivPlay = ivPlay;
        this.sbProgress = sbProgress;
        this.trackView = trackView;
        this.tvAac = tvAac;
        this.tvFlac = tvFlac;
        this.tvMp3 = tvMp3;
        this.tvWav = tvWav;
        this.tvCurrentTime = tvCurrentTime;
        this.tvName = tvName;
        this.tvTotalTime = tvTotalTime;
    }
}
