/*
 * Binds each DynamicsUserBean.DataBean.AlbumBean to one row by loading IMAGE_BASE_URL plus its
 * image path into iv_image with Glide. broken_picture shows until the load completes, and
 * LoadMoreModule lets the library's paging be attached.
 */
package com.galbeto.youyue.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galbeto.youyue.R;
import com.galbeto.youyue.baseUtils.Constants;
import com.galbeto.youyue.bean.DynamicsUserBean;

public class SquareUserTwoAdapter extends BaseQuickAdapter<DynamicsUserBean.DataBean.AlbumBean, BaseViewHolder> implements LoadMoreModule {

    public SquareUserTwoAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, DynamicsUserBean.DataBean.AlbumBean item) {

        // A null item skips the load, so a recycled ImageView keeps whatever it last showed.
        if (item != null) {
            ImageView ivImage = holder.getView(R.id.iv_image);
            Glide.with(getContext())
                    .load(Constants.IMAGE_BASE_URL + item.getImgUrl())
                    .placeholder(R.drawable.broken_picture)
                    .into(ivImage);
        }

    }
}
