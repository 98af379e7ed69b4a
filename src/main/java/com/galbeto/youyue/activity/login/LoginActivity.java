/*
 * Signs a user in with account and password. onViewClicked checks the form and calls requestLogin,
 * which posts a JSON body with the credentials and any stored location to the backend. On a
 * success code, the returned profile is written to SpUtils preferences. If both nickname and login
 * number are present, loginIm signs into the Tencent IM SDK and then opens MainActivity; otherwise
 * MainActivity opens at once. The activity finishes itself only on a successful path; backend
 * refusals, network errors and IM login errors leave it open with a message.
 */
package com.galbeto.youyue.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galbeto.youyue.R;
import com.galbeto.youyue.activity.MainActivity;
import com.galbeto.youyue.activity.forgetpassword.ForgetPasswordActivity;
import com.galbeto.youyue.activity.registered.RegisteredActivity;
import com.galbeto.youyue.activity.webview.PrivacyPolicyActivity;
import com.galbeto.youyue.activity.webview.TermsActivity;
import com.galbeto.youyue.baseUtils.BaseApplication;
import com.galbeto.youyue.baseUtils.BaseLocateActivity;
import com.galbeto.youyue.baseUtils.PasswordUtils;
import com.galbeto.youyue.bean.LoginBean;
import com.galbeto.youyue.common.LogUtils;
import com.galbeto.youyue.common.SpUtils;
import com.galbeto.youyue.image.throttle.CallThrottle;
import com.galbeto.youyue.net.api.ApiClient;
import com.galbeto.youyue.widgets.TitleBuilder;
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

public class LoginActivity extends BaseLocateActivity {

    /**
     * The bound fields are set by ButterKnife.bind in onCreate and stay null before it, so no
     * method here may touch them earlier.
     */
    @BindView(R.id.login_accout)
    EditText loginAccout;
    @BindView(R.id.login_password)
    EditText loginPassword;
    @BindView(R.id.cb_one)
    CheckBox cbOne;

    @BindView(R.id.gone)
    ImageView mLittleEye;

    /**
     * Tracks whether the password field shows plain text; it is flipped only by taps on the eye
     * icon, and each flip also swaps the icon.
     */
    private boolean passwordVisible = false;

    /**
     * Builds the request body from the trimmed credentials plus province, city and coordinates
     * read back from SpUtils, then posts it. The result arrives through the Observer below, which
     * drives all UI feedback and navigation.
     */
    private void requestLogin(String loginNo, String password) {
        JSONObject loginJObj = new JSONObject();
        try {
            loginJObj.put("loginNo", loginNo);
            loginJObj.put("password", password);
            loginJObj.put("loginProvice", SpUtils.get(LoginActivity.this, "province", ""));
            loginJObj.put("loginCity", SpUtils.get(LoginActivity.this, "city", ""));
            // Both coordinates are parsed here, so an empty stored value throws on this line. The
            // catch below then skips the remaining keys, while province and city are already in
            // the object.
            loginJObj.put("lat",Double.parseDouble(SpUtils.get(LoginActivity.this, "latitude", "")));
            loginJObj.put("lng",Double.parseDouble(SpUtils.get(LoginActivity.this, "longitude", "")));
        } catch (JSONException | NumberFormatException e) {
            // Without a stored location the request is sent without coordinates
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), loginJObj.toString());
        // JSONObject.quote gives the password in the same quoted, escaped form that toString
        // writes, so that exact substring is swapped for "***" in the debug log.
        LogUtils.logDebug("登录======", loginJObj.toString().replace(JSONObject.quote(password), "\"***\""));

        // The request runs on the IO scheduler and its callbacks come back on the main thread,
        // which the loading dialog, tips and startActivity calls below rely on.
        ApiClient.getBackEndService()
                .loginByPassword(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The loading dialog shown here is dismissed in onNext, onError or
                        // onComplete, so every ending of the call clears it.
                        showLoading("账号登录中...");
                    }

                    @Override
                    public void onNext(LoginBean bean) {
                        dismissLoading();
                        LogUtils.logDebug("登录提交数据===", bean.toString());
                        // Only a response code equal to "10000" counts as success. Any other code
                        // shows the server message as a warning and leaves the user on this
                        // screen.
                        if ("10000".equals(bean.getCode())) {
                            // Profile fields are stored with the application context under
                            // "user"-prefixed keys, so they stay readable after this activity
                            // finishes.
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

                            try {
                                // Also stores the whole response under "userBean". A failure here
                                // is only printed, and the login flow continues.
                                SpUtils.saveObject(BaseApplication.getAppContext(), bean, "userBean");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // IM login needs both a nickname and a login number. When either is
                            // empty, the IM step is skipped and the user goes straight to
                            // MainActivity.
                            if (!TextUtils.isEmpty(bean.getData().getNickName())
                                    && !TextUtils.isEmpty(bean.getData().getLoginNo())) {
                                loginIm(bean);
                            } else {
                                showTips(R.drawable.tips_success, "登录成功");
                                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                finish();
                            }
                        } else {
                            showTips(R.drawable.tips_warning, bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        // A transport failure gets a generic network message instead of any server
                        // text.
                        showToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }
                });
    }

