/*
 * These tests drive the quiz, score, reset and progress screens through Robolectric and check the
 * answer rows and completion flags that the app writes to the Room database named result_db. The
 * helper db() opens that same database, so the test's reads see the app's writes. seed() puts rows
 * there directly so a category is already complete before the UI opens. game() treats the last
 * child of home_frag as the open game, so the game helpers only work after openGame. answer() taps
 * options until one of the wanted correctness is selected, then presses next.
 */
package com.welbevan.yoruba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;
import androidx.viewpager.widget.ViewPager;

import com.welbevan.yoruba.adapters.OptionListAdapter;
import com.welbevan.yoruba.db.AppDbConnection;
import com.welbevan.yoruba.fragments.ScoreFragment;
import com.welbevan.yoruba.model.CategoryBean;
import com.welbevan.yoruba.model.Option;
import com.welbevan.yoruba.model.ResultBean;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * The quiz, its score and reset, and the progress grid, all on the answers stored in result_db.
 */
public class QuizTest extends AppTest {

    /**
     * Built on first use by db() and then reused, so every seed and assertion in one test goes
     * through a single connection.
     */
    private AppDbConnection db;

    private AppDbConnection db() {
        if (db == null) {
            // allowMainThreadQueries lets the test's direct DAO calls run on the test thread;
            // without it Room throws on main-thread queries.
            db = Room.databaseBuilder(activity, AppDbConnection.class, "result_db").allowMainThreadQueries().build();
        }
        return db;
    }

    /** Stores answers for a category as the quiz does, and marks it complete. */
    private void seed(int category, int correct, int incorrect) {
        // Rows with i below correct are stored as correct and the rest as incorrect. For example,
        // seed(1, 14, 6) stores 20 rows, 14 of them correct, and then marks category 1 complete.
        for (int i = 0; i < correct + incorrect; i++) {
            ResultBean answer = new ResultBean();
            answer.setC_id(category);
            answer.setCorrect(i < correct);
            db().resultDao().insert(answer);
        }
        CategoryBean done = new CategoryBean();
        done.setC_id(category);
        done.setComplete(true);
        db().categoryDao().insert(done);
    }

    /** The game last laid over the Home page. */
    private View game() {
        ViewGroup home = activity.findViewById(R.id.home_frag);
        // The game is added over the Home page's earlier children, so it is the last child. If the
        // container is empty, getChildAt(-1) returns null and the caller fails later.
        return home.getChildAt(home.getChildCount() - 1);
    }

    private void openQuiz() {
        openGame();
        ViewPager pager = game().findViewById(R.id.songs_viewpager);
        // The quiz is the last page of the game's pager, so the pager jumps to count - 1.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        idle();
    }

