/*
 * Opens HomeUserInfoActivity for one user as seen by another and checks each action both in the UI
 * and in the backend Store. Store's tables are keyed by the acting user's id, a slash, and the
 * other user's id. setUp creates the viewer and the profile owner, then gives the owner a WeChat
 * id, two album photos with the second set to burn after reading, and one post with an image.
 * Tests change memberType, currentCoin or the photo settings directly in Store and then tap again,
 * so each tap's result follows the backend's current state. The owner's side of album requests is
 * played by switching SpUtils "userId" to the owner's id and back.
 */
package com.galbeto.youyue.activity;

import static com.galbeto.youyue.activity.setting.Ui.tapInDialog;
import static com.galbeto.youyue.activity.setting.Ui.tapLater;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galbeto.youyue.R;
import com.galbeto.youyue.TestApp;
import com.galbeto.youyue.activity.photobag.ImagePagerUserInfoActivity;
import com.galbeto.youyue.adapter.PrivacyPhotoRecordAdapter;
import com.galbeto.youyue.bean.HomeBean;
import com.galbeto.youyue.common.SpUtils;
import com.galbeto.youyue.fragment.home.HomeListsTest;
import com.galbeto.youyue.fragment.home.NearFragment;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Store;

/** Another user's profile (F1-F13), with the owner's side of private album requests (J6, J7). */
@RunWith(RobolectricTestRunner.class)
public class HomeUserInfoActivityTest {
    /**
     * Robolectric's application, used for intents, SpUtils and the clipboard.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Id of the signed-in viewer; mei holds the profile owner's id.
     */
    private String me;
    private String mei;

    @Before
    public void setUp() {
        me = TestApp.signIn("13800000001", "阿强", 1).get("id").getAsString();
        mei = TestApp.newUser("13800000002", "小美", 2, "深圳市").get("id").getAsString();
        // The copy button must put this WeChat id on the clipboard.
        Store.user("13800000002").addProperty("wechat", "mei_wx");
        com.galbeto.youyue.fragment.MainMyFragmentTest.photo(mei, "13800000002", "images/album/m1.png");
        // photo() returns the new photo's id, so the second photo can be marked burnAfter 1; in
        // the viewer it is page 1, the only page that shows ll_look.
        String burn = com.galbeto.youyue.fragment.MainMyFragmentTest.photo(mei, "13800000002", "images/album/m2.png");
        TestApp.post("yayuan/app/setAlbumBurnAfter/1.0.0", "{\"burnAfter\":1,\"id\":\"" + burn + "\"}");
        // The post's image becomes the thumbnail at position 0 of recycle_dynamic.
        TestApp.post("yayuan/app/releaseDynamics/1.0.0", "{\"loginNo\":\"13800000002\",\"context\":\"hi\",\"album\":[{\"imgUrl\":\"images/trace/t.png\"}]}");
    }

