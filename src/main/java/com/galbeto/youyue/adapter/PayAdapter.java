/*
 * Lists recharge options in a RecyclerView, each row showing a description and a price with the 元
 * suffix. setDefSelect records one position to highlight and rebinds every row, so only that row
 * gets the selected background. A row tap reports its view, position and bean to the
 * OnItemListener set by the caller.
 */
package com.galbeto.youyue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galbeto.youyue.R;
import com.galbeto.youyue.bean.VipMoenyRecordBean;
import com.galbeto.youyue.common.LogUtils;

import java.util.List;

public class PayAdapter extends RecyclerView.Adapter<PayAdapter.MyViewHolder> {
    private Context context;
    private List<VipMoenyRecordBean.DataBean> list;

    public PayAdapter(List<VipMoenyRecordBean.DataBean> list, Context context) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * -1 means nothing is selected. While it stays -1, onBindViewHolder sets no background, so
     * rows keep the one from the layout.
     */
    private int defItem = -1;

    public void setDefSelect(int position) {
        this.defItem = position;
        LogUtils.d("充值=====", position + "点击了=====");
        // Rebinding every row also returns the previously highlighted row to bg_black_20.
        notifyDataSetChanged();
    }

    private OnItemListener onItemListener;

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    public interface OnItemListener {
        void onClick(View view, int position, VipMoenyRecordBean.DataBean bean);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        if (list != null) {
            holder.tvContent.setText(list.get(position).getReDescribe());
            // The price is shown as its String.valueOf form plus 元, so a reMoney of 30 shows
            // "30元".
            holder.tvPrice.setText(String.valueOf(list.get(position).getReMoney()) + "元");
            if (defItem != -1) {//是否有默认选择item
                if (defItem == position) {
                    holder.llOption.setBackgroundResource(R.drawable.bg_pay_20);
                } else {
                    holder.llOption.setBackgroundResource(R.drawable.bg_black_20);
                }
            }
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_pay_two, parent, false));
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llOption;
        TextView tvContent, tvPrice;

        public MyViewHolder(View itemView) {
            super(itemView);
            llOption = itemView.findViewById(R.id.month_12);
            tvContent = itemView.findViewById(R.id.text_12);
            tvPrice = itemView.findViewById(R.id.price_12);
            // The listener is attached once, when the holder is created. The position is read at
            // tap time with getLayoutPosition, so it matches the row currently bound to this
            // holder.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //判断监听
                    if (onItemListener != null) {
                        // Without a listener a tap does nothing. The tap itself never changes the
                        // highlight; the caller must call setDefSelect for that.
                        onItemListener.onClick(v, getLayoutPosition(), list.get(MyViewHolder.this.getLayoutPosition()));
                    }
                }
            });
        }
    }

}
