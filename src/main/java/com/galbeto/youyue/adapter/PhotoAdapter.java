/*
 * Binds album images from the login data into rows that the library can page with load-more and
 * reorder by dragging. Each row loads its image with 10 px rounded corners. It can also show two
 * badges: a label when the image type is "6", and the burn icon and text together when burnAfter
 * is "1".
 */
package com.galbeto.youyue.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galbeto.youyue.R;
import com.galbeto.youyue.baseUtils.Constants;
import com.galbeto.youyue.bean.LoginBean;

public class PhotoAdapter extends BaseQuickAdapter<LoginBean.DataBean.AlbumUrlBean, BaseViewHolder> implements LoadMoreModule, DraggableModule {

    public PhotoAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, LoginBean.DataBean.AlbumUrlBean item) {
        // A null item leaves the recycled row as it was, including any badges it showed before.
        if (item == null) {
            return;
        } else {
            ImageView ivImage = helper.getView(R.id.iv_image);
            ImageView ivBurn = helper.getView(R.id.iv_burn);
            TextView tvBurn = helper.getView(R.id.tv_burn);
            TextView tvSelf = helper.getView(R.id.tv_self);
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10));
            Glide.with(getContext())
                    .load(Constants.imageBaseUrl + item.getImgUrl())
                    .apply(options)
                    .placeholder(R.drawable.broken_picture)
                    .into(ivImage);
            // The constant is compared on the left, so a null type or flag simply hides the badge
            // instead of throwing.
            if ("6".equals(item.getImgType())) {
                tvSelf.setVisibility(View.VISIBLE);
            } else {
                tvSelf.setVisibility(View.GONE);
            }
            if ("1".equals(item.getBurnAfter())) {//是否开启阅后即焚
                tvBurn.setVisibility(View.VISIBLE);
                ivBurn.setVisibility(View.VISIBLE);
            } else {
                tvBurn.setVisibility(View.GONE);
                ivBurn.setVisibility(View.GONE);
            }
        }
    }
}
