/*
 * Finds the music fragment's two ad containers and nine tool entries by id in the constructor and
 * keeps them in final fields.
 */
package flc.ast.databinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;

import flc.ast.R;

/** Views of fragment_music: two ad containers and the nine tool entries. */
public class FragmentMusicBinding extends PlainBinding {
    /**
     * Typed ViewGroup so children can be added to them. A non-group view under these ids throws
     * ClassCastException here.
     */
    public final ViewGroup flAd1, flAd2;
    /**
     * The entries are plain View, so any view class fits, and only View methods are available on
     * them.
     */
    public final View ivCrop, ivExtract, ivFormat, ivRemix, ivSound, ivSpeed, ivSplit, ivVoice, ivWord;

    public FragmentMusicBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        flAd1 = root.findViewById(R.id.flAd1);
        flAd2 = root.findViewById(R.id.flAd2);
        ivCrop = root.findViewById(R.id.ivCrop);
        ivExtract = root.findViewById(R.id.ivExtract);
        ivFormat = root.findViewById(R.id.ivFormat);
        ivRemix = root.findViewById(R.id.ivRemix);
        ivSound = root.findViewById(R.id.ivSound);
        ivSpeed = root.findViewById(R.id.ivSpeed);
        ivSplit = root.findViewById(R.id.ivSplit);
        ivVoice = root.findViewById(R.id.ivVoice);
        ivWord = root.findViewById(R.id.ivWord);
    }
}
