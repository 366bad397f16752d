/*
 * Covers the Home page's inner pager of static text pages and the bottom tab bar, which switches
 * the main pager and relaunches the app from its first item. It also covers the Back key: it
 * closes an added page, returns from another tab to Home, and exits only on a second press.
 */
package com.welbevan.yoruba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.welbevan.yoruba.activity.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The Home page's tabs, the tab bar and the Back key.
 */
public class HomeAndBackTest extends AppTest {

    @Test
    public void homeTabsShowTheStaticMoreAndPrivacyPages() {
        ViewPager home = activity.findViewById(R.id.viewpager);
        home.setCurrentItem(1);
        idle();
        assertTrue(pageText(home, 1).contains("seven categories"));
        home.setCurrentItem(2);
        idle();
        assertTrue(pageText(home, 2).contains("on this device"));
    }

    private static String pageText(ViewPager pager, int position) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Only TextView pages count, and the one on screen is found by its left edge; no match
            // returns an empty string, which fails the caller's contains check.
            if (pager.getChildAt(i) instanceof TextView && pager.getChildAt(i).getLeft() == position * pager.getWidth()) {
                return ((TextView) pager.getChildAt(i)).getText().toString();
            }
        }
        return "";
    }

    @Test
    public void tabBarSwitchesThePagesAndHomeRestartsTheApp() {
        ViewGroup bar = activity.findViewById(R.id.ntb_horizontal);
        ViewPager main = activity.findViewById(R.id.vp_horizontal_ntb);
        click(bar.getChildAt(2));
        assertEquals(2, main.getCurrentItem());
        main.setCurrentItem(1);
        idle();
        assertEquals(1, main.getCurrentItem());
        // Switching pages starts nothing; only the bar's first item relaunches MainActivity and
        // finishes the current one.
        assertNull(shadowOf(activity).getNextStartedActivity());
        click(bar.getChildAt(0));
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backRemovesAnAddedPageThenLeavesOtherTabsForHome() {
        openGame();
        ViewGroup home = activity.findViewById(R.id.home_frag);
        // Start adds the game page on top of the Home content, so home_frag holds two children
        // until Back removes the added page.
        assertEquals(2, home.getChildCount());
        activity.onBackPressed();
        idle();
        assertEquals(1, home.getChildCount());

        ViewPager main = activity.findViewById(R.id.vp_horizontal_ntb);
        main.setCurrentItem(2);
        idle();
        activity.onBackPressed();
        idle();
        // With no added page left, Back from another tab returns to tab 0 instead of leaving.
        assertEquals(0, main.getCurrentItem());
    }

    @Test
    public void backOnHomeWarnsFirstAndClosesOnASecondPressWithinThreeSeconds() {
        activity.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // 3.1 s passes, beyond the three-second window, so this press only warns again; the next
        // press comes 2.9 s later, inside the window, and closes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
