/*
 * Feeds a two-page FragmentPagerAdapter: page 0 builds a ChatMessagesFragment and page 1 a
 * SystemMessageFragment, and the titles come from mTitles.
 */
package com.galbeto.youyue.adapter;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.galbeto.youyue.fragment.message.ChatMessagesFragment;
import com.galbeto.youyue.fragment.message.SystemMessageFragment;

public class TabApplyChatAdapter extends FragmentPagerAdapter {
    /**
     * The array length sets the page count, so its order must match the branches in getItem.
     */
    private String[] mTitles = {"聊天", "系统消息"};

    public TabApplyChatAdapter(FragmentManager fm) {
        super(fm);

    }

    @Override
    public int getCount() {
        return mTitles.length;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it has no fragment for the position yet, so
        // each call builds a new instance.
        if (position == 0) {
            return new ChatMessagesFragment();
        } else if (position == 1) {
            return new SystemMessageFragment();
        } else {
            // Positions past 1 return null; getCount keeps the pager within 0..1.
            return null;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The modulo wraps any index into the array, e.g. position 3 gives 3 % 2 = 1, the second
        // title.
        return mTitles[position % mTitles.length];
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }
}