    private void answer(boolean correct) {
        // Taking the parent of the option list means the list and the next button are both looked
        // up within the same quiz page.
        View quiz = (View) game().findViewById(R.id.rv_question).getParent();
        RecyclerView options = quiz.findViewById(R.id.rv_question);
        OptionListAdapter adapter = (OptionListAdapter) options.getAdapter();
        // Options are tapped in order until the selected one's correctness equals the wanted
        // value. If none matches, the last option tapped stays selected and is still submitted.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            click(row(options, i).findViewById(R.id.tv_option));
            if (adapter.getSelectedOption().isCorrect() == correct) break;
        }
        click(quiz.findViewById(R.id.iv_next));
    }

    private String text(int id) {
        return ((TextView) game().findViewById(id)).getText().toString();
    }

    private float stars() {
        return ((RatingBar) game().findViewById(R.id.ratingBar)).getRating();
    }

    @Test
    public void quizStoresEveryAnswerAndTheTwentiethCompletesTheCategory() {
        openQuiz();
        View quiz = (View) game().findViewById(R.id.rv_question).getParent();
        // Next with nothing selected must show the toast and store no row.
        click(quiz.findViewById(R.id.iv_next));
        assertEquals("Please select at least one option.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, db().resultDao().getAllResultBeans().size());

        // i % 2 == 0 answers correctly at i = 0, 2, …, 18, which gives 10 correct and 9 incorrect.
        // The final false answer makes it 10 and 10, which matches the score texts.
        for (int i = 0; i < 19; i++) {
            answer(i % 2 == 0);
        }
        assertEquals(19, db().resultDao().getCategoryResultBeans(1).size());
        // Nineteen answers are not enough; only the twentieth marks category 1 complete.
        assertFalse(db().categoryDao().isCategoryComplete(1));
        answer(false);
        assertEquals(20, db().resultDao().getCategoryResultBeans(1).size());
        assertTrue(db().categoryDao().isCategoryComplete(1));
        assertEquals("Correct 10", text(R.id.tv_correct));
        assertEquals("Incorrect 10", text(R.id.tv_incorrect));
    }

    @Test
    public void anOptionTappedAfterAnotherScrolledAwayIsTheOnlyOneSelected() {
        ArrayList<Option> options = new ArrayList<>();
        for (int id = 1; id <= 3; id++) {
            // Only the option with id 3 is correct; the fourth constructor argument is false for
            // all three.
            options.add(new Option(id, "Option " + id, id == 3, false));
        }
        OptionListAdapter adapter = new OptionListAdapter(activity, options);
        // A bare FrameLayout is the parent for creating holders, so no RecyclerView exists to
        // rebind rows when a selection changes.
        FrameLayout list = new FrameLayout(activity);
        RecyclerView.ViewHolder first = adapter.onCreateViewHolder(list, 0);
        RecyclerView.ViewHolder last = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(first, 0);
        adapter.onBindViewHolder(last, 2);
        first.itemView.findViewById(R.id.tv_option).performClick();
        // The first row is out of sight now, so it is not bound again.
        last.itemView.findViewById(R.id.tv_option).performClick();
        // 3 matches the id of the last option, so the earlier tap on the first row must not stay
        // selected.
        assertEquals(3, adapter.getSelected());
        assertTrue(adapter.getSelectedOption().isCorrect());
    }

    @Test
    public void completedCategoryOpensOnItsScoreWithPointsAndStars() {
        // A pager may mark the page visible before it has a view.
        ScoreFragment.newInstance(1).setUserVisibleHint(true);
        // Each case is {correct, incorrect, expected stars}. 14 correct gives 70 points and 1
        // star, 15 gives 75 points and 2 stars, and 20 gives 100 points and 3 stars.
        int[][] cases = {{14, 6, 1}, {15, 5, 2}, {20, 0, 3}};
        for (int[] c : cases) {
            // Both tables are cleared for category 1 so each case sees only its own seeded rows.
            db().resultDao().deleteCategorydb(1);
            db().categoryDao().deleteCategorydb(1);
            seed(1, c[0], c[1]);
            // A new MainActivity is built per case and replaces the field that the helpers read,
            // so the game opens on the rows just seeded.
            activity = Robolectric.buildActivity(com.welbevan.yoruba.activity.MainActivity.class).setup().get();
            idle();
            openGame();
            assertTrue(((com.google.android.material.tabs.TabLayout) game().findViewById(R.id.songs_tabs))
                    .getTabAt(2).getText().toString().equals("Score"));
            assertEquals("Score " + c[0] + "/" + c[1], text(R.id.tv_score));
            assertEquals(c[0] * 5 + " Points", text(R.id.tv_points));
            assertEquals(c[2], stars(), 0);
        }
    }

    @Test
    public void resetDeletesTheCategoryAndReopensTheGameOnItsQuizTab() {
        // A complete category is seeded so reset has rows and a completion flag to delete.
        seed(1, 20, 0);
        openGame();
        click(game().findViewById(R.id.iv_reset));
        assertEquals(0, db().resultDao().getCategoryResultBeans(1).size());
        assertFalse(db().categoryDao().isCategoryComplete(1));
        ViewPager pager = game().findViewById(R.id.songs_viewpager);
        // After reset the pager must sit on its last page, which is titled Quiz.
        assertEquals(pager.getAdapter().getCount() - 1, pager.getCurrentItem());
        assertEquals("Quiz", pager.getAdapter().getPageTitle(pager.getCurrentItem()));
    }

    @Test
    public void progressMarksCategoriesWithAHundredPointsAsPassedWhenShown() {
        // Category 2 reaches 100 points with 20 correct and category 3 only 95 with 19. So only
        // row 1 shows the passed mark, while row 2 and row 0 (category 1, no answers) show
        // iv_false.
        seed(2, 20, 0);
        seed(3, 19, 1);
        ViewPager main = activity.findViewById(R.id.vp_horizontal_ntb);
        // Page 2 of the main pager is the Progress tab.
        main.setCurrentItem(2);
        idle();
        RecyclerView grid = activity.findViewById(R.id.rvItems);
        assertEquals(7, grid.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, row(grid, 1).findViewById(R.id.iv_true).getVisibility());
        assertEquals(View.GONE, row(grid, 1).findViewById(R.id.iv_false).getVisibility());
        assertEquals(View.VISIBLE, row(grid, 2).findViewById(R.id.iv_false).getVisibility());
        assertEquals(View.VISIBLE, row(grid, 0).findViewById(R.id.iv_false).getVisibility());
    }
}
