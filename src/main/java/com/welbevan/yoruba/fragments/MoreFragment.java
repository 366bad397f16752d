/*
 * Shows the fixed "more" page. initView has an empty body, so all content comes from the
 * fragment_more layout. HomeFragment places it as the second page of its pager.
 */
package com.welbevan.yoruba.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.welbevan.yoruba.R;
import com.welbevan.yoruba.apis.OnResult;

import org.json.JSONObject;

public class MoreFragment extends Fragment implements OnResult {
    private TextView tv_about;
    public MoreFragment() {
    }

    public static MoreFragment newInstance() {
        return new MoreFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the container, as the fragment API
        // expects.
        return inflater.inflate(R.layout.fragment_more, container, false);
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
}
