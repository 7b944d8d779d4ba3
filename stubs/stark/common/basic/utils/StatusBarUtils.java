// Stands in for the maker's StatusBarUtils: status-bar styling, which has no effect on behaviour here (no-ops).
package stark.common.basic.utils;

import android.app.Activity;

public class StatusBarUtils {

    public static StatusBarUtils with(Activity activity) {
        return new StatusBarUtils();
    }

    public void init() {
    }

    public static void setStatusBarTranslate(Activity activity) {
    }

    public static void setStatusBarTranslate(Activity activity, int flag) {
    }
}
