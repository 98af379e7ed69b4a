/*
 * A flow layout of up to six square image cells, three per row, with equal gaps. setData() adds
 * image views with zero size and loads them through Glide, and onMeasure() gives every child the
 * cell size before the layout places them.
 */
package com.galbeto.youyue.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galbeto.youyue.R;
import com.galbeto.youyue.baseUtils.Constants;
import com.google.android.material.internal.FlowLayout;

import java.util.ArrayList;

/**
 * 九宫格: shows up to 6 images, 3 square cells per row. The urls are relative to
 * Constants.IMAGE_BASE_URL.
 */
public class Grid6View extends FlowLayout {

    /**
     * Field initializers run after the super constructor, so the resources are already available
     * here; this is 4 dp in pixels.
     */
    private final int spacing = (int) (4 * getResources().getDisplayMetrics().density);

    public Grid6View(Context context, AttributeSet attrs) {
        super(context, attrs);
        setItemSpacing(spacing);
        setLineSpacing(spacing);
    }

    /**
     * imageIds[i] is the album id of imageUrls[i]; the grid only shows the images.
     */
    public void setData(ArrayList<String> imageUrls, ArrayList<String> imageIds) {
        removeAllViews();
        // Items past the sixth are ignored, and each call first removes the previous images.
        for (int i = 0; i < imageUrls.size() && i < 6; i++) {
            ImageView imageView = new ImageView(getContext());
            // The size is a placeholder; onMeasure sets the real one.
            addView(imageView, new LayoutParams(0, 0));
            Glide.with(getContext()).load(Constants.IMAGE_BASE_URL + imageUrls.get(i))
                    .placeholder(R.drawable.broken_picture).centerCrop().into(imageView);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Two gaps share each row between three cells. Example: 1080 px wide, no padding and 12 px
        // spacing give (1080 − 24) / 3 = 352 px cells.
        int cell = (MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight() - 2 * spacing) / 3;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).getLayoutParams().width = cell;
            getChildAt(i).getLayoutParams().height = cell;
        }
        // The sizes must be set before super.onMeasure measures the children.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
