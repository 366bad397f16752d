/*
 * Backs a ViewPager with a list of fragments and titles filled through addFrag, and hands the
 * pager fragments by index. setPrimaryItem makes the shown fragment visible. When the pager's
 * object differs from the listed fragment at that index, it hides the listed one instead. clear
 * removes every listed fragment from the FragmentManager except QuizFragment and ScoreFragment
 * instances, empties both lists and notifies the pager.
 */
package com.welbevan.yoruba.adapters;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.welbevan.yoruba.fragments.QuizFragment;
import com.welbevan.yoruba.fragments.ScoreFragment;

import java.util.ArrayList;
import java.util.List;

public class SongsViewPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * addFrag adds to both lists and clear empties both, so the two lists stay the same length.
     * getPageTitle relies on this to pair a title with each page.
     */
    private final List<Fragment> mFragmentList = new ArrayList<>();
    private final List<String> mFragmentTitleList = new ArrayList<>();
    private FragmentTransaction mCurTransaction = null;
    private Fragment mCurrentPrimaryItem = null;
    private FragmentManager manager;

    public SongsViewPagerAdapter(FragmentManager manager, int behavior) {
        // The behavior argument is ignored and BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT is always
        // passed to the superclass.
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.manager = manager;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    /**
     * A null fragment is skipped together with its title, which keeps the two lists' indexes
     * aligned.
     */
    public void addFrag(Fragment fragment, String title) {
        if (fragment != null) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // After clear() the pager may still name a page that the list no longer holds.
        if (position >= mFragmentList.size()) {
            return;
        }
        Fragment fragment = (Fragment) object;
        mCurrentPrimaryItem = mFragmentList.get(position);


        if (mCurTransaction == null) {
            mCurTransaction = manager.beginTransaction();
            mCurTransaction.addToBackStack(null);
        }
        // Identity comparison: it is true only when the pager holds a different instance than the
        // one listed at this index.
        if (fragment != mFragmentList.get(position)) {
            if (mFragmentList.get(position) != null) {
                mFragmentList.get(position).setMenuVisibility(false);
                mFragmentList.get(position).setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
        }
        mCurrentPrimaryItem = fragment;

    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mFragmentTitleList.get(position);
    }

    /**
     * Returns the same fragment as getItem; an index outside the list throws
     * IndexOutOfBoundsException.
     */
    public Fragment getRegisteredFragment(int position) {
        return mFragmentList.get(position);
    }

    /**
     * Example: viewId 5 and id 2 give "android:switcher:5:2".
     */
    public static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }


    public void clear() {
        FragmentTransaction transaction = manager.beginTransaction();
        for (Fragment fragment : mFragmentList) {
            // Add condition for those fragments you don't want to remove.
            if (!(fragment instanceof QuizFragment) && !(fragment instanceof ScoreFragment)) {
                transaction.remove(fragment);
            }
        }

        mFragmentList.clear(); // Clean fragment list.
        mFragmentTitleList.clear();
        // commitAllowingStateLoss lets the removal run even after the activity has saved its
        // state, but the removal may then be lost when that state is restored.
        transaction.commitAllowingStateLoss();
        // With both lists empty, getCount now returns 0, so the pager drops its pages.
        notifyDataSetChanged();
    }
}
