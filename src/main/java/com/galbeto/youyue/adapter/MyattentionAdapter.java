/*
 * Binds each followed-user record into a list row that supports load-more paging. The name goes
 * into the nickname view and the age gets the 岁 suffix. The avatar is loaded by Glide from the
 * stored path, with a placeholder and rounded corners.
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
import com.galbeto.youyue.bean.MyattentionBean;

public class MyattentionAdapter extends BaseQuickAdapter<MyattentionBean, BaseViewHolder> implements LoadMoreModule {

    public MyattentionAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyattentionBean item) {
        // A null item returns before any view is touched, so the recycled row keeps whatever it
        // showed last.
        if (item == null) {
            return;
        } else {
            ImageView vipIcon = helper.getView(R.id.vip_icon);
            ImageView userIcon = helper.getView(R.id.user_icon);
            ImageView ivLike = helper.getView(R.id.iv_like);
            TextView userNickname = helper.getView(R.id.user_nickname);
            TextView tvAge = helper.getView(R.id.tv_age);
            userNickname.setText(item.getName());
            tvAge.setText(item.getAge() + "岁");
            // RoundedCorners takes its radius in pixels, so the avatar corners are 10 px on every
            // screen density.
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10));
            // The stored path is appended to Constants.imageBaseUrl, so a path "a.jpg" loads
            // imageBaseUrl + "a.jpg".
            Glide.with(getContext())
                    .load(Constants.imageBaseUrl + item.getUrl())
                    .placeholder(R.drawable.broken_picture)
                    .apply(options)
                    .into(userIcon);
        }
    }


}
