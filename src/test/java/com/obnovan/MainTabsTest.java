/*
 * Checks that the main screen opens on the home tab, and that each bottom tab turns red and shows
 * its own fragment, also after the activity is recreated. shownFragment finds the single fragment
 * that is not hidden and fails if there is none or more than one; the other tests use it to reach
 * the current tab's view.
 */
package com.obnovan;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.obnovan.ui.fragment.main.ClassFragment;
import com.obnovan.ui.fragment.main.DemandFragment;
import com.obnovan.ui.fragment.main.HomeFragment;
import com.obnovan.ui.fragment.main.MeFragment;
import com.obnovan.ui.fragment.main.ReleaseFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

public class MainTabsTest extends AppTest {

    @Test
    public void splashOpensMainWithHomeTabAndEachTabShowsItsFragment() {
        MainActivity main = startApp();
        int red = main.getResources().getColor(R.color.text_red);
        assertEquals(red, ((TextView) main.findViewById(R.id.tv_home)).getCurrentTextColor());
        assertEquals(HomeFragment.class, shownFragment(main).getClass());

        // Tabs and fragments pair by index, and the loop ends on home.
        int[] tabs = {R.id.tv_class, R.id.tv_demand_release, R.id.tv_demand, R.id.tv_personnel, R.id.tv_home};
        Class<?>[] fragments = {ClassFragment.class, ReleaseFragment.class, DemandFragment.class, MeFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            TextView tab = main.findViewById(tabs[i]);
            click(tab);
            assertEquals(red, tab.getCurrentTextColor());
            assertEquals(fragments[i], shownFragment(main).getClass());
        }

        // Class is selected before recreating, so the check that follows shows the new activity
        // going back to home, not to the last tab.
        click(main.findViewById(R.id.tv_class));
        MainActivity again = recreate(main); // turned: the five tabs come back, and home alone shows
        assertEquals(HomeFragment.class, shownFragment(again).getClass());
        // Five fragments, one per tab: recreating adds no duplicates.
        assertEquals(5, again.getSupportFragmentManager().getFragments().size());
        click(again.findViewById(R.id.tv_class));
        assertEquals(ClassFragment.class, shownFragment(again).getClass());
    }

    /** The one tab fragment that is not hidden. */
    static Fragment shownFragment(MainActivity main) {
        Fragment shown = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden()) {
                // A second fragment that is not hidden fails here.
                assertNull("only one tab shows", shown);
                shown = fragment;
            }
        }
        assertNotNull(shown);
        return shown;
    }
}
