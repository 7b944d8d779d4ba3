/*
 * Data binding for a layout with eight id-indexed views, among them an audio track view and a seek
 * bar. It declares no variables and writes no views, so its only state is one dirty flag.
 * invalidateAll raises the flag and asks for a rebind, hasPendingBindings reports it, and
 * executeBindings clears it.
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

public class ActivityMusicCropBindingImpl extends ActivityMusicCropBinding  {

    // view ids and their indexes in the layout
    public static final SparseIntArray sViewsWithIds;
    static {
        // Built once when the class loads; the single table is shared by every instance.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivCropBack, 1);
        sViewsWithIds.put(R.id.save, 2);
        sViewsWithIds.put(R.id.trackView, 3);
        sViewsWithIds.put(R.id.tvMusicName, 4);
        sViewsWithIds.put(R.id.ivPlay, 5);
        sViewsWithIds.put(R.id.tvMusicCurrent, 6);
        sViewsWithIds.put(R.id.sbProgress, 7);
        sViewsWithIds.put(R.id.tvMusicTotal, 8);
    }

    /**
     * Value 0x1 means a rebind is pending and 0 means none. Every access in this class happens
     * inside synchronized(this), so the three methods that touch it see a consistent value.
     */
    public long mDirtyFlags;

    public ActivityMusicCropBindingImpl(DataBindingComponent bindingComponent, View root
        , ImageView firstImage
        , ImageView secondImage
        , ImageView thirdImage
        , SeekBar seekBar
        , StkAudioTrackView trackView
        , TextView firstText
        , TextView secondText
        , TextView thirdText
        ) {
        // Views are forwarded in the order they arrive; swapping two of the same type would still
        // compile but hand the superclass the wrong widget.
        super(bindingComponent, root, firstImage, secondImage, thirdImage, seekBar, trackView, firstText,
                secondText, thirdText);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the flag; with only the one bit in use the result is the
                // same.
                mDirtyFlags = 0x1L;
        }
        // Called after the monitor is released, so the rebind request runs without holding this
        // object's lock.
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
        // Any id and value are accepted and nothing is stored, so this call never changes what
        // executeBindings does.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false reports that no observed field change affects this binding.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // No view is updated; after this, hasPendingBindings returns false until invalidateAll
            // runs again.
            mDirtyFlags = 0;
        }
    }
}
