/*
 * Holds the voice-effect screen's views as final fields from the constructor: play, back and save
 * buttons, the play progress bar, name and time texts, and one label per effect. The layout binds
 * no data, so these fields are the whole link between code and views.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Views of activity_music_voice; the eight effects run from tvChildrenVoice to tvTremolo. */
public abstract class ActivityMusicVoiceBinding extends ViewDataBinding {
    public final ImageView ivPlay, ivBack, ivSave;
    public final SeekBar playProgress;
    public final TextView tvCurrentTime, tvName, tvTotalTime, tvChildrenVoice, tvGirlVoice, tvBoyVoice, tvLoVoice,
            tvHiVoice, tvLargeVoice, tvAncientVoice, tvTremolo;

    /**
     * Eleven TextView parameters follow each other, so their order must match the fields; a swap
     * still compiles.
     */
    public ActivityMusicVoiceBinding(DataBindingComponent _bindingComponent, View _root, ImageView ivPlay,
            ImageView ivBack, ImageView ivSave, SeekBar playProgress, TextView tvCurrentTime, TextView tvName,
            TextView tvTotalTime, TextView tvChildrenVoice, TextView tvGirlVoice, TextView tvBoyVoice,
            TextView tvLoVoice, TextView tvHiVoice, TextView tvLargeVoice, TextView tvAncientVoice,
            TextView tvTremolo) {
        // With 0 observable fields, the base never calls back on data changes for this layout.
        super((Object) _bindingComponent, _root, 0);
        // The root carries this binding as its tag, so DataBindingUtil.getBinding can recover it
        // from the view.
        setRootTag(_root);
        this.ivPlay = ivPlay;
        this.ivBack = ivBack;
        this.ivSave = ivSave;
        this.playProgress = playProgress;
        this.tvCurrentTime = tvCurrentTime;
        this.tvName = tvName;
        this.tvTotalTime = tvTotalTime;
        this.tvChildrenVoice = tvChildrenVoice;
        this.tvGirlVoice = tvGirlVoice;
        this.tvBoyVoice = tvBoyVoice;
        this.tvLoVoice = tvLoVoice;
        this.tvHiVoice = tvHiVoice;
        this.tvLargeVoice = tvLargeVoice;
        this.tvAncientVoice = tvAncientVoice;
        this.tvTremolo = tvTremolo;
    }
}
