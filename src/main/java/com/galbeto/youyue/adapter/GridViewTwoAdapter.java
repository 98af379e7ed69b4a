/*
 * Shows server-stored images, given as paths relative to the image base URL, in a grid with a
 * trailing add cell that disappears from nine images on. Image cells show the ll_icon container;
 * the add cell hides it and shows the add-picture icon. The id list passed alongside the paths is
 * stored with them.
 */
package com.galbeto.youyue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.galbeto.youyue.R;
import com.galbeto.youyue.baseUtils.Constants;

import java.util.ArrayList;

public class GridViewTwoAdapter extends BaseAdapter {

    private ArrayList<String> mList = new ArrayList<>();
    private ArrayList<String> mListId = new ArrayList<>();
    private LayoutInflater inflater;
    private Context mContext;

    public GridViewTwoAdapter(Context context,
                              ArrayList<String> mList,
                              ArrayList<String> mListId) {
        mContext = context;
        this.mList = mList;
        this.mListId = mListId;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // With 8 paths the count is 9 and the add cell stays; with 9 paths it would be 10, so only
        // the 9 images are counted.
        int count = 1;
        if(mList!=null){
            count = 1 + mList.size();
        }
        if(count > 9){
            return mList.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.grid_item, parent, false);

        ImageView picIv = itemView.findViewById(R.id.pic_iv);
        ImageView deleteIv = itemView.findViewById(R.id.delete);
        LinearLayout llView = itemView.findViewById(R.id.ll_icon);
        if(position < mList.size()){
            llView.setVisibility(View.VISIBLE);
            String path = mList.get(position);
            // The broken-picture drawable stands in both while loading and on failure.
            Glide.with(mContext).load(Constants.IMG_BASE_URL+path).
                    placeholder(R.drawable.broken_picture).
                    error(R.drawable.broken_picture).into(picIv);
        }else {
            llView.setVisibility(View.GONE);
            picIv.setImageResource(R.drawable.icon_addpic_unfocused);
        }

        return itemView;
    }
}
