/*
 * Backs a picture-picker grid with the chosen bitmaps followed by one add cell that shows an
 * add-picture icon. From nine bitmaps on, the add cell is dropped and the grid shows exactly the
 * bitmaps.
 */
package com.galbeto.youyue.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galbeto.youyue.R;

import java.util.List;

public class GridViewAdapter extends BaseAdapter {

    private List<Bitmap> mList;
    private LayoutInflater inflater;
    private Context mContext;

    public GridViewAdapter(Context context, List<Bitmap> list) {
        mContext = context;
        this.mList = list;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as just the add cell. With 3 bitmaps the count is 4; with 9 it would
        // be 10, which is over nine, so only the 9 bitmaps are counted.
        int count = 1;
        if(mList!=null){
            count = 1+mList.size();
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
        // A new view is inflated on every call and convertView is not reused. A position equal to
        // mList.size(), or any position of a null list, is the add cell.
        View itemView = inflater.inflate(R.layout.grid_item, parent, false);

        ImageView picIv = itemView.findViewById(R.id.pic_iv);
        ImageView deleteIv = itemView.findViewById(R.id.delete);
        if(mList != null && position < mList.size()){
            Bitmap bitmap = mList.get(position);
            // Glide loads the in-memory bitmap here rather than a path.
            Glide.with(mContext).load(bitmap).into(picIv);
        }else {
            picIv.setImageResource(R.drawable.icon_addpic_unfocused);
        }

        return itemView;
    }
}
