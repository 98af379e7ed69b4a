/*
 * Serves as the launch screen. It reads the stored privacy consent and the version code that
 * consent was given for. With consent for the current version it starts the push, chat,
 * crash-report and upgrade SDKs at once; otherwise it first shows a privacy dialog. Both paths
 * post MSG_NAVIGATE with a one-second delay, and the handler then calls navigateNext, which picks
 * the next screen from the login data in shared preferences. Consent is saved together with the
 * version code, so each new version asks again.
 */
package com.galbeto.youyue.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDex;

import com.galbeto.youyue.R;
import com.galbeto.youyue.activity.tuikit.TUIKitConfigProvider;
import com.galbeto.youyue.activity.login.LoginFirstActivity;
import com.galbeto.youyue.activity.webview.PrivacyPolicyActivity;
import com.galbeto.youyue.activity.webview.TermsActivity;
import com.galbeto.youyue.baseUtils.BaseActivity;
import com.galbeto.youyue.baseUtils.BaseApplication;
import com.galbeto.youyue.baseUtils.PasswordUtils;
import com.galbeto.youyue.common.AppUtils;
import com.galbeto.youyue.common.SpUtils;
import com.galbeto.youyue.widgets.dialog.PrivacyDialog;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

public class WelcomeActivity extends BaseActivity {

    //privacy
    private boolean privacyAccepted = false;
    /**
     * Key for the consent flag. initSdks reads it and both dialog buttons write it.
     */
    private String privacyKey = "sp_privacy";
    /**
     * Key for the version code saved with the consent. When the app's version code changes, saved
     * differs from appVersion and the dialog opens again.
     */
    private String versionKey = "sp_version_code";
    /**
     * Set in initSdks before the dialog can appear, because both buttons save it.
     */
    private long appVersion;

    //handler
    private static final int MSG_NAVIGATE = 1001;
    /**
     * Created while the activity is built, so it is tied to that thread's looper. Returning false
     * also lets the Handler's own handleMessage run, which does nothing by default.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message message) {
            switch (message.what) {
                case MSG_NAVIGATE:
                    navigateNext();
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        // 关闭信鸽推送拉起其他应用
        XGPushConfig.enablePullUpOtherApp(this, false);
        initSdks();
    }

    /**
     * Starts the SDKs only when consent for the current version is on record; otherwise everything
     * waits for the dialog. The same SDK calls appear again in the enter button listener, so both
     * copies must be changed together.
     */
    private void initSdks() {
        appVersion = AppUtils.getVersionCode(this);
        long saved = (long) SpUtils.get(this, versionKey, 0.0F);
        privacyAccepted = SpUtils.get(this, privacyKey, false);

        // Both conditions must hold. Consent saved under version 5 with appVersion 6 falls through
        // to the dialog. A first launch reads the defaults, 0 and false, and also shows it.
        if (privacyAccepted && saved == appVersion) {
            // 信鸽推送调试模式
            XGPushConfig.enableDebug(this, true);
            // 腾讯通信初始化
            TUIKit.init(this, 0, new TUIKitConfigProvider().buildConfigs());
            // bugly初始化
            Beta.canShowUpgradeActs.add(MainActivity.class);
            // Upgrade checks run automatically, and upgrade screens are allowed only on
            // MainActivity, using the upgrade_dialog layout.
            Beta.upgradeDialogLayoutId = R.layout.upgrade_dialog;
            Beta.autoCheckUpgrade = true;
            Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
            CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
            MultiDex.install(this);

            // 延时后跳转下一页面
            handler.sendEmptyMessageDelayed(MSG_NAVIGATE, 1000);
        } else {
            showPrivacyDialog();
        }
    }

