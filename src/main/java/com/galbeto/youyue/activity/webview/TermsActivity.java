/*
 * Shows the user terms as plain text. It uses the shared activity_agreement layout, with
 * terms_title in the title bar and terms_text in its text view, and the back arrow finishes.
 */
package com.galbeto.youyue.activity.webview;

import android.os.Bundle;
import android.widget.TextView;

import com.galbeto.youyue.R;
import com.galbeto.youyue.baseUtils.BaseActivity;
import com.galbeto.youyue.widgets.TitleBuilder;

/**
 * 用户协议
 */
public class TermsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        new TitleBuilder(this).setTitleText(getString(R.string.terms_title)).setLeftOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_agreement)).setText(R.string.terms_text);
    }
}
