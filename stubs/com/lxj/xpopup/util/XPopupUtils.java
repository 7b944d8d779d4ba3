// Stands in for XPopup's XPopupUtils; runAfterApplySize runs the step that follows a popup's sizing.
package com.lxj.xpopup.util;

public class XPopupUtils {

    public static void runAfterApplySize(Runnable afterApplySize) {
        if (afterApplySize != null) {
            afterApplySize.run();
        }
    }
}
