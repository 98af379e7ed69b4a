/*
 * Fills a custom message slot in a chat view. It inflates a one-text layout, adds it to the given
 * parent and shows the data's description. Tapping the view opens data.url in whichever app
 * handles ACTION_VIEW; with null data it shows a not-supported text and toast instead.
 */
package com.galbeto.youyue.activity.tuikit;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galbeto.youyue.R;
import com.galbeto.youyue.baseUtils.BaseApplication;
import com.galbeto.youyue.common.LogUtils;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

public class CustomLinkMessageRenderer {
    private static final String TAG = "e";

    public static void show(ICustomMessageViewGroup parent, CustomLinkData data){
        // The view is inflated without a parent; addMessageContentView is what attaches it.
        View contentView = LayoutInflater.from(BaseApplication.getInstance()).inflate(R.layout.test_custom_message_layout1, null, false);
        parent.addMessageContentView(contentView);
        TextView customTv = contentView.findViewById(R.id.test_custom_message_tv);
        if (data == null) {
            customTv.setText("不支持自定义消息");
        } else {
            customTv.setText(data.description);
        }
        //当点击的时候
        contentView.setClickable(true);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data == null) {
                    LogUtils.debug(TAG, "Do what?");
                    ToastUtil.toastShortMessage("不支持自定义消息");
                    return;
                }
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(data.url));
                // This flag is needed because the start goes through the application context,
                // which has no task of its own.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                BaseApplication.getInstance().startActivity(intent);
            }
        });
    }
}
