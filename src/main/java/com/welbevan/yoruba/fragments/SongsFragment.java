/*
 * Shows one page of songs as a scrolling list and steps through the enclosing ViewPager with next
 * and previous arrows. The song JSON travels as a string argument. setSongData re-parses it into
 * SongsList items and installs a fresh SongsDetailListAdapter at three points: when the page
 * becomes visible, when it resumes while visible, and when an Observable it is registered with
 * notifies it. The next arrow scrolls the list about a screenful per press. Once the last row is
 * fully shown, it takes two more presses: one to settle on the final row, one to turn the pager
 * forward. setSongData relies on onViewCreated having run, since it uses the bound views and the
 * stored root view.
 */
package com.welbevan.yoruba.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.welbevan.yoruba.R;
import com.welbevan.yoruba.adapters.SongsDetailListAdapter;
import com.welbevan.yoruba.apis.OnResult;
import com.welbevan.yoruba.model.SongsList;
import com.welbevan.yoruba.utils.CommonMethods;
import com.welbevan.yoruba.utils.CommonVariables;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 */
public class SongsFragment extends Fragment implements OnResult, View.OnClickListener, Observer {


    private RecyclerView rv_songs;
    private LinearLayoutManager lm;
    /**
     * Replaced wholesale by setSongData; onClick compares the last fully visible row against its
     * size to detect the end of the list.
     */
    private ArrayList<SongsList> songsLists = new ArrayList<>();
    private SongsDetailListAdapter songsDetailListAdapter;
    private ViewPager viewPager;
    private ImageView iv_next, iv_pre;
    /**
     * Scroll target for the next arrow. Each press adds the number of rows between the first and
     * last visible ones, and the total carries over from press to press.
     */
    int pos = 0;
    /**
     * Two-step flag for the end of the list: true means the next press only scrolls to the final
     * row, false means it turns the pager.
     */
    boolean isLast = true;
    private TabLayout tabLayout;
    /**
     * Root view kept from onViewCreated so the pager can be found from the window's root during
     * clicks and data loads.
     */
    private View view;
    private boolean bExecuted = false;
    private boolean isVisible = true;

    public SongsFragment() {
        // Required empty public constructor
    }


