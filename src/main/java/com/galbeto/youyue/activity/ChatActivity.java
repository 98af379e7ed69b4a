/*
 * Shows one ChatFragment in chat_container and passes the whole extras bundle through unchanged,
 * so the fragment reads its own keys from its arguments.
 */
package com.galbeto.youyue.activity;

import android.os.Bundle;

import com.galbeto.youyue.R;
import com.galbeto.youyue.baseUtils.BaseActivity;
import com.galbeto.youyue.fragment.message.ChatFragment;

/**
 * One-to-one chat: hosts ChatFragment, handing it the "chatInfo" extra as its arguments.
 */
public class ChatActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        ChatFragment chatFragment = new ChatFragment();
        chatFragment.setArguments(getIntent().getExtras());
        // commitAllowingStateLoss lets the replace go ahead even after the activity's state has
        // been saved, instead of throwing.
        getSupportFragmentManager().beginTransaction().replace(R.id.chat_container, chatFragment).commitAllowingStateLoss();
    }
}
