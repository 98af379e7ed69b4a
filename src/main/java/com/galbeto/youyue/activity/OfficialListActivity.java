/*
 * Shows the activity_official_list layout; it has no bindings, listeners or data loading.
 */
package com.galbeto.youyue.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.galbeto.youyue.R;

public class OfficialListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_official_list);
    }
}
