/*
 * Data binding for a layout with seven id-indexed views, six ImageViews and one TextView among the
 * constructor arguments. It holds no variables and writes no views, so its behaviour is a single
 * dirty flag: invalidateAll raises it and requests a rebind, hasPendingBindings reports it,
 * executeBindings lowers it.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import flc.ast.R;

public class ActivityMusicSoundBindingImpl extends ActivityMusicSoundBinding  {

    // view ids and their indexes in the layout
    public static final SparseIntArray sViewsWithIds;
    static {
        // Built once at class load; all instances share this one table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivSoundBack, 1);
        sViewsWithIds.put(R.id.tvRecordTime, 2);
        sViewsWithIds.put(R.id.ivAnimWave1, 3);
        sViewsWithIds.put(R.id.ivAnimWave2, 4);
        sViewsWithIds.put(R.id.ivVoiceDelete, 5);
        sViewsWithIds.put(R.id.ivVoiceStart, 6);
        sViewsWithIds.put(R.id.ivVoiceRecord, 7);
    }

    /**
     * 0x1 marks a pending rebind and 0 none. Each read and write in this class sits inside
     * synchronized(this), keeping the three methods consistent with each other.
     */
    public long mDirtyFlags;

    public ActivityMusicSoundBindingImpl(DataBindingComponent bindingComponent, View root
        , ImageView firstImage
        , ImageView secondImage
        , ImageView thirdImage
        , ImageView fourthImage
        , ImageView fifthImage
        , ImageView sixthImage
        , TextView titleText
        ) {
        // The six ImageViews share one type, so only their position in this call decides which
        // superclass field each one fills.
        super(bindingComponent, root, firstImage, secondImage, thirdImage, fourthImage, fifthImage, sixthImage,
                titleText);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The value is set instead of OR-ed, which is equivalent while 0x1 is the only
                // bit.
                mDirtyFlags = 0x1L;
        }
        // Requested after the monitor is released.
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
        // All variable ids are accepted and ignored, so true is always returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // False reports that no field change affects this binding.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the full effect; no view is touched.
            mDirtyFlags = 0;
        }
    }
}
