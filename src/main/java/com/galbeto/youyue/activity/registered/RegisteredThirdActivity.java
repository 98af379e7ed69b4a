/*
 * Runs the last registration step: it texts a verification code to the phone number passed in by
 * the earlier step, and on submit it has the backend check the code before the account is created.
 * onCreate reads every value from the Intent, and initView sends the first SMS at once. A
 * 60-second countdown keeps the resend label disabled meanwhile. verifyCode hands off to
 * registerAccount only on an accepted code, and a successful registration caches the returned
 * profile in SpUtils. It then opens MainActivity, either directly or after loginImAndEnter signs
 * into the Tencent IM SDK.
 */
package com.galbeto.youyue.activity.registered;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galbeto.youyue.R;
import com.galbeto.youyue.activity.MainActivity;
import com.galbeto.youyue.baseUtils.BaseActivity;
import com.galbeto.youyue.baseUtils.BaseApplication;
import com.galbeto.youyue.baseUtils.BaseBean;
import com.galbeto.youyue.baseUtils.Constants;
import com.galbeto.youyue.baseUtils.PasswordUtils;
import com.galbeto.youyue.bean.RegisteredBean;
import com.galbeto.youyue.bean.SMSBean;
import com.galbeto.youyue.common.AppUtils;
import com.galbeto.youyue.common.LogUtils;
import com.galbeto.youyue.common.SpUtils;
import com.galbeto.youyue.common.ToastUtil2;
import com.galbeto.youyue.image.throttle.CallThrottle;
import com.galbeto.youyue.net.api.ApiClient;
import com.galbeto.youyue.widgets.TitleBuilder;
import com.galbeto.youyue.widgets.VerificationCodeInput;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisteredThirdActivity extends BaseActivity {
    @BindView(R.id.tv_top_content)
    TextView tvTopContent;
    @BindView(R.id.verificationCodeInput)
    VerificationCodeInput verificationCodeInput;
    @BindView(R.id.time)
    TextView mTimeView;
    @BindView(R.id.time_text)
    TextView mTimeText;
    /**
     * Written only by the code input's completion listener, so it stays null until that listener
     * fires; submit also checks the length.
     */
    private String verificationCode;
    private String phone;
    private String password;
    /**
     * The empty default is overwritten in onCreate by the Intent extra, which is null when the
     * extra is absent; the value is sent as the picture field.
     */
    private String photo = "";
    private String originalImagePath;
    private String nickname;
    /**
     * sex and age stay strings until registerAccount parses them to int.
     */
    private String sex;
    private String age;
    private String inviteCode;
    /**
     * Holds the most recently started resend countdown so onDestroy can cancel it.
     */
    private CountDownTimer mCountDownTimer;

    /**
     * Posts the typed code with the phone number to checkPhoneCode. Only a reply code of "10000"
     * leads on to registerAccount; any other code shows the server's message. Unlike the other two
     * requests, this one shows no loading indicator.
     */
    private void verifyCode(String code) {
        JSONObject object = new JSONObject();
        try {
            object.put("code", code);
            object.put("loginNo", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.debug("验证短信=========", object.toString());
        RequestBody body =
                RequestBody.create(MediaType.parse("application/json"), object.toString());
        ApiClient.getBackEndService().checkPhoneCode(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        LogUtils.debug("验证短信=========", baseBean.toString());
                        // Only this exact string continues, so an account is created only after
                        // the server has accepted the SMS code.
                        if ("10000".equals(baseBean.getCode())) {
                            registerAccount();
                        } else {
                            ToastUtil2.showToast(RegisteredThirdActivity.this, baseBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil2.showToast(RegisteredThirdActivity.this, "网络异常，请稍后重试");
                    }
                });
    }

    /**
     * The back button just finishes the screen. The first SMS goes out as soon as the view is set
     * up, so the user gets a code without tapping resend.
     */
    private void initView() {
        new TitleBuilder(this)
                .setTitleText("")
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
        // The listener only stores the code; sending it to the server waits for the tv_submit
        // click.
        verificationCodeInput.setOnCompleteListener(new VerificationCodeInput.Listener() {
            @Override
            public void onComplete(String content) {
                verificationCode = content;
            }
        });
        sendSmsCode();
    }

    /**
     * 发送短信
     */
    private void sendSmsCode() {
        // 60000 ms in total with 1000 ms ticks. Integer division drops the fraction, so a tick at
        // 42500 ms remaining shows "42s". The timer starts before the request is made, so even a
        // failed send locks the label for the full minute.
        mCountDownTimer = new CountDownTimer(60000, 1000) {

            public void onTick(long millisUntilFinished) {
                // Making the label unclickable on each tick is what blocks repeat sends; onFinish
                // makes it clickable again and restores the resend text.
                mTimeView.setClickable(false);
                mTimeView.setText(String.format(Locale.getDefault(), "%ds", millisUntilFinished / 1000));
                mTimeText.setVisibility(View.VISIBLE);
            }

            public void onFinish() {
                mTimeView.setClickable(true);
                mTimeView.setText("再次发送");
                mTimeText.setVisibility(View.GONE);
            }
        }.start();
        JSONObject object = new JSONObject();
        try {
            object.put("phone", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body =
                RequestBody.create(MediaType.parse("application/json"), object.toString());
        ApiClient.getBackEndService().sendLoginSms(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SMSBean>() {
                    @Override
                    public void onComplete() {
                        // dismissLoading is called in onComplete, onNext and onError, so the
                        // loader is hidden whichever way the stream ends.
                        dismissLoading();

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoading("发送中...");
                    }

                    @Override
                    public void onNext(SMSBean smsBean) {
                        dismissLoading();
                        LogUtils.debug("发送短信=========", smsBean.toString());
                        // Unlike checkPhoneCode, a failed send only shows the server's message;
                        // the countdown keeps running either way.
                        if ("10000".equals(smsBean.getCode())) {
                            ToastUtil2.showToast(RegisteredThirdActivity.this, "短信发送成功");
                        } else {
                            ToastUtil2.showToast(RegisteredThirdActivity.this, smsBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        ToastUtil2.showToast(RegisteredThirdActivity.this, "网络异常，请稍后重试");
                    }
                });
    }

    /**
     * 注册账号
     */
    public void registerAccount() {
        JSONObject object = new JSONObject();
        try {
            object.put("loginNo", phone);
            object.put("password", password);
            object.put("loginProvice", SpUtils.getString(BaseApplication.getAppContext(), "province", ""));
            object.put("loginCity", SpUtils.getString(BaseApplication.getAppContext(), "city", ""));
            object.put("loginArea", SpUtils.getString(BaseApplication.getAppContext(), "area", ""));
            object.put("registerIp", AppUtils.getIpAddress(RegisteredThirdActivity.this));
            object.put("nickName", nickname);
            // Strings become integers here, e.g. "1" is sent as 1. A parse failure jumps straight
            // to the catch, so every field below it is left out of the request.
            object.put("sex", Integer.parseInt(sex));
            object.put("age", Integer.parseInt(age));
            // A null or empty invite code is left out instead of being sent as an empty string.
            if (!TextUtils.isEmpty(inviteCode)) {
                object.put("inviteCode", inviteCode);
            }
            // Build.BRAND is compared case-sensitively, so only this exact lowercase brand gets
            // the alternate deviceType.
            if ("vivo".equals(Build.BRAND)) {
                object.put("deviceType", -1000);
            } else {
                object.put("deviceType", 1);
            }
            object.put("picture", photo);
            // Both coordinates default to "", and Double.parseDouble("") throws
            // NumberFormatException. With no cached latitude, both lat and lng are left out; if
            // latitude parses but longitude does not, only lat is sent.
            object.put("lat", Double.parseDouble(SpUtils.getString(BaseApplication.getAppContext(), "latitude", "")));
            object.put("lng", Double.parseDouble(SpUtils.getString(BaseApplication.getAppContext(), "longitude", "")));
        } catch (JSONException | NumberFormatException e) {
            // Without a stored location the account is registered without coordinates
            e.printStackTrace();
        }
        // The body string is captured before the password is removed, so the request still carries
        // it while the logged copy does not.
        String requestJson = object.toString();
        // the password is kept out of the log
        object.remove("password");
      LogUtils.debug("注册账号=======",object.toString());
        RequestBody body =
                RequestBody.create(MediaType.parse("application/json"), requestJson);
        ApiClient.getBackEndService().addUserInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<RegisteredBean>>() {
                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoading("注册账号中...");
                    }

                    @Override
                    public void onNext(BaseBean<RegisteredBean> baseBean) {
                        dismissLoading();
                        LogUtils.debug("注册账号=========", baseBean.toString());
                        // On success each profile field is stored under its own user-prefixed key
                        // in SpUtils.
                        if ("10000".equals(baseBean.getCode())) {
                            final RegisteredBean bean = baseBean.getData();
                            showTips(R.drawable.tips_success, "注册成功");
                            SpUtils.put(BaseApplication.getAppContext(), "userPhone", baseBean.getData().getLoginNo());
                            SpUtils.put(BaseApplication.getAppContext(), "userId", baseBean.getData().getId());
                            SpUtils.put(BaseApplication.getAppContext(), "userSex", baseBean.getData().getSex());
                            SpUtils.put(BaseApplication.getAppContext(), "userAge", baseBean.getData().getAge());
                            SpUtils.put(BaseApplication.getAppContext(), "userGoddess", baseBean.getData().getGoddess());
                            SpUtils.put(BaseApplication.getAppContext(), "userNickName", baseBean.getData().getNickName());
                            SpUtils.put(BaseApplication.getAppContext(), "userPhoto", baseBean.getData().getPicture());
                            SpUtils.put(BaseApplication.getAppContext(), "userWechat", baseBean.getData().getWechat());
                            SpUtils.put(BaseApplication.getAppContext(), "userWechatImg", baseBean.getData().getWechatImg());
                            SpUtils.put(BaseApplication.getAppContext(), "userMemberType", baseBean.getData().getMemberType());
                            SpUtils.put(BaseApplication.getAppContext(), "userInviteCode", baseBean.getData().getInviteCode());
                            SpUtils.put(BaseApplication.getAppContext(), "userIsAuthStatus", baseBean.getData().getIsAuthStatus());
                            SpUtils.put(BaseApplication.getAppContext(), "userAnalysisNo", baseBean.getData().getAnalysisNo());
                            SpUtils.put(BaseApplication.getAppContext(), "userRefereeMoney", baseBean.getData().getRefereeMoney());
                            // If the server returned no nickname or no login number, the IM login
                            // is skipped and MainActivity opens directly. loginImAndEnter needs
                            // the login number as the IM user id and the nickname for the IM
                            // profile.
                            if (TextUtils.isEmpty(baseBean.getData().getNickName()) || TextUtils.isEmpty(baseBean.getData().getLoginNo())) {
                                showTips(R.drawable.tips_success, "登录成功");
                                startActivity(new Intent(RegisteredThirdActivity.this, MainActivity.class));
                                finish();
                            } else {
                                loginImAndEnter(bean);
                            }
                        } else {
                            // A rejected registration leaves the user on this screen with the
                            // server's message; the code can be submitted again.
                            showTips(R.drawable.tips_warning, baseBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        ToastUtil2.showToast(RegisteredThirdActivity.this, "网络异常，请稍后重试");
                    }
                });
    }


    /**
     * Cancelling stops onTick and onFinish from touching the bound views after the activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_third);
        ButterKnife.bind(this);
        // Each value comes from the previous step's Intent, and a missing extra leaves its field
        // null.
        photo = getIntent().getStringExtra("photo");
        originalImagePath = getIntent().getStringExtra("JiGuanImg");
        nickname = getIntent().getStringExtra("nickname");
        age = getIntent().getStringExtra("age");
        sex = getIntent().getStringExtra("sex");
        phone = getIntent().getStringExtra("phone");
        password = getIntent().getStringExtra("password");
        inviteCode = getIntent().getStringExtra("invitationCode");
        // A null phone would show the text "null" in the header, since string concatenation
        // converts it.
        tvTopContent.setText("验证码已发送至+86\t" + phone);
        initView();

    }

    @OnClick({R.id.time, R.id.code_six, R.id.tv_submit})
    public void onViewClicked(View view) {
        // The throttle is asked by view id; when it says to throttle, the click is dropped before
        // any action.
        if (CallThrottle.shouldThrottle(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.time:
                sendSmsCode();
                break;
            case R.id.tv_submit:
                // Exactly six characters are required. Anything else, including a code the
                // listener never delivered, shows the prompt instead of calling the server.
                if (verificationCode != null && verificationCode.length() == 6) {
                    verifyCode(verificationCode);
                } else {
                    ToastUtil2.showToast(this, "请输入验证码");
                }
                break;
        }
    }

    /**
     * Signs into the Tencent IM SDK with the login number as user id, then pushes nickname, gender
     * and avatar to the IM profile and opens MainActivity. On login failure the user stays here
     * with a long toast showing the error code.
     */
    private void loginImAndEnter(RegisteredBean dataBean) {
        // The signature is computed locally from the login number by PasswordUtils; only a masked
        // placeholder is written to the log.
        final String userSig = PasswordUtils.generateUserSig(dataBean.getLoginNo());
        LogUtils.debug(className, "userSig = ***");
        LogUtils.debug(className, "userId = " + dataBean.getLoginNo());
        final V2TIMUserFullInfo userInfo = new V2TIMUserFullInfo();
        userInfo.setNickname(dataBean.getNickName());
        // Only sex "1" maps to gender 1; every other value, including null, maps to 2.
        if ("1".equals(dataBean.getSex())) {
            userInfo.setGender(1);
        } else {
            userInfo.setGender(2);
        }
        // The picture value is appended to Constants.IMAGE_BASE_URL, so it is expected to be a
        // path relative to that base.
        userInfo.setFaceUrl(Constants.IMAGE_BASE_URL + dataBean.getPicture());
        TUIKit.login(dataBean.getLoginNo(), userSig, new IUIKitCallBack() {

            @Override
            public void onError(String module, final int errCode, final String errMsg) {
                // The toast is posted with runOnUiThread so it is shown from the main thread
                // whatever thread delivers the callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.toastLongMessage("登录失败, errCode = " + errCode + ", errInfo = " + errMsg);
                    }
                });
                LogUtils.debug(className, "imLogin errorCode = " + errCode + ", errorInfo = " + errMsg);
            }

            @Override
            public void onSuccess(Object data) {
                // setSelfInfo is not awaited: navigation below goes ahead at once, and a failed
                // profile update is only logged.
                V2TIMManager.getInstance().setSelfInfo(userInfo, new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        LogUtils.debug(className, "腾讯云修改用户信息==== ");
                    }

                    @Override
                    public void onError(int code, String desc) {
                        LogUtils.debug(className, "腾讯云修改用户信息==== " + code + "======" + desc);
                    }

                });
                LogUtils.debug(className, "imLogin onSuccess");
                showTips(R.drawable.tips_success, "登录成功");
                startActivity(new Intent(RegisteredThirdActivity.this, MainActivity.class));
                finish();
            }
        });
    }

}
