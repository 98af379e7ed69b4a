/*
 * Binds each followed-user item to a list row, showing name, age and an avatar whose look depends
 * on the signed-in user's stored profile, and offers the paging hooks of LoadMoreModule. convert
 * reads SpUtils values on every bind, so a change to the stored sex, member type or auth status
 * shows once rows are rebound. submitLikeData posts a like record to the backend with a loading
 * dialog open for the call, swaps the given heart icon by the reply code, then posts a TaggedItem
 * on the default EventBus.
 */
package com.galbeto.youyue.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galbeto.youyue.R;
import com.galbeto.youyue.baseUtils.Constants;
import com.galbeto.youyue.bean.LikeBean;
import com.galbeto.youyue.bean.MyattentionBean;
import com.galbeto.youyue.common.DialogUtils;
import com.galbeto.youyue.common.LogUtils;
import com.galbeto.youyue.common.SpUtils;
import com.galbeto.youyue.common.ToastUtil2;
import com.galbeto.youyue.event.TaggedItem;
import com.galbeto.youyue.net.api.ApiClient;
import com.galbeto.youyue.widgets.BlurTransformations;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class fanceAdapter extends BaseQuickAdapter<MyattentionBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * layoutResId is the row layout; it must contain every view id that convert looks up.
     */
    public fanceAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyattentionBean item) {
        // A null item returns at once, so the recycled row keeps whatever it was last bound to.
        if (item == null) {
            return;
        }
        LinearLayout certification_icon = helper.getView(R.id.certification_icon);
        LinearLayout winX_icon = helper.getView(R.id.winX_icon);
        LinearLayout photos_icon = helper.getView(R.id.photos_icon);
        TextView user_nickname = helper.getView(R.id.user_nickname);
        ImageView vip_icon = helper.getView(R.id.vip_icon);
        ImageView user_icon = helper.getView(R.id.user_icon);
        TextView tv_age = helper.getView(R.id.tv_age);
        TextView user_state = helper.getView(R.id.user_state);
        user_nickname.setText(item.getName());
        // Age is shown as the number followed by the 岁 suffix, e.g. an age of 25 becomes "25岁".
        tv_age.setText(item.getAge() + "岁");
        // Avatar style is picked from the viewer's stored userSex: for "1" the userMemberType flag
        // decides, for "2" the userIsAuthStatus flag; a flag of "0" gives a blurred image, any
        // other value rounded corners of radius 10 px. If userSex is neither "1" nor "2",
        // including unset (read as ""), no image request is made and user_icon keeps its previous
        // drawable.
        if ("1".equals(SpUtils.get(getContext(), "userSex", ""))) {
            Object userMemberType = SpUtils.get(getContext(), "userMemberType", "");
            if ("0".equals(userMemberType)) {
                RequestOptions options = RequestOptions.bitmapTransform(new BlurTransformations(getContext(), 14, 5));
                // The item's url is appended to Constants.baseUrl, so it has to be a path relative
                // to that base; a failed load shows broken_picture.
                RequestBuilder requestBuilder = Glide.with(getContext()).load(Constants.baseUrl + item.getUrl()).error(R.drawable.broken_picture);
                requestBuilder.apply(options).into(user_icon);
            } else {
                RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10));
                RequestBuilder requestBuilder = Glide.with(getContext()).load(Constants.baseUrl + item.getUrl()).error(R.drawable.broken_picture);
                requestBuilder.apply(options).into(user_icon);
            }
        } else if ("2".equals(SpUtils.get(getContext(), "userSex", ""))) {
            Object userIsAuthStatus = SpUtils.get(getContext(), "userIsAuthStatus", "");
            if ("0".equals(userIsAuthStatus)) {
                RequestOptions options = RequestOptions.bitmapTransform(new BlurTransformations(getContext(), 14, 5));
                RequestBuilder requestBuilder = Glide.with(getContext()).load(Constants.baseUrl + item.getUrl()).error(R.drawable.broken_picture);
                requestBuilder.apply(options).into(user_icon);
            } else {
                RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10));
                RequestBuilder requestBuilder = Glide.with(getContext()).load(Constants.baseUrl + item.getUrl()).error(R.drawable.broken_picture);
                requestBuilder.apply(options).into(user_icon);
            }
        }
    }

    /**
     * Builds a JSON body from the four ids and names, sends it with addLikeRecord on the io
     * scheduler and handles the reply on the main thread, where iv_like and the toasts may be
     * touched.
     */
    private void submitLikeData(String userinfoId, String userinfoName, String coverId, String coverName, ImageView iv_like) {
        JSONObject jsonObject = new JSONObject();
        /*创建json对象*/
        try {
            //给JSONObject添加键值对
            jsonObject.put("userinfoId", userinfoId);
            jsonObject.put("userinfoName", userinfoName);
            jsonObject.put("coverId", coverId);
            jsonObject.put("coverName", coverName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                jsonObject.toString());
        LogUtils.log("喜欢/不喜欢======", jsonObject.toString());
        ApiClient.getBackEndService().addLikeRecord(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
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
                    public void onSubscribe(Disposable disposable) {
                        // The dialog opens when the request is subscribed; onNext, onError and
                        // onComplete each call dismissLoading, so it closes on every outcome.
                        DialogUtils.showLoading(getContext(), "提交中...");
                    }

                    @Override
                    public void onNext(LikeBean likeBean) {
                        DialogUtils.dismissLoading();
                        LogUtils.log("喜欢/不喜欢===", likeBean.toString());
                        // Only code "10000" counts as success and sets the liked icon; any other
                        // code sets the disliked icon, and both paths toast the server's msg.
                        if ("10000".equals(likeBean.getCode())) {
                            ToastUtil2.showToast(getContext(), likeBean.getMsg());
                            iv_like.setImageDrawable(getContext().getResources().getDrawable(R.drawable.trace_liked));
                        } else {
                            iv_like.setImageDrawable(getContext().getResources().getDrawable(R.drawable.trace_disliked));
                            ToastUtil2.showToast(getContext(), likeBean.getMsg());
                        }
                        // Posted after either outcome, so listeners of the like event refresh even
                        // when the server refused the change.
                        org.greenrobot.eventbus.EventBus.getDefault().post(new TaggedItem("like", "like", null));
                    }

                });
    }

}
