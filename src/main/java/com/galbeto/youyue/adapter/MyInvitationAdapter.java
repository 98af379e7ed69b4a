/*
 * Binds invitation records into load-more list rows with the invitee's name, sex label and reward
 * in days.
 */
package com.galbeto.youyue.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galbeto.youyue.R;
import com.galbeto.youyue.bean.InvitationBean;

public class MyInvitationAdapter extends BaseQuickAdapter<InvitationBean, BaseViewHolder> implements LoadMoreModule {

    public MyInvitationAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, InvitationBean item) {
        if (item != null) {

            holder.setText(R.id.tv_name, item.getCoverName());
            // Only a sex value of "1" gives the male label; any other value, null included, shows
            // the female label.
            if("1".equals(item.getCoverSex())){
                holder.setText(R.id.tv_sex,"男");
            }else {
                holder.setText(R.id.tv_sex,"女");
            }
            // The reward gets the days suffix, so 7 reads as "7天".
            holder.setText(R.id.tv_num, item.getInviteReward() + "天");
        }
    }
}
