/*
 * Feeds a three-page FragmentPagerAdapter: page 0 builds a NearFragment, page 1 a GoddessFragment
 * and page 2 a RecommendedFragment, and the titles come from mTitles.
 */
package com.galbeto.youyue.adapter;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.galbeto.youyue.fragment.home.GoddessFragment;
import com.galbeto.youyue.fragment.home.NearFragment;
import com.galbeto.youyue.fragment.home.RecommendedFragment;

public class TabApplyTaskTwoAdapter  extends FragmentPagerAdapter {
    /**
     * The array length sets the page count, so its order must match the branches in getItem.
     */
    private String[] mTitles = {"附近", "女神", "推荐"};

    public TabApplyTaskTwoAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return mTitles.length;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new NearFragment();
        } else if (position == 1) {
            return new GoddessFragment();
        } else if (position == 2) {
            return new RecommendedFragment();
        } else {
            // Positions past 2 return null; getCount keeps the pager within 0..2.
            return null;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The modulo wraps any index into the array, e.g. position 5 gives 5 % 3 = 2, the third
        // title.
        return mTitles[position % mTitles.length];
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

}
