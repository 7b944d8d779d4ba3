/*
 * Finds the settings screen's back button and app-name text by id, once, in the constructor.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import flc.ast.R;

public class ActivitySettingsBinding extends PlainBinding {
    public final ImageView ivBack;
    public final TextView tvAppName;

    public ActivitySettingsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        ivBack = root.findViewById(R.id.ivBack);
        tvAppName = root.findViewById(R.id.tvAppName);
    }
}
