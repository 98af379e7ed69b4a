/*
 * Drives the female and male profile editors: wait for the loaded profile, hit the save and back
 * guards, pick options in dialogs, choose tags in LabelActivity, upload pictures through the album
 * picker, then save and read the stored profile back. TestApp.signIn with sex 2 pairs with the
 * female editor and sex 1 with the male one. The last test starts offline so the profile fails to
 * load and checks that saving is then refused.
 */
package com.galbeto.youyue.activity.settinginfo;

import static com.galbeto.youyue.activity.setting.Ui.find;
import static com.galbeto.youyue.activity.setting.Ui.tapInDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galbeto.youyue.R;
import com.galbeto.youyue.TestApp;
import com.galbeto.youyue.activity.login.LoginTest;
import com.galbeto.youyue.activity.setting.Ui;
import com.google.gson.JsonObject;
import com.huantansheng.easyphotos.PickerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import backend.Qiniu;

@RunWith(RobolectricTestRunner.class)
public class ProfileEditorTest {
    @Rule
    public TemporaryFolder photos = new TemporaryFolder();

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static JsonObject profile(String phone) {
        // Reads the stored profile for the phone, which the tests compare with what they saved.
        return TestApp.post("yayuan/app/loginUserInfoByUserID/1.0.0", "{\"loginNo\":\"" + phone + "\"}").getAsJsonObject("data");
    }

    /** Taps the image, picks the photo from the album and waits until the upload has given the field its key. */
    private static void pickAndUpload(Activity editor, int imageId, String field) throws Exception {
        // The image opens a dialog whose 相册上传 row starts the album for a result.
        Ui.tap(editor.findViewById(imageId));
        tapInDialog("相册上传");
        // The request intent both builds the picker and routes its result back to the editor.
        ShadowActivity.IntentForResult album = LoginTest.nextForResult(editor);
        PickerActivity picker = Robolectric.buildActivity(PickerActivity.class, album.intent).setup().get();
        // The me.png label sits inside the grid item; tapping its parent selects the picture.
        Ui.tap(((View) find(picker.getWindow().getDecorView(), "me.png").getParent()));
        shadowOf(editor).receiveResult(album.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // The upload key lives in a private field named by the caller, read by reflection.
        java.lang.reflect.Field key = editor.getClass().getDeclaredField(field);
        key.setAccessible(true);
        TestApp.waitUntil(() -> {
            try {
                // String.valueOf turns a null field into the text null, so polling before the
                // upload neither throws nor matches; only an uploaded key starting with
                // images/avatar/2 ends the wait.
                return String.valueOf(key.get(editor)).startsWith("images/avatar/2");
            } catch (IllegalAccessException e) {
                // The lambda cannot throw a checked exception, so the access failure is wrapped.
                throw new IllegalStateException(e);
            }
        });
    }

    @Test
    public void femaleEditorLoadsPicksUploadsGuardsAndSaves() throws Exception {
        // An 80x60 red PNG written into the temporary folder, which the property then points the
        // picker at.
        Bitmap photo = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(new File(photos.getRoot(), "me.png"))) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty("easyphotos.dir", photos.getRoot().getPath());
        TestApp.signIn("13800000031", "Fay", 2);
        NewSettingInfoActivity a = Robolectric.buildActivity(NewSettingInfoActivity.class).setup().get();
        // The profile loads asynchronously; the nickname appearing marks the load as done.
        TestApp.waitUntil(() -> "Fay".equals(text(a, R.id.et_nickname)));
        assertEquals("25", text(a, R.id.et_age));

        Ui.tap(a.findViewById(R.id.tv_save));
        // With nothing chosen the first guard hit is the resident city.
        assertEquals("请选择常驻城市", ShadowToast.getTextOfLatestToast());

        pickAndUpload(a, R.id.iv_user_image, "pictureUrl");
        Ui.tap(a.findViewById(R.id.tv_Scopedating));
        // Province and city are two dialogs in sequence; the city ends up in tv_Scopedating.
        tapInDialog("河北省");
        tapInDialog("保定市");
        Ui.tap(a.findViewById(R.id.tv_professional));
        tapInDialog("金融");
        tapInDialog("会计");
        Ui.tap(a.findViewById(R.id.tv_body));
        tapInDialog("A4腰");
        Ui.tap(a.findViewById(R.id.tv_label));
        Intent labels = shadowOf(a).getNextStartedActivity();
        LabelActivity label = Robolectric.buildActivity(LabelActivity.class, labels).setup().get();
        // 气质 comes from the first tag group, 旅游 and 吃货 from the second; tapping 吃货 twice deselects
        // it, so the result is 气质,旅游.
        Ui.tap(find(label.findViewById(R.id.mTags_one), "气质"));
        Ui.tap(find(label.findViewById(R.id.mTags), "旅游"));
        Ui.tap(find(label.findViewById(R.id.mTags), "吃货"));
        Ui.tap(find(label.findViewById(R.id.mTags), "吃货"));
        // The right title button returns the tags to the editor and finishes LabelActivity.
        Ui.tap(label.findViewById(R.id.titlebar_tv_right));
        assertTrue(label.isFinishing());
        assertEquals("保定市", text(a, R.id.tv_Scopedating));
        assertEquals("会计", text(a, R.id.tv_professional));
        assertEquals("A4腰", text(a, R.id.tv_body));
        assertEquals("气质,旅游", text(a, R.id.tv_label));
        type(a, R.id.et_wechat, "fay_wx");
        type(a, R.id.et_height, "165");
        type(a, R.id.et_weight, "48");

        // without the WeChat QR code the profile can be neither saved nor left
        Ui.tapLater(a.findViewById(R.id.tv_save));
        // The city, job, body and tags are all set, so the WeChat QR code is the only guard left.
        assertEquals("请上传您的微信二维码", ShadowToast.getTextOfLatestToast());
        Ui.tap(a.findViewById(R.id.titlebar_iv_left));
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您尚未完善资料,请完善后进行保存"));
        // The back key is consumed, returning true, and the editor stays open.
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(a.isFinishing());
        pickAndUpload(a, R.id.iv_weixin_image, "wechatImgUrl");

        // The earlier save tap fell within the throttle window, hence the wait before tapping
        // again.
        Ui.tapLater(a.findViewById(R.id.tv_save));
        TestApp.waitUntil(a::isFinishing);
        JsonObject saved = profile("13800000031");
        assertEquals("保定市", saved.get("makeFriends").getAsString());
        assertEquals("会计", saved.get("work").getAsString());
        assertEquals("A4腰", saved.get("body").getAsString());
        assertEquals("气质,旅游", saved.get("personalLabel").getAsString());
        assertEquals("fay_wx", saved.get("wechat").getAsString());
        assertEquals("48", saved.get("weight").getAsString());
        // Both stored picture keys name objects that exist in the fake storage.
        assertNotNull(Qiniu.file(saved.get("picture").getAsString()));
        assertNotNull(Qiniu.file(saved.get("wechatImg").getAsString()));
    }

