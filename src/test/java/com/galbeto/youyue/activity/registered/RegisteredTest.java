/*
 * Drives the three sign-up steps in Robolectric, each step built from the intent the previous one
 * started, so the steps must run in order. Step one checks the nickname and age guards, takes an
 * avatar through the album picker and waits for its upload, and reads the chosen sex from the next
 * intent. Step two checks the password toggle and the empty-password guard. Step three waits for
 * the SMS, runs the resend countdown to its end, submits the code read back from Store and lands
 * on MainActivity, with the user record, preferences and IM login then checked. The second test
 * enters step three directly, without a stored location, to check the avatar key survives.
 */
package com.galbeto.youyue.activity.registered;

import static com.galbeto.youyue.activity.login.LoginTest.awaitNext;
import static com.galbeto.youyue.activity.login.LoginTest.awaitToast;
import static com.galbeto.youyue.activity.login.LoginTest.click;
import static com.galbeto.youyue.activity.login.LoginTest.next;
import static com.galbeto.youyue.activity.login.LoginTest.type;
import static com.galbeto.youyue.activity.login.LoginTest.typeCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galbeto.youyue.R;
import com.galbeto.youyue.TestApp;
import com.galbeto.youyue.activity.MainActivity;
import com.galbeto.youyue.activity.login.LoginTest;
import com.galbeto.youyue.common.SpUtils;
import com.google.gson.JsonObject;
import com.huantansheng.easyphotos.PickerActivity;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import javax.imageio.ImageIO;

import backend.Qiniu;
import backend.Store;

