package flc.ast.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * activity_scan_qr: the scanner reads its views by id, so the binding holds none.
 */
public abstract class ActivityScanQrBinding extends ViewDataBinding {
    public ActivityScanQrBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
        setRootTag(_root);
    }
}
