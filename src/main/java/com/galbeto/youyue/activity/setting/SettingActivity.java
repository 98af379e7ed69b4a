/*
 * Settings screen that shows the current cache size and app version and dispatches taps on eight
 * views. The taps lead to sub-screens, cache clearing, logout, account cancellation or an upgrade
 * check. Every tap first passes CallThrottle, keyed by view id. Logout and cancellation each
 * confirm through a MyDialog. Logout clears the local user data directly, while cancellation posts
 * the stored userId to the cancelAccount endpoint and clears the same data only when the server
 * answers "10000"; both then start LoginFirstActivity and finish the activities held by
 * ActivityCollector.
 */
package com.galbeto.youyue.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galbeto.youyue.R;
import com.galbeto.youyue.activity.login.LoginFirstActivity;
import com.galbeto.youyue.baseUtils.BaseActivity;
import com.galbeto.youyue.baseUtils.BaseApplication;
import com.galbeto.youyue.baseUtils.BaseBean;
import com.galbeto.youyue.common.ActivityCollector;
import com.galbeto.youyue.common.AppUtils;
import com.galbeto.youyue.common.CacheManager;
import com.galbeto.youyue.common.LogUtils;
import com.galbeto.youyue.common.SpUtils;
import com.galbeto.youyue.common.ToastUtil2;
import com.galbeto.youyue.image.throttle.CallThrottle;
import com.galbeto.youyue.net.api.ApiClient;
import com.galbeto.youyue.widgets.TitleBuilder;
import com.galbeto.youyue.widgets.dialog.MyDialog;
import com.tencent.bugly.beta.Beta;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingActivity extends BaseActivity {

    /**
     * settingTvClean shows the cache size text. tvVersion shows the version and is also the tap
     * target for the upgrade check.
     */
    @BindView(R.id.setting_tv_clean)
    TextView settingTvClean;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        TitleBuilder titleBuilder = new TitleBuilder(this);
        titleBuilder.setTitleText("设置").setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // If reading the cache size throws, the error is printed and the label keeps its layout
        // text, so the screen still opens.
        try {
            settingTvClean.setText(CacheManager.getCacheSize(this
                    .getApplicationContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // For a version name of 1.2.3, the label reads V1.2.3.
        tvVersion.setText(String.format("V%s", AppUtils.getVersionName(this)));
    }


    private void clearCache() {
        // The cache is cleared on the calling thread before the size is read again, so the label
        // shows whatever size is left afterwards.
        CacheManager.clearCache(this.getApplicationContext());
        try {
            settingTvClean.setText(CacheManager.getCacheSize(SettingActivity.this
                    .getApplicationContext()));
            // The success toast is inside the try, so it appears only if reading the size again
            // did not throw.
            ToastUtil2.showToast(SettingActivity.this, "缓存清除成功");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 注销账号
     */
    public void cancelAccount() {
        // 1.创建json对象
        JSONObject jsonObject = new JSONObject();
        try {
            // The stored userId is the only field sent. It is read from the same preferences that
            // the success branch later clears.
            jsonObject.put("id", SpUtils.get(this, "userId", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.log("注销账号========", jsonObject.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), (jsonObject.toString()));
        ApiClient.getBackEndService().cancelAccount(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The loading indicator shown here is hidden again in onNext, onError and
                        // onComplete, so each ending path removes it.
                        showLoading("账号注销中...");
                    }

                    @Override
                    public void onNext(BaseBean entity) {
                        dismissLoading();
                        LogUtils.log("注销账号=========", entity.toString());
                        // Only "10000" removes the thirteen stored user keys and sets
                        // mPopMessageState and mRecommendState to false. Any other code shows the
                        // server msg and leaves the stored user in place.
                        if ("10000".equals(entity.getCode())) {
                            SpUtils.remove(BaseApplication.getAppContext(), "userPhone");
                            SpUtils.remove(BaseApplication.getAppContext(), "userId");
                            SpUtils.remove(BaseApplication.getAppContext(), "userSex");
                            SpUtils.remove(BaseApplication.getAppContext(), "userAge");
                            SpUtils.remove(BaseApplication.getAppContext(), "userNickName");
                            SpUtils.remove(BaseApplication.getAppContext(), "userPhoto");
                            SpUtils.remove(BaseApplication.getAppContext(), "userMemberType");
                            SpUtils.remove(BaseApplication.getAppContext(), "userInviteCode");
                            SpUtils.remove(BaseApplication.getAppContext(), "userAnalysisNo");
                            SpUtils.remove(BaseApplication.getAppContext(), "userRefereeMoney");
                            SpUtils.remove(BaseApplication.getAppContext(), "userIsAuthStatus");
                            SpUtils.remove(BaseApplication.getAppContext(), "userWechat");
                            SpUtils.remove(BaseApplication.getAppContext(), "userWechatImg");
                            SpUtils.put(SettingActivity.this, "mPopMessageState", false);
                            SpUtils.put(SettingActivity.this, "mRecommendState", false);

                            // The login screen is started, then this activity and the collected
                            // ones are finished, and the confirmation toast is shown last with
                            // this activity as its context.
                            startActivity(new Intent(SettingActivity.this, LoginFirstActivity.class));
                            finish();
                            ActivityCollector.finishAll();
                            ToastUtil2.showToast(SettingActivity.this, "账号已注销");
                        } else {
                            ToastUtil2.showToast(SettingActivity.this, entity.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        ToastUtil2.showToast(SettingActivity.this, "网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }
                });
    }

    @OnClick({R.id.rl_message_set, R.id.rl_blacklist, R.id.rl_change_password, R.id.rl_bind_phone,
            R.id.tv_loginout, R.id.rl_setting_clean, R.id.rl_cancellation, R.id.tv_version})
    public void onViewClicked(View view) {
        // When CallThrottle.shouldThrottle returns true for this view id, the tap is ignored
        // before any branch runs.
        if (CallThrottle.shouldThrottle(view.getId())) return;
        switch (view.getId()) {
            case R.id.rl_message_set:
                startActivity(new Intent(SettingActivity.this, PushSettingsActivity.class));
                break;
            case R.id.rl_blacklist:
                startActivity(new Intent(SettingActivity.this, BlacklistActivity.class));
                break;
            case R.id.rl_change_password:
                startActivity(new Intent(SettingActivity.this, SetLoginPasswordActivity.class));
                break;
            case R.id.rl_bind_phone:
                startActivity(new Intent(SettingActivity.this, SettingBindingPhoneActivity.class));
                break;
            case R.id.tv_loginout:
                // Logout asks for confirmation first, and the negative button's listener is empty.
                // The positive button removes the same thirteen keys as a successful
                // cancelAccount, without any server call.
                final MyDialog myDialog = new MyDialog(this);
                myDialog.setTitle("温馨提示")
                        .setMessage("退出后你讲无法收到别人的信息，\n别人也无法找到你，是否继续？")
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SpUtils.remove(BaseApplication.getAppContext(), "userPhone");
                        SpUtils.remove(BaseApplication.getAppContext(), "userId");
                        SpUtils.remove(BaseApplication.getAppContext(), "userSex");
                        SpUtils.remove(BaseApplication.getAppContext(), "userAge");
                        SpUtils.remove(BaseApplication.getAppContext(), "userNickName");
                        SpUtils.remove(BaseApplication.getAppContext(), "userPhoto");
                        SpUtils.remove(BaseApplication.getAppContext(), "userMemberType");
                        SpUtils.remove(BaseApplication.getAppContext(), "userInviteCode");
                        SpUtils.remove(BaseApplication.getAppContext(), "userAnalysisNo");
                        SpUtils.remove(BaseApplication.getAppContext(), "userRefereeMoney");
                        SpUtils.remove(BaseApplication.getAppContext(), "userIsAuthStatus");
                        SpUtils.remove(BaseApplication.getAppContext(), "userWechat");
                        SpUtils.remove(BaseApplication.getAppContext(), "userWechatImg");
                        SpUtils.put(SettingActivity.this, "mPopMessageState", false);
                        SpUtils.put(SettingActivity.this, "mRecommendState", false);
                        // The navigation is the same as in cancelAccount: start the login screen,
                        // finish this one, then finish everything ActivityCollector holds.
                        startActivity(new Intent(SettingActivity.this, LoginFirstActivity.class));
                        finish();
                        ActivityCollector.finishAll();
                    }
                }).setCancelable(false).builder().show();
                break;
            case R.id.rl_setting_clean:
                clearCache();
                break;
            case R.id.rl_cancellation:
                final MyDialog cancelDialog = new MyDialog(this);
                cancelDialog.setTitle("温馨提示")
                        .setMessage("确定要注销账号吗?")
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The cancellation request is sent only from the dialog's positive button,
                        // never directly from the row tap.
                        cancelAccount();
                    }
                }).setCancelable(false).builder().show();
                break;
            case R.id.tv_version:
                // Tapping the version label asks the Bugly Beta SDK to check for an upgrade.
                Beta.checkUpgrade();
                break;
        }
    }
}
