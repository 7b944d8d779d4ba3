/*
 * Abstract binding base holding four view references, three ImageViews and a StkRecycleView, each
 * set once in the constructor. The superclass receives 0 as its count of observed local fields, so
 * none of these references is watched for changes.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.container.StkRecycleView;

public abstract class ActivityMusicSplitBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivJoin;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivAdd;
    @NonNull
    public final StkRecycleView recyclerView;

    public ActivityMusicSplitBinding(DataBindingComponent _bindingComponent, View _root
        , ImageView ivJoin
        , ImageView ivBack
        , ImageView ivAdd
        , StkRecycleView recyclerView
        ) {
        // Zero observed local fields, so no field listeners are created for this binding.
        super((Object) _bindingComponent, _root, 0);
        // The fields are final, so this constructor is the only place they are assigned.
        this.ivJoin = ivJoin;
        this.ivBack = ivBack;
        this.ivAdd = ivAdd;
        this.recyclerView = recyclerView;
    }
}
