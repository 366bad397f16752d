/*
 * Shows the results of one quiz category. It displays counts of correct and incorrect answers, the
 * points earned, and a one-to-three star rating, all computed from answer rows stored in Room. The
 * category id comes from the "id" argument that newInstance sets. Scores are calculated only when
 * the page is visible and resumed. The reset button deletes the category's stored answers and
 * completion record, then brings in a new GameFragment.
 */
package com.welbevan.yoruba.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.room.Room;
import androidx.viewpager.widget.ViewPager;

import com.welbevan.yoruba.R;
import com.welbevan.yoruba.apis.OnResult;
import com.welbevan.yoruba.db.AppDbConnection;
import com.welbevan.yoruba.db.CategoryDao;
import com.welbevan.yoruba.db.ResultDao;
import com.welbevan.yoruba.model.ResultBean;
import com.welbevan.yoruba.utils.CommonMethods;
import com.welbevan.yoruba.utils.CommonVariables;
import com.willy.ratingbar.ScaleRatingBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ScoreFragment extends Fragment implements OnResult, View.OnClickListener, GameFragment.OnHeadlineSelectedListener {

    public static ScoreFragment newInstance(int c_id) {

        ScoreFragment myFragment = new ScoreFragment();

        Bundle args = new Bundle();
        args.putInt("id", c_id);
        myFragment.setArguments(args);

        return myFragment;

    }

    private View view;
    private TextView tv_correct, tv_incorrect, tv_score, tv_about, tv_points;
    private ImageView iv_reset;
    private ViewPager viewPager;
    private ScaleRatingBar ratingBar;
    private ResultDao resultDao;
    private CategoryDao categoryDao;
    private List<ResultBean> results = new ArrayList<>();
    int id = 0;
    private boolean isVisible = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_score, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // If the fragment was not created through newInstance, getArguments() returns null.
            // The exception is printed and the views stay unbound.
            id = getArguments().getInt("id");
            this.view = view;
            initView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(getUserVisibleHint()){
            isVisible = true;
            // Before the page resumes its views don't exist yet; onResume shows the score then.
            if (isResumed()) {
                setScore();
            }
        }
        else
        {
            isVisible = false;
        }
    }

    private void initView(View view) {
        results = new ArrayList<>();
        tv_correct = view.findViewById(R.id.tv_correct);
        tv_incorrect = view.findViewById(R.id.tv_incorrect);
        tv_score = view.findViewById(R.id.tv_score);
        tv_points = view.findViewById(R.id.tv_points);
        ratingBar = view.findViewById(R.id.ratingBar);
        iv_reset = view.findViewById(R.id.iv_reset);
        iv_reset.setOnClickListener(this);

    }

    /**
     * This method also assigns the DAOs that onClick uses, so the reset button only works after a
     * score has been shown at least once.
     */
    private void setScore() {
        AppDbConnection db = Room.databaseBuilder(getActivity(), AppDbConnection.class, "result_db")
                .allowMainThreadQueries()
                .build();
        resultDao = db.resultDao();
        categoryDao = db.categoryDao();
        results = resultDao.getCategoryResultBeans(id);
        CommonMethods.showLog("size" + results.size());
        int correct = resultDao.getCategoryValue(true, id);
        int incorrect = resultDao.getCategoryValue(false, id);
        // Points are the number of correct answers times the shared CommonVariables.point value.
        int point = correct * CommonVariables.point;

        tv_correct.setText(getResources().getString(R.string.correct) + " " + correct);
        tv_incorrect.setText(getResources().getString(R.string.incorrect) + " " + incorrect);
        // The score line shows correct over incorrect, not over the total. For example, 14 correct
        // and 6 incorrect reads "14/6".
        tv_score.setText(getResources().getString(R.string.score) + " " + correct + "/" + incorrect);
        tv_points.setText(point + " " + getResources().getString(R.string.point));

        //track rating
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Points below 75 give one star, 75 to 99 give two, and 100 or more give three.
                // For example, 80 points gives two stars.
                if (point < 75) {
                    ratingBar.setRating(1.0f);

                } else if (point < 100) {
                    ratingBar.setRating(2.0f);

                } else if (point >= 100) {
                    ratingBar.setRating(3.0f);

                }
            }
        }, 500);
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
    public void onResume() {
        super.onResume();
        CommonMethods.showLog("onResume " + CommonVariables.cId);
        if(!getUserVisibleHint()){
            return;
        }
        setScore();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_reset) {
            // Deleting both the answer rows and the category row means the category is no longer
            // counted as complete, and its score starts from zero.
            resultDao.deleteCategorydb(id);
            categoryDao.deleteCategorydb(id);
            onFragment(GameFragment.newInstance(this.id, "score"));
        }
    }

    /**
     * Scrolls the root view's songs_viewpager to its last page right away. The given fragment is
     * added to home_frag one second later.
     */
    public void onFragment(final Fragment frag) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.add(R.id.home_frag, frag);
                transaction.commit();
            }
        }, 1000);

        try {
            if(view!=null) {
                viewPager = view.getRootView().findViewById(R.id.songs_viewpager);
                // Exceptions are caught here, for example when the pager is missing from the view
                // hierarchy or has no adapter.
                viewPager.setCurrentItem(viewPager.getAdapter().getCount() - 1, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onArticleSelected(ViewPager pager) {
        // Jumps the given pager back to its first page with a smooth scroll.
        pager.setCurrentItem(0, true);
    }
}
