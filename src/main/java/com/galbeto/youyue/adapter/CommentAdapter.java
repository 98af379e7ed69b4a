/*
 * Binds comment records into list rows, showing the sender's name, the comment text and a rounded
 * avatar loaded from the image server. Implementing LoadMoreModule lets the base adapter attach
 * its load-more paging to the list.
 */
package com.galbeto.youyue.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galbeto.youyue.R;
import com.galbeto.youyue.baseUtils.Constants;
import com.galbeto.youyue.bean.CommentBean;
import com.galbeto.youyue.widgets.RoundImageView;

public class CommentAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> implements LoadMoreModule {

    public CommentAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, CommentBean item) {
        if (item != null) {

            ImageView ivIcon = holder.getView(R.id.vip_icon);
            RoundImageView ivUser = holder.getView(R.id.user_icon);
            TextView tvName = holder.getView(R.id.user_nickname);
            TextView tvContent = holder.getView(R.id.tv_content);

            tvName.setText(item.getFromName());
            tvContent.setText(item.getCommentContext());

            // The avatar is cropped with 10-pixel rounded corners. Its URL is the record's
            // relative image path appended to the shared image base URL, and a broken-picture
            // drawable replaces it if loading fails.
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10));
            Glide.with(getContext())
                    .load(Constants.IMG_BASE_URL + item.getImgUrl())
                    .error(R.drawable.broken_picture)
                    .apply(options)
                    .into(ivUser);
        }
    }
}
