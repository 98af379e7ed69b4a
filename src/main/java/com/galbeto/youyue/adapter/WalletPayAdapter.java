/*
 * Shows recharge options from a list of WalletMoenyRecordBean.DataBean in a plain RecyclerView
 * adapter, with a coin amount and a price on each row. setDefSelect records the chosen position
 * and rebinds every row, so only that row gets the highlighted background. A row tap passes its
 * view, position and bean to the OnItemListener given to setOnItemListener. The adapter never
 * changes the selection on its own.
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
import com.galbeto.youyue.bean.WalletMoenyRecordBean;
import com.galbeto.youyue.common.LogUtils;

import java.util.List;

public class WalletPayAdapter extends RecyclerView.Adapter<WalletPayAdapter.MyViewHolder> {
    private Context context;
    private OnItemListener onItemListener;
    private List<WalletMoenyRecordBean.DataBean> list;
    /**
     * -1 means nothing is selected; while it stays -1, onBindViewHolder leaves the row backgrounds
     * untouched.
     */
    private int defItem = -1;

    public WalletPayAdapter(List<WalletMoenyRecordBean.DataBean> list, Context context) {
        this.context = context;
        // The list is held by reference, so the caller's later changes to it show after a notify
        // call.
        this.list = list;


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setDefSelect(int position) {
        this.defItem = position;
        LogUtils.d("充值=====", defItem + "点击了=====");
        // A full rebind lets the previously highlighted row get its background reset as well.
        notifyDataSetChanged();
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        if (list != null) {
            holder.tvContent.setText(list.get(position).getCoinNum());
            // The price gets the ￥ prefix, e.g. a reMoney of 30 shows "￥30".
            holder.tvPrice.setText("￥" + list.get(position).getReMoney());


            if (defItem != -1) {
                if (defItem == position) {
                    holder.llOption.setBackgroundResource(R.drawable.bg_pay_20);
                } else {
                    holder.llOption.setBackgroundResource(R.drawable.bg_black_20);
                }
            }

        }

    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_pay_wallet, parent, false));

    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llOption;
        TextView tvContent;
        TextView tvPrice;


        public MyViewHolder(View itemView) {
            super(itemView);
            llOption = itemView.findViewById(R.id.month_12);
            tvContent = itemView.findViewById(R.id.text_12);
            tvPrice = itemView.findViewById(R.id.price_12);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemListener != null) {
                        // getLayoutPosition gives the row's index as now laid out, and the same
                        // index is read from list.
                        onItemListener.onClick(v, getLayoutPosition(), list.get(getLayoutPosition()));
                    }
                }
            });
        }
    }

    public interface OnItemListener {
        void onClick(View v, int pos, WalletMoenyRecordBean.DataBean bean);
    }
}
