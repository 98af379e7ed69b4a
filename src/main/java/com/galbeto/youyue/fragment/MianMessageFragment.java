/*
 * Hosts a tabbed message screen whose pages come from TabApplyChatAdapter and whose two text
 * actions work on the IM SDK's conversation list. initView inflates the layout and lets
 * ButterKnife fill the view fields, so it must run before initData uses them. initData wires the
 * pager to the tabs and shows the actions only while the tab titled "聊天" is selected. A click on
 * tv_one marks the one-to-one messages of each fetched conversation as read, and a click on tv_two
 * deletes each fetched conversation; either click then posts a "TotalLength" event on the default
 * EventBus.
 */
package com.galbeto.youyue.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galbeto.youyue.R;
import com.galbeto.youyue.adapter.TabApplyChatAdapter;
import com.galbeto.youyue.baseUtils.BaseFragment2;
import com.galbeto.youyue.common.LogUtils;
import com.galbeto.youyue.event.TaggedItem;
import com.google.android.material.tabs.TabLayout;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversationManager;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import org.greenrobot.eventbus.EventBus;

public class MianMessageFragment extends BaseFragment2 {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.tv_two)
    TextView tvTwo;

    @Override
    public View initView() {
        // The layout is inflated with no parent view; ButterKnife.bind then sets the four view
        // fields and attaches the click handler through MianMessageFragment_ViewBinding.
        View view = View.inflate(getActivity(), R.layout.fragment_main_message, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        super.initData();

        // The adapter gets the child fragment manager, so the page fragments are held by this
        // fragment rather than by its activity.
        TabApplyChatAdapter tabApplyChatAdapter = new TabApplyChatAdapter(getChildFragmentManager());
        viewPager.setAdapter(tabApplyChatAdapter);
        // setupWithViewPager builds the tabs from the adapter's page titles, and those titles are
        // the texts the listener below compares against.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);


        // The listener is added after the first page is already selected, so it only reacts to
        // later tab changes; until then the two actions keep the visibility the layout gives them.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The match is on the tab's title text, so changing that page title in the adapter
                // changes which tab shows the actions.
                if (tab.getText().equals("聊天")) {
                    tvOne.setVisibility(View.VISIBLE);
                    tvTwo.setVisibility(View.VISIBLE);

                } else {
                    tvOne.setVisibility(View.GONE);
                    tvTwo.setVisibility(View.GONE);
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
     * Clicks arrive through the binding's debouncing listener, and the view id picks the mode
     * passed to handleConversations.
     */
    @OnClick({R.id.tv_one, R.id.tv_two})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_one:
                //点一下 全部设置为已读
                handleConversations(1);
                break;
            case R.id.tv_two:
                handleConversations(2);
                break;
        }
    }

    /**
     * 处理会话列表
     */
    private void handleConversations(int status) {
        stopRefresh();
        // Requests one page starting at sequence 0 with a count of 100, so conversations beyond
        // the first 100 returned are left untouched by either action.
        V2TIMManager.getConversationManager()
                .getConversationList(0, 100, new V2TIMValueCallback<V2TIMConversationResult>() {
                    @Override
                    public void onSuccess(V2TIMConversationResult v2TIMConversationResult) {
                        // A null result, a null list or an empty list ends the callback without
                        // making any call.
                        if (v2TIMConversationResult != null) {
                            if (v2TIMConversationResult.getConversationList() != null) {
                                if (v2TIMConversationResult.getConversationList().size() > 0) {
                                    V2TIMConversationManager v2TIMConversationManager = V2TIMManager.getConversationManager();
                                    for (int i = 0; i < v2TIMConversationResult.getConversationList().size(); i++) {
                                        // The mode is checked per conversation; any status other
                                        // than 1 or 2 makes no call at all.
                                        if (status == 1) {
                                            // Each conversation is marked read by its user ID in a
                                            // separate call, so one failure does not stop the
                                            // rest; errors are ignored and only successes are
                                            // logged.
                                            V2TIMManager.getMessageManager().markC2CMessageAsRead(v2TIMConversationResult.getConversationList().get(i).getUserID(), new V2TIMCallback() {
                                                @Override
                                                public void onSuccess() {
                                                    LogUtils.log("腾讯云===清除未读", "成功=====");
                                                }

                                                @Override
                                                public void onError(int code, String desc) {

                                                }
                                            });
                                        } else if (status == 2) {
                                            String conversationID = v2TIMConversationResult.getConversationList().get(i).getConversationID();
                                            // Deletion is by conversation ID, one independent call
                                            // per entry, with errors ignored.
                                            v2TIMConversationManager.deleteConversation(conversationID, new V2TIMCallback() {
                                                @Override
                                                public void onSuccess() {
                                                    LogUtils.log("腾讯云===清除列表", "成功=====");
                                                }

                                                @Override
                                                public void onError(int code, String desc) {

                                                }
                                            });
                                        }
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        // When the list cannot be fetched nothing is marked or deleted; the code
                        // and description are only logged.
                        LogUtils.log("腾讯云====获取消息", "loadConversation getConversationList error, code = " + code + ", desc = " + desc);
                    }
                });
        // Posted right after the list request is handed to the SDK, without waiting for the
        // callbacks above.
        EventBus.getDefault().post(new TaggedItem("TotalLength"));
    }

}
