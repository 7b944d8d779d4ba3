// Stands in for the TitleBar widget: a FrameLayout that listens to its own first layout and then stops listening.
package com.hjq.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class TitleBar extends FrameLayout implements View.OnLayoutChangeListener {

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        removeOnLayoutChangeListener(this);
    }
}
