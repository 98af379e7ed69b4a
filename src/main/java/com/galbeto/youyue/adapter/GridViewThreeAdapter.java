/*
 * Shows local image paths in a grid followed by one add cell, which is dropped once three images
 * are present. Each call to getView inflates a fresh cell and loads the path with Glide.
 */
package com.galbeto.youyue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galbeto.youyue.R;

import java.util.List;

public class GridViewThreeAdapter extends BaseAdapter {

    private List<String> mList;
    private LayoutInflater inflater;
    private Context mContext;

    public GridViewThreeAdapter(Context context, List<String> list) {
        mContext = context;
        this.mList = list;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Up to two paths, the count is the paths plus one add cell; with 3 paths, 1 + 3 = 4
        // exceeds three, so 3 is returned and the add cell disappears.
        int count = 1;
        if(mList!=null){
            count = 1+mList.size();
        }
        if(count > 3){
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
        // Positions past the last path are the add cell; this check reads mList, so the list must
        // be non-null here.
        if(position < mList.size()){
            String path = mList.get(position);
            Glide.with(mContext).load(path).into(picIv);
        }else {
            picIv.setImageResource(R.drawable.icon_addpic_unfocused);
        }

        return itemView;
    }
}
