/*
 * Collects a phone number and a new password entered twice, checks the passwords on the device,
 * and passes them to ForgetPasswordSecondActivity for the SMS-code step. onCreate sets the layout
 * and binds the views before initView sets up the title bar, so the bound fields are set before
 * any click arrives. The second screen is started for a result with request code 1001.
 * onActivityResult closes this screen when that request comes back with RESULT_OK.
 */
package com.galbeto.youyue.activity.forgetpassword;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galbeto.youyue.R;
import com.galbeto.youyue.baseUtils.BaseActivity;
import com.galbeto.youyue.baseUtils.BaseApplication;
import com.galbeto.youyue.common.ToastUtil2;
import com.galbeto.youyue.image.throttle.CallThrottle;
import com.galbeto.youyue.widgets.TitleBuilder;

/**
 * @Description: 重置密码页面
 */
public class ForgetPasswordActivity extends BaseActivity {

    @BindView(R.id.phone)
    EditText phone;
    /**
     * First password entry; after trimming it must be at least 6 characters and match passwordTwo.
     */
    @BindView(R.id.password_one)
    EditText passwordOne;
    @BindView(R.id.password_two)
    EditText passwordTwo;
    @BindView(R.id.config)
    TextView config;


    /**
     * Gives the title bar an empty title and makes its left button close this screen.
     */
    private void initView() {

        new TitleBuilder(this).setTitleText("").setLeftOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return for request 1001 closes this screen; any other result leaves the
        // form open for editing.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1001) {
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        // Binding must come before initView and any click so the @BindView fields are non-null.
        ButterKnife.bind(this);
        initView();
    }


    @OnClick(R.id.config)
    public void onViewClicked(View view) {
        if (CallThrottle.shouldThrottle(view.getId())) {
            // 防止重复点击
            return;
        }
        switch (view.getId()) {
            case R.id.config:
                // Checks run in this order and stop at the first failure with a toast: empty
                // password, empty confirmation, password shorter than 6 after trimming, then
                // mismatch. For example, "12345" in both fields fails the length check.
                if (TextUtils.isEmpty(passwordOne.getText().toString().trim())) {
                    ToastUtil2.showToast(BaseApplication.getAppContext(), "请输入密码");
                    return;
                }
                if (TextUtils.isEmpty(passwordTwo.getText().toString().trim())) {
                    ToastUtil2.showToast(BaseApplication.getAppContext(), "请再次确认密码");
                    return;
                }
                if (passwordOne.getText().toString().trim().length()<6){
                    ToastUtil2.showToast(BaseApplication.getAppContext(), "密码格式有误,密码长度不能小于6");
                    return;
                }
                // Both sides are trimmed before comparing, so " abc123" and "abc123 " count as
                // equal.
                if (!passwordOne.getText().toString().trim().equals(passwordTwo.getText().toString().trim())) {
                    ToastUtil2.showToast(BaseApplication.getAppContext(), "两次密码不一致");
                    return;
                }
                // The extras use the keys "phone" and "password", which the second activity reads
                // in onCreate.
                Intent intent = new Intent(ForgetPasswordActivity.this, ForgetPasswordSecondActivity.class);
                intent.putExtra("phone", phone.getText().toString().trim());
                intent.putExtra("password", passwordOne.getText().toString().trim());
                // Request code 1001 must match the value checked in onActivityResult.
                startActivityForResult(intent, 1001);
                break;
        }
    }
}
