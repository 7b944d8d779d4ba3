/*
 * Finds the music picker's views by id under the given root and keeps them in final fields. Each
 * lookup runs once, in the constructor, and PlainBinding gives the class no data binding.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import flc.ast.R;

public class ActivitySelMusicBinding extends PlainBinding {
    public final ImageView ivTitleLayoutAdIcon, ivTitleLayoutBack, ivDelete;
    public final TextView tvPermission, tvStatus, tvConfirm, tvTime, tvName, tvNum;
    public final RecyclerView rvMusic;
    public final View emptyView, clBottom;

    /**
     * findViewById returns null for an id absent from this layout, so a field can end up null
     * without the constructor noticing.
     */
    public ActivitySelMusicBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // The generic findViewById casts to the field's type, so a view of another class under an
        // id throws ClassCastException here.
        ivTitleLayoutAdIcon = root.findViewById(R.id.ivTitleLayoutAdIcon);
        ivTitleLayoutBack = root.findViewById(R.id.ivTitleLayoutBack);
        ivDelete = root.findViewById(R.id.ivDelete);
        tvPermission = root.findViewById(R.id.tvPermission);
        tvStatus = root.findViewById(R.id.tvStatus);
        tvConfirm = root.findViewById(R.id.tvConfirm);
        tvTime = root.findViewById(R.id.tvTime);
        tvName = root.findViewById(R.id.tvName);
        tvNum = root.findViewById(R.id.tvNum);
        rvMusic = root.findViewById(R.id.rvMusic);
        emptyView = root.findViewById(R.id.emptyView);
        clBottom = root.findViewById(R.id.clBottom);
    }
}
