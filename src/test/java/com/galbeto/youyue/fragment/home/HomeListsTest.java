/*
 * Robolectric tests for MainActivity's home tab, run against the backend that TestApp.server
 * prepares before each test and that the Store and BackendServer calls reshape. Each test seeds
 * users in Store, signs in, starts MainActivity, then reaches the tab's pages as child fragments
 * of MainHomeFragment and polls their adapters with TestApp.waitUntil until the asynchronous loads
 * settle. The public static helpers page, rows, row and names do the lookups. A Thread.sleep
 * followed by waitUntil(() -> true) lets time-based guards lapse and pending main-thread work run
 * before an assertion. RxJavaPlugins is reset after every test because one test installs its own
 * error handler.
 */
package com.galbeto.youyue.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.galbeto.youyue.R;
import com.galbeto.youyue.TestApp;
import com.galbeto.youyue.activity.ChooseCityActivity;
import com.galbeto.youyue.activity.HomeUserInfoActivity;
import com.galbeto.youyue.activity.MainActivity;
import com.galbeto.youyue.activity.SearchPeopleActivity;
import com.galbeto.youyue.activity.TopupmemberActivity;
import com.galbeto.youyue.bean.HomeBean;
import com.galbeto.youyue.common.SpUtils;
import com.galbeto.youyue.fragment.MainHomeFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.lxj.xpopup.impl.AttachListPopupView;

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
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

import backend.Accounts;
import backend.BackendServer;
import backend.Store;

