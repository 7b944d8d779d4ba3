/*
 * Holds the views of activity_music_crop. The caller passes them to the constructor instead of
 * having them found by id, and the binding observes no variables.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.banshengyanyu.bottomtrackviewlib.widget.StkAudioTrackView;

/** Views of activity_music_crop. */
public abstract class ActivityMusicCropBinding extends ViewDataBinding {
    public final ImageView ivBack, ivSave, ivPlay;
    public final SeekBar sbProgress;
    public final StkAudioTrackView trackView;
    public final TextView tvCurrentTime, tvName, tvTotalTime;

    public ActivityMusicCropBinding(DataBindingComponent _bindingComponent, View _root, ImageView ivBack,
            ImageView ivSave, ImageView ivPlay, SeekBar sbProgress, StkAudioTrackView trackView,
            TextView tvCurrentTime, TextView tvName, TextView tvTotalTime) {
        // The trailing 0 is ViewDataBinding's count of observed local fields; this binding tracks
        // no variables.
        super((Object) _bindingComponent, _root, 0);
        // Tagging the root with this binding lets the binding be found again from that view.
        setRootTag(_root);
        this.ivBack = ivBack;
        this.ivSave = ivSave;
        this.ivPlay = ivPlay;
        this.sbProgress = sbProgress;
        this.trackView = trackView;
        this.tvCurrentTime = tvCurrentTime;
        this.tvName = tvName;
        this.tvTotalTime = tvTotalTime;
    }
}
