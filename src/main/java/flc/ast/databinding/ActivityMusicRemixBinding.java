/*
 * Abstract binding base holding four view references, three ImageViews and a StkRecycleView. Each
 * is assigned once in the constructor, and the superclass is told there are 0 observed local
 * fields, so nothing here is watched for changes.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.container.StkRecycleView;

public abstract class ActivityMusicRemixBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivAddMusic;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivSave;
    @NonNull
    public final StkRecycleView recyclerView;

    public ActivityMusicRemixBinding(DataBindingComponent _bindingComponent, View _root
        , ImageView ivAddMusic
        , ImageView ivBack
        , ImageView ivSave
        , StkRecycleView recyclerView
        ) {
        // Zero observed local fields, so the framework allocates no field listeners for this
        // binding.
        super((Object) _bindingComponent, _root, 0);
        // The fields are final, so this constructor is the only place the references are set.
        this.ivAddMusic = ivAddMusic;
        this.ivBack = ivBack;
        this.ivSave = ivSave;
        this.recyclerView = recyclerView;
    }
}
