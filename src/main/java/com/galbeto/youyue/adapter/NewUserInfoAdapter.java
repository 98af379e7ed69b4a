/*
 * Shows a list of image paths as rounded thumbnails. Tapping any image opens DynamicOtherActivity
 * for the user given by the resultLoginNo passed to the constructor, so every row leads to the
 * same screen.
 */
package com.galbeto.youyue.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galbeto.youyue.R;
import com.galbeto.youyue.activity.DynamicOtherActivity;
import com.galbeto.youyue.baseUtils.Constants;
import com.galbeto.youyue.image.throttle.CallThrottle;

import java.util.List;

public class NewUserInfoAdapter extends BaseQuickAdapter<String, BaseViewHolder> implements LoadMoreModule {

    /**
     * One value serves every row; it is only forwarded as the "resultLoginNo" intent extra.
     */
    private String resultLoginNo;

    public NewUserInfoAdapter(int layoutResId, @Nullable List<String> data, String resultLoginNo) {
        super(layoutResId, data);
        this.resultLoginNo = resultLoginNo;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        if (item == null) {
            return;
        } else {
            ImageView ivImage = helper.getView(R.id.iv_image);
            // The 30 px corner radius is larger than the 10 px used by the other list adapters.
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(30));
            Glide.with(getContext())
                    .load(Constants.imageBaseUrl + item)
                    .placeholder(R.drawable.broken_picture)
                    .apply(options)
                    .into(ivImage);

            ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The throttle is keyed on the view id. Every row's image has the same
                    // R.id.iv_image, so quick taps on different images count against one shared
                    // key.
                    if (CallThrottle.shouldThrottle(v.getId())) {
                        return;
                    }
                    Intent intent = new Intent(getContext(), DynamicOtherActivity.class);
                    intent.putExtra("resultLoginNo", resultLoginNo);
                    getContext().startActivity(intent);
                }
            });
        }
    }
}
