/*
 * Builds the home screen: a pager with three fixed pages, start, more and privacy, in that order,
 * titled from string resources and linked to a TabLayout. initView assigns the pager, fills it,
 * then connects the tabs. onFragment adds another fragment on top of the home_frag container.
 */
package com.welbevan.yoruba.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.welbevan.yoruba.R;
import com.welbevan.yoruba.adapters.SongsViewPagerAdapter;
import com.welbevan.yoruba.apis.OnResult;

import org.json.JSONObject;

public class HomeFragment extends Fragment implements OnResult {
    private TabLayout tabLayout;
    private ViewPager viewPager;

    public HomeFragment() {
    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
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
        viewPager = view.findViewById(R.id.viewpager);
        setupViewPager(viewPager);
        tabLayout = view.findViewById(R.id.tabs);
        // Connected after the adapter is set, so the tabs take their titles from the adapter right
        // away.
        tabLayout.setupWithViewPager(viewPager);
    }


    /**
     * Works on the viewPager field, which initView assigns before this call.
     */
    private void setupViewPager(View view) {
        // The pages are registered with the activity's fragment manager, not this fragment's child
        // manager; index 0 is the start page and index 2 the privacy page.
        SongsViewPagerAdapter adapter = new SongsViewPagerAdapter(getActivity().getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        adapter.addFrag(new StartFragment(), this.getResources().getString(R.string.start));
        adapter.addFrag(new MoreFragment(), this.getResources().getString(R.string.more));
        adapter.addFrag(new PrivacyFragment(), this.getResources().getString(R.string.privacy));
        viewPager.setAdapter(adapter);

    }
    public void onFragment(Fragment fragment) {
        // Uses the manager that holds this fragment and adds without replacing, so the home screen
        // stays underneath; the back-stack entry lets Back remove the added fragment.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.add(R.id.home_frag, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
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
