package com.welbevan.yoruba;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welbevan.yoruba.activity.MainActivity;
import com.welbevan.yoruba.utils.CommonVariables;

import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app from MainActivity, as the launcher does, and drives it as a person would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected MainActivity activity;
    protected ActivityController<MainActivity> controller;

    @Before
    public void start() {
        CommonVariables.cId = 1;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    /** Runs what the main looper has queued, animations and delayed posts included. */
    protected void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    protected void click(View view) {
        view.performClick();
        idle();
    }

    /** The Start button of the Home page opens the game. */
    protected void openGame() {
        click(activity.findViewById(R.id.bt_start));
    }

    /** The view of a RecyclerView's row, laid out. */
    protected View row(View recyclerView, int position) {
        RecyclerView list = (RecyclerView) recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
