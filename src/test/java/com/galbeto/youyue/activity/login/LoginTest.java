/*
 * Tests the sign-in hub, the password sign-in screen and the two-step SMS-code sign-in against the
 * test server started before each test. The file also holds static helpers that other
 * account-screen tests import. click waits out a per-id repeat window and idles the main looper.
 * next, nextForResult and awaitNext read, and so consume, the started-activity lists. awaitToast
 * and tips read toasts. storeLocationFallback writes the location values that sign-in sends.
 * signInWithPassword runs a full password sign-in. Successful sign-ins are checked in local
 * preferences, in the IM login user and in the backend user record.
 */
package com.galbeto.youyue.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.galbeto.youyue.R;
import com.galbeto.youyue.TestApp;
import com.galbeto.youyue.activity.MainActivity;
import com.galbeto.youyue.activity.forgetpassword.ForgetPasswordActivity;
import com.galbeto.youyue.activity.registered.RegisteredActivity;
import com.galbeto.youyue.activity.webview.PrivacyPolicyActivity;
import com.galbeto.youyue.activity.webview.TermsActivity;
import com.galbeto.youyue.common.SpUtils;
import com.galbeto.youyue.widgets.TipsToast;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import backend.Store;

/** B1 hub, O2 location, B4-B7 password sign-in screen, B8-B11 SMS-code sign-in; helpers for the account screens. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Static and keyed only by view id, so a click on the same id in another activity or a later
     * test in the same run also waits.
     */
    private static final Map<Integer, Long> lastClick = new HashMap<>();

    /** Clicks view id; first waits out CallThrottle's 1 s (wall clock) if the same id was clicked just before. */
    public static void click(Activity a, int id) {
        // Example: last click at 5000 ms and now 5400 ms gives 5000 + 1100 − 5400 = 700 ms of
        // sleep; an id never clicked gives a negative wait and no sleep.
        long wait = lastClick.getOrDefault(id, 0L) + 1100 - Calendar.getInstance().getTimeInMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                // An interrupted wait fails the test instead of clicking early.
                throw new IllegalStateException(e);
            }
        }
        a.findViewById(id).performClick();
        // The time is taken after the click, so the next window is measured from when the click
        // happened.
        lastClick.put(id, Calendar.getInstance().getTimeInMillis());
        // Idling runs what the click posted on the main thread, such as toasts and started
        // screens, before callers assert.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Types the code into the first box of the 6-box input; the digits run on into the others. */
    public static void typeCode(Activity a, String code) {
        ((EditText) ((ViewGroup) a.findViewById(R.id.verificationCodeInput)).getChildAt(0)).setText(code);
    }

    /** The screen a started next (null when none). */
    public static Intent next(Activity a) {
        // Each call removes the intent it returns, so two calls never see the same start.
        return shadowOf(a).getNextStartedActivity();
    }

    /** The screen a started for a result, also taken off the list that next and awaitNext read, where it stands too. */
    public static ShadowActivity.IntentForResult nextForResult(Activity a) {
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        // Also removes the same start from the plain list, so a later next or awaitNext does not
        // return it again.
        next(a);
        return started;
    }

    public static Class<?> nextClass(Activity a) {
        Intent next = next(a);
        // Null when nothing was started.
        return next == null ? null : shadowOf(next).getIntentClass();
    }

    /** Waits for a's next screen (requests run on io threads). */
    public static Intent awaitNext(Activity a) {
        // A one-element array lets the lambda keep the intent it consumed; a plain local could not
        // be assigned inside it.
        Intent[] next = new Intent[1];
        TestApp.waitUntil(() -> (next[0] = next(a)) != null);
        return next[0];
    }

    public static void awaitToast(String text) {
        // Matches only the latest toast, so an earlier toast with the same text can satisfy it
        // unless toasts are reset first.
        TestApp.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The text of the latest BaseActivity.showTips toast. */
    public static String tips() {
        Toast toast = ShadowToast.getLatestToast();
        // The message is the view group's second child; any other kind of latest toast, or none,
        // gives null.
        return toast instanceof TipsToast ? ((TextView) ((ViewGroup) toast.getView()).getChildAt(1)).getText().toString() : null;
    }

    /** What BaseLocateActivity stores when AMap reports an error (the hub takes it before any account screen). */
    public static void storeLocationFallback() {
        // These values are asserted after the location error path runs, and later tests expect
        // them in the backend user record.
        Application app = RuntimeEnvironment.getApplication();
        SpUtils.put(app, "latitude", "23.156574");
        SpUtils.put(app, "longitude", "113.33192");
        SpUtils.put(app, "province", "广东省");
        SpUtils.put(app, "city", "广州市");
        SpUtils.put(app, "area", "天河区");
    }

    /** Signs in on LoginActivity and returns the started MainActivity intent. */
    public static Intent signInWithPassword(String phone, String password) {
        // Ticks the agreement box before clicking, since sign-in is refused without it, then waits
        // for the screen started off the main thread.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_accout, phone);
        type(login, R.id.login_password, password);
        ((CheckBox) login.findViewById(R.id.cb_one)).setChecked(true);
        click(login, R.id.login);
        return awaitNext(login);
    }

    @Before
    public void setUp() {
        // Each test starts the backend server before building any screen.
        TestApp.server();
    }

    @Test
    public void hubLinksAndLocationFallback() {
        LoginFirstActivity hub = Robolectric.buildActivity(LoginFirstActivity.class).setup().get();
        Application app = RuntimeEnvironment.getApplication();
        // With no location service here, AMap reports error 12 and the error path stores the fallback.
        TestApp.waitUntil(() -> !SpUtils.get(app, "latitude", "").isEmpty());
        assertEquals("23.156574", SpUtils.get(app, "latitude", ""));
        assertEquals("广州市", SpUtils.get(app, "city", ""));

        // Parallel arrays: each link at index i must open screens[i], and nextClass consumes that
        // start before the next click.
        int[] links = {R.id.tv_login_password, R.id.tv_login_code, R.id.tv_register, R.id.tv_terms, R.id.tv_privacy};
        Class<?>[] screens = {LoginActivity.class, LoginCodeActivity.class, RegisteredActivity.class,
                TermsActivity.class, PrivacyPolicyActivity.class};
        for (int i = 0; i < links.length; i++) {
            click(hub, links[i]);
            assertEquals(screens[i], nextClass(hub));
        }
    }

    @Test
    public void passwordSignInCarriesLocationAndSignsInToIm() {
        storeLocationFallback();
        // The user is registered with a different city than the fallback, so the stored loginCity
        // below must come from the device location.
        JsonObject user = TestApp.newUser("13800000001", "Ann", 2, "深圳市");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        int[] links = {R.id.tv_bottom_one, R.id.tv_bottom_two, R.id.forgetPassword, R.id.register};
        Class<?>[] screens = {PrivacyPolicyActivity.class, TermsActivity.class, ForgetPasswordActivity.class, RegisteredActivity.class};
        for (int i = 0; i < links.length; i++) {
            click(login, links[i]);
            assertEquals(screens[i], nextClass(login));
        }

        EditText password = login.findViewById(R.id.login_password);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        // Each click on the eye toggle flips the password field between hidden and shown.
        click(login, R.id.gone);
        assertTrue(!(password.getTransformationMethod() instanceof PasswordTransformationMethod));
        click(login, R.id.gone);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);

        type(login, R.id.login_accout, "13800000001");
        type(login, R.id.login_password, "123456");
        click(login, R.id.login);
        // The agreement box is still unticked, so sign-in is refused with a toast.
        assertEquals("请先阅读并同意协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) login.findViewById(R.id.cb_one)).setChecked(true);
        type(login, R.id.login_password, "654321");
        click(login, R.id.login);
        // A wrong password answers through showTips, so tips() is read instead of the plain toast.
        TestApp.waitUntil(() -> "账号或密码错误".equals(tips()));

        type(login, R.id.login_password, "123456");
        click(login, R.id.login);
        assertEquals(MainActivity.class, shadowOf(awaitNext(login)).getIntentClass());
        // On success the login screen finishes as it opens the main screen.
        assertTrue(login.isFinishing());
        assertEquals(user.get("id").getAsString(), SpUtils.get(login, "userId", ""));
        // The IM login user is the phone number, not the user id.
        assertEquals("13800000001", V2TIMManager.getInstance().getLoginUser());
        JsonObject stored = Store.user("13800000001");
        assertEquals("广州市", stored.get("loginCity").getAsString());
        // The backend user record takes loginCity and lat from the fallback location sent with the
        // sign-in.
        assertEquals(23.156574, stored.get("lat").getAsDouble(), 1e-9);
    }

    @Test
    public void passwordSignInBeforeAnyLocationIsStored() {
        TestApp.newUser("13800000005", "Cid", 1, "广州市");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // tapped before the first fix has stored a location
        SpUtils.remove(login, "latitude");
        SpUtils.remove(login, "longitude");
        type(login, R.id.login_accout, "13800000005");
        type(login, R.id.login_password, "123456");
        ((CheckBox) login.findViewById(R.id.cb_one)).setChecked(true);
        click(login, R.id.login);
        assertEquals(MainActivity.class, shadowOf(awaitNext(login)).getIntentClass());
        assertEquals("13800000005", SpUtils.get(login, "userPhone", ""));
    }

    @Test
    public void smsSignInOfUnregisteredPhoneGoesToSignUp() {
        LoginCodeActivity first = Robolectric.buildActivity(LoginCodeActivity.class).setup().get();
        click(first, R.id.tv_password_login);
        assertEquals(LoginActivity.class, nextClass(first));
        click(first, R.id.tv_submit);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        // The padded input must be trimmed before it is passed on as the phone extra.
        type(first, R.id.et_phone, " 13800000002 ");
        click(first, R.id.tv_submit);
        Intent step2 = next(first);
        assertEquals("13800000002", step2.getStringExtra("phone"));
        // The first step finishes as it hands over to the code screen.
        assertTrue(first.isFinishing());

        storeLocationFallback();
        LoginCodeTwoActivity second = Robolectric.buildActivity(LoginCodeTwoActivity.class, step2).setup().get();
        awaitToast("短信发送成功");
        // Right after a send, the resend button is hidden.
        assertEquals(View.GONE, second.findViewById(R.id.tv_get).getVisibility());
        String firstCode = Store.smsCode("13800000002");
        assertNotNull(firstCode);
        // Clearing toasts makes the next awaitToast wait for the resend's toast, not the first
        // one.
        ShadowToast.reset();
        click(second, R.id.tv_get);
        awaitToast("短信发送成功");
        // The code is read after the resend, so the newer code is the one entered.
        String code = Store.smsCode("13800000002");

        click(second, R.id.tv_submit);
        // Submitting with no code is refused with a toast.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        typeCode(second, code);
        ((CheckBox) second.findViewById(R.id.cb_one)).setChecked(true);
        click(second, R.id.tv_submit);
        // An unregistered phone with a valid code goes to sign-up, and the code screen finishes.
        assertEquals(RegisteredActivity.class, shadowOf(awaitNext(second)).getIntentClass());
        assertTrue(second.isFinishing());
    }

    @Test
    public void smsSignInOfRegisteredPhone() {
        storeLocationFallback();
        TestApp.newUser("13800000003", "Bob", 1, "广州市");
        // The code screen is opened directly with the phone extra that the first step would have
        // passed.
        Intent intent = new Intent().putExtra("phone", "13800000003");
        LoginCodeTwoActivity second = Robolectric.buildActivity(LoginCodeTwoActivity.class, intent).setup().get();
        awaitToast("短信发送成功");
        typeCode(second, Store.smsCode("13800000003"));
        ((CheckBox) second.findViewById(R.id.cb_one)).setChecked(true);
        click(second, R.id.tv_submit);
        assertEquals(MainActivity.class, shadowOf(awaitNext(second)).getIntentClass());
        assertEquals("13800000003", SpUtils.get(second, "userPhone", ""));
        // A registered phone signs in fully: the main screen opens, the phone is stored locally,
        // and IM signs in under it.
        assertEquals("13800000003", V2TIMManager.getInstance().getLoginUser());
    }
}
