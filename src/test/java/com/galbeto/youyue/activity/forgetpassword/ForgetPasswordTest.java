/*
 * Covers password reset followed by sign-in. The first screen checks that both new-password fields
 * match, then starts the second screen for a result with the password as an extra. The second
 * screen sends an SMS code on creation, verifies the entered code, then opens password sign-in and
 * clears the stored user id. Signing in with the new password must then reach the main screen.
 */
package com.galbeto.youyue.activity.forgetpassword;

import static com.galbeto.youyue.activity.login.LoginTest.awaitNext;
import static com.galbeto.youyue.activity.login.LoginTest.awaitToast;
import static com.galbeto.youyue.activity.login.LoginTest.click;
import static com.galbeto.youyue.activity.login.LoginTest.type;
import static com.galbeto.youyue.activity.login.LoginTest.typeCode;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.galbeto.youyue.R;
import com.galbeto.youyue.TestApp;
import com.galbeto.youyue.activity.MainActivity;
import com.galbeto.youyue.activity.login.LoginActivity;
import com.galbeto.youyue.activity.login.LoginTest;
import com.galbeto.youyue.common.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

/** D1-D3: reset the password with an SMS code, then sign in with the new one. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {

    @Test
    public void resetThenSignInWithNewPassword() {
        TestApp.server();
        TestApp.newUser("13800000005", "Dee", 2, "广州市");
        // A stale user id is planted so the test can prove the reset clears it.
        SpUtils.put(org.robolectric.RuntimeEnvironment.getApplication(), "userId", "stale");
        ForgetPasswordActivity first = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        type(first, R.id.phone, "13800000005");
        type(first, R.id.password_one, "newpass");
        // The second field is one character short, so confirm must refuse with a mismatch toast.
        type(first, R.id.password_two, "newpas");
        click(first, R.id.config);
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        type(first, R.id.password_two, "newpass");
        click(first, R.id.config);
        ShadowActivity.IntentForResult step2 = LoginTest.nextForResult(first);
        // The second step is started for a result with request code 1001 and carries the new
        // password.
        assertEquals(1001, step2.requestCode);
        assertEquals("newpass", step2.intent.getStringExtra("password"));

        ForgetPasswordSecondActivity second = Robolectric.buildActivity(ForgetPasswordSecondActivity.class, step2.intent).setup().get();
        // Creating the second screen sends the SMS; wait for its toast before entering a code.
        awaitToast("短信发送成功");
        click(second, R.id.config);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // The code is read back from the backend Store, which kept the last one sent to this
        // phone.
        typeCode(second, Store.smsCode("13800000005"));
        click(second, R.id.config);
        assertEquals(LoginActivity.class, shadowOf(awaitNext(second)).getIntentClass());
        // An empty result shows the stale id was removed, not just overwritten.
        assertEquals("", SpUtils.get(second, "userId", ""));

        // Password sign-in needs a stored location, so the fallback values are written first.
        LoginTest.storeLocationFallback();
        Intent main = LoginTest.signInWithPassword("13800000005", "newpass");
        assertEquals(MainActivity.class, shadowOf(main).getIntentClass());
    }
}
