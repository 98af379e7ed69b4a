/*
 * Lets a signed-in user change the login password with an SMS code. Tapping getCode starts a
 * 60-second countdown on that view and posts the stored phone to sendLoginSms. Tapping config
 * checks the two password fields and the code field, then posts them to updatePassword. Both
 * requests run on the RxJava io scheduler and return to the main thread, showing a loading
 * indicator from onSubscribe until a terminal callback hides it. A successful reset removes the
 * stored user keys, starts LoginFirstActivity and finishes the activities held by
 * ActivityCollector, while the countDownTimer field links the click handler to onDestroy.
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
import com.galbeto.youyue.activity.login.LoginFirstActivity;
import com.galbeto.youyue.baseUtils.BaseActivity;
import com.galbeto.youyue.baseUtils.BaseApplication;
import com.galbeto.youyue.baseUtils.BaseBean;
import com.galbeto.youyue.bean.SMSBean;
import com.galbeto.youyue.common.ActivityCollector;
import com.galbeto.youyue.common.ButtonCountDownTimer;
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
 * @ClassName: SetLoginPasswordActivity
 * @Description:修改登录密码
 */
public class SetLoginPasswordActivity extends BaseActivity {

    /**
     * These bound views stay null until ButterKnife.bind runs in onCreate. code is also wired to
     * onViewClicked, but its case there does nothing.
     */
    @BindView(R.id.password_one)
    EditText passwordOne;
    @BindView(R.id.password_two)
    EditText passwordTwo;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.getCode)
    TextView getCode;
    @BindView(R.id.config)
    TextView config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_login_password);
        // Binding has to follow setContentView, because each required view is looked up by id in
        // the window's decor view and a missing one makes the bind throw.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        TitleBuilder titleBuilder = new TitleBuilder(this);
        // The left title button only finishes this screen, which returns to the previous activity
        // without sending anything.
        titleBuilder.setTitleText("修改密码").setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


    /**
     * 发送短信验证码
     */
    private void sendSms() {
        //1.创建json对象
        JSONObject jsonObject = new JSONObject();
        try {
            // Only the stored userPhone value is sent. If the put throws, the stack trace is
            // printed and the request is still built from whatever the object holds.
            jsonObject.put("phone", SpUtils.get(this, "userPhone", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), (jsonObject.toString()));
        // subscribeOn(Schedulers.io()) keeps the network call off the main thread, and observeOn
        // moves the callbacks back to it so they can update views and show toasts.
        ApiClient.getBackEndService().sendLoginSms(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<SMSBean>() {
            @Override
            public void onNext(SMSBean entity) {
                dismissLoading();
                LogUtils.log("发送短信=========", entity.toString());
                // Only a response code equal to the string "10000" takes the sent branch; any
                // other code shows the server's own msg text.
                if ("10000".equals(entity.getCode())) {
                    ToastUtil2.showToast(SetLoginPasswordActivity.this, "短信发送成功");
                } else {
                    ToastUtil2.showToast(SetLoginPasswordActivity.this, entity.getMsg());
                }
            }

            @Override
            public void onComplete() {
                dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                // Failures that end the stream arrive here instead of onNext, so they get a
                // generic network message rather than a server msg.
                dismissLoading();
                ToastUtil2.showToast(SetLoginPasswordActivity.this, "网络异常，请稍后重试");
            }

            @Override
            public void onSubscribe(Disposable d) {
                showLoading("发送中...");
            }
        });
    }


    /**
     * 修改登录密码
     */
    private void resetPassword() {
        //1.创建json对象
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", SpUtils.get(this, "userPhone", ""));
            // newPwd takes the second field, which onViewClicked has already checked is equal to
            // the first after trimming.
            jsonObject.put("newPwd", passwordTwo.getText().toString().trim());
            jsonObject.put("code", code.getText().toString().trim());
            // loginNo repeats the stored phone value, and type is fixed at 0 for this request.
            jsonObject.put("loginNo", SpUtils.get(this, "userPhone", ""));
            jsonObject.put("type", 0);
        } catch (JSONException e) {
            e.printStackTrace();
            // Unlike sendSms, a failed put returns here, so no partly built body is posted.
            return;
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), (jsonObject.toString()));
        ApiClient.getBackEndService().updatePassword(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean>() {
            @Override
            public void onNext(BaseBean entity) {
                dismissLoading();
                LogUtils.log("密码重置=========", entity.toString());
                // On "10000" the stored identity keys are removed and mPopMessageState and
                // mRecommendState are set to false before navigating, so the login screen starts
                // with no saved user. On any other code the server msg is shown with the warning
                // drawable and the user stays on this screen.
                if ("10000".equals(entity.getCode())) {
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
                    SpUtils.put(SetLoginPasswordActivity.this, "mPopMessageState", false);
                    SpUtils.put(SetLoginPasswordActivity.this, "mRecommendState", false);
                    // The login screen is started first, then this activity and the collected ones
                    // are finished.
                    startActivity(new Intent(SetLoginPasswordActivity.this, LoginFirstActivity.class));
                    finish();
                    ActivityCollector.finishAll();
                } else {
                    showTips(R.drawable.tips_warning, entity.getMsg());
                }
            }

            @Override
            public void onComplete() {
                dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                dismissLoading();
                ToastUtil2.showToast(SetLoginPasswordActivity.this, "网络异常，请稍后重试");
            }

            @Override
            public void onSubscribe(Disposable d) {
                showLoading("密码重置中...");
            }
        });
    }

    /**
     * Holds only the timer from the latest getCode tap. It stays null until the first tap, which
     * is why onDestroy checks it.
     */
    private ButtonCountDownTimer countDownTimer;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            // Cancels the last countdown started from getCode when the activity is destroyed.
            countDownTimer.cancel();
        }
    }

    @OnClick({R.id.code, R.id.getCode, R.id.config})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.code:
                break;
            case R.id.getCode:
                // 60 * 1000 ms in total with 1000 ms steps gives 60 one-second ticks. The timer
                // starts before the request, so the countdown runs whatever sendSms later returns.
                countDownTimer = new ButtonCountDownTimer(60 * 1000, 1000, getCode, R.drawable.bg_black_8, R.drawable.bg_black_8);
                countDownTimer.start();
                sendSms();
                break;
            case R.id.config:
                // The checks run in this order and stop at the first failure: first field empty,
                // second field empty, fields differ, code empty. All of them use trimmed text, so
                // "abc " and "abc" count as equal and a field of only spaces counts as empty.
                if (TextUtils.isEmpty(passwordOne.getText().toString().trim())) {
                    showToast("请输入密码");
                    return;
                }
                if (TextUtils.isEmpty(passwordTwo.getText().toString().trim())) {
                    showToast("请再次输入密码");
                    return;
                }
                if (!passwordOne.getText().toString().trim().equals(passwordTwo.getText().toString().trim())) {
                    showToast("两次输入的密码不一致");
                    return;
                }
                if (TextUtils.isEmpty(code.getText().toString().trim())) {
                    showToast("请输入验证码");
                    return;
                }
                // This line is reached only when every check above has passed.
                resetPassword();
                break;
        }

    }
}
