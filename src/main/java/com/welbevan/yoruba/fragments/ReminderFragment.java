/*
 * Shows a deduplicated list of songs taken from the application's shared observer object, with
 * divider lines between rows. The fragment registers with that observer when its view is created
 * and unregisters when the view is destroyed. Each notification in between rebuilds the list
 * through setSongData.
 */
package com.welbevan.yoruba.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.welbevan.yoruba.R;
import com.welbevan.yoruba.adapters.SongsDetailListAdapter;
import com.welbevan.yoruba.apis.OnResult;
import com.welbevan.yoruba.application.App;
import com.welbevan.yoruba.model.SongsList;
import com.welbevan.yoruba.utils.CommonMethods;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONObject;

public class ReminderFragment extends Fragment implements OnResult, View.OnClickListener, Observer {

    private SongsDetailListAdapter songsDetailListAdapter;
    private LinearLayoutManager lm;
    private View view;
    private RecyclerView rv_songs;
    private TabLayout tabLayout;

    private App myApp;
    private ArrayList<SongsList> songsLists = new ArrayList<>();

    public static ReminderFragment newInstance() {

        return new ReminderFragment();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_remider, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            this.view = view;
            // The application object must be the App class. If it is not, the cast throws, the
            // exception is printed, and initView is skipped.
            myApp = (App) getActivity().getApplication();
            myApp.getObserver().addObserver(this);
            initView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onViewCreated registers again when the view comes back.
        myApp.getObserver().deleteObserver(this);
        // Clearing the adapter unbinds the list from the view that is being torn down.
        rv_songs.setAdapter(null);
    }

    private boolean _hasLoadedOnce = false;


    private void initView(View view) {

        rv_songs = view.findViewById(R.id.rv_songs);
        lm = new LinearLayoutManager(getActivity());
        rv_songs.setLayoutManager(lm);
        // The divider follows the layout manager's orientation, which is vertical for a default
        // LinearLayoutManager.
        DividerItemDecoration divider = new DividerItemDecoration(rv_songs.getContext(), lm.getOrientation());
        rv_songs.addItemDecoration(divider);
        setSongData();
    }

    private void setSongData() {
        
        // The song list is read fresh from the shared observer on every call. Duplicates are
        // removed before display.
        songsLists = myApp.getObserver().getSongs();
        ArrayList<SongsList> uniqueSongs = CommonMethods.removeDuplicates(songsLists);
        try {
            if (songsLists != null) {
                // A new adapter is built on each refresh from the deduplicated list, in "reminder"
                // mode.
                songsDetailListAdapter = new SongsDetailListAdapter((AppCompatActivity) getActivity(), uniqueSongs, "reminder");
                rv_songs.setAdapter(songsDetailListAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResult(JSONObject jsonObject, String apiname) {
        if (jsonObject != null) {
            try {
                jsonObject.getInt("status");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void update(Observable observable, Object o) {
        // Called when the shared observer notifies its observers. It rebuilds the whole list from
        // the observer's current songs.
        setSongData();
    }
}
