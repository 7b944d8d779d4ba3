package titlebar;

import android.view.View;

/**
 * Clicks on the three parts of a title bar.
 */
public interface TitleBarListener {
    void onTitleClick(View view);

    void onLeftClick(View view);

    void onRightClick(View view);
}
