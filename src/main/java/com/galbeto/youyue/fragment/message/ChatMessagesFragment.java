/*
 * Shows the user's instant-messaging conversations and an official-notice row, and decides whether
 * tapping a conversation opens the chat or shows a prompt dialog. The IM SDK's conversation
 * manager supplies the list through loadConversations. That method runs on resume and on
 * swipe-refresh, and two seconds after either a new-message callback or a "TotalLength" EventBus
 * event. loadUserProfile writes the server's profile fields into SpUtils, and the item click
 * handler reads userSex, userMemberType and userIsAuthStatus from there to decide what to open.
 * loadOfficialMessage fills the notice row and keeps the notice that a tap on that row passes to
 * MessageChatActivity.
 */
package com.galbeto.youyue.fragment.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.galbeto.youyue.R;
import com.galbeto.youyue.activity.ChatActivity;
import com.galbeto.youyue.activity.MessageChatActivity;
import com.galbeto.youyue.activity.TopupmemberActivity;
import com.galbeto.youyue.activity.face.CertificationCenterActivity;
import com.galbeto.youyue.adapter.ConversationAdapter;
import com.galbeto.youyue.baseUtils.BaseFragment2;
import com.galbeto.youyue.bean.LoginBean;
import com.galbeto.youyue.bean.MessageTopBean;
import com.galbeto.youyue.bean.V2TIMConversationBean;
import com.galbeto.youyue.common.ObjectFileHelper;
import com.galbeto.youyue.common.SpUtils;
import com.galbeto.youyue.common.LogUtils;
import com.galbeto.youyue.common.ToastUtil2;
import com.galbeto.youyue.event.TaggedItem;
import com.galbeto.youyue.net.api.ApiClient;
import com.galbeto.youyue.widgets.dialog.MyDialog;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment built on BaseFragment2 whose view fields are filled by
 * ChatMessagesFragment_ViewBinding. It is registered with EventBus from onCreate to onDestroy and
 * with the IM message manager from onViewCreated to onDestroyView.
 */
public class ChatMessagesFragment extends BaseFragment2 {

