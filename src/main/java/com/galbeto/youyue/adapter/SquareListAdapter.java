/*
 * Binds each DynamicsUserBean.DataBean to one row: avatar, nickname, distance, text, date, city,
 * like and comment counts, an auth badge and a Grid6View of album pictures. BaseQuickAdapter calls
 * convert whenever a row is bound or recycled, so every view is set again from the item each time.
 * Implementing LoadMoreModule lets the library's load-more paging be attached to this list.
 */
package com.galbeto.youyue.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galbeto.youyue.R;
import com.galbeto.youyue.baseUtils.Constants;
import com.galbeto.youyue.bean.DynamicsUserBean;
import com.galbeto.youyue.widgets.Grid6View;
import com.galbeto.youyue.widgets.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class SquareListAdapter extends BaseQuickAdapter<DynamicsUserBean.DataBean, BaseViewHolder> implements LoadMoreModule {

    public SquareListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicsUserBean.DataBean item) {
        // A null item leaves the row's views exactly as the previous binding left them.
        if (item != null) {
            RoundImageView icon = helper.getView(R.id.icon);
            ImageView vip_icon = helper.getView(R.id.vip_icon);
            TextView nickname = helper.getView(R.id.nickname);
            TextView distance = helper.getView(R.id.distance);
            TextView contentText = helper.getView(R.id.content_text);
            TextView dateCreateTime = helper.getView(R.id.date_create_time);
            TextView city = helper.getView(R.id.city);
            TextView likeView = helper.getView(R.id.like_view);
            TextView commentView = helper.getView(R.id.comment_view);
            LinearLayout certificationIcon = helper.getView(R.id.certification_icon);
            Grid6View grid6View = helper.getView(R.id.grid6);
            RecyclerView mRecyclerView = helper.getView(R.id.RecyclerView);

            // The album list is walked in order, so mPicList and mIdList stay parallel. Index i of
            // each comes from the same album entry; for example, two entries give two URLs and two
            // ids in matching order.
            List<DynamicsUserBean.DataBean.AlbumBean> mList = item.getAlbum();

            ArrayList<String> mPicList = new ArrayList<>();
            ArrayList<String> mIdList = new ArrayList<>();
            for (int i = 0; i < mList.size(); i++) {
                mPicList.add(mList.get(i).getImgUrl());
                mIdList.add(mList.get(i).getId());
            }

            // The grid gets the raw image URLs, without the IMAGE_BASE_URL prefix that the avatar
            // load adds.
            grid6View.setData(mPicList, mIdList);
            nickname.setText(item.getNickName());
            // The distance is shown with a unit appended, e.g. 2.5 becomes "2.5Km".
            distance.setText(item.getDistance() + "Km");
            contentText.setText(item.getContext());
            dateCreateTime.setText(item.getCreateDate());
            likeView.setText(item.getPraiseNo());
            commentView.setText(item.getCommentNo());

            // Both branches set visibility because a recycled row keeps its old state. GONE, not
            // INVISIBLE, closes the gap when the item has no city.
            if (!TextUtils.isEmpty(item.getCity())) {
                city.setVisibility(View.VISIBLE);
                city.setText(item.getCity());
            } else {
                city.setVisibility(View.GONE);
            }

            // Only an auth status of exactly 1 shows the badge; any other value hides it.
            if (item.getIsAuthStatus() == 1) {
                certificationIcon.setVisibility(View.VISIBLE);
            } else {
                certificationIcon.setVisibility(View.GONE);
            }
            //圆角设置
            RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(10));

            Glide.with(getContext())
                    .load(Constants.IMAGE_BASE_URL + item.getPicture())
                    .placeholder(R.drawable.broken_picture)
                    .apply(requestOptions)
                    .into(icon);

        }
    }
}
