package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.banshengyanyu.bottomtrackviewlib.widget.StkAudioTrackView;

/**
 * Views of activity_music_volume: ivPlay, b back, c save, sbProgress, e volume bar, trackView,
 * tvCurrentTime, h name, tvTotalTime, tvVolume.
 */
public abstract class ActivityMusicVolumeBinding extends ViewDataBinding {
    public final ImageView ivPlay, b, c;
    public final SeekBar sbProgress, e;
    public final StkAudioTrackView trackView;
    public final TextView tvCurrentTime, h, tvTotalTime, tvVolume;

    public ActivityMusicVolumeBinding(DataBindingComponent _bindingComponent, View _root, ImageView ivPlay,
            ImageView b, ImageView c, SeekBar sbProgress, SeekBar e, StkAudioTrackView trackView,
            TextView tvCurrentTime, TextView h, TextView tvTotalTime, TextView tvVolume) {
        super((Object) _bindingComponent, _root, 0);
        setRootTag(_root);
        this.ivPlay = ivPlay;
        this.b = b;
        this.c = c;
        this.sbProgress = sbProgress;
        this.e = e;
        this.trackView = trackView;
        this.tvCurrentTime = tvCurrentTime;
        this.h = h;
        this.tvTotalTime = tvTotalTime;
        this.tvVolume = tvVolume;
    }
}