    @BindView(R.id.recycle_chat)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.no_data_invitation)
    LinearLayout noData;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_item_im)
    LinearLayout ll_item_im;

    private List<V2TIMConversationBean> conversationList = new ArrayList<>();
    private ConversationAdapter adapter;
    private String content;
    /**
     * Notice from the last successful loadOfficialMessage response. It stays null until then, and
     * while it is null a tap on the notice row does nothing.
     */
    private MessageTopBean.DataBean officialMessage;
    /** Added in onViewCreated and removed in onDestroyView. */
    private V2TIMAdvancedMsgListener msgListener;

    @Override
    public View initView() {
        return View.inflate(getActivity(), R.layout.fragment_direct_messages, null);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check keeps a second register call for the same instance from reaching EventBus,
        // which rejects a subscriber that is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the same listener instance that onViewCreated stored, so the SDK stops calling
        // back into a fragment whose view is gone. A recreated view adds a fresh listener.
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onCreate, so events stop arriving once the fragment is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread and dispatched by label. "TotalLength" schedules a delayed
     * conversation reload, and "official" shows the newest notice saved locally. Any other label
     * is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TaggedItem message) {

        if ("TotalLength".equals(message.getLabel())) {

            // The two-second wait runs on a plain background thread so the main thread is not
            // blocked. loadConversations is then called from that background thread.
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        Thread.sleep(2000);
                        loadConversations();
                    } catch (InterruptedException ie) {
                        ie.printStackTrace();
                    }
                }
            }.start();


        } else if ("official".equals(message.getLabel())) {


            // Reads the string list stored under the "official" key. Its last entry is treated as
            // the newest notice.
            List<String> contentList = ObjectFileHelper.loadStringList(getContext(), "official");

            LogUtils.log("official=========", contentList.toString());

            if (contentList != null && !contentList.isEmpty() && contentList.size() > 0) {

                try {
                    // Each entry is parsed as a JSON object whose "datetime" and "text" fields
                    // fill the time and content views. A missing key raises JSONException, which
                    // is caught and logged, leaving the row as it was.
                    JSONObject json = new JSONObject(contentList.get(contentList.size() - 1));

                    tvTime.setText((String) json.get("datetime"));
                    tvContent.setText((String) json.get("text"));

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Each return to the foreground reloads the list. This also performs the first load,
        // because onResume follows onViewCreated.
        loadConversations();

    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A vertical, non-reversed layout, so the SDK's order is shown top to bottom.
        LinearLayoutManager llLayout = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        adapter = new ConversationAdapter(getActivity(), R.layout.item_im_dialog);

        mRecyclerView.setLayoutManager(llLayout);

        adapter.setAnimationEnable(false);

        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {


                // Items are read as SDK conversation objects, the type that loadConversations
                // hands to the adapter through setList.
                V2TIMConversation bean = (V2TIMConversation) adapter.getData().get(position);

                // A display name containing this marker text always opens a chat with the fixed
                // "customer_service" id, whatever profile values are stored. The membership and
                // verification checks below are therefore skipped for it.
                if (bean.getShowName().contains("客服")) {
                    ChatInfo chatInfo = new ChatInfo();
                    chatInfo.setType(V2TIMConversation.V2TIM_C2C);//C2C聊天
                    chatInfo.setId("customer_service");//对方的id
                    chatInfo.setChatName("星语客服");
                    Intent intent = new Intent(getActivity(), ChatActivity.class);
                    intent.putExtra("chatInfo", chatInfo);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    // A stored userSex of "1" requires membership. A userMemberType of "0" shows a
                    // non-cancelable dialog whose positive button opens TopupmemberActivity
                    // instead of the chat.
                    if ("1".equals(SpUtils.get(getContext(), "userSex", ""))) {

                        if ("0".equals(SpUtils.get(getContext(), "userMemberType", ""))) {

                            new MyDialog(getActivity())
                                    .setTitle("温馨提示")
                                    .setMessage("开通会员后,才能看到对方给您的留言~")
                                    .setNegativeButton("取消", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                        }
                                    })
                                    .setPositiveButton("开通", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            startActivity(new Intent(getActivity(), TopupmemberActivity.class));
                                        }
                                    })
                                    .setCancelable(false)
                                    .builder()
                                    .show();

                        } else {

                            // Opens a one-to-one chat using the tapped conversation's user id and
                            // display name.
                            ChatInfo chatInfo = new ChatInfo();
                            chatInfo.setType(V2TIMConversation.V2TIM_C2C);//C2C聊天
                            chatInfo.setId(bean.getUserID());//对方的id
                            chatInfo.setChatName(bean.getShowName());
                            Intent intent = new Intent(getActivity(), ChatActivity.class);
                            intent.putExtra("chatInfo", chatInfo);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }


                    } else if ("2".equals(SpUtils.get(getContext(), "userSex", ""))) {
                        if ("0".equals(SpUtils.get(getContext(), "userIsAuthStatus", ""))) {


                            new MyDialog(getActivity())
                                    .setTitle("温馨提示")
                                    .setMessage("真人认证后,才能看到对方给您的留言~")
                                    .setNegativeButton("取消", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                        }
                                    })
                                    .setPositiveButton("认证", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {


                                            startActivity(new Intent(getActivity(), CertificationCenterActivity.class));

                                        }
                                    })
                                    .setCancelable(false)
                                    .builder()
                                    .show();

                        } else {

                            ChatInfo chatInfo = new ChatInfo();
                            chatInfo.setType(V2TIMConversation.V2TIM_C2C);//C2C聊天
                            chatInfo.setId(bean.getUserID());//对方的id
                            chatInfo.setChatName(bean.getShowName());
                            Intent intent = new Intent(getActivity(), ChatActivity.class);
                            intent.putExtra("chatInfo", chatInfo);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);

                        }

                    }
                }


            }
        });


        // A pull refreshes the cached profile, which the click gating depends on, and reloads the
        // conversations. Both requests are asynchronous, and neither waits for the other.
        initSwipeRefresh(swipeRefresh, new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadUserProfile();
                loadConversations();

            }
        });


        // The listener is stored in msgListener as it is added, so that onDestroyView can remove
        // this exact instance. Each incoming message starts its own delayed reload, so three
        // messages arriving close together cause three reloads.
        V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener = new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                super.onRecvNewMessage(msg);

                LogUtils.log("腾讯云====获取消息", "更新~~~");

                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            Thread.sleep(2000);
                            loadConversations();

                        } catch (InterruptedException ie) {
                            ie.printStackTrace();
                        }
                    }
                }.start();
            }
        });

        // Starts the profile and official-notice requests once the view exists. The conversation
        // list is left to onResume.
        loadUserProfile();
        loadOfficialMessage();
    }

    /**
     * Fetches one page of at most 100 conversations starting at offset 0, so any conversations
     * past the first 100 are not requested. The refresh spinner is stopped as soon as the request
     * is sent, not when the reply arrives.
     */
    private void loadConversations() {

        stopRefresh();
        V2TIMManager.getConversationManager().getConversationList(0, 100, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult v2TIMConversationResult) {

                LogUtils.log("腾讯云====获取消息", (v2TIMConversationResult.getConversationList().size() + "========"));

                if (v2TIMConversationResult != null) {
                    noData.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);

                    // A null or empty list swaps the RecyclerView for the noData placeholder.
                    // setList is not called in that case, so the adapter keeps its previous items.
                    if (v2TIMConversationResult.getConversationList() == null || v2TIMConversationResult.getConversationList().size() <= 0) {
                        noData.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    } else {
                        noData.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        adapter.removeEmptyView();

                        // setList replaces all adapter data with this page rather than appending
                        // to it.
                        adapter.setList(v2TIMConversationResult.getConversationList());
                        adapter.notifyDataSetChanged();


                    }
                } else {
                    noData.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onError(int code, String desc) {


                // An error is only logged, leaving the list, the placeholder and their visibility
                // unchanged.
                LogUtils.log("腾讯云====获取消息", "loadConversation getConversationList error, code = " + code + ", desc = " + desc);
            }
        });


    }

    //官方消息
    public void loadOfficialMessage() {

        // Fetches the official notice on an IO thread and handles the result on the main thread.
        ApiClient.getBackEndService()
                .getOfficialNews()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MessageTopBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The loading dialog shown here is dismissed in onNext, onError and
                        // onComplete, so it closes on success and on failure. The subscription
                        // goes into the inherited disposables collection.
                        showLoading("数据加载中...");
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(MessageTopBean bean) {
                        dismissLoading();

                        LogUtils.log("官方消息=========", bean.toString());


                        // Only the integer code 10000 counts as success. Any other code leaves
                        // officialMessage and the notice row unchanged, and nothing is shown to
                        // the user.
                        if (bean.getCode() == 10000) {

                            officialMessage = bean.getData();
                            tvContent.setText(bean.getData().getContext());
                            tvTime.setText(bean.getData().getCreateData());

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        ToastUtil2.showToast(getActivity(), "网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }
                });
    }

    @OnClick({R.id.ll_item_im})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_item_im:

                if (officialMessage != null) {

                    Intent intent = new Intent(getActivity(), MessageChatActivity.class);
                    // The title extra carries the notice's creation date, not a title. Both keys
                    // are matched by exact string, so the receiving activity must use the same
                    // spelling.
                    intent.putExtra("pushCotext", officialMessage.getContext());
                    intent.putExtra("pushTitle", officialMessage.getCreateData());
                    startActivity(intent);

                }
                break;

            default:
                break;
        }
    }


    /**
     * Posts the stored phone number as "loginNo" in a JSON body. On success it overwrites the
     * cached profile values in SpUtils that the conversation click handler reads. With no phone
     * stored, the empty default is sent.
     */
    public void loadUserProfile() {


        JSONObject jsonObject = new JSONObject();


        try {
            jsonObject.put("loginNo", SpUtils.get(getContext(), "userPhone", ""));
        } catch (JSONException je) {
            je.printStackTrace();

        }
        LogUtils.log("个人资料=====", jsonObject.toString());

        // Builds the body from the JSON text with the application/json media type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

        ApiClient.getBackEndService()
                .loginByUserId(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoading("数据加载中...");
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(LoginBean bean) {
                        dismissLoading();

                        LogUtils.log("个人资料=========", bean.toString());


                        // The success code is compared as a string here, unlike the integer check
                        // in loadOfficialMessage.
                        if (("10000").equals(bean.getCode())) {
                            // The stored phone number is replaced by the server's loginNo, so
                            // later calls send that value.
                            SpUtils.put(getContext(), "userPhone", bean.getData().getLoginNo());

                            SpUtils.put(getContext(), "userId", bean.getData().getId());//用户id
                            SpUtils.put(getContext(), "userSex", bean.getData().getSex());
                            SpUtils.put(getContext(), "userAge", bean.getData().getAge());
                            SpUtils.put(getContext(), "userNickName", bean.getData().getNickName());
                            SpUtils.put(getContext(), "userPhoto", bean.getData().getPicture());

                            SpUtils.put(getContext(), "userMemberType", bean.getData().getMemberType());
                            SpUtils.put(getContext(), "userInviteCode", bean.getData().getInviteCode());
                            SpUtils.put(getContext(), "userAnalysisNo", bean.getData().getAnalysisNo());
                            SpUtils.put(getContext(), "userRefereeMoney", bean.getData().getRefereeMoney());

                        } else {
                            // A non-success reply shows the server's own message and leaves every
                            // cached profile value as it was.
                            ToastUtil2.showToast(getActivity(), bean.getMsg());

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        ToastUtil2.showToast(getActivity(), "网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }
                });
    }

}
