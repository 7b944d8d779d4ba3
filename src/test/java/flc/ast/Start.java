/*
 * Walks the decor view tree depth first and prints one line for each visible view that is a
 * TextView or has an id, indented two spaces per level of depth.
 */
package flc.ast;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: launches HomeActivity under Robolectric (the host) and prints what its screen shows. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        System.out.println("== " + home.getString(R.string.app_name) + " ==");
        print(home.getWindow().getDecorView(), "");
    }

    /**
     * Recursion stops at a view that is not VISIBLE, so an INVISIBLE or GONE group hides its whole
     * subtree from the printout.
     */
    private static void print(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views without an assigned id report a non-positive value, so they get an empty name
        // instead of a resource lookup that would throw.
        String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
        // A plain layout with no id prints nothing itself, but its children are still visited
        // below.
        if (v instanceof TextView || !id.isEmpty()) {
            String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
            System.out.println(indent + v.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + text);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i), indent + "  ");
            }
        }
    }
}
