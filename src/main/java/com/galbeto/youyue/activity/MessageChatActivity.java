/*
 * Displays one message's title and body, read straight from the extras pushTitle and pushCotext,
 * with a back arrow that finishes. A missing extra yields null, which the TextView shows as empty
 * text.
 */
package com.galbeto.youyue.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galbeto.youyue.R;
import com.galbeto.youyue.baseUtils.BaseActivity;
import com.galbeto.youyue.widgets.TitleBuilder;

/**
 * Official or push message detail: the extras "pushTitle" and "pushCotext".
 */
public class MessageChatActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_chat);
        new TitleBuilder(this).setTitleText("消息详情").setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_push_title)).setText(getIntent().getStringExtra("pushTitle"));
        ((TextView) findViewById(R.id.tv_push_content)).setText(getIntent().getStringExtra("pushCotext"));
    }
}
