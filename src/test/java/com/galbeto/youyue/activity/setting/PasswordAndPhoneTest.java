/*
 * Tests changing the login password and rebinding the account's phone, each checked afterwards by
 * signing in through the password login endpoint. Accounts made by TestApp.signIn sign in with
 * 123456 here, and a response code of 10000 counts as a successful login. Both flows end by
 * finishing the screen and starting LoginFirstActivity.
 */
package com.galbeto.youyue.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.galbeto.youyue.R;
import com.galbeto.youyue.TestApp;
import com.galbeto.youyue.activity.login.LoginFirstActivity;
import com.galbeto.youyue.common.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class PasswordAndPhoneTest {

    /**
     * The JSON is built by string concatenation, so phone and password must contain no quotes; the
     * returned code is compared with 10000 for success.
     */
    private static String signIn(String phone, String password) {
        return TestApp.post("yayuan/app/loginUserByPassword/1.0.0",
                "{\"loginNo\":\"" + phone + "\",\"password\":\"" + password + "\"}").get("code").getAsString();
    }

    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void changePasswordWithCodeThenSignInWithIt() {
        TestApp.signIn("13800000021", "Dee", 2);
        SetLoginPasswordActivity a = Robolectric.buildActivity(SetLoginPasswordActivity.class).setup().get();
        TextView getCode = a.findViewById(R.id.getCode);
        Ui.tap(getCode);
        // The SMS request completes asynchronously, so the test waits for its toast before looking
        // at the button.
        TestApp.waitUntil(() -> "短信发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // During the countdown the button shows seconds such as 59s and refuses further taps.
        assertTrue(getCode.getText().toString().matches("\\d+s"));
        assertFalse(getCode.isClickable());

        type(a, R.id.password_one, "secret77");
        type(a, R.id.password_two, "secret78");
        type(a, R.id.code, Store.smsCode("13800000021"));
        Ui.tap(a.findViewById(R.id.config));
        // The mismatch secret77 versus secret78 is reported even with a valid code already filled
        // in.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());

        type(a, R.id.password_two, "secret77");
        Ui.tap(a.findViewById(R.id.config));
        // The screen finishes asynchronously after the server accepts the change.
        TestApp.waitUntil(a::isFinishing);
        assertEquals(LoginFirstActivity.class, shadowOf(shadowOf(a).getNextStartedActivity()).getIntentClass());
        // The stored phone is cleared, so the user must sign in again.
        assertEquals("", SpUtils.get(RuntimeEnvironment.getApplication(), "userPhone", ""));
        // The new password signs in and the previous 123456 no longer does.
        assertEquals("10000", signIn("13800000021", "secret77"));
        assertFalse("10000".equals(signIn("13800000021", "123456")));
    }

    @Test
    public void changeBoundPhoneInTwoStepsThenSignInWithTheNewPhone() throws Exception {
        TestApp.signIn("13800000022", "Eve", 2);
        SettingBindingPhoneActivity one = Robolectric.buildActivity(SettingBindingPhoneActivity.class).setup().get();
        type(one, R.id.phone, "13900000022");
        Ui.tap(one.findViewById(R.id.next));
        // Tapping next with a phone but no code stops at the code guard.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        Ui.tap(one.findViewById(R.id.getCode));
        TestApp.waitUntil(() -> "短信发送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(((TextView) one.findViewById(R.id.getCode)).getText().toString().matches("\\d+s"));
        // The code is the one sent to the new number 13900000022.
        type(one, R.id.code, Store.smsCode("13900000022"));
        // next was tapped at the start of this step, so a tap within the app's one-second throttle
        // would be ignored.
        Ui.tapLater(one.findViewById(R.id.next));
        Intent step2 = shadowOf(one).getNextStartedActivity();
        assertEquals(SettingBindingPhoneTwoActivity.class, shadowOf(step2).getIntentClass());

        SettingBindingPhoneTwoActivity two = Robolectric.buildActivity(SettingBindingPhoneTwoActivity.class, step2).setup().get();
        type(two, R.id.phone, "13900000022");
        // Step two asks for a second code to the same number; the test remembers the first and
        // waits until the store holds a different one, so the typed code is the fresh one.
        String first = Store.smsCode("13900000022");
        Ui.tap(two.findViewById(R.id.getCode));
        TestApp.waitUntil(() -> !first.equals(Store.smsCode("13900000022")));
        type(two, R.id.code, Store.smsCode("13900000022"));
        Ui.tap(two.findViewById(R.id.next));
        TestApp.waitUntil(two::isFinishing);
        assertEquals(LoginFirstActivity.class, shadowOf(shadowOf(two).getNextStartedActivity()).getIntentClass());
        // After the rebind the new number signs in with the unchanged password, and the old number
        // no longer does.
        assertEquals("10000", signIn("13900000022", "123456"));
        assertFalse("10000".equals(signIn("13800000022", "123456")));
    }
}
