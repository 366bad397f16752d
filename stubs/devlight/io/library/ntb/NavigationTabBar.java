/*
 * Stand-in for the NavigationTabBar library (devlight.io), which no registry here serves.
 * Written from this app's calls only: a row of tabs (icon and title) joined to a ViewPager.
 */
package devlight.io.library.ntb;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

/**
 * This bar is a LinearLayout with one child TextView per tab. The library's NavigationTabBar is
 * instead a single View that draws its tabs itself, so child lookups work only with this stub.
 */
public class NavigationTabBar extends LinearLayout {

    private ArrayList<Model> mModels = new ArrayList<>();
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mOnPageChangeListener;
    private OnTabBarSelectedIndexListener mOnTabBarSelectedIndexListener;
    private int mIndex;

    public NavigationTabBar(Context context) {
        this(context, null);
    }

    public NavigationTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setBgColor(int color) {
        setBackgroundColor(color);
    }

    /**
     * One tab a model, each with its title under its icon.
     */
    public void setModels(ArrayList<Model> models) {
        mModels = models;
        removeAllViews();
        for (int i = 0; i < models.size(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(models.get(i).mTitle);
            tab.setOnClickListener(v -> selectTab(index));
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        showSelected();
    }

    /**
     * Joins the bar to the pager; the bar then follows the pager's page without reporting the page
     * it starts on.
     */
    public void setViewPager(ViewPager viewPager, int index) {
        mViewPager = viewPager;
        mIndex = index;
        showSelected();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mOnPageChangeListener != null)
                    mOnPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                mIndex = position;
                showSelected();
                if (mOnPageChangeListener != null) mOnPageChangeListener.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mOnPageChangeListener != null) mOnPageChangeListener.onPageScrollStateChanged(state);
            }
        });
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    public void setOnTabBarSelectedIndexListener(OnTabBarSelectedIndexListener listener) {
        mOnTabBarSelectedIndexListener = listener;
    }

    private void selectTab(int index) {
        Model model = mModels.get(index);
        if (mOnTabBarSelectedIndexListener != null)
            mOnTabBarSelectedIndexListener.onStartTabSelected(model, index);
        if (mViewPager != null) mViewPager.setCurrentItem(index, true);
        if (mOnTabBarSelectedIndexListener != null)
            mOnTabBarSelectedIndexListener.onEndTabSelected(model, index);
    }

    private void showSelected() {
        for (int i = 0; i < getChildCount() && i < mModels.size(); i++) {
            Model model = mModels.get(i);
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == mIndex;
            tab.setCompoundDrawablesWithIntrinsicBounds(null,
                    selected ? model.mSelectedIcon : model.mIcon, null, null);
            tab.setTextColor(selected ? model.mColor : Color.DKGRAY);
        }
    }

    public interface OnTabBarSelectedIndexListener {
        void onStartTabSelected(Model model, int index);

        void onEndTabSelected(Model model, int index);
    }

    public static class Model {
        private final Drawable mIcon;
        private final Drawable mSelectedIcon;
        private final int mColor;
        private final String mTitle;

        Model(Builder builder) {
            mIcon = builder.mIcon;
            mSelectedIcon = builder.mSelectedIcon != null ? builder.mSelectedIcon : builder.mIcon;
            mColor = builder.mColor;
            mTitle = builder.mTitle;
        }

        public static class Builder {
            private final Drawable mIcon;
            private final int mColor;
            private Drawable mSelectedIcon;
            private String mTitle = "";

            public Builder(Drawable icon, int color) {
                mIcon = icon;
                mColor = color;
            }

            public Builder selectedIcon(Drawable selectedIcon) {
                mSelectedIcon = selectedIcon;
                return this;
            }

            public Builder title(String title) {
                mTitle = title;
                return this;
            }

            public Model build() {
                return new Model(this);
            }
        }
    }
}