    /**
     * With a non-empty userId it opens MainActivity and finishes. If userPhone is also non-empty,
     * it derives a user signature from the phone and logs into TUIKit; success opens MainActivity
     * and failure opens LoginFirstActivity. Without a userId it goes to LoginFirstActivity.
     */
    private void navigateNext() {
        if (!TextUtils.isEmpty(SpUtils.get(BaseApplication.getInstance(), "userId", "")) || !SpUtils.get(BaseApplication.getInstance(), "userId", "").equals("")){
            startActivity(new Intent(this, MainActivity.class));
            finish();

            if (!TextUtils.isEmpty(SpUtils.get(BaseApplication.getInstance(), "userPhone", "")) || !SpUtils.get(BaseApplication.getInstance(), "userPhone", "").equals("")){
                // The phone number is both the TUIKit user id and the input to generateUserSig, so
                // both calls must use the same value.
                String userSig = PasswordUtils.generateUserSig(SpUtils.get(BaseApplication.getInstance(), "userPhone", ""));
                TUIKit.login(SpUtils.get(BaseApplication.getInstance(), "userPhone", ""), userSig, new IUIKitCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                        finish();
                    }

                    @Override
                    public void onError(String module, int code, String desc) {
                        startActivity(new Intent(WelcomeActivity.this, LoginFirstActivity.class));
                        finish();
                    }
                });
            }
            // Returning here keeps the LoginFirstActivity start below from running when a userId
            // is stored.
            return;
        }
        startActivity(new Intent(this, LoginFirstActivity.class));
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super skips the Activity's default key handling on this
        // screen.
        return false;
    }

    /**
     * Builds and shows the consent dialog. Two substrings of privacy_tips become links to the
     * terms and privacy pages, and the dialog width is set to 80% of the screen.
     */
    private void showPrivacyDialog(){
        final PrivacyDialog privacyDialog = new PrivacyDialog(this);
        TextView tips = privacyDialog.findViewById(R.id.tv_privacy_tips);
        TextView exit = privacyDialog.findViewById(R.id.btn_exit);
        TextView enter = privacyDialog.findViewById(R.id.btn_enter);
        privacyDialog.show();
        String text = getResources().getString(R.string.privacy_tips);
        String key1 = getResources().getString(R.string.privacy_tips_key1);
        String key2 = getResources().getString(R.string.privacy_tips_key2);
        // Both keys must occur in privacy_tips, because indexOf returns -1 otherwise and setSpan
        // then rejects the range. For the text "Agree to Terms" with key1 "Terms", start1 is 9 and
        // end1 is 14.
        int start1 = text.indexOf(key1);
        int end1 = start1 + key1.length();
        int start2 = text.indexOf(key2);
        int end2 = start2 + key2.length();
        // The spans below colour both keys blue, size them at 16 density-independent pixels (the
        // true flag) and make them clickable. All of them reuse the same start and end bounds.
        SpannableString spannableString = new SpannableString(text);
        // 设置高亮样式一
        spannableString.setSpan(new ForegroundColorSpan(
                        getResources().getColor(R.color.blue)), start1, end1,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // 设置高亮样式二
        spannableString.setSpan(new ForegroundColorSpan(
                        getResources().getColor(R.color.blue)), start2, end2,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        //设置大小样式一
        spannableString.setSpan(new AbsoluteSizeSpan(16, true), start1, end1,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        //设置大小样式二
        spannableString.setSpan(new AbsoluteSizeSpan(16, true), start2, end2,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        //设置点击事件监听器一
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Without calling super, the span gets neither the default underline nor the
                // default link colour, so the blue from ForegroundColorSpan shows.
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent(WelcomeActivity.this, TermsActivity.class);
                startActivity(intent);
            }
        };
        spannableString.setSpan(clickableSpan1, start1, end1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        //设置点击事件监听器二
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent(WelcomeActivity.this, PrivacyPolicyActivity.class);
                startActivity(intent);
            }
        };
        spannableString.setSpan(clickableSpan2, start2, end2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // The transparent highlight hides the background LinkMovementMethod draws on a tapped
        // link. The movement method is what delivers taps to the ClickableSpans at all.
        tips.setHighlightColor(Color.TRANSPARENT);
        tips.setMovementMethod(LinkMovementMethod.getInstance());
        tips.setText(spannableString);

        //获取屏幕宽高
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        //获取窗口参数
        WindowManager.LayoutParams attributes = privacyDialog.getWindow().getAttributes();
        //设置窗口参数，重新赋值
        attributes.width = (int) (defaultDisplay.getWidth() * 0.8);
        // The width is 80% of the display width in pixels, truncated; a 1080-pixel display gives
        // 864. Setting the attributes back applies the change to the window.
        privacyDialog.getWindow().setAttributes(attributes);

        // Exit saves the version with consent false and finishes only this activity, so the next
        // launch reads false and shows the dialog again.
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                privacyDialog.dismiss();
                // 退出应用
                SpUtils.put(WelcomeActivity.this, versionKey, appVersion);
                SpUtils.put(WelcomeActivity.this, privacyKey, false);
                finish();
            }
        });
        enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 进入应用
                SpUtils.put(WelcomeActivity.this, versionKey, appVersion);
                // Consent is saved before the SDKs start, so the next launch with the same version
                // code takes the direct path in initSdks.
                SpUtils.put(WelcomeActivity.this, privacyKey, true);
                privacyDialog.dismiss();

                // 信鸽推送调试模式
                XGPushConfig.enableDebug(WelcomeActivity.this, true);
                // 腾讯通信初始化
                TUIKit.init(WelcomeActivity.this, 0, new TUIKitConfigProvider().buildConfigs());
                // bugly初始化
                Beta.canShowUpgradeActs.add(MainActivity.class);
                Beta.upgradeDialogLayoutId = R.layout.upgrade_dialog;
                Beta.autoCheckUpgrade = true;
                Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
                CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
                MultiDex.install(WelcomeActivity.this);
                // 延时后跳转下一页面
                handler.sendEmptyMessageDelayed(MSG_NAVIGATE, 1000);
            }
        });
    }
}
