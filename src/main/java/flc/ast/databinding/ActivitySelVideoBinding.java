/*
 * Looks up the video picker's back button, list and empty view by id once, in the constructor, and
 * keeps them in final fields.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import flc.ast.R;

public class ActivitySelVideoBinding extends PlainBinding {
    public final ImageView ivBack;
    public final RecyclerView rvVideo;
    public final View emptyView;

    public ActivitySelVideoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        ivBack = root.findViewById(R.id.ivBack);
        rvVideo = root.findViewById(R.id.rvVideo);
        emptyView = root.findViewById(R.id.emptyView);
    }
}
