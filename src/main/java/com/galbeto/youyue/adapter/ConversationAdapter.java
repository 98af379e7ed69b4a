/*
 * Renders IM conversations as list rows: an unread badge, a name and avatar, the last message's
 * time and a preview of its content. Customer-service rows are recognised by their display name
 * and drawn at once. Every other row starts with a default avatar and asks the backend for the
 * peer's profile, whose reply fills in the row later on the main thread. The name view carries the
 * bound conversation as its tag, and the reply is checked against it so a recycled row never takes
 * another peer's profile. Preview text depends on the signed-in user's stored sex, membership and
 * verification values.
 */
package com.galbeto.youyue.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galbeto.youyue.R;
import com.galbeto.youyue.baseUtils.Constants;
import com.galbeto.youyue.bean.HomeUserInfoBean;
import com.galbeto.youyue.common.SpUtils;
import com.galbeto.youyue.common.ToastUtil2;
import com.galbeto.youyue.net.api.ApiClient;
import com.galbeto.youyue.widgets.RoundImageView;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ConversationAdapter extends BaseQuickAdapter<V2TIMConversation, BaseViewHolder> {
    /**
     * Kept only for showing the error toast from the network callback.
     */
    private Context context;

    public ConversationAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.context = context;
    }

    /**
     * Sends one profile request per bind. "loginNo" is the peer's IM user ID and "id" is the
     * signed-in user's stored "userId". The name and avatar are filled in on the main thread when
     * the reply arrives, unless the row was bound to another conversation meanwhile.
     */
    private void loadUserInfo(V2TIMConversation item, String id, TextView tv_name, ImageView mRoundImageView) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("loginNo", id);
            jsonObject.put("id", SpUtils.get(getContext(), "userId", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is posted as JSON. The request runs on the IO scheduler and its callbacks come
        // back on the main thread, where the views may be touched.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        ApiClient.getBackEndService().getUserInfoBatch(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HomeUserInfoBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HomeUserInfoBean homeUserInfoBean) {
                // The row may have been rebound to another conversation while the request was in
                // flight; then the tag no longer matches and the reply is dropped.
                if (tv_name.getTag() != item) {
                    return;
                }
                // "10000" is the success code. Only the first data entry is read, so a success
                // reply needs at least one entry. With no picture the image view keeps the default
                // avatar set at bind.
                if ("10000".equals(homeUserInfoBean.getCode())) {
                    if (homeUserInfoBean.getData().get(0).getPicture() != null
                            && !TextUtils.isEmpty(homeUserInfoBean.getData().get(0).getPicture())) {
                        Glide.with(getContext())
                                .load(Constants.IMG_BASE_URL + homeUserInfoBean.getData().get(0).getPicture())
                                .error(R.drawable.touxiang)
                                .into(mRoundImageView);
                    }
                    tv_name.setText(homeUserInfoBean.getData().get(0).getNickName());
                } else {
                    // Any non-success code falls back to the name and face URL held by the IM
                    // conversation itself.
                    tv_name.setText(item.getShowName());
                    if (item.getFaceUrl() != null && !TextUtils.isEmpty(item.getFaceUrl())) {
                        Glide.with(getContext())
                                .load(item.getFaceUrl())
                                .error(R.drawable.touxiang)
                                .into(mRoundImageView);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed request only shows a network-error toast; the row keeps the default
                // avatar set at bind, and its name text is not updated.
                ToastUtil2.showToast(context, "网络异常，请稍后重试");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void convert(BaseViewHolder holder, V2TIMConversation item) {
        if (item != null) {
            TextView tvNum = holder.getView(R.id.tv_image);
            RoundImageView mRoundImageView = holder.getView(R.id.iv_head);
            // The badge is hidden at zero, shows the exact count up to 99 and "99+" above that, so
            // 5 shows "5" and 150 shows "99+".
            if (item.getUnreadCount() > 0) {
                tvNum.setVisibility(View.VISIBLE);
                if (item.getUnreadCount() > 99) {
                    tvNum.setText("99+");
                } else {
                    tvNum.setText(String.valueOf(item.getUnreadCount()));
                }
            } else {
                tvNum.setVisibility(View.GONE);
            }

            V2TIMMessage lastMsg = item.getLastMessage();

            TextView tv_name = holder.getView(R.id.tv_name);
            // The tag must be set before loadUserInfo runs, because the reply checks it to decide
            // whether this row still shows this conversation.
            tv_name.setTag(item);
            // Rows whose display name contains the customer-service word get a fixed title and
            // their own face URL, with a customer-service drawable on error, and send no profile
            // request.
            if (item.getShowName().contains("客服")) {
                tv_name.setText("星语客服");
                Glide.with(getContext())
                        .load(item.getFaceUrl())
                        .error(R.drawable.kefu_top)
                        .into(mRoundImageView);
            } else {
                // Cancelling any pending Glide load and resetting to the default avatar keeps a
                // recycled row from showing the previous peer's picture until the profile reply
                // arrives.
                Glide.with(getContext()).clear(mRoundImageView);
                mRoundImageView.setImageResource(R.drawable.touxiang);
                loadUserInfo(item, item.getUserID(), tv_name, mRoundImageView);
            }
            if (lastMsg != null) {
                // IM timestamps are in seconds, so they are multiplied by 1000 to give the
                // milliseconds Date expects.
                holder.setText(R.id.tv_time, DateTimeUtil.getTimeFormatText(new Date(lastMsg.getTimestamp() * 1000)));

                // With stored userSex "1", a userMemberType of "0" hides every
                // non-customer-service preview behind a prompt to become a member. Otherwise text
                // is shown as is and other types as bracketed labels for picture, voice, video or
                // file. Any userSex other than "1" or "2" sets no preview.
                if ("1".equals(SpUtils.get(getContext(), "userSex", ""))) {
                    if ("0".equals(SpUtils.get(getContext(), "userMemberType", ""))) {
                        if (item.getShowName().contains("客服")) {
                            if (lastMsg.getTextElem() != null) {
                                holder.setText(R.id.tv_content, lastMsg.getTextElem().getText());
                            }
                        } else {
                            holder.setText(R.id.tv_content, "开通会员后,才能看到对方给您的留言~");
                        }
                    } else {
                        // Element types other than the five listed, or a null text element, leave
                        // the content view showing whatever it had before.
                        if (lastMsg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                            if (lastMsg.getTextElem() != null) {
                                holder.setText(R.id.tv_content, lastMsg.getTextElem().getText());
                            }
                        } else if (lastMsg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
                            holder.setText(R.id.tv_content, "[图片]");
                        } else if (lastMsg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_SOUND) {
                            holder.setText(R.id.tv_content, "[语音]");
                        } else if (lastMsg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO) {
                            holder.setText(R.id.tv_content, "[视频]");
                        } else if (lastMsg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_FILE) {
                            holder.setText(R.id.tv_content, "[文件]");
                        }
                    }
                } else if ("2".equals(SpUtils.get(getContext(), "userSex", ""))) {
                    // The "2" branch gates the same way on userIsAuthStatus "0", prompting for
                    // real-person verification instead of membership.
                    if ("0".equals(SpUtils.get(getContext(), "userIsAuthStatus", ""))) {
                        if (item.getShowName().contains("客服")) {
                            if (lastMsg.getTextElem() != null) {
                                holder.setText(R.id.tv_content, lastMsg.getTextElem().getText());
                            }
                        } else {
                            holder.setText(R.id.tv_content, "真人认证后,才能看到对方给您的留言~");
                        }
                    } else {
                        if (lastMsg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                            if (lastMsg.getTextElem() != null) {
                                holder.setText(R.id.tv_content, lastMsg.getTextElem().getText());
                            }
                        } else if (lastMsg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
                            holder.setText(R.id.tv_content, "[图片]");
                        } else if (lastMsg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_SOUND) {
                            holder.setText(R.id.tv_content, "[语音]");
                        } else if (lastMsg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO) {
                            holder.setText(R.id.tv_content, "[视频]");
                        } else if (lastMsg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_FILE) {
                            holder.setText(R.id.tv_content, "[文件]");
                        }
                    }
                }
            } else {
                // With no last message the preview is cleared, but the time view is left as it
                // was.
                holder.setText(R.id.tv_content, "");
            }

        }
    }
}
