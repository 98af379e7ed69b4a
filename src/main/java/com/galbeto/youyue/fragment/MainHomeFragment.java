/*
 * Hosts the home screen's tab pager and top-bar buttons, and turns filter choices into EventBus
 * posts. initData picks one of two tab adapters from the stored "userSex" preference and binds the
 * TabLayout to the ViewPager. It also records the text of each later-selected tab in selectedTab
 * and shows the city button only on the "附近" tab. showFilterDialog reads selectedTab to choose
 * sortType and posts a TaggedItem with that key and "1" or "2".
 */
package com.galbeto.youyue.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.youyue.R;
import com.galbeto.youyue.activity.ChooseCityActivity;
import com.galbeto.youyue.activity.SearchPeopleActivity;
import com.galbeto.youyue.activity.TopupmemberActivity;
import com.galbeto.youyue.adapter.RecommendTwoAdapter;
import com.galbeto.youyue.adapter.TabApplyTaskAdapter;
import com.galbeto.youyue.adapter.TabApplyTaskTwoAdapter;
import com.galbeto.youyue.baseUtils.BaseFragment2;
import com.galbeto.youyue.bean.NearPeopleBean;
import com.galbeto.youyue.common.SpUtils;
import com.galbeto.youyue.common.ClickUtils;
import com.galbeto.youyue.event.TaggedItem;
import com.google.android.material.tabs.TabLayout;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MainHomeFragment extends BaseFragment2 {

    private List<NearPeopleBean.ResultBean> nearPeople = new ArrayList<>();

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.iv_selector)
    ImageView ivSelector;
    @BindView(R.id.iv_selector_city)
    ImageView iv_selector_city;

    /**
     * Text of the last tab reported by the selection listener; it stays null until a tab selection
     * is reported after initData.
     */
    private String selectedTab;
    /**
     * Sort key sent in TaggedItem; it keeps its previous value, starting at "fujin", when
     * selectedTab matches none of the four known tab texts.
     */
    private String sortType = "fujin";
    private String cityName;

    private RecommendTwoAdapter recommendAdapter;
    private Dialog filterDialog;
    private Display display;
    
    @Override
    public View initView() {
        return View.inflate(getActivity(), R.layout.fragment_main_home, null);
    }


    @Override
    public void initData() {
        super.initData();
        // A stored "userSex" of exactly "1" selects TabApplyTaskTwoAdapter; any other value
        // selects TabApplyTaskAdapter.
        if ("1".equals(SpUtils.get(getActivity(), "userSex", ""))) {
            TabApplyTaskTwoAdapter tabApplyTaskTwoAdapter = new TabApplyTaskTwoAdapter(getChildFragmentManager());
            viewPager.setAdapter(tabApplyTaskTwoAdapter);
            // setupWithViewPager builds the tabs from the chosen adapter's page titles, so the
            // texts compared later come from that adapter.
            tabLayout.setupWithViewPager(viewPager);
            viewPager.setCurrentItem(0);
        } else {
            TabApplyTaskAdapter tabApplyTaskAdapter = new TabApplyTaskAdapter(getChildFragmentManager());
            viewPager.setAdapter(tabApplyTaskAdapter);
            tabLayout.setupWithViewPager(viewPager);
            viewPager.setCurrentItem(0);
        }

        // Added after the first tab is already selected, so this listener only sees later
        // selections, not the initial one.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectedTab = (String) tab.getText();
                // Only the "附近" tab shows the city chooser; GONE on every other tab also frees its
                // space in the layout.
                if(tab.getText().equals("附近")){
                    iv_selector_city.setVisibility(View.VISIBLE);
                }else {
                    iv_selector_city.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


    }

    /**
     * 点击事件
     */
    @OnClick({R.id.iv_top,  R.id.iv_search,R.id.iv_selector,R.id.iv_selector_city})
    public void onViewClicked(View view) {
        // When ClickUtils.shouldThrottle returns true for this view id, the click ends here before
        // any activity or popup opens.
        if (ClickUtils.shouldThrottle(view.getId())) return;
        switch (view.getId()) {
            case R.id.iv_top:
                startActivity(new Intent(getActivity(), TopupmemberActivity.class));
                break;
            case R.id.iv_selector:
                showFilterDialog();
                break;
            case R.id.iv_selector_city:
                startActivity(new Intent(getActivity(), ChooseCityActivity.class));
                break;
            case R.id.iv_search:
                startActivity(new Intent(getActivity(),SearchPeopleActivity.class));
                break;
        }
    }

    /**
     * 显示筛选弹窗
     */
    private void showFilterDialog() {
        // The popup is anchored to ivSelector, draws no shadow background and closes on Back.
        new com.lxj.xpopup.XPopup.Builder(getActivity())
                .hasShadowBg(false)
                .dismissOnBackPressed(true)
                .atView(ivSelector)
                .asAttachList(new String[]{"距离优先", "在线优先"},
                        new int[]{R.drawable.filtrate_one, R.drawable.filtrate_two},
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                // Example: with selectedTab "女神" and the option "在线优先", sortType
                                // becomes "nvshen" and TaggedItem("nvshen", "2", null) is posted.
                                if ("附近".equals(selectedTab)){
                                    sortType = "fujin";
                                }else if ("女神".equals(selectedTab)){
                                    sortType = "nvshen";
                                }else if ("推荐".equals(selectedTab)){
                                    sortType = "tuijian";
                                }else if ("VIP".equals(selectedTab)){
                                    sortType = "VIP";
                                }
                                // The option text, not its position, decides the second argument:
                                // "1" for "距离优先" and "2" for "在线优先".
                                if ("距离优先".equals(text)) {
                                    EventBus.getDefault().post(new TaggedItem(sortType,"1",null));
                                } else if ("在线优先".equals(text)) {
                                    EventBus.getDefault().post(new TaggedItem(sortType, "2", null));
                                }
                            }
                        }).show();
    }

}
