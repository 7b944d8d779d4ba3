/*
 * Binds activity_home by finding its seven text views by id in the root view when it is built;
 * HomeActivity then sets a click listener on each.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import flc.ast.R;

public class ActivityHomeBinding extends PlainBinding {
    public final TextView tvTabMusic, tvTabTran, tvVideoFormat, tvVideoSpeed, tvVideoExpedite, tvVolume, tvSettings;

    public ActivityHomeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // findViewById returns null for an id missing from the layout, so each field is only as
        // present as its view.
        tvTabMusic = root.findViewById(R.id.tvTabMusic);
        tvTabTran = root.findViewById(R.id.tvTabTran);
        tvVideoFormat = root.findViewById(R.id.tvVideoFormat);
        tvVideoSpeed = root.findViewById(R.id.tvVideoSpeed);
        tvVideoExpedite = root.findViewById(R.id.tvVideoExpedite);
        tvVolume = root.findViewById(R.id.tvVolume);
        tvSettings = root.findViewById(R.id.tvSettings);
    }
}
