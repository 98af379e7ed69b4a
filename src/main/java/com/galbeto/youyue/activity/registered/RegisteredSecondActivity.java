/*
 * Second sign-up page: it receives the first page's data from Intent extras, asks for a phone
 * number and password, and forwards everything plus those two values to RegisteredThirdActivity.
 * The eye icon switches the password field between masked and plain text, and isPasswordVisible
 * tracks which state is in effect.
 */
package com.galbeto.youyue.activity.registered;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galbeto.youyue.R;
import com.galbeto.youyue.baseUtils.BaseActivity;
import com.galbeto.youyue.common.ToastUtil2;
import com.galbeto.youyue.image.throttle.CallThrottle;
import com.galbeto.youyue.widgets.TitleBuilder;

public class RegisteredSecondActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.iv_gone)
    ImageView ivGone;

    private String nickname;
    private String age;
    private String sex;
    private String invitationCode;
    /**
     * False means the next eye tap switches the field to plain text; each tap flips the flag and
     * the icon together.
     */
    private boolean isPasswordVisible = false;
    /**
     * originalImagePath comes from the JiGuanImg extra and photoPath from mPhotoPath, which
     * carries the avatar upload key. Either may be null or empty if the first page had no photo or
     * no finished upload.
     */
    private String originalImagePath, photoPath;



    private void initView() {
        new TitleBuilder(this).setTitleText("").setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_second);
        ButterKnife.bind(this);

        // Extras are read once here, and the keys must match those written by RegisteredActivity.
        photoPath = getIntent().getStringExtra("mPhotoPath");
        originalImagePath = getIntent().getStringExtra("JiGuanImg");

        nickname = getIntent().getStringExtra("nickname");
        age = getIntent().getStringExtra("age");
        sex = getIntent().getStringExtra("sex");
        invitationCode = getIntent().getStringExtra("invitationCode");

        initView();
    }

    @OnClick({R.id.iv_gone, R.id.tv_next})
    public void onViewClicked(View view) {
        // Repeated taps on the same view id are dropped before any branch runs.
        if (CallThrottle.shouldThrottle(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_next:

                // Only emptiness is checked; the phone format and the password length are not
                // validated.
                if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                    ToastUtil2.showToast(this, "请输入手机号码");
                    return;
                }
                if (TextUtils.isEmpty(etPassword.getText().toString().trim())) {
                    ToastUtil2.showToast(this, "请输入密码");
                    return;
                }

                // photoPath is forwarded under the key photo rather than mPhotoPath. Phone and
                // password are trimmed, so surrounding spaces are dropped.
                Intent intent = new Intent(RegisteredSecondActivity.this, RegisteredThirdActivity.class);
                intent.putExtra("photo", photoPath);
                intent.putExtra("JiGuanImg", originalImagePath);
                intent.putExtra("nickname", nickname);
                intent.putExtra("age", age);
                intent.putExtra("sex", sex);
                intent.putExtra("invitationCode", invitationCode);
                intent.putExtra("phone", etPhone.getText().toString().trim());
                intent.putExtra("password", etPassword.getText().toString().trim());

                startActivity(intent);
                // Finishing keeps this page out of the back stack once the third page starts.
                finish();
                break;

            case R.id.iv_gone:
                // The transformation, flag and icon change together, so the icon always matches
                // how the password is currently shown.
                if (!isPasswordVisible) {
                    // 密码可见
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    isPasswordVisible = true;
                    ivGone.setImageResource(R.drawable.eye_show);
                } else {
                    // 密码不可见
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    isPasswordVisible = false;
                    ivGone.setImageResource(R.drawable.eye_hide);
                }

                break;
        }
    }
}
