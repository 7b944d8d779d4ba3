/*
 * Data binding for a layout with four id-indexed views; unlike its siblings, it receives no view
 * references and forwards a local-field count to the superclass instead. Its logic is one dirty
 * flag, set with a rebind request by invalidateAll, reported by hasPendingBindings and cleared by
 * executeBindings.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;

import flc.ast.R;

public class ActivityScanQrBindingImpl extends ActivityScanQrBinding  {

    // view ids and their indexes in the layout
    public static final SparseIntArray sViewsWithIds;
    static {
        // Created once at class load and shared by every instance.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.surfaceView, 1);
        sViewsWithIds.put(R.id.viewfinderView, 2);
        sViewsWithIds.put(R.id.iv_scan_tip, 3);
        sViewsWithIds.put(R.id.iv_scan_back, 4);
    }

    /**
     * 0x1 while a rebind is pending, 0 otherwise; every access in this class is under
     * synchronized(this).
     */
    public long mDirtyFlags;

    public ActivityScanQrBindingImpl(Object bindingComponent, View root, int localFieldCount) {
        // The count is passed through unchanged, so the superclass sizes its field-listener
        // storage from whatever the caller supplies.
        super(bindingComponent, root, localFieldCount);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Overwritten with 0x1; equivalent to an OR while only one bit is used.
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released.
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
        // Any id is accepted and ignored, so true is always returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // False means no field change triggers a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Only the flag is cleared; no view is updated.
            mDirtyFlags = 0;
        }
    }
}
