/*
 * First step of changing the bound phone number: the user types a number, can ask for an SMS code,
 * and on "next" the trimmed number and code are handed to SettingBindingPhoneTwoActivity. Both
 * button clicks arrive in onViewClicked, which drops rapid repeat taps through CallThrottle and
 * then checks the input. A code request starts a 60-second ButtonCountDownTimer on the getCode
 * view before the SMS request is sent. The timer is kept in a field so onDestroy can cancel it.
 * The code is not checked on this screen; it only travels on as an Intent extra.
 */
package com.galbeto.youyue.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galbeto.youyue.R;
import com.galbeto.youyue.baseUtils.BaseActivity;
import com.galbeto.youyue.bean.SMSBean;
import com.galbeto.youyue.common.ButtonCountDownTimer;
import com.galbeto.youyue.common.LogUtils;
import com.galbeto.youyue.common.ToastUtil2;
import com.galbeto.youyue.image.throttle.CallThrottle;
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
 * 功能描述:更换手机号码第一步
 */
public class SettingBindingPhoneActivity extends BaseActivity {
    /**
     * Filled in by ButterKnife.bind in onCreate and null before that call, so no click handling
     * can run earlier.
     */
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.getCode)
    TextView getCode;
    /**
     * Replaced on each accepted getCode click and kept only so onDestroy can cancel the latest
     * one; null until the first request.
     */
    private ButtonCountDownTimer countDownTimer;

    /**
     * Sets up the title bar; its back action just closes this screen without sending anything.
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
     * 发送短信验证码
     */
    public void sendSmsCode() {
        // The body is a one-key JSON object holding the trimmed number, so " 123 " is sent as
        // "123".
        JSONObject jsObj = new JSONObject();
        try {
            jsObj.put("phone", phone.getText().toString().trim());
        } catch (JSONException e) {
            // If put fails, the exception is only printed and the request still goes out with
            // whatever the object holds.
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsObj.toString());
        // The call runs on the io scheduler and its results come back on the main thread, so the
        // observer can show toasts directly.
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
                        // Success is recognised only by the exact code string "10000"; any other
                        // code, or null, shows the server's message instead.
                        if ("10000".equals(bean.getCode())) {
                            ToastUtil2.showToast(SettingBindingPhoneActivity.this,"短信发送成功");
                        }else {
                            ToastUtil2.showToast(SettingBindingPhoneActivity.this,bean.getMsg());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures end here without onNext, so only this
                        // generic toast is shown.
                        dismissLoading();
                        ToastUtil2.showToast(SettingBindingPhoneActivity.this,"网络异常，请稍后重试");
                    }
                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind so the ids can be found, and bind must
        // come before any click can use the fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_binding_phone);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown from updating getCode after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Both buttons route here through the generated binding; shouldThrottle, keyed by the view id,
     * discards a tap that comes too soon after the last one on the same view.
     */
    @OnClick({R.id.getCode, R.id.next})
    public void onViewClicked(View view) {
        //防止重复点击
        if (CallThrottle.shouldThrottle(view.getId())) return;
        switch (view.getId()) {
            case R.id.getCode:
                // An empty or whitespace-only number stops here, so neither the timer nor the
                // request starts.
                if (TextUtils.isEmpty(phone.getText().toString().trim())) {
                    ToastUtil2.showToast(SettingBindingPhoneActivity.this,"请输入手机号");
                    return;
                }
                // 60000 ms ticking every 1000 ms gives 60 one-second ticks on getCode; the timer
                // starts before the request, so it runs whatever the send result.
                countDownTimer = new ButtonCountDownTimer(60000L, 1000L,
                        getCode ,R.drawable.circular_edit, R.drawable.circular_edit);
                countDownTimer.start();
                sendSmsCode();
                break;
            case R.id.next:
                if (TextUtils.isEmpty(phone.getText().toString().trim())) {
                    ToastUtil2.showToast(SettingBindingPhoneActivity.this,"请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(code.getText().toString().trim())) {
                    ToastUtil2.showToast(SettingBindingPhoneActivity.this,"请输入验证码");
                    return;
                }
                // The trimmed values go under the keys "phone" and "code", and finish() removes
                // this step so going back from step two does not return here.
                Intent intent = new Intent(SettingBindingPhoneActivity.this, SettingBindingPhoneTwoActivity.class);
                intent.putExtra("phone", phone.getText().toString().trim());
                intent.putExtra("code", code.getText().toString().trim());
                startActivity(intent);
                finish();
                break;
        }
    }
}
