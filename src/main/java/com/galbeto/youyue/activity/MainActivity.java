/*
 * Builds the four main tabs as a ViewPager of fragments linked to a TabLayout. The fragments and
 * their titles live in two parallel lists that addTab keeps in step, and the adapter reads both by
 * position. For that reason every addTab call must come before setAdapter and setupWithViewPager,
 * which take the page count and titles from the adapter.
 */
package com.galbeto.youyue.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galbeto.youyue.R;
import com.galbeto.youyue.baseUtils.BaseActivity;
import com.galbeto.youyue.fragment.MainHomeFragment;
import com.galbeto.youyue.fragment.MainMyFragment;
import com.galbeto.youyue.fragment.MainSquareFragment;
import com.galbeto.youyue.fragment.MianMessageFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页面：首页、广场、消息、我的
 */
public class MainActivity extends BaseActivity {

    /**
     * Index i in fragments and in titles is the same tab; only addTab appends to either list.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ViewPager viewPager = findViewById(R.id.main_viewpager);
        TabLayout tabLayout = findViewById(R.id.main_tabs);
        addTab(new MainHomeFragment(), "首页");
        addTab(new MainSquareFragment(), "广场");
        addTab(new MianMessageFragment(), "消息");
        addTab(new MainMyFragment(), "我的");
        // With four pages, a limit of 3 keeps every tab's fragment alive once created, whichever
        // tab is showing.
        viewPager.setOffscreenPageLimit(3);
        // With this behavior, off-screen tabs stop at STARTED and only the visible tab is resumed.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only when the fragment manager holds no
                // fragment yet for that position.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        tabLayout.setupWithViewPager(viewPager);
    }

    private void addTab(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }
}
