/*
 * Builds the game screen: a horizontal strip of categories read from a bundled JSON asset, and a
 * tabbed pager with one page per song entry of the selected category plus a final quiz or score
 * tab. initView opens the Room database and finds the views, then setCategory parses the asset and
 * builds both the strip and the pager. The selected category lives in the shared static
 * CommonVariables.cId, which both the first build and each category tap use. Tapping a category
 * updates cId and rebuilds the pager from the same parsed array. The "tag" argument decides
 * whether the first build opens on the last tab, and the arrow buttons scroll the strip by fixed
 * pixel steps.
 */
package com.welbevan.yoruba.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.welbevan.yoruba.R;
import com.welbevan.yoruba.adapters.CategoryListAdapter;
import com.welbevan.yoruba.adapters.SongsViewPagerAdapter;
import com.welbevan.yoruba.apis.OnResult;
import com.welbevan.yoruba.db.AppDbConnection;
import com.welbevan.yoruba.db.CategoryDao;
import com.welbevan.yoruba.model.Category;
import com.welbevan.yoruba.utils.CommonMethods;
import com.welbevan.yoruba.utils.CommonVariables;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GameFragment extends Fragment implements OnResult, View.OnClickListener {
    public ViewPager viewPager;
    private TabLayout tabLayout;
    private RecyclerView rv_category;
    private LinearLayoutManager lm;
    public CategoryListAdapter categoryListAdapter;
    private ArrayList<Category> categoryArrayList = new ArrayList<>();
    private ImageView iv_next, iv_pre;
    OnHeadlineSelectedListener callback;
    /**
     * count stays in the range 0 to itemCount-1 and counts presses of the next arrow; flag holds
     * the direction, where true moves count up and false sends it back to 0.
     */
    int count = 0;
    boolean flag = true;
    private GameFragment mFragment;

    public GameFragment() {
    }

    /**
     * The "tag" stored here is read in setupViewPager; "score" makes the first build open on the
     * last tab.
     */
    public static GameFragment newInstance(int id,String tag) {
        GameFragment fragment = new GameFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putString("tag", tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    public interface OnHeadlineSelectedListener {
        void onArticleSelected(ViewPager viewPager);
    }

    public void setOnHeadlineSelectedListener(OnHeadlineSelectedListener callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_game, container, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mFragment = GameFragment.newInstance(CommonVariables.cId,"game");
        // FragmentManager.putFragment only accepts a fragment that is currently added, so the call
        // is guarded by isAdded.
        if (mFragment.isAdded()) {
            getActivity().getSupportFragmentManager().putFragment(outState, "game", mFragment);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any exception from initView is printed and swallowed, so a failure leaves the screen
        // partly built instead of crashing.
        try {
            initView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the result of the latest completion lookup; setupViewPager uses it to choose the score
     * or quiz title and the starting tab.
     */
    private boolean complete = false;
    private CategoryDao categoryDao;
    private AppDbConnection appDbConnection;

    private void initView(View view) {
        // Opens "result_db", the same database ProgressFragment reads; allowMainThreadQueries lets
        // isCategoryComplete run synchronously on the UI thread during setCategory and category
        // taps.
        appDbConnection = Room.databaseBuilder(getActivity(),
                AppDbConnection.class, "result_db").
                allowMainThreadQueries().build();
        categoryDao = appDbConnection.categoryDao();

        rv_category = view.findViewById(R.id.rv_category);
        lm = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rv_category.setLayoutManager(lm);

        iv_next = view.findViewById(R.id.iv_next);
        iv_next.setOnClickListener(this);
        iv_pre = view.findViewById(R.id.iv_pre);
        iv_pre.setOnClickListener(this);
        viewPager = view.findViewById(R.id.songs_viewpager);
        tabLayout = view.findViewById(R.id.songs_tabs);
        // Must run last, because setCategory uses categoryDao and the views assigned above.
        setCategory();
    }

    public void setCategory() {
        // A null asset string skips all building, leaving the strip and the pager empty.
        String jsonString = CommonMethods.loadDataJSONFromAsset(getActivity());
        if (jsonString != null) {
            try {
                JSONObject jobject = new JSONObject(jsonString);
                final JSONArray catArray = jobject.getJSONArray("category");
                // The first build follows the shared CommonVariables.cId, not the "id" argument.
                complete = categoryDao.isCategoryComplete(CommonVariables.cId);
                setupViewPager(catArray, CommonVariables.cId, complete, "");
                if (catArray.length() > 0) {
                    // The list is rebuilt on each call, so calling setCategory again does not
                    // duplicate entries.
                    categoryArrayList = new ArrayList<>();
                    for (int k = 0; k < catArray.length(); k++) {
                        JSONObject jCat = catArray.getJSONObject(k);
                        // Only "id" and "name" come from the JSON; the third and fourth
                        // constructor arguments are fixed at 0 and false.
                        Category category = new Category(jCat.getInt("id"), jCat.getString("name"), 0, false);
                        categoryArrayList.add(category);
                    }

                    // The listener closes over catArray, so a tap rebuilds the pager from the
                    // already parsed array without reading the asset again.
                    categoryListAdapter = new CategoryListAdapter((AppCompatActivity) getActivity(), this.categoryArrayList, CommonVariables.cId, new CategoryListAdapter.ListAdapterListener() {
                        @Override
                        public void onCategoryClick(int id) {
                            // The id keys the completion lookup and is matched against each
                            // category's "id" in setupViewPager.
                            complete = categoryDao.isCategoryComplete(id);
                            // The shared id is updated before the rebuild, so code that reads
                            // CommonVariables.cId afterwards sees the tapped category.
                            CommonVariables.cId = id;
                            setupViewPager(catArray, CommonVariables.cId, complete, "onClick");
                        }
                    });
                    rv_category.setAdapter(categoryListAdapter);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Replaces the pager adapter on every call. Only the category whose "id" equals categoryId
     * contributes song tabs. If no id matches, the pager holds only the quiz tab. An empty
     * catArray leaves the pager unchanged.
     */
    private void setupViewPager(JSONArray catArray, int categoryId, boolean complete, String onClick) {
        try {
            // Uses the child fragment manager, so the song and quiz pages belong to this fragment,
            // and only the visible page reaches the resumed state.
            final SongsViewPagerAdapter adapter = new SongsViewPagerAdapter(
                    this.getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            if (catArray.length() > 0) {
                for (int i = 0; i < catArray.length(); i++) {
                    JSONObject jObjectCategory = catArray.getJSONObject(i);
                    JSONArray array = null;
                    // Example: with categoryId 3 and categories with ids 1 to 7, only the category
                    // with id 3 adds tabs, one per "songs" entry, each titled by its "name" and
                    // given its "song_list".
                    if (categoryId == jObjectCategory.getInt("id")) {
                        array = jObjectCategory.getJSONArray("songs");
                        for (int j = 0; j < array.length(); j++) {
                            JSONObject jobject = array.getJSONObject(j);
                            adapter.addFrag(SongsFragment.newInstance(jobject.getJSONArray("song_list"), jobject.getInt("id")), jobject.getString("name"));
                        }
                    }
                }
                // The quiz page is always appended last; e.g. four song entries give five tabs,
                // with the quiz or score tab at index 4.
                if (complete) {
                    adapter.addFrag(QuizFragment.newInstance(categoryId), this.getResources().getString(R.string.score));
                } else {
                    adapter.addFrag(QuizFragment.newInstance(categoryId), this.getResources().getString(R.string.quiz));
                }
                // setupWithViewPager registers for adapter changes on the pager, so the tab titles
                // fill in when setAdapter runs on the next line.
                tabLayout.setupWithViewPager(viewPager);
                viewPager.setAdapter(adapter);
                if (complete) {
                    // A completed category opens on its score tab, at index getCount()-1.
                    viewPager.setCurrentItem(adapter.getCount() - 1);
                }
                // When opened from the score screen (not from a category click), jump to the last tab
                if (onClick.equalsIgnoreCase("onClick")) {

                } else {
                    // The tag comparison ignores case.
                    if (getArguments().getString("tag").equalsIgnoreCase("score")) {
                        viewPager.setCurrentItem(adapter.getCount() - 1, true);
                    }
                }
                // All three callbacks have empty bodies, so page changes trigger nothing here.
                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResult(JSONObject jsonObject, String webMethod) {
        try {
            if (jsonObject != null) {
                int temp = jsonObject.getInt("status");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void setNextPage(int position) {
        // Animated move; ViewPager clamps an index past either end to the first or last page.
        viewPager.setCurrentItem(position, true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_next:
                // Trace with 3 items: count 0 gives flag true and count 1; 1 gives 2; 2 equals
                // itemCount-1, so flag becomes false and count resets to 0. Each of these presses
                // scrolls 500 px right; with 0 items nothing scrolls.
                if (count < categoryListAdapter.getItemCount()) {
                    if (count == categoryListAdapter.getItemCount() - 1) {
                        flag = false;
                    } else if (count == 0) {
                        flag = true;
                    }
                    if (flag) {
                        count++;
                    } else {
                        count = 0;
                    }
                    rv_category.smoothScrollBy(500, 0);
                }
                break;
            case R.id.iv_pre:
                // The back arrow scrolls 500 px left and leaves count and flag unchanged.
                rv_category.smoothScrollBy(-500, 0);
                break;
        }
    }

    public void onFragment(Fragment fragment) {
        // Adds the fragment on top of the R.id.fragment container inside this fragment's layout,
        // without replacing it; the back-stack entry lets Back remove it.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.fragment, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The category taps that use categoryDao end with the view.
        appDbConnection.close();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs the shared category id on each resume.
        CommonMethods.showLog("onResume " + CommonVariables.cId);
        if (!this.getUserVisibleHint()) {
            return;
        }

    }
}
