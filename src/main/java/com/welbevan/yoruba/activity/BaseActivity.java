/*
 * Hosts a three-page ViewPager (home, reminder, progress) driven by a NavigationTabBar, plus a
 * frame that subclasses such as MainActivity inflate their own layout into. Settings and other
 * fragments are added over home_frag on the back stack through onFragment. onBackPressed unwinds
 * those fragments first, then returns to page 0, then asks for a second press within three seconds
 * before closing. Selecting page 0 restarts MainActivity, and network callbacks reach onResult,
 * which shows the server message on failure.
 */
package com.welbevan.yoruba.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.welbevan.yoruba.R;
import com.welbevan.yoruba.adapters.SongsViewPagerAdapter;
import com.welbevan.yoruba.apis.OnResult;
import com.welbevan.yoruba.fragments.HomeFragment;
import com.welbevan.yoruba.fragments.ProgressFragment;
import com.welbevan.yoruba.fragments.ReminderFragment;
import com.welbevan.yoruba.fragments.SettingFragment;
import com.welbevan.yoruba.utils.CommonMethods;
import com.welbevan.yoruba.utils.MySessionManager;

import devlight.io.library.ntb.NavigationTabBar;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;

import org.json.JSONObject;

public class BaseActivity extends AppCompatActivity implements View.OnClickListener, OnResult {

    private int pos = 0;
    private MySessionManager session;
    /**
     * Set by the first back press on page 0 and cleared by a delayed runnable three seconds later;
     * a second press while it is set exits.
     */
    private boolean exit = false;
    public ViewPager viewPager;
    private SongsViewPagerAdapter adapter;
    /**
     * Package-visible so that subclasses can inflate their content into fl_base after this class's
     * onCreate has found it.
     */
    FrameLayout frameLayout;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context here, before any view is inflated, routes layout inflation in
        // this activity through ViewPump.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);

        session = new MySessionManager(this);
        init();
    }


    private void init() {
        frameLayout = findViewById(R.id.fl_base);
        viewPager = findViewById(R.id.vp_horizontal_ntb);
        // Only the visible page is resumed; the other pages stay at most started.
        adapter = new SongsViewPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // Fragment order must match the tab models below: index 0 home, 1 reminder, 2 progress.
        adapter.addFrag(new HomeFragment(), getString(R.string.home));
        adapter.addFrag(new ReminderFragment(), getString(R.string.remind));
        adapter.addFrag(new ProgressFragment(), getString(R.string.progress));
        viewPager.setAdapter(adapter);
        // A limit of 4 exceeds the three pages, so all of them stay attached.
        viewPager.setOffscreenPageLimit(4);


        getResources().getStringArray(R.array.default_preview);

        final NavigationTabBar navigationTabBar = findViewById(R.id.ntb_horizontal);


        final ArrayList<NavigationTabBar.Model> models = new ArrayList<>();
        navigationTabBar.setBgColor(android.R.color.transparent);

        models.add(new NavigationTabBar.Model.Builder(
                getResources().getDrawable(R.drawable.ic_home),
                ContextCompat.getColor(this, R.color.colorPrimary))
                .selectedIcon(getResources().getDrawable(R.drawable.ic_home_selected))
                .title(getString(R.string.home))
                .build()
        );
        models.add(new NavigationTabBar.Model.Builder(
                getResources().getDrawable(R.drawable.ic_remind),
                ContextCompat.getColor(this, R.color.colorPrimary))
                .selectedIcon(getResources().getDrawable(R.drawable.ic_remind_selected))
                .title(getString(R.string.remind))
                .build()
        );
        models.add(new NavigationTabBar.Model.Builder(
                getResources().getDrawable(R.drawable.ic_progress),
                ContextCompat.getColor(this, R.color.colorPrimary))
                .selectedIcon(getResources().getDrawable(R.drawable.ic_progress_selected))
                .title(getString(R.string.progress))
                .build()
        );
        navigationTabBar.setModels(models);
        // Binds the tab bar to the pager starting at tab 0.
        navigationTabBar.setViewPager(viewPager, 0);
        navigationTabBar.setOnTabBarSelectedIndexListener(new NavigationTabBar.OnTabBarSelectedIndexListener() {
            @Override
            public void onStartTabSelected(NavigationTabBar.Model model, int index) {
                CommonMethods.showLog(index + " :onStartTabSelected");
            }

            @Override
            public void onEndTabSelected(NavigationTabBar.Model model, int index) {
                CommonMethods.showLog(index + " :onEndTabSelected");
            }
        });

        navigationTabBar.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Reaching page 0 opens a new MainActivity with a fade, and finishAffinity closes
                // this activity together with those below it that share its affinity.
                if (position == 0) {
                    Intent intent = new Intent(BaseActivity.this, MainActivity.class);
                    startActivity(intent);
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    finishAffinity();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * A null result is ignored and status 1 stays silent; any other status shows the server's
     * message, and a missing key throws a JSONException that is only printed.
     */
    public void onResult(JSONObject res, String varResultFlag) {
        try {
            if (res != null && res.getInt("status") != 1)
                CommonMethods.showToast(this, res.getString("message"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.bt_setting:
                onFragment(SettingFragment.newInstance());
                break;
        }
    }

    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        // popBackStack is asynchronous, so the count stays fixed while this loop queues one pop
        // per entry, and the check below still sees the old count; the page and exit logic
        // therefore runs only when the back stack was already empty.
        for (int i = 0; i < fm.getBackStackEntryCount(); i++) {
            fm.popBackStack();
        }

        if (fm.getBackStackEntryCount() == 0) {

            if (viewPager.getCurrentItem() != 0) {
                viewPager.setCurrentItem(0, true);
            } else {
                if (exit) {
                    finishAffinity();
                } else {
                    Toast.makeText(this, getResources().getString(R.string.exit), Toast.LENGTH_SHORT).show();
                    exit = true;
                    // The Handler binds to the main looper, so exit is reset on the UI thread
                    // after 3000 ms.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            exit = false;
                        }
                    }, 3 * 1000);
                }
            }
        }
    }

    public void onFragment(Fragment f) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Uses add, not replace: the fragment is stacked over whatever home_frag holds, and the
        // unnamed back stack entry lets a back press remove it.
        ft.add(R.id.home_frag, f);
        ft.addToBackStack(null);
        ft.commit();
    }
}