/** The home tab of MainActivity: its lists by the viewer's sex, paging, sort, likes, profiles and the token refresh. */
@RunWith(RobolectricTestRunner.class)
public class HomeListsTest {
    /**
     * The Robolectric application, whose preferences SpUtils reads and writes in the tests.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Reassigned by each test, either through start() or through an ActivityController it keeps so
     * it can destroy the activity later.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        TestApp.server();
    }

    @After
    public void tearDown() {
        // Removes the error handler set in leavingWhileAProfileLoadsDropsTheReply so it cannot
        // swallow errors in later tests.
        RxJavaPlugins.reset();
    }

    public static MainActivity start() {
        // setup() drives the activity through create, start and resume, so the home tab has its
        // views and has begun its first loads when this returns.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Only fragments held by MainHomeFragment's child manager are searched, so a page appears here
     * only after its tab has been selected and created.
     */
    public static <T extends Fragment> T page(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Any other top-level fragment maps to an empty list, which skips it without a
            // separate branch.
            for (Fragment c : f instanceof MainHomeFragment ? f.getChildFragmentManager().getFragments() : new ArrayList<Fragment>()) {
                if (type.isInstance(c)) {
                    return type.cast(c);
                }
            }
        }
        // Failing here rather than returning null stops a test at the lookup instead of at a later
        // NullPointerException.
        throw new AssertionError(type + " not shown");
    }

    @SuppressWarnings("unchecked")
    public static BaseQuickAdapter<HomeBean, ?> rows(Fragment page) {
        // The cast assumes the page's recycle_view holds a BaseQuickAdapter of HomeBean. The page
        // must already have a view, or getView() is null.
        return (BaseQuickAdapter<HomeBean, ?>) ((RecyclerView) page.getView().findViewById(R.id.recycle_view)).getAdapter();
    }

    public static View row(Fragment page, int position) {
        RecyclerView list = page.getView().findViewById(R.id.recycle_view);
        // The holder is null for a row that has not been laid out, so this only works for
        // positions currently bound on screen.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Keeps adapter order, so list.toString() comparisons such as "[女3, 女7]" check both membership
     * and sort order.
     */
    public static List<String> names(BaseQuickAdapter<HomeBean, ?> rows) {
        List<String> names = new ArrayList<>();
        for (HomeBean b : rows.getData()) {
            names.add(b.getNickName());
        }
        return names;
    }

    private TabLayout homeTabs() {
        return main.findViewById(R.id.tabLayout);
    }

    /** Taps the view (after the bindings' one-tap-per-frame guard has cleared) and answers the screen it started. */
    private Class<?> opened(int id) {
        TestApp.waitUntil(() -> true);
        main.findViewById(id).performClick();
        // getNextStartedActivity removes the intent from the queue, so successive calls each see
        // only the launch made by their own tap.
        return shadowOf(shadowOf(main).getNextStartedActivity()).getIntentClass();
    }

    private static void pull(Fragment page) {
        // The private mListener is called directly, so the page's own refresh code runs without a
        // swipe gesture.
        SwipeRefreshLayout pull = page.getView().findViewById(R.id.swipe_refresh);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(pull, "mListener")).onRefresh();
    }

    /** The dialogs shown that hold view id, newest last. */
    private static List<Dialog> dialogsWith(int id) {
        List<Dialog> found = new ArrayList<>();
        // Every dialog shown during the test is listed, including ones since dismissed. This is
        // why the once-per-day test still expects exactly 1 after the first dialog closes.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.findViewById(id) != null) {
                found.add(d);
            }
        }
        return found;
    }

    @Test
    public void manSeesNearbyPagesGoddessesAndMostLikedRecommended() {
        // The third argument is the sex code; the test names pair 1 with a man and 2 with a woman.
        // me keeps the returned user so its id can be used in the like request.
        JsonObject me = TestApp.signIn("13800000001", "阿强", 1);
        // 25 women overflow one page: the first load shows 20 and a load-more adds the remaining
        // 5.
        for (int i = 0; i < 25; i++) {
            // %08d pads i to eight digits, giving 13900000000 to 13900000024.
            TestApp.newUser(String.format("139%08d", i), "女" + i, 2, "广州市");
        }
        // A man in the same city, used to check that a male viewer's nearby list leaves him out.
        TestApp.newUser("13700000001", "男", 1, "广州市");
        // Setting goddess to "2" on users 3 and 7 is what makes exactly [女3, 女7] appear on the
        // goddess tab.
        Store.user("13900000003").addProperty("goddess", "2");
        Store.user("13900000007").addProperty("goddess", "2");
        String liked = Store.user("13900000009").get("id").getAsString();
        // A like from the viewer to user 9, which the recommended tab must rank first with
        // likeState 1.
        TestApp.post("yayuan/app/addLikeRecord/1.0.0", "{\"userinfoId\":\"" + me.get("id").getAsString() + "\",\"coverId\":\"" + liked + "\"}");
        main = start();
        assertEquals(3, homeTabs().getTabCount());
        // A male viewer's second tab is 女神; the woman's test expects VIP in the same place.
        assertEquals("女神", homeTabs().getTabAt(1).getText());

        BaseQuickAdapter<HomeBean, ?> near = rows(page(main, NearFragment.class));
        TestApp.waitUntil(() -> near.getData().size() == 20);
        near.getLoadMoreModule().loadMoreToLoading();
        TestApp.waitUntil(() -> near.getData().size() == 25);
        assertFalse(names(near).contains("男"));
        // A refresh replaces the rows with page one, so the count returns to 20 rather than
        // staying at 25 or growing to 45.
        pull(page(main, NearFragment.class));
        TestApp.waitUntil(() -> near.getData().size() == 20);

        // Selecting the tab creates GoddessFragment, and only after that can page() find it.
        homeTabs().getTabAt(1).select();
        BaseQuickAdapter<HomeBean, ?> goddesses = rows(page(main, GoddessFragment.class));
        TestApp.waitUntil(() -> goddesses.getData().size() == 2);
        assertEquals("[女3, 女7]", names(goddesses).toString());

        homeTabs().getTabAt(2).select();
        BaseQuickAdapter<HomeBean, ?> recommended = rows(page(main, RecommendedFragment.class));
        TestApp.waitUntil(() -> recommended.getData().size() == 20);
        assertEquals("女9", recommended.getData().get(0).getNickName());
        assertEquals(1, recommended.getData().get(0).getLikeState());
    }

    @Test
    public void womanSeesVipMenAndOnlyMembersOpenTheirProfiles() throws InterruptedException {
        // Female viewer, whose second tab lists member men.
        TestApp.signIn("13800000002", "小美", 2);
        for (int i = 0; i < 3; i++) {
            TestApp.newUser("1370000000" + i, "男" + i, 1, "广州市");
        }
        // memberType "1" on users 0 and 2 only, so the VIP tab is expected to show exactly those
        // two.
        Store.user("13700000000").addProperty("memberType", "1");
        Store.user("13700000002").addProperty("memberType", "1");
        main = start();
        assertEquals("VIP", homeTabs().getTabAt(1).getText());
        homeTabs().getTabAt(1).select();
        VipFragment vip = page(main, VipFragment.class);
        TestApp.waitUntil(() -> rows(vip).getData().size() == 2);
        assertEquals("[男0, 男2]", names(rows(vip)).toString());

        // Row 1 is 男2. The viewer is not a member, so the tap opens a gate dialog instead of the
        // profile.
        row(vip, 1).performClick();
        Dialog gate = dialogsWith(R.id.RoundImageView).get(0);
        assertEquals("会员可免费查看VIP", ((TextView) gate.findViewById(R.id.tv_name)).getText().toString());
        // The gate's button leads to the membership screen, and no visit may be recorded for a
        // refused view.
        gate.findViewById(R.id.me_code).performClick();
        assertEquals(TopupmemberActivity.class, shadowOf(shadowOf(main).getNextStartedActivity()).getIntentClass());
        assertTrue(Store.table("visits").isEmpty());

        // Marks the viewer as a member in local preferences, which is all the row tap checks
        // before opening the profile.
        SpUtils.put(app, "userMemberType", "1");
        Thread.sleep(1100); // row taps within a second are dropped
        row(vip, 1).performClick();
        // The profile opens only after an asynchronous step, so the test polls for the launch
        // before reading it.
        TestApp.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(HomeUserInfoActivity.class, shadowOf(profile).getIntentClass());
        assertEquals("13700000002", profile.getStringExtra("resultLoginNo"));
        // Visits are keyed as viewerId + "/" + visitedId.
        assertTrue(Store.table("visits").containsKey(SpUtils.get(app, "userId", "") + "/" + profile.getStringExtra("resultId")));
    }

    @Test
    public void likeThenUnlikeAndOpenNearbyProfile() {
        TestApp.signIn("13800000001", "阿强", 1);
        TestApp.newUser("13900000001", "小红", 2, "广州市");
        TestApp.newUser("13900000002", "小兰", 2, "广州市");
        main = start();
        NearFragment near = page(main, NearFragment.class);
        TestApp.waitUntil(() -> rows(near).getData().size() == 2);

        // Liking row 1 must change only that row's likeState; row 0 stays 0.
        row(near, 1).findViewById(R.id.ll_like).performClick();
        TestApp.waitUntil(() -> rows(near).getData().get(1).getLikeState() == 1);
        assertEquals("喜欢成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows(near).getData().get(0).getLikeState());
        // A second tap on the same control toggles the like off.
        row(near, 1).findViewById(R.id.ll_like).performClick();
        TestApp.waitUntil(() -> rows(near).getData().get(1).getLikeState() == 0);
        assertEquals("已取消喜欢", ShadowToast.getTextOfLatestToast());

        // On the nearby tab a male viewer opens a profile with no membership gate.
        row(near, 0).performClick();
        TestApp.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(HomeUserInfoActivity.class, shadowOf(profile).getIntentClass());
        assertEquals("13900000001", profile.getStringExtra("resultLoginNo"));
    }

    @Test
    public void dailyRecommendationsShowOncePerDay() throws InterruptedException {
        TestApp.signIn("13800000001", "阿强", 1);
        TestApp.newUser("13900000001", "小红", 2, "广州市");
        TestApp.newUser("13900000002", "小兰", 2, "深圳市");
        TestApp.newUser("13700000001", "男", 1, "广州市");
        main = start();
        // On start, the daily dialog is identified by its rl_list view. It is expected to list the
        // two women and leave out the man.
        TestApp.waitUntil(() -> dialogsWith(R.id.rl_list).size() == 1);
        Dialog daily = dialogsWith(R.id.rl_list).get(0);
        assertEquals(2, ((RecyclerView) daily.findViewById(R.id.rl_list)).getAdapter().getItemCount());
        // Closing the dialog stores NearTime, the value the next start checks.
        daily.findViewById(R.id.me_code).performClick();
        assertFalse(daily.isShowing());
        assertFalse(SpUtils.get(app, "NearTime", "").isEmpty());

        // A second start on the same day. Once the list has loaded, the sleep and drain give a
        // delayed dialog time to appear; the count must stay at 1.
        main = start();
        TestApp.waitUntil(() -> rows(page(main, NearFragment.class)).getData().size() == 2);
        Thread.sleep(300);
        TestApp.waitUntil(() -> true);
        assertEquals(1, dialogsWith(R.id.rl_list).size());
    }

    @Test
    public void onlineFirstSortPutsOnlineMembersFirst() {
        TestApp.signIn("13800000001", "阿强", 1);
        TestApp.newUser("13900000001", "近但离线", 2, "广州市");
        TestApp.newUser("13900000002", "远但在线", 2, "广州市");
        // An old activityDate makes this user offline.
        Store.user("13900000001").addProperty("activityDate", "2020-01-01 00:00:00");
        // Setting lat to 30.0 moves this user farther away, so the default order puts the offline
        // but nearer user first.
        Store.user("13900000002").addProperty("lat", 30.0);
        main = start();
        BaseQuickAdapter<HomeBean, ?> near = rows(page(main, NearFragment.class));
        TestApp.waitUntil(() -> near.getData().size() == 2);
        assertEquals("[近但离线, 远但在线]", names(near).toString());

        // The sort menu opens as an AttachListPopupView inside a dialog.
        main.findViewById(R.id.iv_selector).performClick();
        ViewGroup attach = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            View content = ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0);
            // Keeps the last shown dialog whose content is the popup; if none is found, attach
            // stays null and the next assertion fails.
            attach = content instanceof AttachListPopupView ? (ViewGroup) content : attach;
        }
        assertEquals("在线优先", ((TextView) attach.getChildAt(1)).getText().toString());
        // Child 1 of the popup is the 在线优先 option; choosing it must move the online user to the
        // top.
        attach.getChildAt(1).performClick();
        TestApp.waitUntil(() -> "远但在线".equals(near.getData().get(0).getNickName()));
        assertEquals("离线", ((TextView) row(page(main, NearFragment.class), 1).findViewById(R.id.tv_state)).getText().toString());
    }

    @Test
    public void topButtonsOpenVipCentreAndSearch() {
        TestApp.signIn("13800000001", "阿强", 1);
        main = start();
        assertEquals(TopupmemberActivity.class, opened(R.id.iv_top));
        assertEquals(SearchPeopleActivity.class, opened(R.id.iv_search));
        homeTabs().getTabAt(1).select();
        // The city selector is hidden on tab 1 and shown again on tab 0, where it opens
        // ChooseCityActivity.
        assertEquals(View.GONE, main.findViewById(R.id.iv_selector_city).getVisibility());
        homeTabs().getTabAt(0).select();
        assertEquals(ChooseCityActivity.class, opened(R.id.iv_selector_city));
    }

    @Test
    public void expiredTokenIsRenewedAndTheListsReload() {
        TestApp.signIn("13800000001", "阿强", 1);
        TestApp.newUser("13900000001", "小红", 2, "广州市");
        main = start();
        NearFragment near = page(main, NearFragment.class);
        TestApp.waitUntil(() -> rows(near).getData().size() == 1);
        // This user is added after the first load, so seeing 2 rows proves the reload after
        // renewal really went back to the server.
        TestApp.newUser("13900000002", "小兰", 2, "广州市");
        // Makes the next backend call fail with the given token error code, which the app must
        // handle by getting a new token and retrying.
        BackendServer.failNextWithTokenError("10200");
        pull(near);
        TestApp.waitUntil(() -> rows(near).getData().size() == 2);
        assertNotNull(Accounts.currentToken());
        // The renewed token must be both the server's current one and the one saved under "token"
        // in preferences.
        assertEquals(Accounts.currentToken(), SpUtils.get(app, "token", ""));
    }

    @Test
    public void listsLoadWithNoStoredLocation() {
        TestApp.signIn("13800000002", "小美", 2);
        TestApp.newUser("13700000001", "男", 1, "广州市");
        Store.user("13700000001").addProperty("memberType", "1");
        // Empty latitude and longitude strings; every tab must still load its single row.
        SpUtils.put(app, "latitude", "");
        SpUtils.put(app, "longitude", "");
        main = start();
        TestApp.waitUntil(() -> rows(page(main, NearFragment.class)).getData().size() == 1);
        homeTabs().getTabAt(1).select();
        TestApp.waitUntil(() -> rows(page(main, VipFragment.class)).getData().size() == 1);
        homeTabs().getTabAt(2).select();
        TestApp.waitUntil(() -> rows(page(main, RecommendedFragment.class)).getData().size() == 1);
    }

    /** 25 goddesses for a man, shown on the goddess tab; returns the tab. */
    private GoddessFragment goddesses() {
        TestApp.signIn("13800000001", "阿强", 1);
        for (int i = 0; i < 25; i++) {
            TestApp.newUser(String.format("139%08d", i), "女" + i, 2, "广州市");
            // All 25 are goddesses, so the goddess tab also has a full first page of 20 and 5 on
            // page two.
            Store.user(String.format("139%08d", i)).addProperty("goddess", "2");
        }
        main = start();
        homeTabs().getTabAt(1).select();
        GoddessFragment goddess = page(main, GoddessFragment.class);
        TestApp.waitUntil(() -> rows(goddess).getData().size() == 20);
        return goddess;
    }

    @Test
    public void refreshDuringLoadMoreShowsPageOneAndAnEmptyLaterPageKeepsTheRows() throws InterruptedException {
        GoddessFragment goddess = goddesses();
        BaseQuickAdapter<HomeBean, ?> rows = rows(goddess);
        List<String> first = names(rows);
        // Starts a load-more, and idling the main looper lets its request go out before the
        // refresh begins.
        rows.getLoadMoreModule().loadMoreToLoading();
        shadowOf(Looper.getMainLooper()).idle();
        // A refresh during the pending load-more. After sleeping and draining, the rows must equal
        // page one, so the load-more reply was not appended.
        pull(goddess);
        Thread.sleep(500);
        TestApp.waitUntil(() -> true);
        assertEquals(first, names(rows));

        // Clears the goddess flag on the 5 users missing from page one, so the next page comes
        // back empty.
        for (int i = 0; i < 25; i++) {
            if (!first.contains("女" + i)) {
                Store.user(String.format("139%08d", i)).addProperty("goddess", "0");
            }
        }
        rows.getLoadMoreModule().loadMoreToLoading();
        // Waits until loading stops or the empty view appears. The checks then require the list to
        // stay visible with status End, so an empty later page ends paging without hiding the
        // rows.
        TestApp.waitUntil(() -> rows.getLoadMoreModule().getLoadMoreStatus() != LoadMoreStatus.Loading
                || goddess.getView().findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, goddess.getView().findViewById(R.id.recycle_view).getVisibility());
        assertEquals(LoadMoreStatus.End, rows.getLoadMoreModule().getLoadMoreStatus());
    }

    @Test
    public void loadMoreNetworkErrorMarksTheFooterFailed() {
        // Builds the 20-row goddess page, then loads the recommended tab, which also fills its
        // first 20 rows from the 25 women.
        GoddessFragment goddess = goddesses();
        homeTabs().getTabAt(2).select();
        RecommendedFragment recommended = page(main, RecommendedFragment.class);
        TestApp.waitUntil(() -> rows(recommended).getData().size() == 20);
        // A null active network makes the device look offline to ConnectivityManager.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        for (Fragment page : new Fragment[]{goddess, recommended}) {
            // Clearing toasts first keeps an earlier page's error toast from satisfying the wait
            // for this page.
            ShadowToast.reset();
            rows(page).getLoadMoreModule().loadMoreToLoading();
            TestApp.waitUntil(() -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(LoadMoreStatus.Fail, rows(page).getLoadMoreModule().getLoadMoreStatus());
        }
    }

    @Test
    public void leavingWhileAProfileLoadsDropsTheReply() throws InterruptedException {
        TestApp.signIn("13800000001", "阿强", 1);
        TestApp.newUser("13900000001", "小红", 2, "广州市");
        Store.user("13900000001").addProperty("goddess", "2");
        // The viewer is a member on the server and in preferences, so a tap goes straight to the
        // profile request.
        Store.user("13800000001").addProperty("memberType", "1");
        SpUtils.put(app, "userMemberType", "1");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        homeTabs().getTabAt(1).select();
        GoddessFragment goddess = page(main, GoddessFragment.class);
        TestApp.waitUntil(() -> rows(goddess).getData().size() == 1);
        // Lets the first loads and the tap guard settle before the tap.
        Thread.sleep(500);
        TestApp.waitUntil(() -> true);
        List<Throwable> crashes = new ArrayList<>();
        // Collects RxJava errors that can no longer be delivered to a subscriber.
        RxJavaPlugins.setErrorHandler(crashes::add);
        row(goddess, 0).performClick();
        // Destroys the activity right after the tap, so the profile reply arrives after the screen
        // is gone. An empty crash list shows that the reply was dropped without an error.
        controller.pause().stop().destroy();
        Thread.sleep(500);
        TestApp.waitUntil(() -> true);
        assertEquals("[]", crashes.toString());
    }
}
