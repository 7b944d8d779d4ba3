/*
 * Data binding for a layout with ten id-indexed views, among them an audio track view and two seek
 * bars. With no variables and no view writes, its logic is a single dirty flag: invalidateAll sets
 * it and asks for a rebind, hasPendingBindings reports it, and executeBindings clears it.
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

public class ActivityMusicVolumeBindingImpl extends ActivityMusicVolumeBinding  {

    // view ids and their indexes in the layout
    public static final SparseIntArray sViewsWithIds;
    static {
        // Filled once when the class loads; one shared table serves every instance.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivVolumeBack, 1);
        sViewsWithIds.put(R.id.btnVolumeSave, 2);
        sViewsWithIds.put(R.id.trackView, 3);
        sViewsWithIds.put(R.id.tvMusicName, 4);
        sViewsWithIds.put(R.id.ivPlay, 5);
        sViewsWithIds.put(R.id.tvMusicCurrent, 6);
        sViewsWithIds.put(R.id.sbProgress, 7);
        sViewsWithIds.put(R.id.tvMusicTotal, 8);
        sViewsWithIds.put(R.id.tvVolumeValue, 9);
        sViewsWithIds.put(R.id.sbVolume, 10);
    }

    /**
     * Holds 0x1 while a rebind is pending and 0 otherwise. All accesses in this class run inside
     * synchronized(this), so the value seen by hasPendingBindings is never torn between threads.
     */
    public long mDirtyFlags;

    public ActivityMusicVolumeBindingImpl(DataBindingComponent bindingComponent, View root
        , ImageView firstImage
        , ImageView secondImage
        , ImageView thirdImage
        , SeekBar firstSeekBar
        , SeekBar secondSeekBar
        , StkAudioTrackView trackView
        , TextView firstText
        , TextView secondText
        , TextView thirdText
        , TextView fourthText
        ) {
        // The two SeekBars share a type, so their order here alone determines which superclass
        // field each lands in.
        super(bindingComponent, root, firstImage, secondImage, thirdImage, firstSeekBar, secondSeekBar, trackView,
                firstText, secondText, thirdText, fourthText);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces the flag with 0x1; equivalent to OR-ing it in while only one bit
                // exists.
                mDirtyFlags = 0x1L;
        }
        // Requested outside the lock.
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
        // Every variable id is accepted and nothing is stored, so the answer is always true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change marks the binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // The flag reset is the whole effect; no view receives a value.
            mDirtyFlags = 0;
        }
    }
}