/** C1-C7: the three sign-up steps, ending signed in on MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class RegisteredTest {

    /** Clicks row position of the bottom MyDialog that is showing. */
    private static void pickInDialog(int position) {
        // The dialog's content frame holds one root; only that root's direct children are
        // searched, so a ListView nested deeper would be missed and the click would silently do
        // nothing.
        ViewGroup layout = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof ListView) {
                ((ListView) layout.getChildAt(i)).performItemClick(null, position, position);
            }
        }
        // Runs whatever the item click posted to the main looper, such as closing the dialog or
        // starting the album, before the caller looks for its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void signUpInThreeStepsWithAvatar() throws Exception {
        TestApp.server();
        // The closing loginCity assertion of 广州市 depends on this call; the second test leaves it
        // out on purpose.
        LoginTest.storeLocationFallback();
        File pictures = Files.createTempDirectory("pictures").toFile();
        // A 64x48 PNG named me.png gives the picker one real image, and the property points the
        // picker at this directory.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", new File(pictures, "me.png"));
        System.setProperty("easyphotos.dir", pictures.getPath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        RegisteredActivity first = Robolectric.buildActivity(RegisteredActivity.class).setup().get();
        // With every field empty the nickname guard is the first to fire, before avatar or age.
        click(first, R.id.tv_next);
        assertEquals("请填写昵称", ShadowToast.getTextOfLatestToast());
        click(first, R.id.iv_user_image);
        // Row 1 of the avatar dialog starts the album, which next() then returns as the picker
        // intent.
        pickInDialog(1);
        Intent album = next(first);
        Activity picker = Robolectric.buildActivity(PickerActivity.class, album).setup().get();
        // Three levels of first children lead to the picker's grid; child 1 of it is the row
        // tapped, so a change in the picker layout moves this path.
        ViewGroup rows = (ViewGroup) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        rows.getChildAt(1).performClick();
        // Hands the picker's own result code and data back to the first step under the same
        // request intent, standing in for onActivityResult.
        shadowOf(first).receiveResult(album, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // avatarUrl stays empty until the upload finishes on another thread, so the test polls
        // rather than reading it at once.
        TestApp.waitUntil(() -> !"".equals(ReflectionHelpers.getField(first, "avatarUrl")));
        String avatar = ReflectionHelpers.getField(first, "avatarUrl");
        assertTrue(avatar.startsWith("images/avatar/"));
        // A non-null file proves the uploaded key names a stored object, not just a string of the
        // right shape.
        assertNotNull(Qiniu.file(avatar));

        type(first, R.id.et_nickname, "Cat");
        click(first, R.id.tv_next);
        // Once a nickname is typed the next guard in line is age; choosing sex alone raises no
        // toast.
        assertEquals("请选择年龄", ShadowToast.getTextOfLatestToast());
        click(first, R.id.ll_sex_girl);
        click(first, R.id.tv_age);
        // Position 7 of the age list is the row that puts 25 into tv_age, as the next assertion
        // shows.
        pickInDialog(7);
        assertEquals("25", ((TextView) first.findViewById(R.id.tv_age)).getText().toString());
        click(first, R.id.tv_next);
        Intent step2 = next(first);
        // The avatar key travels as mPhotoPath and tapping ll_sex_girl yields sex 2.
        assertEquals(avatar, step2.getStringExtra("mPhotoPath"));
        assertEquals("2", step2.getStringExtra("sex"));

        RegisteredSecondActivity second = Robolectric.buildActivity(RegisteredSecondActivity.class, step2).setup().get();
        click(second, R.id.iv_gone);
        // One tap on iv_gone removes the password transformation, so the password shows in clear
        // text.
        assertTrue(!(((EditText) second.findViewById(R.id.et_password)).getTransformationMethod() instanceof PasswordTransformationMethod));
        type(second, R.id.et_phone, "13800000004");
        click(second, R.id.tv_next);
        // A filled phone with an empty password stops at the password guard.
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(second, R.id.et_password, "secret1");
        click(second, R.id.tv_next);
        Intent step3 = next(second);

        RegisteredThirdActivity third = Robolectric.buildActivity(RegisteredThirdActivity.class, step3).setup().get();
        // Step three sends the SMS on its own when it starts, without any tap.
        awaitToast("短信发送成功");
        // Advancing the looper clock by 60 seconds runs the whole countdown, after which the label
        // reads 再次发送.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("再次发送", ((TextView) third.findViewById(R.id.time)).getText().toString());
        // Clearing toasts makes the next awaitToast wait for a new send rather than match the
        // first one.
        ShadowToast.reset();
        click(third, R.id.time);
        awaitToast("短信发送成功");
        click(third, R.id.tv_submit);
        // Submitting with no code typed stops at the code guard before any request.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // The code is read from the backend's store for the same phone, so it matches whatever was
        // last sent.
        typeCode(third, Store.smsCode("13800000004"));
        click(third, R.id.tv_submit);
        assertEquals(MainActivity.class, shadowOf(awaitNext(third)).getIntentClass());

        JsonObject user = Store.user("13800000004");
        // The server record keeps the password from step two and the avatar key from step one.
        assertEquals("secret1", user.get("password").getAsString());
        assertEquals(avatar, user.get("picture").getAsString());
        assertEquals("广州市", user.get("loginCity").getAsString());
        // Preferences hold the server's user id and nickname, and the IM manager is logged in
        // under the phone number.
        assertEquals(user.get("id").getAsString(), SpUtils.get(third, "userId", ""));
        assertEquals("Cat", SpUtils.get(third, "userNickName", ""));
        assertEquals("13800000004", V2TIMManager.getInstance().getLoginUser());
    }

    @Test
    public void signUpBeforeAnyLocationIsStoredKeepsTheAvatar() {
        TestApp.server();
        // The extras are built by hand in the form step three is started with, so steps one and
        // two are skipped and no location fallback is stored.
        Intent step3 = new Intent().putExtra("photo", "images/avatar/me.jpg").putExtra("nickname", "Dot")
                .putExtra("age", "22").putExtra("sex", "2").putExtra("phone", "13800000005").putExtra("password", "secret2");
        RegisteredThirdActivity third = Robolectric.buildActivity(RegisteredThirdActivity.class, step3).setup().get();
        awaitToast("短信发送成功");
        typeCode(third, Store.smsCode("13800000005"));
        click(third, R.id.tv_submit);
        assertEquals(MainActivity.class, shadowOf(awaitNext(third)).getIntentClass());
        // Even without a stored location the avatar key reaches the user record unchanged.
        assertEquals("images/avatar/me.jpg", Store.user("13800000005").get("picture").getAsString());
    }
}
