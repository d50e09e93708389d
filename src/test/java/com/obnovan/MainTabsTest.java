package com.obnovan;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.obnovan.ui.activity.splash.SplashActivity;
import com.obnovan.ui.fragment.main.ClassFragment;
import com.obnovan.ui.fragment.main.DemandFragment;
import com.obnovan.ui.fragment.main.HomeFragment;
import com.obnovan.ui.fragment.main.MeFragment;
import com.obnovan.ui.fragment.main.ReleaseFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    @Before
    public void startServerStandIn() {
        StubServer.start();
    }

    @Test
    public void splashOpensMainWithHomeTabAndEachTabShowsItsFragment() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        int red = main.getResources().getColor(R.color.text_red);
        assertEquals(red, ((TextView) main.findViewById(R.id.tv_home)).getCurrentTextColor());
        assertShown(main, HomeFragment.class);

        int[] tabs = {R.id.tv_class, R.id.tv_demand_release, R.id.tv_demand, R.id.tv_personnel, R.id.tv_home};
        Class<?>[] fragments = {ClassFragment.class, ReleaseFragment.class, DemandFragment.class, MeFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            TextView tab = main.findViewById(tabs[i]);
            tab.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(red, tab.getCurrentTextColor());
            assertShown(main, fragments[i]);
        }
    }

    private static void assertShown(MainActivity main, Class<?> type) {
        Fragment shown = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden()) {
                assertTrue("only one tab shows", shown == null);
                shown = fragment;
            }
        }
        assertNotNull(shown);
        assertEquals(type, shown.getClass());
    }
}
