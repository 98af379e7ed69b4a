/*
 * Binds recommended users into rows that support load-more paging. Each row shows the nickname, a
 * combined age line and a rounded avatar from the image base URL. A member background appears for
 * any memberType other than 0.
 */
package com.galbeto.youyue.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galbeto.youyue.R;
import com.galbeto.youyue.baseUtils.Constants;
import com.galbeto.youyue.bean.HomeBean;

import java.util.List;

public class RecommendTwoAdapter extends BaseQuickAdapter<HomeBean, BaseViewHolder> implements LoadMoreModule {
    public RecommendTwoAdapter(int layoutResId, @Nullable List<HomeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBean item) {
        if (item == null) {
            return;
        } else {
            ImageView topUserIcon = helper.getView(R.id.top_user_icon);
            ImageView ivVipBg = helper.getView(R.id.iv_vip_bg);
            TextView tvName = helper.getView(R.id.tv_name);
            TextView tvAge = helper.getView(R.id.tv_age);

            tvName.setText(item.getNickName());
            // Age and nickname are joined by a middle dot, so age "22" and nickname "Mo" show
            // "22·Mo". There is no 岁 suffix here, unlike the other adapters.
            tvAge.setText(item.getAge() + "·" + item.getNickName());

            // The corners use a 15 px radius, between the 10 px and 30 px of the other adapters.
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(15));
            Glide.with(getContext())
                    .load(Constants.imageBaseUrl + item.getPicture())
                    .placeholder(R.drawable.broken_picture)
                    .apply(options)
                    .into(topUserIcon);

            //会员:0普通会员，1会员
            if (item.getMemberType() == 0) {
                ivVipBg.setVisibility(View.GONE);
            } else {
                ivVipBg.setVisibility(View.VISIBLE);
            }
        }

    }

}
