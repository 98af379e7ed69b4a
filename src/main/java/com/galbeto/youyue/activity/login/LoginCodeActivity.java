/*
 * Takes a phone number as the first step of a code-based login and hands it to
 * LoginCodeTwoActivity. It also links to the privacy policy, the terms and the password login
 * screen.
 */
package com.galbeto.youyue.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galbeto.youyue.R;
import com.galbeto.youyue.activity.webview.PrivacyPolicyActivity;
import com.galbeto.youyue.activity.webview.TermsActivity;
import com.galbeto.youyue.baseUtils.BaseActivity;
import com.galbeto.youyue.baseUtils.BaseApplication;
import com.galbeto.youyue.common.ToastUtil2;
import com.galbeto.youyue.widgets.TitleBuilder;

public class LoginCodeActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.cb_one)
    CheckBox cbOne;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;


    private void initView() {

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
        // Binding must follow setContentView so the ids resolve in the inflated layout.
        setContentView(R.layout.activity_new_login_code);
        ButterKnife.bind(this);

        initView();
    }

    @OnClick({R.id.tv_submit,R.id.tv_password_login,R.id.tv_bottom_one, R.id.tv_bottom_two})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_bottom_one:
                jumpTo(PrivacyPolicyActivity.class);
                break;
            case R.id.tv_bottom_two:
                jumpTo(TermsActivity.class);
                break;
            case R.id.tv_submit:
                // Only a non-empty trimmed phone number is checked here; no format check is made,
                // and the agreement box is not read before moving on.
                if(TextUtils.isEmpty(etPhone.getText().toString().trim())){
                    ToastUtil2.showToast(BaseApplication.getAppContext(),"请输入手机号码");
                    return;
                }
                Intent intent = new Intent(this, LoginCodeTwoActivity.class);
                // The trimmed number travels under the "phone" extra key, and this screen
                // finishes, so back navigation from the next step skips it.
                intent.putExtra("phone", etPhone.getText().toString().trim());
                startActivity(intent);
                finish();
                break;

            case R.id.tv_password_login:
                // Opens password login without finishing, so this screen stays on the back stack.
                jumpTo(LoginActivity.class);
                break;
            default:
                break;
        }
    }

}
