/*
 * Three checkboxes show and change the definition, explanation and tips flags held on the
 * application's shared observer object. Each box starts from the observer's stored value, and each
 * change is written straight back to it. The fragment registers as an observer while its view
 * exists, but its update method does nothing, so changes made elsewhere are not shown until the
 * view is recreated.
 */
package com.welbevan.yoruba.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.Fragment;

import com.welbevan.yoruba.R;
import com.welbevan.yoruba.apis.OnResult;
import com.welbevan.yoruba.application.App;

import java.util.Observable;
import java.util.Observer;

import org.json.JSONObject;

public class SettingFragment extends Fragment implements OnResult, CompoundButton.OnCheckedChangeListener, Observer {


    public static SettingFragment newInstance() {

        return new SettingFragment();

    }

    private TextView tv_about;
    private AppCompatCheckBox tv_definition, tv_explanation, tv_tips;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_setting, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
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
        // This removes the registration made in onViewCreated, so the observer does not hold on to
        // a fragment that has no view.
        myApp.getObserver().deleteObserver(this);
    }

    private App myApp;

    private void initView(View view) {
        tv_definition = view.findViewById(R.id.tv_definition);
        tv_explanation = view.findViewById(R.id.tv_explanation);
        tv_tips = view.findViewById(R.id.tv_tips);
        // Listeners are attached before the initial setChecked calls. When a stored value differs
        // from the box's layout state, onCheckedChanged fires and writes that same value back to
        // the observer.
        tv_definition.setOnCheckedChangeListener(this);
        tv_explanation.setOnCheckedChangeListener(this);
        tv_tips.setOnCheckedChangeListener(this);
        tv_definition.setChecked(myApp.getObserver().getDef());
        tv_explanation.setChecked(myApp.getObserver().getExp());
        tv_tips.setChecked(myApp.getObserver().getTips());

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
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Each box is identified by its view id and mapped to its own flag. Ids that match none of
        // the three are ignored.
        int id = compoundButton.getId();
        if (id == R.id.tv_definition) {
            myApp.getObserver().setDef(b);
        } else if (id == R.id.tv_explanation) {
            myApp.getObserver().setExp(b);
        } else if (id == R.id.tv_tips) {
            myApp.getObserver().setTips(b);
        }
    }

    @Override
    public void update(Observable observable, Object o) {

    }
}
