package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.banshengyanyu.bottomtrackviewlib.widget.StkAudioTrackView;

/**
 * Views of activity_music_format: a back, b convert, c play/pause, d progress, e track, f..i the
 * AAC, FLAC, MP3 and WAV choices, j current time, k name, l total time.
 */
public abstract class ActivityMusicFormatBinding extends ViewDataBinding {
    public final ImageView a, b, c;
    public final SeekBar d;
    public final StkAudioTrackView e;
    public final TextView f, g, h, i, j, k, l;

    public ActivityMusicFormatBinding(DataBindingComponent _bindingComponent, View _root, ImageView a, ImageView b,
            ImageView c, SeekBar d, StkAudioTrackView e, TextView f, TextView g, TextView h, TextView i, TextView j,
            TextView k, TextView l) {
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
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
    }
}
