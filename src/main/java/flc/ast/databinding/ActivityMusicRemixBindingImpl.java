/*
 * Concrete binding for a four-view layout that declares no variables and writes no views. Its job
 * is tracking a single dirty flag: invalidateAll sets it and requests a rebind, executeBindings
 * clears it, and hasPendingBindings reports it.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import flc.ast.R;

import stark.common.basic.view.container.StkRecycleView;

public class ActivityMusicRemixBindingImpl extends ActivityMusicRemixBinding  {

    // view ids and their indexes in the layout
    public static final SparseIntArray sViewsWithIds;
    static {
        // Filled once at class load and shared by every instance.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivRemixBack, 1);
        sViewsWithIds.put(R.id.ivAddMusic, 2);
        sViewsWithIds.put(R.id.rvRemix, 3);
        sViewsWithIds.put(R.id.ivSave, 4);
    }

    /**
     * 0x1 while a rebind is pending, 0 after executeBindings; each access in this class is under
     * synchronized(this).
     */
    public long mDirtyFlags;

    public ActivityMusicRemixBindingImpl(DataBindingComponent bindingComponent, View root
        , ImageView firstImage
        , ImageView secondImage
        , ImageView thirdImage
        , StkRecycleView recyclerView
        ) {
        // Through the superclass constructor, firstImage becomes ivAddMusic, secondImage ivBack,
        // thirdImage ivSave and recyclerView recyclerView; the order of these arguments sets that
        // mapping.
        super(bindingComponent, root, firstImage, secondImage, thirdImage, recyclerView);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Overwrites the flag with 0x1; with only one bit in use this matches an OR.
                mDirtyFlags = 0x1L;
        }
        // The rebind request is made after the lock is released.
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
        // Any id and value are accepted without being stored, so true is always returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed field exists, so a change never triggers a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Only the flag is reset; no view is written.
            mDirtyFlags = 0;
        }
    }
}
