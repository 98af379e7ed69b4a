/*
 * Binds one search-result user row: nickname, age with a 岁 suffix, verification and VIP badges, a
 * rounded avatar and an online-state label. BaseQuickAdapter calls convert for each visible item
 * with its HomeBean. Each badge, the avatar and the state label are set on both branches of their
 * checks, so a recycled row does not keep these from the previous user.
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

/**
 * 搜索
 */
public class SearchAdapter extends BaseQuickAdapter<HomeBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * layoutResId is the row layout, which must contain the view IDs that convert looks up.
     */
    public SearchAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HomeBean homeBean) {
        // A null bean skips all binding, so a recycled row keeps whatever it last showed.
        if(homeBean != null){
            LinearLayout mCertificationIcon = baseViewHolder.getView(R.id.certification_icon);
            LinearLayout winXIcon = baseViewHolder.getView(R.id.winX_icon);
            LinearLayout photosIcon = baseViewHolder.getView(R.id.photos_icon);



            TextView nickname = baseViewHolder.getView(R.id.user_nickname);
            ImageView vipIcon = baseViewHolder.getView(R.id.vip_icon);
            ImageView mRoundImageView = baseViewHolder.getView(R.id.user_icon);
            //年龄
            TextView mTextAge = baseViewHolder.getView(R.id.tv_age);
            TextView user_state = baseViewHolder.getView(R.id.user_state);
            nickname.setText(homeBean.getNickName());
            mTextAge.setText(homeBean.getAge()+"岁");
            // Only status 1 shows the verification badge; any other value hides it.
            if(homeBean.getIsAuthStatus() == 1){
                mCertificationIcon.setVisibility(View.VISIBLE);
            }else {
                mCertificationIcon.setVisibility(View.GONE);
            }
            // Member type 0 hides the VIP icon; any other value, for example 2, shows it.
            if(homeBean.getMemberType() == 0 ){
                vipIcon.setVisibility(View.GONE);
            }else {
                vipIcon.setVisibility(View.VISIBLE);
            }
            // With no picture, the row's earlier request is cleared and the default avatar is shown.
            if(!TextUtils.isEmpty(homeBean.getPicture()) && homeBean.getPicture() !=null){
                // The URL is Constants.IMAGE_URL followed by the stored path. Corners are rounded
                // with radius 10, and touxiang replaces a failed load.
                RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10));
                Glide.with(getContext()).load(Constants.IMAGE_URL+homeBean.getPicture()).error(R.drawable.touxiang)
                        .apply(options)
                        .into(mRoundImageView);
            }else {
                Glide.with(getContext()).clear(mRoundImageView);
                mRoundImageView.setImageResource(R.drawable.touxiang);
            }
            // A null state clears the status text.
            if(homeBean.getState() != null){
                String type = homeBean.getState();
                String typeStr;
                // "0" shows 在线, "1" shows 离线 and "2" shows 注销. Any other code, for example "5",
                // falls back to 在线.
                switch (type) {
                    case "0":
                        typeStr = "在线";
                        break;
                    case "1":
                        typeStr = "离线";
                        break;
                    case "2":
                        typeStr = "注销";
                        break;
                    default:
                        typeStr = "在线";
                        break;
                }
                user_state.setText(typeStr);
            }else {
                user_state.setText("");
            }

        }
    }
}
