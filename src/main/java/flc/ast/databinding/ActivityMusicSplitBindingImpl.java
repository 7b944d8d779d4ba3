/*
 * Concrete binding for a four-view layout with no variables and no view writes. It only manages
 * one dirty flag: invalidateAll sets it and requests a rebind, hasPendingBindings reports it, and
 * executeBindings clears it.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import flc.ast.R;

import stark.common.basic.view.container.StkRecycleView;

public class ActivityMusicSplitBindingImpl extends ActivityMusicSplitBinding  {

    // view ids and their indexes in the layout
    public static final SparseIntArray sViewsWithIds;
    static {
        // Filled once at class load; every instance shares this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivSplitBack, 1);
        sViewsWithIds.put(R.id.firstImage, 2);
        sViewsWithIds.put(R.id.rvSplit, 3);
        sViewsWithIds.put(R.id.thirdImage, 4);
    }

    /**
     * 0x1 while a rebind is pending, 0 after executeBindings; every access in this class happens
     * under synchronized(this).
     */
    public long mDirtyFlags;

    public ActivityMusicSplitBindingImpl(DataBindingComponent bindingComponent, View root
        , ImageView firstImage
        , ImageView secondImage
        , ImageView thirdImage
        , StkRecycleView recyclerView
        ) {
        // Through the superclass constructor, firstImage becomes ivJoin, secondImage ivBack,
        // thirdImage ivAdd and recyclerView recyclerView; argument order alone fixes this mapping.
        super(bindingComponent, root, firstImage, secondImage, thirdImage, recyclerView);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Overwrites with 0x1, equivalent to an OR while only one bit exists.
                mDirtyFlags = 0x1L;
        }
        // Called once the lock has been released.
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
        // Every id and value is accepted and dropped, so the result is always true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Without observed fields, a change never schedules a rebind.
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
