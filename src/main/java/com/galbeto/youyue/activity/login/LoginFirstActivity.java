/*
 * Entry screen for signed-out users. Each of five text views opens another screen through jumpTo:
 * password login, code login, registration, the terms or the privacy policy. Location handling
 * comes from BaseLocateActivity, whose update hook adds nothing here.
 */
package com.galbeto.youyue.activity.login;

import android.os.Bundle;

import com.galbeto.youyue.R;
import com.galbeto.youyue.activity.registered.RegisteredActivity;
import com.galbeto.youyue.activity.webview.PrivacyPolicyActivity;
import com.galbeto.youyue.activity.webview.TermsActivity;
import com.galbeto.youyue.baseUtils.BaseLocateActivity;

/**
 * 未登录首页：密码登录、验证码登录、注册、协议
 */
public class LoginFirstActivity extends BaseLocateActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_first);
        findViewById(R.id.tv_login_password).setOnClickListener(v -> jumpTo(LoginActivity.class));
        findViewById(R.id.tv_login_code).setOnClickListener(v -> jumpTo(LoginCodeActivity.class));
        findViewById(R.id.tv_register).setOnClickListener(v -> jumpTo(RegisteredActivity.class));
        findViewById(R.id.tv_terms).setOnClickListener(v -> jumpTo(TermsActivity.class));
        findViewById(R.id.tv_privacy).setOnClickListener(v -> jumpTo(PrivacyPolicyActivity.class));
    }

    /** The fix (or fallback) is stored for the sign-in and sign-up requests that follow. */
    @Override
    protected void onLocationUpdated() {
    }
}
