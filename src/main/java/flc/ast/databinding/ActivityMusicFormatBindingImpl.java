/*
 * Data binding for a layout with twelve id-indexed views, among them an audio track view, a seek
 * bar and seven text views. It has no variables and never writes to its views; its only logic is
 * one dirty flag, set with a rebind request by invalidateAll, reported by hasPendingBindings and
 * cleared by executeBindings.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.banshengyanyu.bottomtrackviewlib.widget.StkAudioTrackView;

import flc.ast.R;

public class ActivityMusicFormatBindingImpl extends ActivityMusicFormatBinding  {

    // view ids and their indexes in the layout
    public static final SparseIntArray sViewsWithIds;
    static {
        // The table is created once at class load and then shared by every instance.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivFormatBack, 1);
        sViewsWithIds.put(R.id.convert, 2);
        sViewsWithIds.put(R.id.trackView, 3);
        sViewsWithIds.put(R.id.tvMusicName, 4);
        sViewsWithIds.put(R.id.ivPlay, 5);
        sViewsWithIds.put(R.id.tvMusicCurrent, 6);
        sViewsWithIds.put(R.id.sbProgress, 7);
        sViewsWithIds.put(R.id.tvMusicTotal, 8);
        sViewsWithIds.put(R.id.mp3, 9);
        sViewsWithIds.put(R.id.wav, 10);
        sViewsWithIds.put(R.id.aac, 11);
        sViewsWithIds.put(R.id.flac, 12);
    }

    /**
     * Holds 0x1 while a rebind is pending and 0 otherwise. Each access in this class happens
     * inside synchronized(this), so a check in hasPendingBindings cannot see a half-finished
     * update.
     */
    public long mDirtyFlags;

    public ActivityMusicFormatBindingImpl(DataBindingComponent bindingComponent, View root
        , ImageView firstImage
        , ImageView secondImage
        , ImageView thirdImage
        , SeekBar seekBar
        , StkAudioTrackView trackView
        , TextView firstText
        , TextView secondText
        , TextView thirdText
        , TextView fourthText
        , TextView fifthText
        , TextView sixthText
        , TextView seventhText
        ) {
        // All thirteen views are passed through unchanged and in the received order, so reordering
        // either parameter list changes which widget each superclass field holds.
        super(bindingComponent, root, firstImage, secondImage, thirdImage, seekBar, trackView, firstText,
                secondText, thirdText, fourthText, fifthText, sixthText, seventhText);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Setting rather than OR-ing the value is harmless here, because 0x1 is the only
                // flag bit ever used.
                mDirtyFlags = 0x1L;
        }
        // Issued outside the synchronized block, after the flag is already visible as set.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Any variable id is accepted and nothing is stored, so the result is always true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so a change report never marks this binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // The whole effect is clearing the flag; no view receives a value here.
            mDirtyFlags = 0;
        }
    }
}
