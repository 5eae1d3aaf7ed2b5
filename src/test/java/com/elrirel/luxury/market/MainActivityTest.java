/*
 * Drives MainActivity under Robolectric. The first test expects a fresh start to finish at once
 * and hand off to GuideActivity. The guide's last pager page starts MainActivity again, and a
 * later launch then stays open. The second test checks that home shows first and that the me tab
 * replaces it.
 */
package com.elrirel.luxury.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.elrirel.luxury.market.activity.GuideActivity;
import com.elrirel.luxury.market.ui.home.HomeFragment;
import com.elrirel.luxury.market.ui.mine.MeFragment;

import org.junit.Test;

public class MainActivityTest extends AppTestBase {

    @Test
    public void firstLaunchShowsTheGuideAndItsLastPageOpensMain() {
        MainActivity main = launch(MainActivity.class);
        assertTrue(main.isFinishing());
        GuideActivity guide = follow(main, GuideActivity.class);
        android.support.v4.view.ViewPager pager = guide.findViewById(R.id.viewpager);
        // Index 2 is the third page, where the start button is tapped; idle() lets the page change
        // run before the tap.
        pager.setCurrentItem(2);
        idle();
        tap(guide, R.id.iv_start);
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // the flag is kept: the next start goes straight to the pages
        MainActivity again = launch(MainActivity.class);
        assertTrue(!again.isFinishing());
    }

    @Test
    public void launcherShowsHomeThenSwitchesTabs() {
        MainActivity main = startMain();
        assertTrue(visible(main, HomeFragment.class));
        tap(main, R.id.rb_main_me);
        assertTrue(visible(main, MeFragment.class));
        assertTrue(!visible(main, HomeFragment.class));
    }

    /**
     * True only for an attached fragment of the type that is also visible, since the fragment of a
     * switched-away tab stays in the manager.
     */
    private static boolean visible(MainActivity main, Class<? extends Fragment> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) {
                return true;
            }
        }
        return false;
    }
}
