/*
 * Shows the start screen, whose card opens the game. Clicking the card stacks a GameFragment
 * created with 0 and "start" on top of the home_frag container and records the transaction on the
 * back stack, so Back returns to this screen.
 */
package com.welbevan.yoruba.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.welbevan.yoruba.R;
import com.welbevan.yoruba.apis.OnResult;

import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 */
public class StartFragment extends Fragment implements OnResult, View.OnClickListener {

    private CardView bt_start;
    private TextView tv_about;

    public StartFragment() {
        // Required empty public constructor
    }

    public static StartFragment newInstance() {
        return new StartFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_start, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // A layout without bt_start makes initView throw; the failure is printed and the
            // screen shows with no working start card.
            initView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView(View view) {
        bt_start = view.findViewById(R.id.bt_start);
        bt_start.setOnClickListener(this);

    }

    @Override
    public void onResult(JSONObject result, String fetch) {
        if (result != null) {
            try {
                // Reading status throws if it is absent or not a number; that is caught and
                // printed, and nothing else happens.
                result.getInt("status");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_start:
                onFragment(GameFragment.newInstance(0,"start"));
                break;
        }
    }


    /**
     * add() keeps this fragment alive underneath the new one, and addToBackStack(null) lets Back
     * pop the new fragment off again. getFragmentManager() returns the manager this fragment is
     * attached to, so this must run while it is attached.
     */
    public void onFragment(Fragment fragment){
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.add(R.id.home_frag,fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
