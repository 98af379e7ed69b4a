/*
 * Only sets activity_live_room_anchor as its content after BaseActivity's onCreate; it binds no
 * views, adds no listeners and loads no data.
 */
package com.galbeto.youyue.activity;

import android.os.Bundle;

import com.galbeto.youyue.R;
import com.galbeto.youyue.baseUtils.BaseActivity;

public class LiveRoomAnchorActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_room_anchor);
    }
}
