/*
 * Loads the page from extra "URL" into the WebView under the title from extra "Context". The title
 * bar always shows, and its back arrow finishes.
 */
package com.galbeto.youyue.activity.webview;

import android.os.Bundle;
import android.webkit.WebView;

import com.galbeto.youyue.R;
import com.galbeto.youyue.baseUtils.BaseActivity;
import com.galbeto.youyue.widgets.TitleBuilder;

/**
 * Shows the page at extra URL under the title in extra Context.
 */
public class WebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        new TitleBuilder(this).setTitleText(getIntent().getStringExtra("Context")).setLeftOnClickListener(v -> finish());
        ((WebView) findViewById(R.id.web_view)).loadUrl(getIntent().getStringExtra("URL"));
    }
}
