package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.container.StkRecycleView;

public abstract class ActivityMusicRemixBinding extends ViewDataBinding {
    @NonNull
    public final ImageView firstImage;
    @NonNull
    public final ImageView secondImage;
    @NonNull
    public final ImageView thirdImage;
    @NonNull
    public final StkRecycleView recyclerView;
    /**
     * Arguments map by position: fLeft, fPalyer and fFormat become the first, second and third
     * images, and fRight becomes recyclerView.
     */
    public ActivityMusicRemixBinding(DataBindingComponent _bindingComponent, View _root
        , ImageView fLeft
        , ImageView fPalyer
        , ImageView fFormat
        , StkRecycleView fRight
        ) {
        // A local field count of 0 means no observable fields are tracked, which is why the Impl's
        // onFieldChange always returns false.
        super((Object) _bindingComponent, _root, 0);
        this.firstImage = fLeft;
        this.secondImage = fPalyer;
        this.thirdImage = fFormat;
        this.recyclerView = fRight;
    }
}