    private HomeUserInfoActivity open(String id, String phone) {
        // These are the same two extras that the list screens put on the profile intent.
        Intent intent = new Intent(app, HomeUserInfoActivity.class).putExtra("resultId", id).putExtra("resultLoginNo", phone);
        HomeUserInfoActivity a = Robolectric.buildActivity(HomeUserInfoActivity.class, intent).setup().get();
        // tv_id gets its text only after the profile reply arrives, so a non-empty id means the
        // page has loaded before any tap.
        TestApp.waitUntil(() -> text(a, R.id.tv_id).length() > 0);
        return a;
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void tap(android.app.Activity a, int id) {
        // Idling first runs queued work so the view is in its current state; the 100 ms afterwards
        // runs whatever the click posted.
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The text of the latest tip (showTips) or toast. */
    private static String tip() {
        // Guards against there being no toast at all, so getView() is never called on null.
        View view = ShadowToast.getLatestToast() == null ? null : ShadowToast.getLatestToast().getView();
        // A tip is a toast with a custom ViewGroup whose second child holds the message; a plain
        // toast falls back to its text.
        return view instanceof ViewGroup ? ((TextView) ((ViewGroup) view).getChildAt(1)).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    private static void tapAlbum(HomeUserInfoActivity a, int position) {
        RecyclerView album = a.findViewById(R.id.recycle_image);
        // Clicks the iv_image inside the row, not the row's own view.
        album.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_image).performClick();
    }

    @Test
    public void profileWechatFollowPostsAndChatUnlockedWithCoins() throws Exception {
        HomeUserInfoActivity a = open(mei, "13800000002");
        // The name and the age sit in two views; joined together they read "小美25岁".
        assertEquals("小美25岁", text(a, R.id.tv_user_name) + text(a, R.id.tv_user_age));
        assertEquals("对方还未真人认证，邀请Ta认证", text(a, R.id.tv_state));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_weixin).getVisibility());
        // Opening a profile records a visit under viewer id, "/", owner id.
        assertTrue(Store.table("visits").containsKey(me + "/" + mei));

        // F2: a man without VIP is refused the WeChat, a VIP gets it and copies it
        tap(a, R.id.tv_weixin);
        // The refusal comes as a tip, so tip() reads it whichever toast form it takes.
        TestApp.waitUntil(() -> "开通会员后才能联系对方".equals(tip()));
        // Membership is raised only in Store, not in SpUtils, and the next tap must then show the
        // WeChat dialog, found by its tv_code view.
        Store.user("13800000001").addProperty("memberType", "1");
        tapLater(a.findViewById(R.id.tv_weixin));
        TestApp.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_code) != null);
        // tv_binding copies the id, and the clip must hold the value set in setUp.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_binding).performClick();
        assertEquals("mei_wx", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());

        // F7: follow, then unfollow
        tap(a, R.id.ll_attention);
        TestApp.waitUntil(() -> "已关注".equals(text(a, R.id.tv_attention)));
        // The follow is stored in likes under the same viewer/owner key.
        assertTrue(Store.table("likes").containsKey(me + "/" + mei));
        tapLater(a.findViewById(R.id.ll_attention));
        TestApp.waitUntil(() -> "关注".equals(text(a, R.id.tv_attention)));

        // F8: a post thumbnail opens her posts
        ((RecyclerView) a.findViewById(R.id.recycle_dynamic)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_image).performClick();
        Intent posts = shadowOf(a).getNextStartedActivity();
        assertEquals(DynamicOtherActivity.class.getName(), posts.getComponent().getClassName());
        // The posts screen is told whose posts to show through the owner's phone.
        assertEquals("13800000002", posts.getStringExtra("resultLoginNo"));

        // F3, F4: without VIP the chat asks to pay 100 coins; too few coins, then enough
        Store.user("13800000001").addProperty("memberType", "0");
        tap(a, R.id.tv_chat);
        TestApp.waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_two) != null);
        View pay = ShadowDialog.getLatestDialog().findViewById(R.id.tv_two);
        // The pay button stays usable after the shortage toast, so the same view is clicked again
        // once coins are added.
        pay.performClick();
        TestApp.waitUntil(() -> "金币不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));
        // 150 coins cover the 100-coin unlock and leave the 50 checked below; the profile then
        // finishes and ChatActivity starts.
        Store.user("13800000001").addProperty("currentCoin", "150");
        pay.performClick();
        TestApp.waitUntil(a::isFinishing);
        assertEquals(ChatActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("50", Store.user("13800000001").get("currentCoin").getAsString());
    }

    @Test
    public void reportAndBlock() {
        HomeUserInfoActivity a = open(mei, "13800000002");
        tap(a, R.id.iv_to_report);
        tapInDialog("举报");
        Intent report = shadowOf(a).getNextStartedActivity();
        assertEquals(CustomerComplaintsActivity.class.getName(), report.getComponent().getClassName());
        // The complaint screen receives the reported user's phone and name as extras.
        assertEquals("13800000002", report.getStringExtra("coverReportLoginNo"));
        assertEquals("小美", report.getStringExtra("coverReportName"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        tap(a, R.id.iv_to_report);
        tapInDialog("拉黑对方");
        tapInDialog("确定");
        TestApp.waitUntil(a::isFinishing);
        assertEquals("已拉黑", ShadowToast.getTextOfLatestToast());
        // Blocking finishes the profile and stores the pair in blacklist.
        assertTrue(Store.table("blacklist").containsKey(me + "/" + mei));
        // A second candidate on 13800000004 is added so the Near list has a row; only she must
        // appear, and the blocked owner must be left out.
        TestApp.newUser("13800000004", "小丽", 2, "广州市");
        BaseQuickAdapter<HomeBean, ?> near = HomeListsTest.rows(HomeListsTest.page(HomeListsTest.start(), NearFragment.class));
        TestApp.waitUntil(() -> !near.getData().isEmpty());
        assertEquals("[小丽]", HomeListsTest.names(near).toString());
    }

    @Test
    public void privateAlbumRequestApprovedThenBrowsedWithBurnAfterReading() {
        // photoCharge "1" puts the album behind a request, as the F10 step shows.
        Store.user("13800000002").addProperty("photoCharge", "1");
        String other = TestApp.newUser("13800000003", "大刘", 1, "广州市").get("id").getAsString();
        // Another user sends a request first, so the owner later sees two requests.
        TestApp.post("yayuan/app/sendVerification/1.0.0", "{\"userinfoId\":\"" + other + "\",\"userinfoName\":\"大刘\",\"targetId\":\"" + mei + "\"}");

        // F10: the private album asks for a request first
        HomeUserInfoActivity a = open(mei, "13800000002");
        tapAlbum(a, 0);
        tapInDialog("确定");
        TestApp.waitUntil(() -> "申请已发送，请等待对方验证".equals(ShadowToast.getTextOfLatestToast()));

        // J6, J7: the owner sees both requests, approves mine and rejects the other
        SpUtils.put(app, "userId", mei);
        PrivacyPhotoRecordActivity records = Robolectric.buildActivity(PrivacyPhotoRecordActivity.class).setup().get();
        RecyclerView rows = records.findViewById(R.id.recycle_view);
        TestApp.waitUntil(() -> ((PrivacyPhotoRecordAdapter) rows.getAdapter()).getData().size() == 2);
        // Lets the rows be laid out so their view holders exist.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The viewer's request was sent after the other one and sits at position 0.
        assertEquals("阿强", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.user_nickname)).getText());
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_yes).performClick();
        TestApp.waitUntil(() -> "验证通过".equals(((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_state)).getText().toString()));
        // Approving stores verificationState 1 under requester id, "/", owner id; rejecting the
        // other request below stores 3.
        assertEquals(1, Store.table("verifications").get(me + "/" + mei).get("verificationState").getAsInt());
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_cancel).performClick();
        TestApp.waitUntil(() -> Store.table("verifications").get(other + "/" + mei).get("verificationState").getAsInt() == 3);

        // F9, F12: now the album opens in the viewer
        SpUtils.put(app, "userId", me);
        a = open(mei, "13800000002");
        tapAlbum(a, 0);
        Intent viewer = shadowOf(a).getNextStartedActivity();
        assertEquals(ImagePagerUserInfoActivity.class.getName(), viewer.getComponent().getClassName());
        ImagePagerUserInfoActivity pager = Robolectric.buildActivity(ImagePagerUserInfoActivity.class, viewer).setup().get();
        // Tapping position 0 of the two photos gives the indicator "1/2".
        assertEquals("1/2", text(pager, R.id.img_details_pager_indicator));

        // F13: the burn-after-reading photo shows for 3 s on a long press, then is burned
        List<Fragment> pages = pager.getSupportFragmentManager().getFragments();
        // Page 1 is the second photo, the one marked burnAfter in setUp.
        View burnPage = pages.get(1).getView();
        TestApp.waitUntil(() -> burnPage.findViewById(R.id.ll_look).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, pages.get(0).getView().findViewById(R.id.ll_look).getVisibility());
        burnPage.findViewById(R.id.ll_look).performLongClick();
        // Four seconds of looper time outlast the three-second showing, after which ll_no_look
        // replaces the photo.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.VISIBLE, burnPage.findViewById(R.id.ll_no_look).getVisibility());
        // The burn is stored under viewer id, "/", and the photo id taken from the intent's
        // image_id list at index 1.
        TestApp.waitUntil(() -> Store.table("burnRecords").containsKey(me + "/" + viewer.getStringArrayListExtra("image_id").get(1)));
    }

    @Test
    public void paidAlbumUnlockedWithCoins() {
        // photoCharge "2" with photoPrice "30" turns the photo into a paid unlock; 100 coins minus
        // 30 leaves the 70 checked below.
        Store.user("13800000002").addProperty("photoCharge", "2");
        Store.user("13800000002").addProperty("photoPrice", "30");
        Store.user("13800000001").addProperty("currentCoin", "100");
        HomeUserInfoActivity a = open(mei, "13800000002");
        tapAlbum(a, 1);
        tapInDialog("确定");
        // The unlock completes asynchronously, so the tap is repeated until a started intent
        // carries image_index 1; each try consumes one started intent.
        TestApp.waitUntil(() -> {
            tapAlbum(a, 1);
            Intent next = shadowOf(a).getNextStartedActivity();
            return next != null && next.getIntExtra("image_index", -1) == 1;
        });
        assertEquals("70", Store.user("13800000001").get("currentCoin").getAsString());
    }

    @Test
    public void profileLoadsWithoutAStoredLocation() {
        // Both coordinates are emptied, and the profile must still load and show the name.
        SpUtils.put(app, "latitude", "");
        SpUtils.put(app, "longitude", "");
        assertEquals("小美", text(open(mei, "13800000002"), R.id.tv_user_name));
    }

    @Test
    public void networkErrorStopsTheRequestListSpinner() {
        // Here the owner sends a request to the signed-in viewer, so the viewer's request list has
        // one row before the network goes away.
        TestApp.post("yayuan/app/sendVerification/1.0.0", "{\"userinfoId\":\"" + mei + "\",\"userinfoName\":\"小美\",\"targetId\":\"" + me + "\"}");
        PrivacyPhotoRecordActivity records = Robolectric.buildActivity(PrivacyPhotoRecordActivity.class).setup().get();
        RecyclerView rows = records.findViewById(R.id.recycle_view);
        TestApp.waitUntil(() -> ((PrivacyPhotoRecordAdapter) rows.getAdapter()).getData().size() == 1);
        FollowListsTest.pullOfflineStopsSpinner(records);
    }

    @Test
    public void albumViewerLeftBeforeItsQueriesAnswer() {
        // The viewer intent is built by hand with the same extras that the profile's album tap
        // produces, so no profile is needed.
        Intent viewer = new Intent(app, ImagePagerUserInfoActivity.class)
                .putStringArrayListExtra("image_urls", new ArrayList<>(Arrays.asList("images/album/m1.png", "images/album/m2.png")))
                .putStringArrayListExtra("image_id", new ArrayList<>(Arrays.asList("1", "2")))
                .putStringArrayListExtra("image_selected", new ArrayList<>(Arrays.asList("0", "1")));
        // A reply that throws on the main thread reaches RxJava's error handler (on a device, the crash handler).
        List<Throwable> crashes = new ArrayList<>();
        // Collects errors that RxJava cannot deliver, so the assertion below sees any error raised
        // after destroy.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            // Destroying the viewer straight after setup leaves its requests unanswered.
            Robolectric.buildActivity(ImagePagerUserInfoActivity.class, viewer).setup().pause().stop().destroy();
            // Waits one real second, with end set to the current time plus 1000 ms, for late
            // replies to arrive after destroy.
            long end = System.currentTimeMillis() + 1000;
            TestApp.waitUntil(() -> System.currentTimeMillis() > end);
            assertEquals("[]", crashes.toString());
        } finally {
            // Resetting the handler to null restores RxJava's default handling for the tests that
            // follow.
            RxJavaPlugins.setErrorHandler(null);
        }
    }

    @Test
    public void albumViewerLeftDuringTheBurnCountdown() {
        Intent viewer = new Intent(app, ImagePagerUserInfoActivity.class)
                .putStringArrayListExtra("image_urls", new ArrayList<>(Arrays.asList("images/album/m2.png")))
                .putStringArrayListExtra("image_id", new ArrayList<>(Arrays.asList("2")))
                .putStringArrayListExtra("image_selected", new ArrayList<>(Arrays.asList("1")));
        ActivityController<ImagePagerUserInfoActivity> pager = Robolectric.buildActivity(ImagePagerUserInfoActivity.class, viewer).setup();
        View page = pager.get().getSupportFragmentManager().getFragments().get(0).getView();
        TestApp.waitUntil(() -> page.findViewById(R.id.ll_look).getVisibility() == View.VISIBLE);
        // The long press starts the countdown, and the viewer is destroyed before the countdown
        // ends.
        page.findViewById(R.id.ll_look).performLongClick();
        pager.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)); // the countdown's end would throw here
    }
}
