/*
 * Binds each WalletRecordBean to a wallet flow row with its time, direction, summary, coin change
 * and remaining balance, each behind a fixed label. LoadMoreModule lets the library's paging be
 * attached.
 */
package com.galbeto.youyue.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galbeto.youyue.R;
import com.galbeto.youyue.bean.WalletRecordBean;

public class WalletRecordAdapter extends BaseQuickAdapter<WalletRecordBean, BaseViewHolder> implements LoadMoreModule {


    public WalletRecordAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, WalletRecordBean walletRecordBean) {

        if (walletRecordBean != null) {
            TextView tv_time = baseViewHolder.getView(R.id.tv_time);
            TextView tv_type = baseViewHolder.getView(R.id.tv_type);
            TextView tv_cotext = baseViewHolder.getView(R.id.tv_cotext);
            TextView tv_gold = baseViewHolder.getView(R.id.tv_gold);
            TextView tv_remaining_gold = baseViewHolder.getView(R.id.tv_remaining_gold);


            tv_time.setText("时间:" + walletRecordBean.getCreateDate());


            // Flow type 1 is labelled income and -1 expense. Any other value leaves tv_type
            // unchanged from the row's previous binding.
            if (walletRecordBean.getFlowType() == 1) {
                tv_type.setText("类型:收入");
            } else if (walletRecordBean.getFlowType() == -1) {
                tv_type.setText("类型:支出");
            }

            tv_cotext.setText("摘要:" + walletRecordBean.getFlowDescribe());
            tv_gold.setText("金币:" + walletRecordBean.getCoinNum());
            // Each value follows its label with no space, e.g. a balance of 50 reads "剩余金币:50".
            tv_remaining_gold.setText("剩余金币:" + walletRecordBean.getCoinBalance());


        }

    }
}
