/*
 * Second step of changing the bound phone number: the user enters a number and SMS code, can
 * request a new code, and on "next" sends them to updatePassword together with the stored
 * "userPhone" as loginNo and type 1. On result code "10000" it removes the cached user entries,
 * resets two flags, opens LoginFirstActivity and closes the activities tracked by
 * ActivityCollector. Any other result shows the server message as a warning tip. Both values are
 * typed on this screen; onCreate reads no Intent extras. Unlike step one, clicks are not passed
 * through CallThrottle and no countdown timer is started.
 */
package com.galbeto.youyue.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galbeto.youyue.R;
import com.galbeto.youyue.activity.login.LoginFirstActivity;
import com.galbeto.youyue.baseUtils.BaseActivity;
import com.galbeto.youyue.baseUtils.BaseApplication;
import com.galbeto.youyue.baseUtils.BaseBean;
import com.galbeto.youyue.bean.SMSBean;
import com.galbeto.youyue.common.ActivityCollector;
import com.galbeto.youyue.common.LogUtils;
import com.galbeto.youyue.common.SpUtils;
import com.galbeto.youyue.common.ToastUtil2;
import com.galbeto.youyue.net.api.ApiClient;
import com.galbeto.youyue.widgets.TitleBuilder;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述:更换手机
 */
public class SettingBindingPhoneTwoActivity extends BaseActivity {
    /**
     * Bound by ButterKnife.bind in onCreate; null before that call.
     */
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.code)
    EditText code;

    /**
     * Sets up the title bar; back just closes this screen.
     */
    private void initView() {
        new TitleBuilder(this)
                .setTitleText("修改绑定手机号")
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
    }

    /**
     * 重置密码
     */
    private void resetPassword() {
        // The body carries phone, code, loginNo taken from the stored "userPhone", and the fixed
        // type 1.
        JSONObject jsObj = new JSONObject();
        try {
            jsObj.put("phone", phone.getText().toString().trim());
            jsObj.put("code", code.getText().toString().trim());
            jsObj.put("loginNo", SpUtils.get(SettingBindingPhoneTwoActivity.this, "userPhone", ""));
            jsObj.put("type", 1);
        } catch (JSONException e) {
            e.printStackTrace();
            // Unlike sendSmsCode, a JSON failure returns here before any request is made.
            return;
        }
        // Logs the full request body, including the code, before sending.
        LogUtils.log(className, jsObj.toString());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsObj.toString());
        ApiClient.getBackEndService()
                .updatePassword(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    //执行次方法的时候上游还没执行添加方法
                    @Override
                    public void onSubscribe(Disposable d) {
                        // onSubscribe runs when the chain is subscribed, so the loading dialog
                        // shows before the response; onNext, onError and onComplete each dismiss
                        // it.
                        showLoading("密码重置中...");
                    }
                    @Override
                    public void onNext(BaseBean bean) {
                        dismissLoading();
                        LogUtils.log("密码重置=========", bean.toString());
                        // Only the exact string "10000" counts as success.
                        if ("10000".equals(bean.getCode())) {
                            showTips(R.drawable.tips_success,"密码重置成功");
                            // Removes the cached user fields through the application context so
                            // the next login starts without them.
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
                            // Both flags are set to false rather than removed.
                            SpUtils.put(SettingBindingPhoneTwoActivity.this, "mPopMessageState",false);
                            SpUtils.put(SettingBindingPhoneTwoActivity.this, "mRecommendState", false);
                            // Starts the login screen first, then finishes this activity, then
                            // calls ActivityCollector.finishAll(), in that order.
                            startActivity(new Intent(SettingBindingPhoneTwoActivity.this, LoginFirstActivity.class));
                            finish();
                            ActivityCollector.finishAll();
                        }else {
                            // Any other code keeps the user on this screen with the server message
                            // as a warning tip, so they can try again.
                            showTips(R.drawable.tips_warning,bean.getMsg());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        ToastUtil2.showToast(SettingBindingPhoneTwoActivity.this,"网络异常，请稍后重试");
                    }
                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }
                });
    }

    /**
     * 发送短信验证码
     */
    public void sendSmsCode() {
        // Same request shape as step one: a failed put is only printed and the request still goes
        // out.
        JSONObject jsObj = new JSONObject();
        try {
            jsObj.put("phone", phone.getText().toString().trim());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsObj.toString());
        // Network work runs on io and results come back on the main thread for the toasts.
        ApiClient.getBackEndService()
                .sendLoginSms(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SMSBean>() {
                    //执行次方法的时候上游还没执行添加方法
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onNext(SMSBean bean) {
                        LogUtils.log("发送短信=========", bean.toString());
                        // Only "10000" counts as sent; otherwise the server's message is shown.
                        if ("10000".equals(bean.getCode())) {
                            ToastUtil2.showToast(SettingBindingPhoneTwoActivity.this,"短信发送成功");
                        }else {
                            ToastUtil2.showToast(SettingBindingPhoneTwoActivity.this,bean.getMsg());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        ToastUtil2.showToast(SettingBindingPhoneTwoActivity.this,"网络异常，请稍后重试");
                    }
                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind so the ids resolve.
        setContentView(R.layout.activity_setting_binding_phone_two);
        ButterKnife.bind(this);
        initView();
    }

    @OnClick({R.id.getCode, R.id.next})
    public void onViewClicked(View view) {
        // Clicks pass only through the binding's debounce, so getCode can be pressed again
        // straight away and each press sends a new request.
        switch (view.getId()) {
            case R.id.getCode:
                if (TextUtils.isEmpty(phone.getText().toString().trim())) {
                    showToast("请输入手机号码");
                    return;
                }
                sendSmsCode();//发送验证码接口
                break;
            case R.id.next:
                if (TextUtils.isEmpty(phone.getText().toString().trim())) {
                    showToast("请输入手机号码");
                    return;
                }
                if (TextUtils.isEmpty(code.getText().toString().trim())) {
                    showToast("请输入验证码");
                    return;
                }
                // Only emptiness is checked here; the format of the number and code is left to the
                // server.
                resetPassword();
                break;
        }
    }
}
