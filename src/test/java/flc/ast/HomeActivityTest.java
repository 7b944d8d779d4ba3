/*
 * Builds the home screen under Robolectric, checks that it holds a MusicFragment and a
 * TranFragment and that tapping the tran tab swaps which one is shown, then taps each entry view.
 * For each entry it checks which activity is started next and which kind value that activity's
 * static field was given.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import flc.ast.activity.SelMusicActivity;
import flc.ast.activity.SelVideoActivity;
import flc.ast.activity.SettingsActivity;
import flc.ast.fragment.MusicFragment;
import flc.ast.fragment.TranFragment;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * Clicks the view, then takes the next intent the shadow recorded as started, so each call
     * sees only the activity that this click launched.
     */
    private Intent click(HomeActivity home, int id) {
        home.findViewById(id).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void homeShowsBothTabsAndOpensEachEntry() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Fragment order 0 then 1 is assumed here and checked by the two instanceof asserts below.
        View music = home.getSupportFragmentManager().getFragments().get(0).getView();
        View tran = home.getSupportFragmentManager().getFragments().get(1).getView();
        assertTrue(home.getSupportFragmentManager().getFragments().get(0) instanceof MusicFragment);
        assertTrue(home.getSupportFragmentManager().getFragments().get(1) instanceof TranFragment);
        assertTrue(music.isShown());
        home.findViewById(R.id.tvTabTran).performClick();
        // The tab switch can post work to the main looper, so idling it makes the visibility
        // asserts see the settled state.
        shadowOf(home.getMainLooper()).idle();
        assertTrue(tran.isShown());
        assertTrue(!music.isShown());

        // Each pair is a view id and the kind value that SelVideoActivity.kind must hold after
        // that view is clicked.
        int[][] videoEntries = {{R.id.tvVideoFormat, 2}, {R.id.tvVideoSpeed, 6}, {R.id.tvVideoExpedite, 7}};
        for (int[] entry : videoEntries) {
            assertEquals(SelVideoActivity.class.getName(), click(home, entry[0]).getComponent().getClassName());
            assertEquals(entry[1], SelVideoActivity.kind);
        }
        assertEquals(SelMusicActivity.class.getName(), click(home, R.id.tvVolume).getComponent().getClassName());
        assertEquals(10, SelMusicActivity.kind);
        assertEquals(SettingsActivity.class.getName(), click(home, R.id.tvSettings).getComponent().getClassName());
    }
}
