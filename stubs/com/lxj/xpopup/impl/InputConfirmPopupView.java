// Stands in for XPopup's InputConfirmPopupView; applyInputUnderline is its input underline styling, which has no
// effect here.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.widget.FrameLayout;

public class InputConfirmPopupView extends FrameLayout {

    public InputConfirmPopupView(Context context) {
        super(context);
    }

    public static void applyInputUnderline(InputConfirmPopupView view) {
    }
}
