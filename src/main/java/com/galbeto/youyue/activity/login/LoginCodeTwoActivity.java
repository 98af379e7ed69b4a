/*
 * Completes phone-number login with an SMS code. On creation it reads the phone from the launching
 * intent, requests a code right away, and collects the entered code from VerificationCodeInput.
 * Submitting checks the code and the agreement checkbox, then posts the phone, code and stored
 * location to the backend with RxJava, doing network work on an io thread and handling results on
 * the main thread. A success response stores the returned profile in SpUtils, then either logs
 * into the IM SDK before opening MainActivity or opens it directly; another result code routes to
 * registration. The phone and verificationCode fields are the state shared by the input callback,
 * the SMS request and the login request.
 */
package com.galbeto.youyue.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galbeto.youyue.R;
import com.galbeto.youyue.activity.MainActivity;
import com.galbeto.youyue.activity.registered.RegisteredActivity;
import com.galbeto.youyue.activity.webview.PrivacyPolicyActivity;
import com.galbeto.youyue.activity.webview.TermsActivity;
import com.galbeto.youyue.baseUtils.BaseApplication;
import com.galbeto.youyue.baseUtils.BaseLocateActivity;
import com.galbeto.youyue.baseUtils.Constants;
import com.galbeto.youyue.baseUtils.PasswordUtils;
import com.galbeto.youyue.bean.LoginBean;
import com.galbeto.youyue.bean.SMSBean;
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

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginCodeTwoActivity extends BaseLocateActivity {
    @BindView(R.id.tv_top_content)
    TextView tvTopContent;
    @BindView(R.id.verificationCodeInput)
    VerificationCodeInput verificationCodeInput;
    @BindView(R.id.cb_one)
    CheckBox cbOne;
    @BindView(R.id.tv_get)
    TextView tvGetCode;
    /**
     * Phone number from the "phone" intent extra, used both as the SMS target and as loginNo; it
     * is null if the extra is absent.
     */
    private String phone;
    /**
     * Last full code reported by VerificationCodeInput's completion callback; it stays null until
     * the input completes, and the submit checks rely on that.
     */
    private String verificationCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_code_two);
        ButterKnife.bind(this);
        phone = getIntent().getStringExtra("phone");

        // If the extra is missing, string concatenation shows the literal text "null" after the
        // prefix.
        tvTopContent.setText("验证码已发送至+86\t" + phone);
        initView();
    }

    private void initView() {
        TitleBuilder builder = new TitleBuilder(this);
        builder.setTitleText("").setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The field is written only when the widget reports completion, so submit sees no code
        // before then.
        verificationCodeInput.setOnCompleteListener(new VerificationCodeInput.Listener() {
            @Override
            public void onComplete(String content) {
                verificationCode = content;
            }
        });

        // Requests a code as soon as the screen opens; the tv_get button repeats the request
        // later.
        sendSmsCode();
    }

    /**
     * Builds the JSON login body and posts it; province, city, latitude and longitude come from
     * SpUtils, each defaulting to an empty string.
     */
    private void submitLogin() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("loginNo", phone);
            jsonObject.put("code", verificationCode);
            jsonObject.put("loginProvice", SpUtils.get(LoginCodeTwoActivity.this, "province", ""));
            jsonObject.put("loginCity", SpUtils.get(LoginCodeTwoActivity.this, "city", ""));
            // Keys are put in order, so a failed parse skips the later puts. With latitude "31.2"
            // and longitude "", the body has lat but no lng; with an empty latitude, neither
            // coordinate is sent. Province and city are already in place either way.
            jsonObject.put("lat", Double.parseDouble(SpUtils.get(LoginCodeTwoActivity.this, "latitude", "")));
            jsonObject.put("lng", Double.parseDouble(SpUtils.get(LoginCodeTwoActivity.this, "longitude", "")));
        } catch (JSONException | NumberFormatException e) {
            // Without a stored location the request is sent without coordinates
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

        LogUtils.debug("验证码登录======", phone);

        // Network work runs on Schedulers.io and callbacks run on the main thread, so views and
        // navigation can be touched directly in onNext.
        ApiClient.getBackEndService()
                .loginByCode(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The loading dialog shown here is dismissed in onNext, onError and
                        // onComplete, so every terminal path hides it.
                        showLoading("账号登录中...");
                    }

                    @Override
                    public void onNext(LoginBean bean) {
                        dismissLoading();
                        LogUtils.debug("验证码登录提交数据===",bean.toString());
                        // "10000" is the only result that stores the profile; every field is
                        // written to SpUtils under the app context before any navigation, so the
                        // screens opened next can read them.
                        if ("10000".equals(bean.getCode())) {
                            SpUtils.put(BaseApplication.getAppContext(), "userPhone", bean.getData().getLoginNo());
                            SpUtils.put(BaseApplication.getAppContext(), "userId", bean.getData().getId());
                            SpUtils.put(BaseApplication.getAppContext(), "userSex", bean.getData().getSex());
                            SpUtils.put(BaseApplication.getAppContext(), "userAge", bean.getData().getAge());
                            SpUtils.put(BaseApplication.getAppContext(), "userGoddess", bean.getData().getGoddess());
                            SpUtils.put(BaseApplication.getAppContext(), "userNickName", bean.getData().getNickName());
                            SpUtils.put(BaseApplication.getAppContext(), "userPhoto", bean.getData().getPicture());
                            SpUtils.put(BaseApplication.getAppContext(), "userWechat", bean.getData().getWechat());
                            SpUtils.put(BaseApplication.getAppContext(), "userWechatImg", bean.getData().getWechatImg());

                            SpUtils.put(BaseApplication.getAppContext(), "userMemberType", bean.getData().getMemberType());
                            SpUtils.put(BaseApplication.getAppContext(), "userInviteCode", bean.getData().getInviteCode());
                            SpUtils.put(BaseApplication.getAppContext(), "userIsAuthStatus", bean.getData().getIsAuthStatus());
                            SpUtils.put(BaseApplication.getAppContext(), "userAnalysisNo", bean.getData().getAnalysisNo());
                            SpUtils.put(BaseApplication.getAppContext(), "userRefereeMoney", bean.getData().getRefereeMoney());

                            // 登录
                            if (!TextUtils.isEmpty(bean.getData().getNickName()) && !TextUtils.isEmpty(bean.getData().getLoginNo())) {
                                loginIm(bean);
                            } else {
                                showTips(R.drawable.tips_success, "登录成功");

                                startActivity(new Intent(LoginCodeTwoActivity.this, MainActivity.class));
                                finish();
                            }
                        } else if ("10214".equals(bean.getCode())) {
                            startActivity(new Intent(LoginCodeTwoActivity.this, RegisteredActivity.class));
                            finish();
                        } else {
                            showTips(R.drawable.tips_warning, bean.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        showToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }
                });
    }

    @OnClick({R.id.tv_get, R.id.tv_submit, R.id.tv_bottom_one, R.id.tv_bottom_two})
    public void onClick(View view) {
        // Repeated taps on the same view id are dropped whenever CallThrottle reports that id.
        if (CallThrottle.shouldThrottle(view.getId())) return;
        switch (view.getId()) {
            case R.id.tv_get:
                sendSmsCode();
                break;
            case R.id.tv_submit:

                // Checks run in order: missing code, unchecked agreement, then length. A 5-digit
                // code passes the first two and gets the same "enter code" toast as an empty one;
                // only exactly 6 characters submit.
                if (TextUtils.isEmpty(verificationCode)) {
                    ToastUtil2.showToast(BaseApplication.getAppContext(), "请输入验证码");
                    return;
                }
                if (!cbOne.isChecked()) {
                    ToastUtil2.showToast(BaseApplication.getAppContext(), "请先阅读并同意协议");
                    return;
                }
                if (verificationCode.length() == 6) {
                    submitLogin();
                } else {
                    ToastUtil2.showToast(BaseApplication.getAppContext(), "请输入验证码");
                }
                break;
            case R.id.tv_bottom_one:
                jumpTo(PrivacyPolicyActivity.class);
                break;
            case R.id.tv_bottom_two:
                jumpTo(TermsActivity.class);
                break;
        }
    }

    /**
     * Location updates from the base class are ignored here; submitLogin reads whatever
     * coordinates are already stored.
     */
    @Override
    protected void onLocationUpdated() {

    }

    /**
     * Posts {"phone": phone} to the SMS endpoint; it is called from initView and from the tv_get
     * button.
     */
    public void sendSmsCode() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

        ApiClient
                .getBackEndService()
                .sendLoginSms(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SMSBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(SMSBean bean) {
                        LogUtils.debug("发送短信=========", bean.toString());
                        // On success tv_get is hidden; on failure it is shown with the server
                        // message so the user can request a code again.
                        if ("10000".equals(bean.getCode())) {
                            tvGetCode.setVisibility(View.GONE);
                            ToastUtil2.showToast(LoginCodeTwoActivity.this,"短信发送成功");
                        } else {
                            tvGetCode.setVisibility(View.VISIBLE);
                            ToastUtil2.showToast(LoginCodeTwoActivity.this,bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        ToastUtil2.showToast(LoginCodeTwoActivity.this,"网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }
                });
    }

    /**
     * Logs into IM with loginNo as the user id and a signature from PasswordUtils, then, on
     * success, pushes the nickname, gender and avatar as the IM self profile.
     */
    private void loginIm(LoginBean bean) {
        String userSig = PasswordUtils.generateUserSig(bean.getData().getLoginNo());
        LogUtils.debug(className, "userId = " + bean.getData().getLoginNo());

        // 腾讯云设置用户信息
        V2TIMUserFullInfo info = new V2TIMUserFullInfo();
        info.setNickname(bean.getData().getNickName());

        // Sex "1" maps to gender 1; any other value, null included, maps to 2.
        if ("1".equals(bean.getData().getSex())) {
            info.setGender(1);
        } else {
            info.setGender(2);
        }

        // The picture value is treated as a path and appended to IMAGE_BASE_URL.
        info.setFaceUrl(Constants.IMAGE_BASE_URL + bean.getData().getPicture());

        TUIKit.login(bean.getData().getLoginNo(), userSig, new IUIKitCallBack() {
            @Override
            public void onError(String module, final int errCode, final String errMsg) {
                // The toast is posted with runOnUiThread so it shows on the main thread whichever
                // thread delivers the callback; on failure the screen stays open.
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
                // setSelfInfo is not awaited: navigation below happens at once, and the profile
                // update's outcome is only logged.
                V2TIMManager.getInstance().setSelfInfo(info, new V2TIMCallback() {
                    @Override
                    public void onError(int code, String desc) {
                        LogUtils.debug(className, "腾讯云修改用户信息==== " + code + "======" + desc);
                    }

                    @Override
                    public void onSuccess() {
                        LogUtils.debug(className, "腾讯云修改用户信息==== " + bean.getData().getLoginNo());
                    }
                });
                LogUtils.debug(className, "imLogin onSuccess");

                showTips(R.drawable.tips_success, "登录成功");

                startActivity(new Intent(LoginCodeTwoActivity.this, MainActivity.class));
                finish();
            }
        });
    }
}
