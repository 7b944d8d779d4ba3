package flc.ast.databinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;

import flc.ast.R;

/**
 * Views of fragment_music: a, b ad containers; c..k the crop, extract, format, remix, sound, speed,
 * split, voice and word entries.
 */
public class FragmentMusicBinding extends PlainBinding {
    public final ViewGroup a, b;
    public final View c, d, e, f, g, h, i, j, k;

    public FragmentMusicBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        a = root.findViewById(R.id.flAd1);
        b = root.findViewById(R.id.flAd2);
        c = root.findViewById(R.id.ivCrop);
        d = root.findViewById(R.id.ivExtract);
        e = root.findViewById(R.id.ivFormat);
        f = root.findViewById(R.id.ivRemix);
        g = root.findViewById(R.id.ivSound);
        h = root.findViewById(R.id.ivSpeed);
        i = root.findViewById(R.id.ivSplit);
        j = root.findViewById(R.id.ivVoice);
        k = root.findViewById(R.id.ivWord);
    }
}
