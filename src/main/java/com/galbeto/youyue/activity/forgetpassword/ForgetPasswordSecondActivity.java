/*
 * Second step of the password reset: it asks the server to send an SMS code to the phone passed
 * in, collects that code, and then posts the phone, the new password and the code. onCreate reads
 * the "phone" and "password" extras before calling initView. initView calls sendSmsCode right
 * away, so that first request already carries the phone. Both network calls run on the IO
 * scheduler and deliver their results on the main thread. A successful reset removes the stored
 * user keys, opens LoginActivity and calls ActivityCollector.finishAll.
 */
package com.galbeto.youyue.activity.forgetpassword;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galbeto.youyue.R;
import com.galbeto.youyue.activity.login.LoginActivity;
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
import com.galbeto.youyue.widgets.VerificationCodeInput;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 重置密码页面
 */
public class ForgetPasswordSecondActivity extends BaseActivity {

    @BindView(R.id.send_phone)
    TextView sendPhone;
    @BindView(R.id.verificationCodeInput)
    VerificationCodeInput verificationCodeInput;
    @BindView(R.id.time)
    TextView mTimeView;
    @BindView(R.id.time_text)
    TextView mTimeText;
    /**
     * phone and password come from the intent extras.
     */
    private String phone;
    private String password;
    /**
     * Holds the last complete input reported by verificationCodeInput; it stays null until the
     * input reports completion.
     */
    private String code;
    /**
     * The current countdown; onDestroy cancels it so that onTick does not update views after the
     * screen is gone.
     */
    private CountDownTimer mCountDownTimer;

    private void initView() {

        new TitleBuilder(this).setTitleText("").setLeftOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // code is only set when the input reports completion, so a partly typed code leaves code
        // at its earlier value.
        verificationCodeInput.setOnCompleteListener(new VerificationCodeInput.Listener() {
            @Override
            public void onComplete(String content) {
                code = content;
            }
        });
        sendSmsCode();
    }

    /**
     * Starts a 60-second countdown and sends the SMS request in the same call, so the resend view
     * is locked as soon as a send is tried, whether or not the request succeeds.
     */
    private void sendSmsCode() {
        // Runs for 60000 ms and ticks every 1000 ms; each tick shows the whole seconds left, so
        // 59999 ms left shows "59s".
        mCountDownTimer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeView.setClickable(false);
                mTimeView.setText(String.format(Locale.getDefault(), "%ds", millisUntilFinished / 1000));
                mTimeText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the time view becomes clickable again and shows the
                // resend text; a click on it calls sendSmsCode through onViewClicked.
                mTimeView.setClickable(true);
                mTimeView.setText("再次发送");
                mTimeText.setVisibility(View.GONE);
            }
        };
        mCountDownTimer.start();
        JSONObject object = new JSONObject();
        try {
            // A JSONException here is only printed, and the request is still sent.
            object.put("phone", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());
        ApiClient.getBackEndService().sendLoginSms(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SMSBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoading("发送中...");
                    }

                    @Override
                    public void onNext(SMSBean bean) {
                        dismissLoading();
                        LogUtils.log("发送短信=========", bean.toString());
                        // Only a response code equal to the string "10000" counts as sent; any
                        // other code shows the server's message.
                        if ("10000".equals(bean.getCode())) {
                            ToastUtil2.showToast(ForgetPasswordSecondActivity.this, "短信发送成功");
                        } else {
                            ToastUtil2.showToast(ForgetPasswordSecondActivity.this, bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        ToastUtil2.showToast(ForgetPasswordSecondActivity.this, "网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                        // Also dismisses the loading dialog here, after onNext has already done so
                        // for a delivered response.
                        dismissLoading();
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password_second);
        ButterKnife.bind(this);
        // The extras must be read before initView, because initView sends the first SMS request
        // using phone.
        password = getIntent().getStringExtra("password");
        phone = getIntent().getStringExtra("phone");
        sendPhone.setText(String.format("验证码已发送至+86 %s", phone));
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where the screen is destroyed before initView has created
        // the timer.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    @OnClick({R.id.time, R.id.config})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.time:
                sendSmsCode();
                break;
            case R.id.config:
                // A blank or never-completed code stops here with a toast; any other code sends
                // the reset request.
                if (code == null || code.trim().equals("")) {
                    showToast("请输入验证码");
                } else {
                    resetPassword();
                }
                break;
        }
    }

    private void resetPassword() {
        JSONObject object = new JSONObject();
        try {
            object.put("phone", phone);
            object.put("newPwd", password);
            object.put("code", code);
            // The phone is also sent as loginNo, and type is always the integer 0.
            object.put("loginNo", phone);
            object.put("type", 0);
        } catch (JSONException e) {
            e.printStackTrace();
            // Unlike sendSmsCode, a JSON error here stops the request from being sent.
            return;
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());
        ApiClient.getBackEndService().updatePassword(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoading("密码重置中...");
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        dismissLoading();
                        LogUtils.log("密码重置=========", bean.toString());
                        // On success, the stored user keys are removed and both popup flags are
                        // set to false before LoginActivity starts.
                        if ("10000".equals(bean.getCode())) {
                            showTips(R.drawable.tips_success, "密码重置成功");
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
                            SpUtils.put(ForgetPasswordSecondActivity.this, "mPopMessageState", false);
                            SpUtils.put(ForgetPasswordSecondActivity.this, "mRecommendState", false);
                            // LoginActivity is started before this screen finishes and before
                            // ActivityCollector.finishAll runs.
                            startActivity(new Intent(ForgetPasswordSecondActivity.this, LoginActivity.class));
                            ForgetPasswordSecondActivity.this.finish();
                            ActivityCollector.finishAll();
                        } else {
                            // On failure the user stays on this screen with the server's message
                            // and can enter the code again.
                            showTips(R.drawable.tips_warning, bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        ToastUtil2.showToast(ForgetPasswordSecondActivity.this, "网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }
                });
    }
}
