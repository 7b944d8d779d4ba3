/*
 * Keeps the volume screen's views as final fields supplied by the constructor: play, back and save
 * buttons, two seek bars, the audio track view and four texts. No data variables are bound.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.banshengyanyu.bottomtrackviewlib.widget.StkAudioTrackView;

/** Views of activity_music_volume; sbVolume sets the volume. */
public abstract class ActivityMusicVolumeBinding extends ViewDataBinding {
    public final ImageView ivPlay, ivBack, ivSave;
    public final SeekBar sbProgress, sbVolume;
    public final StkAudioTrackView trackView;
    public final TextView tvCurrentTime, tvName, tvTotalTime, tvVolume;

    /**
     * Both SeekBars and all four TextViews are matched by position, so passing one seek bar in the
     * other's place would compile.
     */
    public ActivityMusicVolumeBinding(DataBindingComponent _bindingComponent, View _root, ImageView ivPlay,
            ImageView ivBack, ImageView ivSave, SeekBar sbProgress, SeekBar sbVolume, StkAudioTrackView trackView,
            TextView tvCurrentTime, TextView tvName, TextView tvTotalTime, TextView tvVolume) {
        // No observable fields are tracked, and the root is tagged with this binding so it can be
        // found from the view.
        super((Object) _bindingComponent, _root, 0);
        setRootTag(_root);
        this.ivPlay = ivPlay;
        this.ivBack = ivBack;
        this.ivSave = ivSave;
        this.sbProgress = sbProgress;
        this.sbVolume = sbVolume;
        this.trackView = trackView;
        this.tvCurrentTime = tvCurrentTime;
        this.tvName = tvName;
        this.tvTotalTime = tvTotalTime;
        this.tvVolume = tvVolume;
    }
}
