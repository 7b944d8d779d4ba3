/*
 * Data binding for a layout with nine id-indexed views, among them an audio track view and a seek
 * bar. It defines no variables and never writes to its views, so one dirty flag is all it tracks.
 * invalidateAll sets the flag and requests a rebind, hasPendingBindings reports it, and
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

public class ActivityMusicWordBindingImpl extends ActivityMusicWordBinding  {

    // view ids and their indexes in the layout
    public static final SparseIntArray sViewsWithIds;
    static {
        // Built once at class load and shared by every instance.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivWordBack, 1);
        sViewsWithIds.put(R.id.trackView, 2);
        sViewsWithIds.put(R.id.tvMusicName, 3);
        sViewsWithIds.put(R.id.ivPlay, 4);
        sViewsWithIds.put(R.id.tvMusicCurrent, 5);
        sViewsWithIds.put(R.id.sbProgress, 6);
        sViewsWithIds.put(R.id.tvMusicTotal, 7);
        sViewsWithIds.put(R.id.tvWordResult, 8);
        sViewsWithIds.put(R.id.tvWord, 9);
    }

    /**
     * 0x1 while a rebind is pending and 0 otherwise; every access in this class is inside
     * synchronized(this), so the three methods stay consistent under concurrent calls.
     */
    public long mDirtyFlags;

    public ActivityMusicWordBindingImpl(DataBindingComponent bindingComponent, View root
        , ImageView firstImage
        , ImageView secondImage
        , ImageView thirdImage
        , SeekBar seekBar
        , StkAudioTrackView trackView
        , TextView firstText
        , TextView secondText
        , TextView thirdText
        , TextView fourthText
        ) {
        // The three ImageViews and four TextViews are matched by position, so reordering them here
        // binds different widgets to the superclass fields.
        super(bindingComponent, root, firstImage, secondImage, thirdImage, seekBar, trackView, firstText,
                secondText, thirdText, fourthText);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Set rather than OR-ed; the same outcome with a single flag bit.
                mDirtyFlags = 0x1L;
        }
        // The rebind request is issued after the monitor is released.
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
        // All variable ids are accepted and dropped, so true is always returned.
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
            // No view is written; hasPendingBindings returns false from here until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
