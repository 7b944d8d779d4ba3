/*
 * Data binding for a layout with sixteen id-indexed views, among them a seek bar and eleven text
 * views. It has no binding variables and never writes to its views. A single dirty flag is its
 * only state: invalidateAll sets it and requests a rebind, hasPendingBindings reports it, and
 * executeBindings clears it.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import flc.ast.R;

public class ActivityMusicVoiceBindingImpl extends ActivityMusicVoiceBinding  {

    // view ids and their indexes in the layout
    public static final SparseIntArray sViewsWithIds;
    static {
        // Built once at class load and shared by every instance.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivVoiceBack, 1);
        sViewsWithIds.put(R.id.btnSave, 2);
        sViewsWithIds.put(R.id.trackView, 3);
        sViewsWithIds.put(R.id.tvMusicName, 4);
        sViewsWithIds.put(R.id.ivPlay, 5);
        sViewsWithIds.put(R.id.tvMusicCurrent, 6);
        sViewsWithIds.put(R.id.sbProgress, 7);
        sViewsWithIds.put(R.id.tvMusicTotal, 8);
        sViewsWithIds.put(R.id.tvChildrenVoice, 9);
        sViewsWithIds.put(R.id.tvGirlVoice, 10);
        sViewsWithIds.put(R.id.tvBoyVoice, 11);
        sViewsWithIds.put(R.id.tvLoVoice, 12);
        sViewsWithIds.put(R.id.tvHiVoice, 13);
        sViewsWithIds.put(R.id.tvLargeVoice, 14);
        sViewsWithIds.put(R.id.tvAncientVoice, 15);
        sViewsWithIds.put(R.id.tvTremolo, 16);
    }

    /**
     * 0x1 means a rebind is pending and 0 means none. Each read and write in this class is inside
     * synchronized(this), so the setter, the check and the clear always agree.
     */
    public long mDirtyFlags;

    public ActivityMusicVoiceBindingImpl(DataBindingComponent bindingComponent, View root
        , ImageView firstImage
        , ImageView secondImage
        , ImageView thirdImage
        , SeekBar seekBar
        , TextView firstText
        , TextView secondText
        , TextView thirdText
        , TextView fourthText
        , TextView fifthText
        , TextView sixthText
        , TextView seventhText
        , TextView eighthText
        , TextView ninthText
        , TextView tenthText
        , TextView eleventhText
        ) {
        // Eleven TextViews of the same type are passed positionally, so moving any one of them
        // still compiles but puts it in another superclass field; both parameter lists must keep
        // the same order.
        super(bindingComponent, root, firstImage, secondImage, thirdImage, seekBar, firstText, secondText,
                thirdText, fourthText, fifthText, sixthText, seventhText, eighthText, ninthText, tenthText,
                eleventhText);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed; the same result, since 0x1 is the only bit used.
                mDirtyFlags = 0x1L;
        }
        // The lock is already released when the rebind is requested.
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
        // Any id and value are accepted and ignored, so true always comes back.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // False signals that no observed field change touches this binding.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // No view is updated; clearing the flag is all this does, and hasPendingBindings stays
            // false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
