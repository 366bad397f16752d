/*
 * Shows score totals for seven fixed categories, ids 1 to 7, in a hexagon grid. setScore opens
 * "result_db", the database GameFragment also uses, reads one value per category, scales it by
 * CommonVariables.point, and hands the list to a new ProgressListAdapter. setScore runs from
 * initView and again in onResume. Because onResume follows onViewCreated, the first display reads
 * the scores twice, and each return to the screen picks up newly stored results.
 */
package com.welbevan.yoruba.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.room.Room;

import com.pellerix.hexagonrecyclerview.view.HexagonRecyclerView;
import com.welbevan.yoruba.R;
import com.welbevan.yoruba.adapters.ProgressListAdapter;
import com.welbevan.yoruba.apis.OnResult;
import com.welbevan.yoruba.db.AppDbConnection;
import com.welbevan.yoruba.db.ResultDao;
import com.welbevan.yoruba.model.Category;
import com.welbevan.yoruba.model.ResultBean;
import com.welbevan.yoruba.utils.CommonVariables;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ProgressFragment extends Fragment implements OnResult {
    private HexagonRecyclerView recyclerView;
    private GridLayoutManager glm;
    private ProgressListAdapter progressListAdapter;
    private ArrayList<Category> categoryArrayList = new ArrayList<>();
    private ResultDao resultDao;
    private List<ResultBean> listCategory = new ArrayList<>();
    public ProgressFragment() {
    }

    public static ProgressFragment newInstance() {
        return new ProgressFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_progress, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            initView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView(View view) {
        recyclerView = view.findViewById(R.id.rvItems);
        setScore();
    }

    /**
     * Example: if getCategoryValue(true, 3) returned 4 and point were 10, category 3 would show
     * 40.
     */
    private void setScore() {
        // A new database instance is built on each call and closed after the seven lookups, which
        // allowMainThreadQueries lets run on the UI thread.
        AppDbConnection appDbConnection = Room.databaseBuilder(getActivity(),
                AppDbConnection.class, "result_db").
                allowMainThreadQueries().build();
        resultDao = appDbConnection.resultDao();
        // A new list on each call keeps repeated onResume calls from piling up entries.
        categoryArrayList = new ArrayList<Category>();
        // The label is the id as a string, the score is the third argument, and the fourth
        // argument is fixed at false.
        categoryArrayList.add(new Category(1, "1", resultDao.getCategoryValue(true, 1) * CommonVariables.point, false));
        categoryArrayList.add(new Category(2, "2", resultDao.getCategoryValue(true, 2) * CommonVariables.point, false));
        categoryArrayList.add(new Category(3, "3", resultDao.getCategoryValue(true, 3) * CommonVariables.point, false));
        categoryArrayList.add(new Category(4, "4", resultDao.getCategoryValue(true, 4) * CommonVariables.point, false));
        categoryArrayList.add(new Category(5, "5", resultDao.getCategoryValue(true, 5) * CommonVariables.point, false));
        categoryArrayList.add(new Category(6, "6", resultDao.getCategoryValue(true, 6) * CommonVariables.point, false));
        categoryArrayList.add(new Category(7, "7", resultDao.getCategoryValue(true, 7) * CommonVariables.point, false));
        // Closed once all seven values are in the list; nothing after this line queries the
        // database.
        appDbConnection.close();
        progressListAdapter = new ProgressListAdapter((AppCompatActivity) getActivity(), categoryArrayList);
        // A new adapter replaces the previous one on each call.
        recyclerView.setAdapter(progressListAdapter);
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

    @Override
    public void onResume() {
        super.onResume();
        // Re-reading on resume shows results stored while this screen was in the background.
        setScore();
    }
}
