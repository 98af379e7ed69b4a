/*
 * Covers the settings screen: cache size shown and cleared, version label, menu items opening
 * their screens, the Bugly upgrade check driven by a system property, local sign-out and account
 * cancellation. Each test starts with TestApp.server() and the upgrade property is cleared after
 * each test so a release set in one test does not reach another.
 */
package com.galbeto.youyue.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.TextView;

import com.galbeto.youyue.R;
import com.galbeto.youyue.TestApp;
import com.galbeto.youyue.activity.login.LoginFirstActivity;
import com.galbeto.youyue.common.SpUtils;
import com.google.gson.JsonObject;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestApp.server();
    }

    private Class<?> next(SettingActivity a) {
        // getNextStartedActivity removes the intent it returns, so each call yields the activity
        // started since the previous call.
        return shadowOf(shadowOf(a).getNextStartedActivity()).getIntentClass();
    }

    @Test
    public void cacheSizeVersionClearAndMenu() throws Exception {
        // The cache holds 3072 bytes in the img subdirectory plus 1024 at the top, 4096 bytes in
        // all, which the screen shows as 4.00KB, so nested directories are counted.
        new File(app.getCacheDir(), "img").mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "img/a.jpg"))) {
            out.write(new byte[3072]);
        }
        try (FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "b.json"))) {
            out.write(new byte[1024]);
        }
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView size = a.findViewById(R.id.setting_tv_clean);
        assertEquals("4.00KB", size.getText().toString());
        assertEquals("V1.0", ((TextView) a.findViewById(R.id.tv_version)).getText().toString());

        Ui.tap(a.findViewById(R.id.rl_setting_clean));
        // After clearing the size reads 0B while the cache directory itself still exists.
        assertEquals("0B", size.getText().toString());
        assertEquals("缓存清除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(app.getCacheDir().exists());

        Ui.tap(a.findViewById(R.id.rl_message_set));
        assertEquals(PushSettingsActivity.class, next(a));
        Ui.tap(a.findViewById(R.id.rl_blacklist));
        assertEquals(BlacklistActivity.class, next(a));
        Ui.tap(a.findViewById(R.id.rl_change_password));
        assertEquals(SetLoginPasswordActivity.class, next(a));
        Ui.tap(a.findViewById(R.id.rl_bind_phone));
        assertEquals(SettingBindingPhoneActivity.class, next(a));
    }

    @Test
    public void upgradeCheckTellsUpToDateOrShowsTheNewerRelease() throws Exception {
        Bugly.init(app, "YOUR_BUGLY_APP_ID", false); // as the start does
        // The upgrade dialog uses this layout, so its text can be found in the dialog's views.
        Beta.upgradeDialogLayoutId = R.layout.upgrade_dialog;
        // Four |-separated fields; with 1 and 1.0 the check reports the app as current, with 2 and
        // 1.1 it shows a dialog holding the last two fields, the notes and the download link.
        System.setProperty("bugly.upgrade", "1|1.0|https://dl.example/a.apk|旧版");
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Ui.tap(a.findViewById(R.id.tv_version));
        assertEquals("你已经是最新版了", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        System.setProperty("bugly.upgrade", "2|1.1|https://dl.example/b.apk|修复聊天");
        // tv_version was tapped just before, so the second tap waits past the app's one-second
        // throttle.
        Ui.tapLater(a.findViewById(R.id.tv_version));
        assertNotNull(Ui.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "修复聊天"));
        Ui.tapInDialog("立即更新");
        // 立即更新 starts an activity whose data is the download link from the property.
        assertEquals("https://dl.example/b.apk", shadowOf(a).getNextStartedActivity().getDataString());
    }

    @After
    public void clearRelease() {
        // Clears the release description so later tests see no pending upgrade.
        System.clearProperty("bugly.upgrade");
    }

    @Test
    public void signOutClearsTheSessionLocally() {
        JsonObject user = TestApp.signIn("13800000001", "Ann", 2);
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Ui.tap(a.findViewById(R.id.tv_loginout));
        // Sign-out waits for confirmation in a dialog before clearing anything.
        Ui.tapInDialog("确定");
        assertEquals(LoginFirstActivity.class, next(a));
        assertTrue(a.isFinishing());
        // Sign-out clears the stored phone and invite code.
        assertEquals("", SpUtils.get(app, "userPhone", ""));
        assertEquals("", SpUtils.get(app, "userInviteCode", ""));
        // only local: the account still signs in
        assertEquals("10000", TestApp.post("yayuan/app/loginUserByPassword/1.0.0",
                "{\"loginNo\":\"13800000001\",\"password\":\"123456\"}").get("code").getAsString());
        assertEquals("Ann", user.get("nickName").getAsString());
    }

    @Test
    public void cancelAccountThenSigningInFails() {
        TestApp.signIn("13800000002", "Bea", 2);
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Cancellation also needs confirmation, then completes asynchronously, so the test waits
        // for its toast.
        Ui.tap(a.findViewById(R.id.rl_cancellation));
        Ui.tapInDialog("确定");
        TestApp.waitUntil(() -> "账号已注销".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(LoginFirstActivity.class, next(a));
        assertEquals("", SpUtils.get(app, "userId", ""));
        // After cancellation the default password no longer signs the account in.
        assertFalse("10000".equals(TestApp.post("yayuan/app/loginUserByPassword/1.0.0",
                "{\"loginNo\":\"13800000002\",\"password\":\"123456\"}").get("code").getAsString()));
    }
}
