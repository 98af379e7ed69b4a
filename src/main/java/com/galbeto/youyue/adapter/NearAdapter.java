/*
 * Fills a nearby-user row from a HomeBean and lets the user like that person. convert maps each
 * optional field to text or visibility, uses fallback text when a field is missing, and keeps at
 * most two tag labels. A tap on the like area calls submitLikeData. That method sends the current
 * user's id and nickname from SpUtils, plus the shown user's id and name, as JSON. It shows a
 * loading dialog while the request runs, sets the heart icon from the response code, and posts a
 * TaggedItem on EventBus.
 */
package com.galbeto.youyue.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galbeto.youyue.R;
import com.galbeto.youyue.baseUtils.Constants;
import com.galbeto.youyue.bean.HomeBean;
import com.galbeto.youyue.bean.LikeBean;
import com.galbeto.youyue.event.TaggedItem;
import com.galbeto.youyue.common.SpUtils;
import com.galbeto.youyue.common.ToastUtil2;
import com.galbeto.youyue.common.DialogUtils;
import com.galbeto.youyue.common.LogUtils;
import com.galbeto.youyue.net.api.ApiClient;
import com.galbeto.youyue.widgets.TagLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class NearAdapter extends BaseQuickAdapter<HomeBean, BaseViewHolder> implements LoadMoreModule {

    public NearAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HomeBean item) {
        // A null item leaves the recycled row exactly as it was bound before.
        if (item == null) {
            return;
        } else {
            LinearLayout llLike = helper.getView(R.id.ll_like);
            ImageView vipIcon = helper.getView(R.id.vip_icon);
            ImageView topUserIcon = helper.getView(R.id.top_user_icon);
            final ImageView ivLike = helper.getView(R.id.iv_like);
            TextView userNickname = helper.getView(R.id.user_nickname);
            TextView tvAge = helper.getView(R.id.tv_age);
            TextView tvSchool = helper.getView(R.id.tv_school);
            TextView tvWork = helper.getView(R.id.tv_work);
            TextView tvState = helper.getView(R.id.tv_state);
            TextView tvBaomi = helper.getView(R.id.tv_baomi);
            TextView tvRenzheng = helper.getView(R.id.tv_renzheng);
            TextView tvJuli = helper.getView(R.id.tv_juli);
            TagLayout mTags = helper.getView(R.id.mTags);


            userNickname.setText(item.getNickName());
            // 学校
            if (TextUtils.isEmpty(item.getSchool()) || item.getSchool() == null) {
                tvSchool.setVisibility(View.GONE);
            } else {
                tvSchool.setVisibility(View.VISIBLE);
                tvSchool.setText(item.getSchool());
            }

            //工作
            if (TextUtils.isEmpty(item.getWork()) || item.getWork() == null) {
                tvWork.setText("保密");
            } else {
                tvWork.setText(item.getWork());
            }

            //距离
            if (item.getDistance() == null || TextUtils.isEmpty(item.getDistance())) {
                tvJuli.setText("0.01Km");
            } else {
                tvJuli.setText(item.getDistance() + "Km");
            }


            // 年龄
            if (item.getAge() == null || TextUtils.isEmpty(item.getAge())) {
                tvAge.setText("保密");
            } else {
                tvAge.setText(item.getAge() + "岁");
            }


            //标签
            if (item.getPersonalLabel() == null || item.getPersonalLabel().isEmpty()) {
                tvBaomi.setVisibility(View.VISIBLE);
                mTags.setVisibility(View.GONE);
            } else {
                // A fresh list is built on every bind and handed to setTags, so tags from a
                // previous row never carry over.
                List<String> list = new ArrayList<>();
                list.clear();
                tvBaomi.setVisibility(View.GONE);
                mTags.setVisibility(View.VISIBLE);
                // Labels are comma separated and only the first two are kept. "a,b,c" gives [a, b]
                // and "a" gives [a]. A trailing comma adds no empty label, because String.split
                // drops trailing empty strings.
                List<String> labelList = Arrays.asList(item.getPersonalLabel().split(","));
                LogUtils.d("idList=====", labelList.toString());
                if (labelList.size() > 2) {
                    for (int i = 0; i < 2; i++) {
                        list.add(labelList.get(i));
                    }
                } else {
                    for (int i = 0; i < labelList.size(); i++) {
                        list.add(labelList.get(i));
                    }
                }
                mTags.setTags(list);
            }


            // vip
            if (item.getMemberType() == 1) {
                vipIcon.setVisibility(View.VISIBLE);
            } else {
                vipIcon.setVisibility(View.INVISIBLE);
            }

            // 认证
            if (item.getIsAuthStatus() == 0) {
                tvRenzheng.setVisibility(View.GONE);
            } else {
                tvRenzheng.setVisibility(View.VISIBLE);
            }

            //喜欢
            if (item.getLikeState() == 1) {
                ivLike.setImageDrawable(getContext().getResources().getDrawable(R.drawable.trace_liked));
            } else {
                ivLike.setImageDrawable(getContext().getResources().getDrawable(R.drawable.trace_disliked));
            }

            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10));
            Glide.with(getContext())
                    .load(Constants.imageBaseUrl + item.getPicture())
                    .placeholder(R.drawable.broken_picture)
                    .apply(options)
                    .into(topUserIcon);

            //状态:0.在线，1.离线，2.注销
            if (item.getState() != null) {
                String status = "在线";
                switch (item.getState()) {
                    case "1":
                        status = "离线";
                        break;
                    case "2":
                        status = "注销";
                        break;
                }
                tvState.setText(status);
            } else {
                tvState.setText("");
            }

            // Each bind sets a new listener that replaces the old one, so a reused row always
            // submits the id and name of the item it currently shows.
            llLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitLikeData(item.getId(), item.getNickName(), ivLike);
                }
            });

        }
    }

    /**
     * 提交喜欢/不喜欢
     */
    private void submitLikeData(String coverId, String coverName, ImageView ivLike) {
        // If a put fails, the exception is only printed and the request is still sent with
        // whichever fields were already set.
        JSONObject object = new JSONObject();
        try {
            // The "" default passed to SpUtils.get is used when no user id or nickname has been
            // stored.
            object.put("userinfoId", SpUtils.get(getContext(), "userId", ""));
            object.put("userinfoName", SpUtils.get(getContext(), "userNickName", ""));
            object.put("coverId", coverId);
            object.put("coverName", coverName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON text is sent as the raw request body with content type application/json.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), object.toString());
        LogUtils.d("喜欢/不喜欢======", object.toString());
        // The request runs on the io scheduler, and callbacks return on the main thread because
        // they touch dialogs, toasts and the ImageView.
        ApiClient.getBackEndService().addLikeRecord(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LikeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The loading dialog appears as soon as the request is subscribed. Each
                        // later callback (onNext, onError and onComplete) dismisses it.
                        DialogUtils.showLoading(getContext(), "提交中...");
                    }

                    @Override
                    public void onNext(LikeBean likeBean) {
                        DialogUtils.dismissLoading();
                        LogUtils.d("喜欢/不喜欢===", likeBean.toString());
                        // Only the code "10000" sets the liked icon; any other code sets the
                        // disliked icon. Both branches toast the server's message.
                        if ("10000".equals(likeBean.getCode())) {
                            ToastUtil2.showToast(getContext(), likeBean.getMsg());
                            ivLike.setImageDrawable(getContext().getResources().getDrawable(R.drawable.trace_liked));
                        } else {
                            ivLike.setImageDrawable(getContext().getResources().getDrawable(R.drawable.trace_disliked));
                            ToastUtil2.showToast(getContext(), likeBean.getMsg());
                        }
                        // This event is posted after every response, whatever its code, but not
                        // when the request fails in onError.
                        EventBus.getDefault().post(new TaggedItem("like", "like", null));
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogUtils.dismissLoading();
                        ToastUtil2.showToast(getContext(), "网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                        DialogUtils.dismissLoading();
                    }
                });
    }
}
