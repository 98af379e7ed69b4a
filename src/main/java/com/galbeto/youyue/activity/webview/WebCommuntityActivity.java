/*
 * Loads one URL into the layout's WebView, taking the URL, the title and a header flag from the
 * intent extras; the back arrow finishes.
 */
package com.galbeto.youyue.activity.webview;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.galbeto.youyue.R;
import com.galbeto.youyue.baseUtils.BaseActivity;
import com.galbeto.youyue.widgets.TitleBuilder;

/**
 * Shows the page at extra INTENT_EXTRA_URL, titled TITLE; the title bar only when SHOW_HEADER_BAR.
 */
public class WebCommuntityActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        new TitleBuilder(this).setTitleText(getIntent().getStringExtra("TITLE")).setLeftOnClickListener(v -> finish());
        // The flag defaults to false, so without the extra the bar is hidden; the title text's
        // parent view is set GONE, not only the text.
        if (!getIntent().getBooleanExtra("SHOW_HEADER_BAR", false)) {
            ((View) findViewById(R.id.titlebar_tv).getParent()).setVisibility(View.GONE);
        }
        ((WebView) findViewById(R.id.web_view)).loadUrl(getIntent().getStringExtra("INTENT_EXTRA_URL"));
    }
}
