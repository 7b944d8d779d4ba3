package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Views of activity_music_voice: a play/pause, b back, c save, playProgress, tvCurrentTime, f name,
 * g total time, h..o the eight effects (children, girl, boy, low, high, large, ancient, tremolo).
 */
public abstract class ActivityMusicVoiceBinding extends ViewDataBinding {
    public final ImageView a, b, c;
    public final SeekBar playProgress;
    public final TextView tvCurrentTime, f, g, h, i, j, k, l, m, n, o;

    public ActivityMusicVoiceBinding(DataBindingComponent _bindingComponent, View _root, ImageView a, ImageView b,
            ImageView c, SeekBar playProgress, TextView tvCurrentTime, TextView f, TextView g, TextView h,
            TextView i, TextView j, TextView k, TextView l, TextView m, TextView n, TextView o) {
        super((Object) _bindingComponent, _root, 0);
        setRootTag(_root);
        this.a = a;
        this.b = b;
        this.c = c;
        this.playProgress = playProgress;
        this.tvCurrentTime = tvCurrentTime;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
        this.o = o;
    }
}
