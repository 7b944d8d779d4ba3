/*
 * Keeps the views of the word screen as final fields supplied by the constructor: play button,
 * back button, tvWord, the seek bar, the track view, and the time, name and result texts. Nothing
 * is bound to data.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.banshengyanyu.bottomtrackviewlib.widget.StkAudioTrackView;

/**
 * Views of activity_music_word; tvWord is the copy button (an image).
 */
public abstract class ActivityMusicWordBinding extends ViewDataBinding {
    public final ImageView ivPlay, ivTitleLayoutBack, tvWord;
    public final SeekBar sbProgress;
    public final StkAudioTrackView trackView;
    public final TextView tvCurrentTime, tvName, tvTotalTime, tvResult;

    /**
     * tvWord arrives as an ImageView parameter. Arguments are matched by position, so their order
     * must follow the field list.
     */
    public ActivityMusicWordBinding(DataBindingComponent _bindingComponent, View _root, ImageView ivPlay,
            ImageView ivTitleLayoutBack, ImageView tvWord, SeekBar sbProgress, StkAudioTrackView trackView,
            TextView tvCurrentTime, TextView tvName, TextView tvTotalTime, TextView tvResult) {
        // The Object cast selects the matching base constructor, and 0 means no observed fields.
        super((Object) _bindingComponent, _root, 0);
        setRootTag(_root);
        this.ivPlay = ivPlay;
        this.ivTitleLayoutBack = ivTitleLayoutBack;
        this.tvWord = tvWord;
        this.sbProgress = sbProgress;
        this.trackView = trackView;
        this.tvCurrentTime = tvCurrentTime;
        this.tvName = tvName;
        this.tvTotalTime = tvTotalTime;
        this.tvResult = tvResult;
    }
}
