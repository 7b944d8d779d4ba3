// Stands in for XPopup's XPopupUtils; a(Runnable) runs the step that follows a popup's sizing.
package com.lxj.xpopup.util;

public class XPopupUtils {

    public static void a(Runnable afterApplySize) {
        if (afterApplySize != null) {
            afterApplySize.run();
        }
    }
}