    private void initView() {

        // Sets up a title bar with empty text whose left button simply closes this screen.
        TitleBuilder titleBuilder = new TitleBuilder(this);
        titleBuilder.setTitleText("").setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must come after setContentView so the ids resolve against the inflated layout,
        // and initView needs the content in place.
        ButterKnife.bind(this);

        initView();
    }


    @OnClick({R.id.gone, R.id.forgetPassword, R.id.register, R.id.login,R.id.tv_bottom_one,R.id.tv_bottom_two})
    public void onViewClicked(View view) {
        // Returns early when CallThrottle.shouldThrottle reports true for this view id, so
        // rejected taps do nothing.
        if (CallThrottle.shouldThrottle(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_bottom_one:
                jumpTo(PrivacyPolicyActivity.class);
                break;
            case R.id.tv_bottom_two:
                jumpTo(TermsActivity.class);
                break;
            case R.id.gone:
                if (!passwordVisible) {
                    // HideReturnsTransformationMethod shows the characters as typed, while
                    // PasswordTransformationMethod in the else branch masks them again.
                    loginPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordVisible = true;
                    mLittleEye.setImageResource(R.drawable.eye_show);
                } else {
                    loginPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordVisible = false;
                    mLittleEye.setImageResource(R.drawable.eye_hide);
                }
                break;
            case R.id.forgetPassword:

                jumpTo(ForgetPasswordActivity.class);
                break;
            case R.id.register:

                jumpTo(RegisteredActivity.class);
                break;
            case R.id.login:
                // The checks run in order: agreement box, then account, then password. The first
                // failure shows its own toast and stops, so no request is sent.
                if (!cbOne.isChecked()) {
                    Toast.makeText(this, "请先阅读并同意协议", Toast.LENGTH_LONG).show();
                    return;
                }
                if (TextUtils.isEmpty(loginAccout.getText().toString().trim())) {
                    Toast.makeText(this, "请输入账号或手机号", Toast.LENGTH_LONG).show();
                    return;
                }
                if (TextUtils.isEmpty(loginPassword.getText().toString().trim())) {
                    Toast.makeText(this, "请输入登录密码", Toast.LENGTH_LONG).show();
                    return;
                }

                // The same trimmed values that passed the emptiness checks are what get sent. For
                // example, "  abc " is submitted as "abc".
                requestLogin(loginAccout.getText().toString().trim(),
                        loginPassword.getText().toString().trim());
                break;
            default:
                break;
        }
    }

    /**
     * Nothing happens on a location update; requestLogin reads the last stored latitude and
     * longitude from SpUtils at request time instead.
     */
    @Override
    protected void onLocationUpdated() {
    }


    private void loginIm(LoginBean bean) {
        // The IM signature is computed on the device from the login number, which also serves as
        // the IM user id. The log prints only a mask for it.
        String userSig = PasswordUtils.generateUserSig(bean.getData().getLoginNo());
        LogUtils.logDebug(className, "userSig = " + (TextUtils.isEmpty(userSig) ? "" : "***"));
        LogUtils.logDebug(className, "userId = " + bean.getData().getLoginNo());

        V2TIMUserFullInfo userInfo = new V2TIMUserFullInfo();
        //修改用户昵称
        userInfo.setNickname(bean.getData().getNickName());
        //修改用户性别
        if("1".equals(bean.getData().getSex())){
            userInfo.setGender(1);
        }else{
            userInfo.setGender(2);
        }
        //修改用户头像
        userInfo.setFaceUrl(bean.getData().getPicture());

        // IM errors are only shown and logged, so the user stays here. On success, the profile
        // update is sent without waiting for its result, and navigation to MainActivity happens
        // right away.
        TUIKit.login(bean.getData().getLoginNo(),
                userSig,
                new IUIKitCallBack() {
                    @Override
                    public void onError(String module, final int errCode, final String errInfo) {
                        // The toast is posted through runOnUiThread because this callback is not
                        // guaranteed to run on the main thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.toastLongMessage("登录失败, errCode = " + errCode + ", errInfo = " + errInfo);
                            }
                        });
                        LogUtils.logDebug(className, "imLogin errorCode = " + errCode + ", errorInfo = " + errInfo);
                    }
                    @Override
                    public void onSuccess(Object data) {
                        V2TIMManager.getInstance().setSelfInfo(userInfo, new V2TIMCallback() {
                            @Override
                            public void onError(int code, String desc) {
                                LogUtils.logDebug(className, "腾讯云修改用户信息==== " + code + "======" + desc);
                            }

                            @Override
                            public void onSuccess() {
                                LogUtils.logDebug(className, "腾讯云修改用户信息==== " + (TextUtils.isEmpty(userSig) ? "" : "***"));
                            }
                        });

                        LogUtils.logDebug(className, "imLogin onSuccess");
                        showTips(R.drawable.tips_success, "登录成功");
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        finish();
                    }
                });
    }


}
