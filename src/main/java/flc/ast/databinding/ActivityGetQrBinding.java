package flc.ast.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * activity_get_qr holds only the fragment container, which the activity finds by id.
 */
public class ActivityGetQrBinding extends PlainBinding {
    public ActivityGetQrBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
