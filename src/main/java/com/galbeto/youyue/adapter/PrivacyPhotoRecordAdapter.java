/*
 * Lists requests to view a private album and lets the owner answer them. convert shows each
 * requester's name and avatar. Depending on verificationState it shows either the accept and
 * reject buttons or a status label. Accepting sends state 1 and rejecting sends state 3 through
 * getUpdatePhoto, which posts the record id and new state as JSON. On a success code it posts
 * TaggedItem("UpdatePhoto") on EventBus; the adapter's own data is not changed there.
 */
package com.galbeto.youyue.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galbeto.youyue.R;
import com.galbeto.youyue.baseUtils.BaseBean;
import com.galbeto.youyue.baseUtils.Constants;
import com.galbeto.youyue.bean.PrivacyPhotoRecordBean;
import com.galbeto.youyue.event.TaggedItem;
import com.galbeto.youyue.common.ToastUtil2;
import com.galbeto.youyue.common.LogUtils;
import com.galbeto.youyue.net.api.ApiClient;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PrivacyPhotoRecordAdapter extends BaseQuickAdapter<PrivacyPhotoRecordBean, BaseViewHolder> implements LoadMoreModule {

    public PrivacyPhotoRecordAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final PrivacyPhotoRecordBean item) {
        // A null item leaves the recycled row exactly as it was last bound.
        if (item == null) {
            return;
        } else {
            ImageView vipIcon = helper.getView(R.id.vip_icon);
            ImageView userIcon = helper.getView(R.id.user_icon);
            TextView userNickname = helper.getView(R.id.user_nickname);
            TextView tvYes = helper.getView(R.id.tv_yes);
            TextView tvCancel = helper.getView(R.id.tv_cancel);
            TextView tvState = helper.getView(R.id.tv_state);
            userNickname.setText(item.getUserinfoName());
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10));
            Glide.with(getContext())
                    .load(Constants.imageBaseUrl + item.getUserinfoPicture())
                    .placeholder(R.drawable.broken_picture).apply(options)
                    .into(userIcon);
            // 验证状态:0.待验证，1.验证通过，2.验证不通过,3拒绝
            if (item.getVerificationState() == 0) {
                tvYes.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(View.VISIBLE);
                tvState.setVisibility(View.GONE);
            } else if (item.getVerificationState() == 1) {
                tvYes.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);
                tvState.setVisibility(View.VISIBLE);
                tvState.setText("验证通过");
            } else if (item.getVerificationState() == 2) {
                tvYes.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);
                tvState.setVisibility(View.VISIBLE);
                tvState.setText("验证不通过");
            } else if (item.getVerificationState() == 3) {
                tvYes.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);
                tvState.setVisibility(View.VISIBLE);
                tvState.setText("拒绝");
            }

            // Listeners are replaced on every bind, so they always carry this row's current id.
            // They stay attached while the buttons are hidden.
            tvYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Accepting sends state 1, which convert shows as 验证通过.
                    getUpdatePhoto(item.getId(), 1);
                }
            });

            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rejecting sends state 3, shown as 拒绝, not state 2.
                    getUpdatePhoto(item.getId(), 3);
                }
            });


        }
    }

    /**
     * Posts the record id and chosen state to updateVerification without a loading dialog. The row
     * is not updated here, so its shown state changes only when its data is bound again.
     */
    private void getUpdatePhoto(String id, int verificationState) {
        JSONObject object = new JSONObject();
        // A JSONException is only printed, and the request is still sent with whatever fields were
        // set.
        try {
            object.put("id", id);
            object.put("verificationState", verificationState);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.d("处理隐私相册申请=========", object.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), object.toString());
        // The request runs on the io scheduler, and callbacks arrive on the main thread so that
        // toasts can be shown.
        ApiClient.getBackEndService().updateVerification(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        LogUtils.d("处理隐私相册申请=========", baseBean.toString());
                        // Only the code "10000" posts the event; both branches toast the server's
                        // message.
                        if ("10000".equals(baseBean.getCode())) {
                            ToastUtil2.showToast(getContext(), baseBean.getMsg());
                            // 发送EventBus事件
                            EventBus.getDefault().post(new TaggedItem("UpdatePhoto"));
                        } else {
                            ToastUtil2.showToast(getContext(), baseBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure shows a fixed toast and posts no event.
                        ToastUtil2.showToast(getContext(), "网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