    @Test
    public void maleEditorNeedsNameAndAgeOnlyAndReadsTheTags() throws Exception {
        TestApp.signIn("13800000032", "Gus", 1);
        NewSettingInfoManActivity a = Robolectric.buildActivity(NewSettingInfoManActivity.class).setup().get();
        TestApp.waitUntil(() -> "Gus".equals(text(a, R.id.et_nickname)));
        // Clearing the age makes the male profile incomplete, which both back and save then
        // report.
        type(a, R.id.et_age, "");
        Ui.tap(a.findViewById(R.id.titlebar_iv_left));
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您尚未完善资料,请完善后进行保存"));
        assertFalse(a.isFinishing());
        Ui.tap(a.findViewById(R.id.tv_save));
        // With a nickname present only the age guard fires; the male editor asks for none of the
        // female editor's fields.
        assertEquals("请填写年龄", ShadowToast.getTextOfLatestToast());

        Ui.tap(a.findViewById(R.id.tv_label));
        LabelActivity label = Robolectric.buildActivity(LabelActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        Ui.tap(find(label.findViewById(R.id.mTags_one), "直爽"));
        Ui.tap(find(label.findViewById(R.id.mTags), "游戏"));
        Ui.tap(label.findViewById(R.id.titlebar_tv_right));
        // 直爽 from the first group and 游戏 from the second come back joined by a comma.
        assertEquals("直爽,游戏", text(a, R.id.tv_label));
        type(a, R.id.et_nickname, "Gustav");
        type(a, R.id.et_age, "31");
        Ui.tapLater(a.findViewById(R.id.tv_save));
        TestApp.waitUntil(a::isFinishing);
        JsonObject saved = profile("13800000032");
        assertEquals("Gustav", saved.get("nickName").getAsString());
        assertEquals("31", saved.get("age").getAsString());
        assertEquals("直爽,游戏", saved.get("personalLabel").getAsString());
    }

    @Test
    public void saveAfterTheProfileFailedToLoadKeepsTheStoredProfile() throws Exception {
        TestApp.signIn("13800000033", "Hal", 1);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network makes the editor see no connection, so the profile load fails with
        // a network toast.
        shadowOf(cm).setActiveNetworkInfo(null);
        NewSettingInfoManActivity a = Robolectric.buildActivity(NewSettingInfoManActivity.class).setup().get();
        TestApp.waitUntil(() -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        // The network is back before saving, so the refusal below comes from the failed load, not
        // from being offline.
        shadowOf(cm).setActiveNetworkInfo(online);
        type(a, R.id.et_nickname, "Hank");
        type(a, R.id.et_age, "40");
        Ui.tapLater(a.findViewById(R.id.tv_save));
        // Saving after a failed load is refused, the editor stays open and the stored nickname is
        // still Hal.
        assertEquals("资料加载失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertEquals("Hal", profile("13800000033").get("nickName").getAsString());
    }
}