    /**
     * Bundle has no JSONArray slot, so the array is stored as its string form under "song" and
     * parsed again on every setSongData call; the id goes under "id".
     */
    public static SongsFragment newInstance(JSONArray array, int id) {
        SongsFragment fragment = new SongsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("song", array.toString());
        bundle.putInt("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_songs, container, false);
    }




    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.view = view;
        initView(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the list lets its adapter leave the app-wide observer.
        rv_songs.setAdapter(null);
    }


    /**
     * Becoming visible reloads the list. If this arrives before onViewCreated, the views are still
     * null and the exception that follows is caught inside setSongData.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            setSongData();
        } else {
            isVisible = false;
        }
    }

    /**
     * Binds both arrows to this fragment's onClick and sets a vertical linear layout with dividers
     * in the same orientation; the layout manager kept in lm is what onClick queries for visible
     * positions.
     */
    private void initView(View view) {
        iv_next = view.findViewById(R.id.iv_next);
        iv_next.setOnClickListener(this);
        iv_pre = view.findViewById(R.id.iv_pre);
        iv_pre.setOnClickListener(this);
        rv_songs = view.findViewById(R.id.rv_songs);
        lm = new LinearLayoutManager(getActivity());
        rv_songs.setLayoutManager(lm);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(rv_songs.getContext(),
                lm.getOrientation());
        rv_songs.addItemDecoration(dividerItemDecoration);

    }

    private void setupViewPager(View view) {
    }


    private void setSongData() {
        try {
            // getArguments() must hold the "song" string from newInstance; a missing argument or
            // malformed JSON throws and ends in the catch below.
            JSONArray jsonArray = new JSONArray(getArguments().getString("song"));
            // An empty array leaves the previous list and adapter in place.
            if (jsonArray.length() > 0) {
                songsLists = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // Each object needs id, name, definition, explanation, file and tips; one
                    // missing key stops the loop, leaving songsLists partly filled while the list
                    // keeps its old adapter.
                    songsLists.add(new SongsList(jsonObject.getInt("id"), jsonObject.getString("name"),
                            jsonObject.getString("definition"), jsonObject.getString("explanation"),
                            jsonObject.getString("file"), jsonObject.getString("tips"), false));
                }

                songsDetailListAdapter = new SongsDetailListAdapter((AppCompatActivity) getActivity(), songsLists,
                        "Songs");
                rv_songs.setAdapter(songsDetailListAdapter);
                // getRootView() searches the whole window, so the pager with id songs_viewpager is
                // found even though it sits outside this fragment's layout.
                viewPager = view.getRootView().findViewById(R.id.songs_viewpager);
                // The previous arrow is hidden on the first page, where there is nothing to go
                // back to.
                if (viewPager.getCurrentItem() == 0) {
                    iv_pre.setVisibility(View.GONE);
                } else {
                    iv_pre.setVisibility(View.VISIBLE);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResult(JSONObject jsonObject, String result) {

        if (jsonObject != null) {
            try {
                // getInt throws when status is absent or not numeric; that exception is only
                // printed.
                jsonObject.getInt("status");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_next:
                viewPager = this.view.getRootView().findViewById(R.id.songs_viewpager);
                // Example: rows 3 to 7 visible gives 4, so pos goes 0, 4, 8 over successive
                // presses, each press scrolling toward that row.
                int visibleItemCount = lm.findLastVisibleItemPosition() - lm.findFirstVisibleItemPosition();
                int totalItems = lm.getItemCount();
                int firstCompletelyVisible = lm.findFirstCompletelyVisibleItemPosition();
                int lastCompletelyVisible = lm.findLastCompletelyVisibleItemPosition();
                Log.d("MusicTest", "onClick: " + visibleItemCount);
                Log.d("MusicTest", "onClick: " + totalItems);
                Log.d("MusicTest", "onClick: " + firstCompletelyVisible);
                Log.d("MusicTest", "onClick: " + (firstCompletelyVisible + visibleItemCount));
                pos = pos + visibleItemCount;
                Log.d("MusicTest", "onClick: pos: " + pos);
                // End check: with 10 songs this holds once row 9 is fully visible.
                if (lastCompletelyVisible == songsLists.size() - 1) {
                    // First press at the end scrolls so the last row settles in place; only the
                    // following press turns the page.
                    if (isLast) {
                        rv_songs.smoothScrollToPosition(songsLists.size() - 1);
                        isLast = false;
                    } else {
                        CommonMethods.showLog("else: " + pos);
                        if (this.view != null) {
                            CommonMethods.showLog(this.viewPager.getCurrentItem() + "");
                            // Moves the enclosing pager forward one page, then isLast is rearmed
                            // so returning here repeats the two-step.
                            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                        }
                        isLast = true;
                    }
                    CommonMethods.showLog("else: " + pos);
                } else {
                    // Not yet at the end: scroll toward the accumulated pos.
                    rv_songs.smoothScrollToPosition(pos);
                }


                break;
            case R.id.iv_pre:
                // viewPager stays null until setSongData or a next press looks it up, so this
                // arrow does nothing before then; its visibility is set from the page shown before
                // this move.
                if (viewPager != null) {
                    if (viewPager.getCurrentItem() == 0) {
                        iv_pre.setVisibility(View.GONE);
                    } else {
                        iv_pre.setVisibility(View.VISIBLE);
                    }
                }
                if (viewPager != null) {
                    if (viewPager.getCurrentItem() != 0) {
                        // Steps back one page unless already on the first.
                        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                    }
                }
                break;
        }
    }

    /**
     * Observer callback: reloads the list whenever the observed object notifies, whether or not
     * this page is visible.
     */
    @Override
    public void update(Observable observable, Object o) {
        setSongData();
    }

    private boolean _hasLoadedOnce = false;


    @Override
    public void onResume() {
        super.onResume();
        CommonMethods.showLog("onResume " + CommonVariables.cId);
        // Only the page the user can see reloads on resume; neighbouring pages the pager keeps
        // alive wait for setUserVisibleHint.
        if (!getUserVisibleHint()) {
            return;
        } else {
            setSongData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        CommonMethods.showLog("onPause " + CommonVariables.cId);
    }
}
