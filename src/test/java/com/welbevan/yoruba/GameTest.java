/*
 * Drives the Learn screen that Start opens. Tapping the category strip rebuilds the song tabs, and
 * the arrow buttons scroll the strip. Song rows play their res/raw sound, and next and previous
 * turn the song pages. The hint button feeds the shared reminder list, and the Home settings
 * dialog hides a line in every song row.
 */
package com.welbevan.yoruba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.welbevan.yoruba.adapters.SongsViewPagerAdapter;
import com.welbevan.yoruba.application.App;
import com.welbevan.yoruba.utils.CommonVariables;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * The Learn screen that Start opens: the category strip, the song pages, the reminder list and the
 * settings that shape the song rows.
 */
public class GameTest extends AppTest {

    /**
     * Appends each tab title followed by '|', so three tabs read "A|B|C|" and no tabs give an
     * empty string.
     */
    private String tabTitles() {
        TabLayout tabs = activity.findViewById(R.id.songs_tabs);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.append(tabs.getTabAt(i).getText()).append('|');
        }
        return titles.toString();
    }

    @Test
    public void learnShowsTheCategoriesAndRebuildsTheTabsOnATap() {
        openGame();
        RecyclerView strip = activity.findViewById(R.id.rv_category);
        // Seven categories, with category 1's tabs shown first, since AppTest resets cId to 1
        // before each case.
        assertEquals(7, strip.getAdapter().getItemCount());
        assertEquals("Times of day|Everyday words|Quiz|", tabTitles());

        // Tapping the second row selects category 2 and swaps in its song groups, with Quiz still
        // last.
        click(row(strip, 1));
        assertEquals(2, CommonVariables.cId);
        assertEquals("One to five|Six to ten|Quiz|", tabTitles());

        click(activity.findViewById(R.id.iv_next));
        assertTrue(strip.computeHorizontalScrollOffset() > 0);
        click(activity.findViewById(R.id.iv_pre));
        assertEquals(0, strip.computeHorizontalScrollOffset());

        ((SongsViewPagerAdapter) ((ViewPager) activity.findViewById(R.id.songs_viewpager)).getAdapter()).clear();
        idle();
        assertEquals("", tabTitles());
    }

    @Test
    public void stripHighlightsTheSelectedCategoryById() {
        openGame();
        RecyclerView strip = activity.findViewById(R.id.rv_category);
        click(row(strip, 2));
        // The tapped third row gets drawable v3f while the first keeps v1, so the highlight
        // follows the selection.
        assertEquals(R.drawable.v3f, shadowBackground(row(strip, 2)));
        assertEquals(R.drawable.v1, shadowBackground(row(strip, 0)));
    }

    private int shadowBackground(View view) {
        // Robolectric records the resource id a drawable was inflated from; comparing these ids
        // checks the background without reading pixels.
        return org.robolectric.Shadows.shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void songRowsShowTheirTextAndPlayTheirSound() {
        // A one-element array, because the lambda can only assign through a final reference; it
        // ends up holding the shadow of the last player created.
        final ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
        // Robolectric's player needs media info for a source before it can prepare it; returning a
        // default MediaInfo for every source lets any sound play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player[0] = shadow);
        openGame();
        View first = row(activity.findViewById(R.id.rv_songs), 0);
        assertEquals("Ẹ kú àárọ̀: Good morning", text(first, R.id.tv_song_name));
        assertEquals("Greets an elder or a group before noon.", text(first, R.id.tv_exp));
        assertTrue(text(first, R.id.tv_hint).startsWith("Say 'Ẹ kàárọ̀'"));

        click(first.findViewById(R.id.iv_sound));
        assertEquals("song_1", activity.getResources().getResourceEntryName(player[0].getSourceResId()));
        assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, player[0].getState());
    }

    @Test
    public void nextAndPreviousTurnTheSongPages() {
        openGame();
        ViewPager pager = activity.findViewById(R.id.songs_viewpager);
        RecyclerView songs = activity.findViewById(R.id.rv_songs);
        View next = ((View) songs.getParent()).findViewById(R.id.iv_next);
        LinearLayoutManager rows = (LinearLayoutManager) songs.getLayoutManager();
        // Presses next until the fifth song, at position 4, is fully visible, at most ten times,
        // so the loop ends even if scrolling stalls.
        for (int i = 0; i < 10 && rows.findLastCompletelyVisibleItemPosition() < 4; i++) {
            click(next);
        }
        // With the last song in full view one press scrolls to the end and the next turns a page.
        click(next);
        assertEquals(0, pager.getCurrentItem());
        click(next);
        assertEquals(1, pager.getCurrentItem());
        View page = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            // ViewPager keeps neighbouring pages as children; the one whose left edge equals the
            // current item times the pager width is the page on screen.
            if (pager.getChildAt(i).getLeft() == pager.getCurrentItem() * pager.getWidth()) page = pager.getChildAt(i);
        }
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_pre).getVisibility());
        click(page.findViewById(R.id.iv_pre));
        assertEquals(0, pager.getCurrentItem());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void hintAddsASongOnceToTheReminderListAndRemoveTakesItOut() {
        openGame();
        View hint = row(activity.findViewById(R.id.rv_songs), 0).findViewById(R.id.iv_hint);
        // The second press still toasts an addition, yet the Remind tab below lists the song once.
        click(hint);
        click(hint);
        assertEquals("Item added in reminder list.", ShadowToast.getTextOfLatestToast());

        ViewPager main = activity.findViewById(R.id.vp_horizontal_ntb);
        main.setCurrentItem(1);
        idle();
        RecyclerView remind = main.getChildAt(1).findViewById(R.id.rv_songs);
        assertEquals(1, remind.getAdapter().getItemCount());
        click(row(remind, 0).findViewById(R.id.iv_hint));
        assertEquals("Item removed from reminder list.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, remind.getAdapter().getItemCount());

        // Destroying the activity must leave the app-wide observer with none registered, so no
        // destroyed screen is still notified.
        controller.destroy();
        assertEquals(0, ((App) activity.getApplication()).getObserver().countObservers());
    }

    @Test
    public void settingsFromTheHomePageHideTheDefinitionLineOfEverySongRow() {
        assertNull(activity.findViewById(R.id.fl_base).findViewById(R.id.bt_setting));
        click(activity.findViewById(R.id.bt_setting));
        CheckBox definition = activity.findViewById(R.id.tv_definition);
        assertTrue(definition.isChecked());
        assertTrue(((CheckBox) activity.findViewById(R.id.tv_explanation)).isChecked());
        assertTrue(((CheckBox) activity.findViewById(R.id.tv_tips)).isChecked());

        // Unchecking definition clears the shared flag; after Back and reopening the game, the
        // first row hides its definition line but keeps the explanation.
        click(definition);
        activity.onBackPressed();
        idle();
        openGame();
        View first = row(activity.findViewById(R.id.rv_songs), 0);
        assertEquals(View.GONE, first.findViewById(R.id.tv_song_name).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_exp).getVisibility());
    }
}
