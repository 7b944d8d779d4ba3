// Stands in for the video editor library's cut page binding (its two time labels).
package com.stark.ve.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentVeCutOperationBinding extends ViewDataBinding {
    public final TextView tvStartTime;
    public final TextView tvEndTime;

    protected FragmentVeCutOperationBinding(Object component, View root, int localFieldCount, TextView tvStartTime, TextView tvEndTime) {
        super(component, root, localFieldCount);
        this.tvStartTime = tvStartTime;
        this.tvEndTime = tvEndTime;
    }
}
