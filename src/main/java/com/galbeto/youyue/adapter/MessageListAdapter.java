/*
 * Binds system message entries into load-more list rows, showing each entry's alert text and
 * creation time.
 */
package com.galbeto.youyue.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galbeto.youyue.R;
import com.galbeto.youyue.bean.SystemMessageBean;

public class MessageListAdapter extends BaseQuickAdapter<SystemMessageBean.DataBean, BaseViewHolder> implements LoadMoreModule {
    public MessageListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, SystemMessageBean.DataBean item) {
        // A null entry leaves the row's views as the layout or a previous bind left them.
        if (item != null) {
            holder.setText(R.id.tv_content,item.getPushAlert());
            holder.setText(R.id.tv_time,item.getCreateData());
        }
    }
}
