/*
 * Binds HomeBean user cards and sends like requests from them. convert fills in the nickname,
 * school, work, distance, age, up to two personal tags, the VIP and auth badges, the online state
 * and the like icon. It chooses how to draw the photo from the viewer's member type, stored under
 * "userMemberType" in SpUtils. Tapping ll_like calls submitLikeData, which posts both users' ids
 * and names as JSON through ApiClient and shows a loading dialog during the call. It then sets the
 * tapped icon from the reply code and posts a "like" TaggedItem on the default EventBus.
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
import com.galbeto.youyue.net.api.ApiClient;
import com.galbeto.youyue.baseUtils.Constants;
import com.galbeto.youyue.bean.HomeBean;
import com.galbeto.youyue.bean.LikeBean;
import com.galbeto.youyue.event.TaggedItem;
import com.galbeto.youyue.common.DialogUtils;
import com.galbeto.youyue.common.SpUtils;
import com.galbeto.youyue.common.ToastUtil2;
import com.galbeto.youyue.common.LogUtils;
import com.galbeto.youyue.widgets.BlurTransformations;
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

public class VipAdapter extends BaseQuickAdapter<HomeBean, BaseViewHolder> implements LoadMoreModule {


    public VipAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBean data) {


        // A null item is skipped, so a recycled row keeps the previous user's content.
        if (data != null) {
            LinearLayout llLike = helper.getView(R.id.ll_like);
            ImageView vip_icon = helper.getView(R.id.vip_icon);
            ImageView topUserIcon = helper.getView(R.id.top_user_icon);
            ImageView iv_like = helper.getView(R.id.iv_like);
            TextView nickname = helper.getView(R.id.user_nickname);
            TextView tv_age = helper.getView(R.id.tv_age);
            TextView tv_school = helper.getView(R.id.tv_school);
            TextView tv_work = helper.getView(R.id.tv_work);
            TextView tv_state = helper.getView(R.id.tv_state);
            TextView tv_baomi = helper.getView(R.id.tv_baomi);
            TextView tv_renzheng = helper.getView(R.id.tv_renzheng);
            TextView tv_juli = helper.getView(R.id.tv_juli);
            TagLayout mTags = helper.getView(R.id.mTags);


            // This text is set again further down once the viewer's member type is checked, and
            // that step may replace it with a mask.
            nickname.setText(data.getNickName());

            // TextUtils.isEmpty already returns true for null, so a null or empty school hides the
            // view.
            if (!TextUtils.isEmpty(data.getSchool()) && data.getSchool() != null) {
                tv_school.setVisibility(View.VISIBLE);
                tv_school.setText(data.getSchool());
            } else {
                tv_school.setVisibility(View.GONE);
            }


            // Missing work is shown as "保密" rather than hidden, unlike school.
            if (!TextUtils.isEmpty(data.getWork()) && data.getWork() != null) {
                tv_work.setText(data.getWork());
            } else {
                tv_work.setText("保密");
            }


            // A null or empty distance shows the fixed text "0.01Km"; otherwise the value gets the
            // Km suffix.
            if (data.getDistance() != null && !TextUtils.isEmpty(data.getDistance())) {
                tv_juli.setText(data.getDistance() + "Km");
            } else {
                tv_juli.setText("0.01Km");
            }


            // The age gets the 岁 suffix, e.g. "23" becomes "23岁"; a missing age shows "保密".
            if (data.getAge() != null && !TextUtils.isEmpty(data.getAge())) {
                tv_age.setText(data.getAge() + "岁");
            } else {
                tv_age.setText("保密");
            }

            // A null or empty label string hides the tag layout and shows tv_baomi in its place.
            if (data.getPersonalLabel() != null && !data.getPersonalLabel().isEmpty()) {
                List<String> tags = new ArrayList<>();
                tags.clear();
                tv_baomi.setVisibility(View.GONE);
                mTags.setVisibility(View.VISIBLE);
                // Labels are comma separated and at most the first two are shown: "a,b,c" gives
                // [a, b] and "a" gives [a]. String.split drops trailing empty strings, so "a,"
                // also gives [a].
                List<String> mStringList = Arrays.asList(data.getPersonalLabel().split(","));
                if (mStringList.size() > 2) {
                    for (int i = 0; i < 2; i++) {
                        tags.add(mStringList.get(i));
                    }
                } else {
                    for (int i = 0; i < mStringList.size(); i++) {
                        tags.add(mStringList.get(i));
                    }
                }
                mTags.setTags(tags);
            } else {
                tv_baomi.setVisibility(View.VISIBLE);
                mTags.setVisibility(View.GONE);
            }

            // INVISIBLE keeps the icon's space in the layout for non-VIP users, so the rest of the
            // row does not shift.
            if (data.getMemberType() == 1) {
                vip_icon.setVisibility(View.VISIBLE);
            } else {
                vip_icon.setVisibility(View.INVISIBLE);
            }

            // Only a status of 0 hides the auth label; any other value shows it.
            if (data.getIsAuthStatus() == 0) {
                tv_renzheng.setVisibility(View.GONE);
            } else {
                tv_renzheng.setVisibility(View.VISIBLE);
            }

            // The starting icon comes from the item: 1 draws the liked icon, and any other value
            // draws the disliked icon.
            if (data.getLikeState() == 1) {
                iv_like.setImageDrawable(getContext().getResources().getDrawable((R.drawable.trace_liked)));
            } else {
                iv_like.setImageDrawable(getContext().getResources().getDrawable((R.drawable.trace_disliked)));
            }

            // A stored member type of "0" masks the nickname and blurs the photo. Any other value,
            // including a missing one, shows the real name and a photo with 10 px rounded corners.
            if ("0".equals(SpUtils.getString(getContext(), "userMemberType", ""))) {
                nickname.setText("*******");
                //用于磨砂
                RequestOptions options = RequestOptions.bitmapTransform(new BlurTransformations(getContext(), 14, 5));
                Glide.with(getContext())
                        .load(Constants.IMAGE_BASE_URL + data.getPicture())
                        .placeholder(R.drawable.broken_picture)
                        .apply(options)
                        .into(topUserIcon);
            } else {
                nickname.setText(data.getNickName());
                //圆角设置
                RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(10));

                Glide.with(getContext())
                        .load(Constants.IMAGE_BASE_URL + data.getPicture())
                        .placeholder(R.drawable.broken_picture)
                        .apply(requestOptions)
                        .into(topUserIcon);
            }

            // Unknown codes show the same text as "0". A null state clears the label.
            if (data.getState() != null) {
                switch (data.getState()) {
                    case "0":
                        tv_state.setText("在线");
                        break;
                    case "1":
                        tv_state.setText("离线");
                        break;
                    case "2":
                        tv_state.setText("注销");
                        break;
                    default:
                        tv_state.setText("在线");
                        break;
                }
            } else {
                tv_state.setText("");
            }

            // The listener is replaced on every bind, so it always refers to the item now shown in
            // this row and to that row's iv_like.
            llLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //喜欢点击
                    submitLikeData(data.getId(), data.getNickName(), iv_like);
                }
            });


        }


    }

    /**
     * Builds a JSON body that pairs the current user (userId and userNickName from SpUtils) with
     * the tapped user's id and name, and sends it with addLikeRecord. The call runs on the io
     * scheduler and its callbacks run on the main thread, so the dialog, the toasts and iv_like
     * can be touched directly.
     */
    private void submitLikeData(String id, String nickName, ImageView iv_like) {
        //获取用户id
        JSONObject json = new JSONObject();
        try {

            json.put("userinfoId", SpUtils.getString(getContext(), "userId", ""));
            json.put("userinfoName", SpUtils.getString(getContext(), "userNickName", ""));
            json.put("coverId", id);
            json.put("coverName", nickName);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is the JSON object's string form, sent with the application/json media type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
        LogUtils.d("喜欢/不喜欢======", json.toString());
        ApiClient.getBackEndService()
                .addLikeRecord(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LikeBean>() {
                    @Override
                    public void onComplete() {
                        DialogUtils.dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogUtils.dismissLoading();
                        ToastUtil2.showToast(getContext(), "网络异常，请稍后重试");
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The loading dialog opens as soon as the subscription starts, and onNext,
                        // onError and onComplete each close it.
                        DialogUtils.showLoading(getContext(), "提交中...");
                    }

                    @Override
                    public void onNext(LikeBean likeBean) {
                        // 返回结果
                        DialogUtils.dismissLoading();
                        LogUtils.d("喜欢/不喜欢===", likeBean.toString());
                        // A reply code of "10000" sets the liked icon and any other code sets the
                        // disliked icon. The server's message is toasted in both cases, and only
                        // the icon changes, not the bound HomeBean.
                        if ("10000".equals(likeBean.getCode())) {
                            ToastUtil2.showToast(getContext(), likeBean.getMsg());
                            iv_like.setImageDrawable(getContext().getResources().getDrawable((R.drawable.trace_liked)));
                        } else {
                            iv_like.setImageDrawable(getContext().getResources().getDrawable((R.drawable.trace_disliked)));
                            ToastUtil2.showToast(getContext(), likeBean.getMsg());
                        }
                        //通知刷新
                        EventBus.getDefault().post(new TaggedItem("like", "like", null));
                    }
                });

    }


}
