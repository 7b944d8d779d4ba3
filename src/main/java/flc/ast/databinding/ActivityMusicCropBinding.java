package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.banshengyanyu.bottomtrackviewlib.widget.StkAudioTrackView;

/**
 * Views of activity_music_crop: a back, b save, c play/pause, d progress, e track, f current time,
 * g name, h total time.
 */
public abstract class ActivityMusicCropBinding extends ViewDataBinding {
    public final ImageView a, b, c;
    public final SeekBar d;
    public final StkAudioTrackView e;
    public final TextView f, g, h;

    public ActivityMusicCropBinding(DataBindingComponent _bindingComponent, View _root, ImageView a, ImageView b,
            ImageView c, SeekBar d, StkAudioTrackView e, TextView f, TextView g, TextView h) {
        super((Object) _bindingComponent, _root, 0);
        setRootTag(_root);
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
    }
}
