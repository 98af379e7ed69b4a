/*
 * Exercises the profile tab of MainActivity end to end against the in-process backend. setUp seeds
 * users, likes, profile visits, two album photos and a coin balance through TestApp.post and
 * Store. It then opens the activity on the profile page and waits for the nickname. Each test taps
 * views of the tab and checks the started intents, dialogs, toasts and the Store rows the backend
 * changed. tearDown resets RxJava plugins because one test installs its own error handler.
 */
package com.galbeto.youyue.fragment;

import static com.galbeto.youyue.activity.setting.Ui.tapInDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galbeto.youyue.R;
import com.galbeto.youyue.TestApp;
import com.galbeto.youyue.activity.*;
import com.galbeto.youyue.activity.face.CertificationCenterMenActivity;
import com.galbeto.youyue.activity.photobag.ImagePagerMeActivity;
import com.galbeto.youyue.activity.setting.SettingActivity;
import com.galbeto.youyue.activity.settinginfo.NewSettingInfoManActivity;
import com.galbeto.youyue.activity.webview.PrivacyPolicyActivity;
import com.galbeto.youyue.activity.webview.TermsActivity;
import com.galbeto.youyue.adapter.PhotoAdapter;
import com.galbeto.youyue.common.SpUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

import backend.Store;

/** The 我的 tab of MainActivity: profile card, album strip and own photo viewer, menu, QR code, privacy, restore. */
@RunWith(RobolectricTestRunner.class)
public class MainMyFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;
    /**
     * Root view of the tab's fragment, found in setUp; every view lookup in the tests starts from
     * it.
     */
    private View my;
    /**
     * Id of the signed-in user, used to build request bodies for likes, visits and burn records.
     */
    private String me;

    /** Uploads imgUrl to user's album and returns the photo's id. */
    public static String photo(String userId, String phone, String imgUrl) {
        // The JSON body is assembled by concatenation, so the arguments go in exactly as given.
        TestApp.post("youyue/upload/uploadAlbumFile/1.0.0", "{\"userinfoId\":\"" + userId + "\",\"loginNo\":\"" + phone + "\",\"imgUrl\":\"" + imgUrl + "\"}");
        JsonArray album = Store.userById(userId).getAsJsonArray("albumUrl");
        // The photo just uploaded is read as the last entry of the user's albumUrl array, and its
        // id is returned from there.
        return album.get(album.size() - 1).getAsJsonObject().get("id").getAsString();
    }

    /** Taps a view of the tab; ButterKnife takes the next tap only after the main looper has run. */
    private void tap(int id) {
        shadowOf(Looper.getMainLooper()).idle();
        my.findViewById(id).performClick();
    }

    private String text(int id) {
        return ((TextView) my.findViewById(id)).getText().toString();
    }

    @Before
    public void setUp() {
        // Sex code 1 for the signed-in user is what makes the card show ♂ later.
        me = TestApp.signIn("13800000001", "阿强", 1).get("id").getAsString();
        String b = TestApp.newUser("13800000002", "小美", 2, "深圳市").get("id").getAsString();
        String c = TestApp.newUser("13800000003", "小丽", 2, "广州市").get("id").getAsString();
        // Liking two users gives the attention count of 2 checked in the first test.
        TestApp.post("yayuan/app/addLikeRecord/1.0.0", "{\"userinfoId\":\"" + me + "\",\"coverId\":\"" + b + "\"}");
        TestApp.post("yayuan/app/addLikeRecord/1.0.0", "{\"userinfoId\":\"" + me + "\",\"coverId\":\"" + c + "\"}");
        TestApp.post("yayuan/app/getMember_information_single/1.0.0", "{\"userinfoId\":\"" + me + "\",\"seeId\":\"" + b + "\"}");
        // This visit from the second user to the signed-in user is what the look-me count of 1
        // reflects.
        TestApp.post("yayuan/app/getMember_information_single/1.0.0", "{\"userinfoId\":\"" + b + "\",\"seeId\":\"" + me + "\"}");
        photo(me, "13800000001", "images/album/a.png");
        // The second photo is marked burn-after-reading, so the strip shows its burn badge and the
        // viewer receives flag 1 for it.
        TestApp.post("yayuan/app/setAlbumBurnAfter/1.0.0", "{\"burnAfter\":1,\"id\":\"" + photo(me, "13800000001", "images/album/b.png") + "\"}");
        // The balance is stored as a string and appears unchanged in the wallet count and in the
        // wallet intent.
        Store.user("13800000001").addProperty("currentCoin", "120");
        // The pager is then switched to index 3, bringing the profile tab forward before its
        // fragment is looked up.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.main_viewpager)).setCurrentItem(3);
        // Every fragment is scanned, and the last MainMyFragment found supplies the root view.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainMyFragment) {
                my = f.getView();
            }
        }
        // The profile arrives asynchronously, so no test starts until the nickname is on screen.
        TestApp.waitUntil(() -> "阿强".equals(text(R.id.user_nickname)));
    }

    @After
    public void tearDown() {
        // Removes the error handler installed by the leaving test, so it cannot swallow errors in
        // later tests.
        RxJavaPlugins.reset();
    }

    @Test
    public void profileCardAlbumStripAndMyPhotoViewer() {
        // The card shows the store's showId, not the internal id.
        assertEquals("ID：" + Store.user("13800000001").get("showId").getAsString(), text(R.id.user_id));
        // The whole text is compared, including the two tab characters between the sex sign and
        // the age.
        assertEquals("♂\t\t25岁", text(R.id.sex_age));
        assertEquals(Arrays.asList("2", "1", "1", "120", "立即开通"), Arrays.asList(text(R.id.attention_num), text(R.id.fensi_num),
                text(R.id.tv_look_me), text(R.id.qianbao_num), text(R.id.tv_vip_button)));
        RecyclerView strip = my.findViewById(R.id.recycler);
        PhotoAdapter photos = (PhotoAdapter) strip.getAdapter();
        assertEquals(2, photos.getData().size());
        // Only the burned photo, at position 1 before the drag, shows the burn badge.
        assertEquals(View.VISIBLE, strip.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_burn).getVisibility());

        // E34: drag the second photo before the first; only the local order changes
        RecyclerView.ViewHolder first = strip.findViewHolderForAdapterPosition(0);
        RecyclerView.ViewHolder second = strip.findViewHolderForAdapterPosition(1);
        // The drag is driven by calling the module's start, move and end callbacks in that order,
        // not by touch events. Moving onto the first holder puts the second photo in front.
        photos.getDraggableModule().onItemDragStart(second);
        photos.getDraggableModule().onItemDragMoving(second, first);
        photos.getDraggableModule().onItemDragEnd(second);
        assertEquals("images/album/b.png", photos.getData().get(0).getImgUrl());

        // E35 / J2: the viewer gets the photos in the new order with their burn flags
        strip.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The click starts the viewer through the host activity, so the intent is read from the
        // activity's shadow.
        Intent viewer = shadowOf(main).getNextStartedActivity();
        assertEquals(ImagePagerMeActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(Arrays.asList("images/album/b.png", "images/album/a.png"), viewer.getStringArrayListExtra("image_urls"));
        // The flags line up with the URLs: 1 for the burned photo, now first, and 0 for the other.
        assertEquals(Arrays.asList("1", "0"), viewer.getStringArrayListExtra("image_selected"));
        ImagePagerMeActivity pager = Robolectric.buildActivity(ImagePagerMeActivity.class, viewer).setup().get();
        // The indicator counts from one: the first of two photos.
        assertEquals("1/2", ((TextView) pager.findViewById(R.id.img_details_pager_indicator)).getText().toString());

        // J4: burn-after-reading off for the first photo, J3: then delete it
        pager.findViewById(R.id.ll_burn).performClick();
        // The store keeps the album in upload order, so the burned photo is still at index 1 there
        // even though it is first on screen.
        JsonArray album = Store.user("13800000001").getAsJsonArray("albumUrl");
        // The toggle is a request, so the test waits for the stored value instead of asserting
        // right away.
        TestApp.waitUntil(() -> "0".equals(album.get(1).getAsJsonObject().get("burnAfter").getAsString()));
        // The right-hand button removes the photo on screen; the indicator falling to 1/1 shows it
        // is gone.
        pager.findViewById(R.id.img_details_pager_img_right).performClick();
        TestApp.waitUntil(() -> "1/1".equals(((TextView) pager.findViewById(R.id.img_details_pager_indicator)).getText().toString()));
        // Only the photo that was never burned remains in the store.
        assertEquals(1, album.size());
        assertEquals("images/album/a.png", album.get(0).getAsJsonObject().get("imgUrl").getAsString());
    }

    @Test
    public void menuOpensItsScreensAndCustomerService() {
        // Each row pairs the id of a tapped view with the activity class that the tap must start.
        Object[][] entries = {{R.id.ll_setting, SettingActivity.class}, {R.id.tv_info, NewSettingInfoManActivity.class}, {R.id.photo_info, MyAlbumActivity.class},
                {R.id.ll_certification, CertificationCenterMenActivity.class}, {R.id.ll_yaoqing, ShareActivity.class}, {R.id.ll_trace, DynamicListActivity.class},
                {R.id.ll_attention, MyattentionActivity.class}, {R.id.ll_fance, FanceActivity.class}, {R.id.ll_look_me, VisitMeActivity.class},
                {R.id.iv_vip_bg, TopupmemberActivity.class}, {R.id.ll_private_album_record, PrivacyPhotoRecordActivity.class},
                {R.id.tv_bottom_one, PrivacyPolicyActivity.class}, {R.id.tv_bottom_two, TermsActivity.class}, {R.id.ll_qianbao, WalletActivity.class},
                {R.id.ll_service, ChatActivity.class}};
        for (Object[] entry : entries) {
            tap((Integer) entry[0]);
            // Each tap's intent is taken off the queue at once, so the next check sees only the
            // intent from its own tap.
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) entry[1]).getName(), next.getComponent().getClassName());
            // The wallet receives the balance seeded in setUp, and the chat receives a fixed
            // customer-service conversation id.
            if (entry[1] == WalletActivity.class) {
                assertEquals("120", next.getStringExtra("currentCoin"));
            } else if (entry[1] == ChatActivity.class) {
                assertEquals("customer_service", ((ChatInfo) next.getSerializableExtra("chatInfo")).getId());
            }
        }
        // The default of true passed here would show through if nothing in the menu had written
        // the flag; the assertion expects it stored as false.
        assertEquals(false, SpUtils.get(app, "invite_red_show", true));
    }

    @Test
    public void qrCodeSaveAlbumPrivacyAndRestoreBurnedPhotos() throws Exception {
        // E38: the dialog's image is saved as QrCode.jpg
        tap(R.id.ll_public);
        // The QR dialog's button is found from its window's decor view.
        View qr = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        qr.findViewById(R.id.me_save).performClick();
        assertEquals("二维码保存成功", ShadowToast.getTextOfLatestToast());
        // The file lands at the root of external storage and must not be empty.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "QrCode.jpg").length() > 0);

        // E39: 保密, then 收费 without a price (refused) and with 30
        tap(R.id.ll_privacy_photo);
        // In the privacy dialog, tv_two sets photoCharge to 1, and tv_three opens a separate price
        // dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_two).performClick();
        JsonObject user = Store.user("13800000001");
        TestApp.waitUntil(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", user.get("photoCharge").getAsString());
        Thread.sleep(1100);
        tap(R.id.ll_privacy_photo);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_three).performClick();
        // The price dialog is a new dialog, so it is fetched again rather than reusing the
        // previous one.
        View price = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        price.findViewById(R.id.tv_three).performClick();
        // An empty price is refused at once with a toast, so no wait is needed before this
        // assertion.
        assertEquals("请设置付费金额", ShadowToast.getTextOfLatestToast());
        ((EditText) price.findViewById(R.id.tv_one)).setText("30");
        price.findViewById(R.id.tv_three).performClick();
        TestApp.waitUntil(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2", user.get("photoCharge").getAsString());
        // The text 30 comes back as photoPrice 30.0, and photoCharge 2 marks paid access.
        assertEquals(30.0, user.get("photoPrice").getAsDouble(), 0);

        // E40: the burn records of my photos are removed
        String photoId = user.getAsJsonArray("albumUrl").get(1).getAsJsonObject().get("id").getAsString();
        // Index 1 in the store is the burned photo, and the second user is recorded as having
        // viewed it.
        String viewer = Store.user("13800000002").get("id").getAsString();
        TestApp.post("yayuan/app/insertBurnRecord/1.0.0", "{\"userinfoId\":\"" + viewer + "\",\"coverId\":\"" + me + "\",\"coverImgId\":\"" + photoId + "\"}");
        tap(R.id.tv_restore);
        tapInDialog("确定");
        TestApp.waitUntil(() -> "已恢复".equals(ShadowToast.getTextOfLatestToast()));
        // The restore removes every burn record, which here is the single one just inserted.
        assertTrue(Store.table("burnRecords").isEmpty());
    }

    @Test
    public void burnIconFollowsTheImageOnScreen() {
        JsonArray album = Store.user("13800000001").getAsJsonArray("albumUrl");
        // The viewer is opened directly with hand-built extras, burned photo first, in the same
        // shape the strip passes.
        Intent viewer = new Intent(app, ImagePagerMeActivity.class).putExtra("tag", "0")
                .putStringArrayListExtra("image_urls", new ArrayList<>(Arrays.asList("images/album/b.png", "images/album/a.png")))
                .putStringArrayListExtra("image_id", new ArrayList<>(Arrays.asList(album.get(1).getAsJsonObject().get("id").getAsString(),
                        album.get(0).getAsJsonObject().get("id").getAsString())))
                .putStringArrayListExtra("image_selected", new ArrayList<>(Arrays.asList("1", "0")));
        ImagePagerMeActivity pager = Robolectric.buildActivity(ImagePagerMeActivity.class, viewer).setup().get();
        ImageView icon = pager.findViewById(R.id.iv_burn);
        // Drawables are compared by constant state because each getDrawable call returns a new
        // instance. burn_two shows while the burned photo is on screen.
        assertEquals(pager.getDrawable(R.drawable.burn_two).getConstantState(), icon.getDrawable().getConstantState());
        // Removing the first photo brings the second into view; its flag is 0, so the icon
        // switches to burn_one.
        pager.findViewById(R.id.img_details_pager_img_right).performClick();
        TestApp.waitUntil(() -> "1/1".equals(((TextView) pager.findViewById(R.id.img_details_pager_indicator)).getText().toString()));
        assertEquals(pager.getDrawable(R.drawable.burn_one).getConstantState(), icon.getDrawable().getConstantState());
    }

    @Test
    public void aPriceThatIsNoNumberIsRefused() {
        tap(R.id.ll_privacy_photo);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_three).performClick();
        View price = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) price.findViewById(R.id.tv_one)).setText(".");
        // A lone dot is not empty but does not parse as a number, so it has to be refused the same
        // way as an empty price.
        price.findViewById(R.id.tv_three).performClick();
        assertEquals("请设置付费金额", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingBeforeTheProfileArrivesDropsIt() throws InterruptedException {
        List<Throwable> crashes = new ArrayList<>();
        // Undeliverable RxJava errors, such as a result arriving after its subscriber was
        // disposed, are collected here instead of being thrown.
        RxJavaPlugins.setErrorHandler(crashes::add);
        ActivityController<MainActivity> other = Robolectric.buildActivity(MainActivity.class).setup();
        ((ViewPager) other.get().findViewById(R.id.main_viewpager)).setCurrentItem(3);
        // The activity is torn down right after the profile tab is selected, while its profile
        // request may still be pending.
        other.pause().stop().destroy();
        // The sleep lets a pending response arrive, and the always-true wait gives it a chance to
        // be delivered before the errors are checked.
        Thread.sleep(500);
        TestApp.waitUntil(() -> true);
        // Comparing the string form puts any collected error's message into the failure output.
        assertEquals("[]", crashes.toString());
    }
}
