/*
 * Data binding for a layout with twelve id-indexed views, among them an audio track view and three
 * seek bars. It carries no variables and updates no views, leaving only a dirty flag.
 * invalidateAll sets it and requests a rebind, hasPendingBindings reports it, and executeBindings
 * clears it, so pending state lasts from invalidation until the next rebind.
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

public class ActivityMusicSpeedBindingImpl extends ActivityMusicSpeedBinding  {

    // view ids and their indexes in the layout
    public static final SparseIntArray sViewsWithIds;
    static {
        // Created once when the class loads and shared by every instance.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivSpeedBack, 1);
        sViewsWithIds.put(R.id.ivRightNow, 2);
        sViewsWithIds.put(R.id.trackView, 3);
        sViewsWithIds.put(R.id.tvMusicName, 4);
        sViewsWithIds.put(R.id.ivPlay, 5);
        sViewsWithIds.put(R.id.tvMusicCurrent, 6);
        sViewsWithIds.put(R.id.sbProgress, 7);
        sViewsWithIds.put(R.id.tvMusicTotal, 8);
        sViewsWithIds.put(R.id.tvSpeedRate, 9);
        sViewsWithIds.put(R.id.sbSpeedRate, 10);
        sViewsWithIds.put(R.id.tvSpeedTone, 11);
        sViewsWithIds.put(R.id.sbSpeedTone, 12);
    }

    /**
     * Holds 0x1 while a rebind is pending and 0 otherwise. Every access in this class is wrapped
     * in synchronized(this), so a concurrent invalidateAll and executeBindings cannot leave the
     * flag inconsistent.
     */
    public long mDirtyFlags;

    public ActivityMusicSpeedBindingImpl(DataBindingComponent bindingComponent, View root
        , ImageView firstImage
        , ImageView secondImage
        , ImageView thirdImage
        , SeekBar firstSeekBar
        , SeekBar secondSeekBar
        , SeekBar thirdSeekBar
        , StkAudioTrackView trackView
        , TextView firstText
        , TextView secondText
        , TextView thirdText
        , TextView fourthText
        , TextView fifthText
        ) {
        // The three SeekBars are interchangeable by type, so their order here alone decides which
        // superclass field each fills; swapping them compiles but binds the wrong bar.
        super(bindingComponent, root, firstImage, secondImage, thirdImage, firstSeekBar, secondSeekBar,
                thirdSeekBar, trackView, firstText, secondText, thirdText, fourthText, fifthText);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assignment instead of OR; equivalent because 0x1 is the only bit in use.
                mDirtyFlags = 0x1L;
        }
        // The rebind request runs after the synchronized block has released the lock.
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
        // Every id is accepted and nothing is kept, so the method always returns true and never
        // affects executeBindings.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so changes never mark the binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // No view receives a value; hasPendingBindings stays false from here until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
