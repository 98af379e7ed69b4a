/*
 * Computes the pixel size of grid thumbnails from the screen width and, when a grid view is given,
 * sets its column count to match. A caller builds it with a layout type, calls invoke and then
 * reads getPicWidth and getPicHeight; the sizes stay zero until invoke runs. The six type picks
 * its columns from how many items the data list holds.
 */
package com.galbeto.youyue.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.GridView;

import com.galbeto.youyue.widgets.MyGridView;

import java.util.ArrayList;

public class GridItemSize {
    public static final int GRID_TYPE_EIGHT = 8;
    public static final int GRID_TYPE_NINE = 9;
    public static final int GRID_TYPE_SIX = 6;
    private int mPicWidth;
    private int mPicHeight;
    private MyGridView mGridView;
    private Activity mContext;
    private int mGridType;
    private ArrayList mData;

    public GridItemSize(Activity context, MyGridView gridView, int type) {
        mGridView = gridView;
        mContext = context;
        mGridType = type;
    }

    public GridItemSize(Activity context, MyGridView gridView, int type, ArrayList data) {
        this(context, gridView, type);
        this.mData = data;
    }

    /**
     * With no grid view, only the sizes are computed; no column count is set.
     */
    public GridItemSize(Activity context, int type) {
        mContext = context;
        mGridType = type;
    }

    public int getPicWidth() {
        return mPicWidth;
    }

    public int getPicHeight() {
        return mPicHeight;
    }

    /**
     * Returns this so the call can be chained with the getters. The six type reads mData.size(),
     * so it needs the constructor that takes a data list; unknown types fall back to the nine
     * layout.
     */
    public GridItemSize invoke() {
        WindowManager wm = mContext.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        int screenWidth = dm.widthPixels;

        if (mGridType == GRID_TYPE_SIX) {
            sixSquareGrid(mData.size(), screenWidth);
        } else if (mGridType == GRID_TYPE_EIGHT) {
            eightSquareGrid(screenWidth);
        } else if (mGridType == GRID_TYPE_NINE) {
            nineSquareGrid(screenWidth);
        } else {
            nineSquareGrid(screenWidth);
        }
        return this;
    }

    private void eightSquareGrid(int screenWidth) {
        if(mGridView != null){
            mGridView.setNumColumns(4);
        }
        // Four columns, each less a 14dp margin: a 1080-pixel screen at density 3 gives 270 minus
        // 42, so 228-pixel squares.
        mPicWidth = screenWidth / 4 - dp2px(mContext, 14);
        mPicHeight = mPicWidth;
    }

    private void nineSquareGrid(int screenWidth) {
        if(mGridView != null){
            mGridView.setNumColumns(3);
        }

          mPicWidth = screenWidth / 3 - dp2px(mContext, 16);
          mPicHeight = mPicWidth;
    }

    /**
     * One item spans the width less 32dp at half that height; two items take half the width less
     * 20dp; three or more use the three-column layout. At 1080 pixels and density 3, one item
     * gives 984 by 492.
     */
    private void sixSquareGrid(int count, int screenWidth) {
        switch (count) {

            case 1:

                if(mGridView != null){
                    mGridView.setNumColumns(1);
                }
                mPicWidth = screenWidth -  dp2px(mContext, 32);
                mPicHeight = mPicWidth / 2;
                break;

            case 2:
                if(mGridView != null){
                    mGridView.setNumColumns(2);
                }
                mPicWidth = screenWidth / 2 - dp2px(mContext, 20);
                mPicHeight = mPicWidth;

                break;

            default:
                if(mGridView != null){
                    mGridView.setNumColumns(3);
                }
                mPicWidth = screenWidth / 3 - dp2px(mContext, 16);
                mPicHeight = mPicWidth;

                break;
        }
    }

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 14dp at density 2.75 is 38.5,
        // plus 0.5 gives 39 rather than truncating to 38.
        return (int) (dpValue * scale + 0.5f);
    }

}
