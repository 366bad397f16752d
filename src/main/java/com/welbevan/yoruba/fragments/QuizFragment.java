/*
 * Runs a 20-question quiz for one category from a bundled JSON asset, stores each chosen answer in
 * a Room database, and shows a ScoreFragment once the category is finished. The category id is
 * read from the shared CommonVariables.cId field, not from the fragment arguments. Questions load
 * only when the page is both visible and resumed, through either setUserVisibleHint or onResume.
 * Both paths go to setOptionList, which finds the matching category and shows the question at pos.
 * Each tap on the next button saves the selected option and moves pos forward, and the last answer
 * marks the category complete.
 */
package com.welbevan.yoruba.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.welbevan.yoruba.R;
import com.welbevan.yoruba.adapters.OptionListAdapter;
import com.welbevan.yoruba.apis.OnResult;
import com.welbevan.yoruba.db.AppDbConnection;
import com.welbevan.yoruba.db.CategoryDao;
import com.welbevan.yoruba.db.ResultDao;
import com.welbevan.yoruba.model.CategoryBean;
import com.welbevan.yoruba.model.Option;
import com.welbevan.yoruba.model.ResultBean;
import com.welbevan.yoruba.utils.CommonMethods;
import com.welbevan.yoruba.utils.CommonVariables;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class QuizFragment extends Fragment implements OnResult, View.OnClickListener {

    public static QuizFragment newInstance(int c_id) {

        QuizFragment myFragment = new QuizFragment();

        Bundle args = new Bundle();
        args.putInt("c_id", c_id);
        myFragment.setArguments(args);

        return myFragment;

    }

    private View view;
    /**
     * Holds the "quiz" array of the category whose id matched. It keeps its old value if no
     * category matches.
     */
    private JSONArray quizArray;
    private TextView tv_question;
    private TabLayout tabLayout;
    private RecyclerView rv_question;
    private OptionListAdapter optionListAdapter;
    private LinearLayoutManager lm;
    private ViewPager viewPager;
    private ArrayList<Option> optionArrayList = new ArrayList<Option>();
    /**
     * Zero-based index into quizArray of the question on screen. It runs from 0 to 19 and stays at
     * 19 after the last answer.
     */
    public int pos = 0;
    private ImageView iv_next;
    private String question = "";
    private ResultDao resultDao = null;
    private ResultBean resultBean = null;
    private CategoryDao categoryDao;
    private int id = 0;
    private boolean isVisible = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The database is built with main-thread queries allowed, so every DAO call in this class
        // runs synchronously on the UI thread.
        AppDbConnection db = Room.databaseBuilder(getActivity(), AppDbConnection.class, "result_db")
                .allowMainThreadQueries()
                .build();
        categoryDao = db.categoryDao();
        return inflater.inflate(R.layout.fragment_quiz, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            this.view = view;
            AppDbConnection db = Room.databaseBuilder(getActivity(), AppDbConnection.class, "result_db")
                    .allowMainThreadQueries()
                    .build();
            resultDao = db.resultDao();
            id = CommonVariables.cId;
            // If the category is already complete, a ScoreFragment is stacked over game_fragment.
            // initView still runs, so this fragment's views exist underneath it.
            boolean result = categoryDao.isCategoryComplete(CommonVariables.cId);

            if(result){
                ScoreFragment scoreFragment = ScoreFragment.newInstance(id);
                FragmentManager f = getFragmentManager();
                FragmentTransaction ft = f.beginTransaction();
                ft.add(R.id.game_fragment, scoreFragment);
                ft.addToBackStack(null);
                ft.commit();
            }
            initView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            // Before the page resumes its views don't exist yet; onResume loads the questions then.
            if (isResumed()) {
                setOptionList(view);
            }
        } else {
            isVisible = false;
        }

    }

    private void initView(View view) {
        AppDbConnection db = Room.databaseBuilder(getActivity(), AppDbConnection.class, "result_db")
                .allowMainThreadQueries()
                .build();
        categoryDao = db.categoryDao();
        rv_question = view.findViewById(R.id.rv_question);
        lm = new LinearLayoutManager(getActivity());
        rv_question.setLayoutManager(lm);
        tv_question = view.findViewById(R.id.tv_question);
        iv_next = view.findViewById(R.id.iv_next);
        iv_next.setOnClickListener(this);
        iv_next.setImageResource(R.drawable.ic_right);
    }

    private void setOptionList(View view) {
        iv_next.setImageResource(R.drawable.ic_right);
        // When the asset cannot be read, nothing is parsed and the previous question stays on
        // screen.
        String jsonString = CommonMethods.loadQuizJSONFromAsset(getActivity());
        JSONArray jsonArray;
        if (jsonString != null) {
            try {
                JSONObject obj = new JSONObject(jsonString);
                jsonArray = obj.getJSONArray("category");
                id = CommonVariables.cId;
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // The category is matched by comparing its "id" with CommonVariables.cId.
                        // The stored pos is reused, so coming back to the page shows the same
                        // question again.
                        if (id == jsonObject.getInt("id")) {
                            quizArray = jsonObject.getJSONArray("quiz");
                            setQuestion(pos);
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private void setQuestion(int pos) {
        try {
            CommonMethods.showLog("" + pos);
            // An out-of-range pos makes getJSONObject throw. The exception is caught below and the
            // views keep their previous content.
            JSONObject quizobject = quizArray.getJSONObject(pos);
            question = quizobject.getString("question");
            tv_question.setText(question);
            JSONArray optionsquiz = quizobject.getJSONArray("options");
            // When a question has no options, the list is not replaced, so the adapter below is
            // built from the previous list.
            if (optionsquiz.length() > 0) {
                optionArrayList = new ArrayList<>();
                for (int j = 0; j < optionsquiz.length(); j++) {

                    JSONObject optionobject = optionsquiz.getJSONObject(j);
                    // Every option starts unselected, from the fourth constructor argument, so
                    // selection state lives only in the adapter.
                    Option option = new Option(optionobject.getInt("id"), optionobject.getString("option"),
                            optionobject.getBoolean("correct"), false);
                    optionArrayList.add(option);

                }
            }
            // A new adapter is created for each question, which drops any selection from the
            // question before.
            optionListAdapter = new OptionListAdapter((AppCompatActivity) getActivity(), optionArrayList);
            rv_question.setAdapter(optionListAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onResult(JSONObject jsonObject, String apiname) {
        if (jsonObject != null) {
            try {
                // Only the "status" integer is read. A missing or non-numeric value throws and is
                // printed.
                jsonObject.getInt("status");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_next) {
            // A zero from getSelected() counts as no choice, and a toast is shown instead of
            // saving anything.
            if (optionListAdapter.getSelected() != 0) {
                Option selectedOption = optionListAdapter.getSelectedOption();
                // One row is stored per answer, keyed by category id and holding the option's
                // correctness. ScoreFragment later counts these rows by that flag.
                resultBean = new ResultBean();
                resultBean.setC_id(this.id);
                resultBean.setOption(selectedOption.getOption());
                resultBean.setCorrect(selectedOption.isCorrect());
                resultBean.setSelect(selectedOption.isSelect());
                resultDao.insert(resultBean);
                CommonMethods.showLog("" + pos);
                // For example, after the 19th question (index 18) is answered, the button switches
                // to the completion icon before index 19 is shown.
                if (pos == 18) {
                    iv_next.setImageResource(R.drawable.ic_complete);
                }
                // Answers at indexes 0 through 18 advance to the next question. The answer at
                // index 19 takes the else branch, which writes a completed category row with pos
                // 20 and stacks the score screen. In that case pos stays at 19.
                if (pos < 19) {
                    pos = pos + 1;
                    setQuestion(pos);
                } else {
                    CategoryBean categoryBean = new CategoryBean();
                    categoryBean.setC_id(this.id);
                    categoryBean.setPos(20);
                    categoryBean.setComplete(true);
                    categoryDao.insert(categoryBean);
                    ScoreFragment scoreFragment = ScoreFragment.newInstance(this.id);
                    FragmentManager f = getFragmentManager();
                    FragmentTransaction ft = f.beginTransaction();
                    ft.add(R.id.game_fragment, scoreFragment);
                    ft.addToBackStack(null);
                    ft.commit();
                }
            } else {
                CommonMethods.showToast(getActivity(), "Please select at least one option.");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        CommonMethods.showLog("onResume " + CommonVariables.cId);
        if (!getUserVisibleHint()) {
            return;
        }
        // A pos left at 19 after finishing is reset to 0, so a later visit loads the first
        // question.
        if (pos == 19) {
            pos = 0;
        }
        setOptionList(view);
    }
}
