/*
 * Binds system message entries into rows with a title, time, alert text and an unread-count badge,
 * with load-more paging from the base adapter.
 */
package com.galbeto.youyue.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galbeto.youyue.R;
import com.galbeto.youyue.bean.SystemMessageBean;

public class MessageTopAdapter extends BaseQuickAdapter<SystemMessageBean.DataBean, BaseViewHolder> implements LoadMoreModule {

    public MessageTopAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, SystemMessageBean.DataBean item) {
        if (item != null) {
            holder.setText(R.id.tv_title,item.getPushTitle());
            holder.setText(R.id.tv_xitong_time,item.getCreateData());
            holder.setText(R.id.tv_content,item.getPushAlert());

            TextView tvNum = holder.getView(R.id.tv_xitong);
            // The badge is hidden at zero or below, shows the count up to 99 and "99+" beyond, so
            // 12 shows "12" and 100 shows "99+".
            if (item.getUnreadNum() > 0) {
                tvNum.setVisibility(View.VISIBLE);
                if(item.getUnreadNum() > 99){
                    tvNum.setText("99+");
                }else {
                    tvNum.setText(String.valueOf(item.getUnreadNum()));
                }
            } else {
                tvNum.setVisibility(View.GONE);
            }


        }
    }
}
