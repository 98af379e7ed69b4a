/*
 * Drives the liked-users list, the viewed-users list, the visitors list and the blacklist against
 * the backend reached through TestApp, and reads each screen's rows from its BaseQuickAdapter.
 * setUp fills the backend through the same endpoints the app calls, so the order of its posts
 * decides the order of each list, and every list shows the newest entry first. The helpers wait
 * for rows, tap a row and check which activity the tap started. The two static helpers switch the
 * shadow ConnectivityManager offline and back, and other tests in this package call them too.
 * Replies arrive asynchronously, so every check waits on adapter data or on a dialog before
 * asserting.
 */
package com.galbeto.youyue.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galbeto.youyue.R;
import com.galbeto.youyue.TestApp;
import com.galbeto.youyue.activity.setting.BlacklistActivity;
import com.galbeto.youyue.bean.MyattentionBean;
import com.galbeto.youyue.common.SpUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Users I like (G1, G2), users I viewed (G3, G4), who viewed me (G5, G6), my blacklist (G7). */
@RunWith(RobolectricTestRunner.class)
public class FollowListsTest {
    /**
     * Ids of the test users: index 0 is the signed-in user and 1 to 3 are the others created in
     * setUp; view() takes indexes into this array.
     */
    private final String[] ids = new String[4];

    /** 阿强 likes and then views 小美 and 小丽, blocks 小芳; 小芳 and then 小美 view him. */
    @Before
    public void setUp() {
        ids[0] = TestApp.signIn("13800000001", "阿强", 1).get("id").getAsString();
        String[] names = {"", "小美", "小丽", "小芳"};
        for (int i = 1; i < 4; i++) {
            // Phones are "1380000000" plus i+1, so indexes 1, 2 and 3 get 13800000002 to
            // 13800000004; the visitor test checks that last number for index 3.
            ids[i] = TestApp.newUser("1380000000" + (i + 1), names[i], 2, "广州市").get("id").getAsString();
        }
        for (int i = 1; i < 3; i++) {
            // Index 1 is liked and viewed before index 2, so both the liked list and the viewed
            // list come back as index 2 then index 1.
            TestApp.post("yayuan/app/addLikeRecord/1.0.0", "{\"userinfoId\":\"" + ids[0] + "\",\"coverId\":\"" + ids[i] + "\"}");
            view(0, i);
        }
        // Index 3 views the user before index 1 does, which puts index 1 first on the visitors
        // list and index 3 at position 1.
        view(3, 0);
        view(1, 0);
        // With "id" 1 this adds index 3 to the signed-in user's blacklist; the paging test sends 0
        // to take it off again.
        TestApp.post("yayuan/app/blackListOkToCancel/1.0.0", "{\"userinfoId\":\"" + ids[0] + "\",\"blackId\":\"" + ids[3] + "\",\"id\":1}");
    }

    /**
     * Records that ids[who] opened the profile of ids[whom], which feeds both the viewer's viewed
     * list and the other user's visitors list.
     */
    private void view(int who, int whom) {
        TestApp.post("yayuan/app/getMember_information_single/1.0.0", "{\"userinfoId\":\"" + ids[who] + "\",\"seeId\":\"" + ids[whom] + "\"}");
    }

    /** Opens the list screen, waits for its rows and returns their names. */
    private static List<String> names(Activity screen) {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) screen.findViewById(R.id.recycle_view)).getAdapter();
        TestApp.waitUntil(() -> !adapter.getData().isEmpty());
        // Lets the main looper run for a second after the data arrives so rows get laid out;
        // findViewHolderForAdapterPosition in tapRow returns null for a row that has no view yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        List<String> names = new ArrayList<>();
        for (Object row : adapter.getData()) {
            names.add(((MyattentionBean) row).getName());
        }
        return names;
    }

    private static void tapRow(Activity screen, int position) throws InterruptedException {
        Thread.sleep(1100);
        ((RecyclerView) screen.findViewById(R.id.recycle_view)).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static Intent opened(Activity screen, Class<?> type) {
        // peek leaves the intent queued and getNextStartedActivity then takes it, so each call
        // consumes one started activity and a later call sees only newer starts.
        TestApp.waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        // Fails when the tap opened a different screen, for example the top-up screen instead of a
        // profile.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Offline, scrolling to the end marks the footer failed; online again, a tap on it loads the rest: total rows, 21 being a full page and one. */
    static void loadMoreFailsOfflineThenRetries(Activity screen, int listId, int total) {
        RecyclerView list = screen.findViewById(listId);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The first page holds exactly 20 rows, so this count means page one is in before the
        // network goes away.
        TestApp.waitUntil(() -> adapter.getData().size() == 20);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active NetworkInfo is saved so the same object can be put back; a null active
        // network is how the app is made to see no connection.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // Scrolling to the last adapter item, the footer, lets the load-more module request the
        // next page while offline.
        list.scrollToPosition(adapter.getItemCount() - 1);
        TestApp.waitUntil(() -> adapter.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.Fail);
        shadowOf(cm).setActiveNetworkInfo(online);
        // The footer sits at getLoadMoreViewPosition, and clicking it in the Fail state requests
        // the same page again, now online; for example, total 21 is 20 rows plus one from the
        // second page.
        list.findViewHolderForAdapterPosition(adapter.getLoadMoreModule().getLoadMoreViewPosition()).itemView.performClick();
        TestApp.waitUntil(() -> adapter.getData().size() == total);
    }

    /** Offline, a pull on the list runs the screen's refresh, and its failure must stop the spinner. */
    static void pullOfflineStopsSpinner(Activity screen) {
        SwipeRefreshLayout swipe = screen.findViewById(R.id.swipe_refresh);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // setRefreshing(true) shows the spinner but does not call the listener, so the private
        // mListener is read by reflection and invoked the way a pull would invoke it.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        // The network is restored only after the spinner clears, so the caller continues online.
        TestApp.waitUntil(() -> !swipe.isRefreshing());
        shadowOf(cm).setActiveNetworkInfo(online);
    }

    @Test
    public void likedUsersAndBlacklist() throws Exception {
        MyattentionActivity liked = Robolectric.buildActivity(MyattentionActivity.class).setup().get();
        // Index 2 was liked last and comes first, so position 1 is index 1, whose id the profile
        // intent must carry in resultId.
        assertEquals(Arrays.asList("小丽", "小美"), names(liked));
        tapRow(liked, 1);
        assertEquals(ids[1], opened(liked, HomeUserInfoActivity.class).getStringExtra("resultId"));

        // Only index 3 was blocked in setUp.
        assertEquals(Arrays.asList("小芳"), names(Robolectric.buildActivity(BlacklistActivity.class).setup().get()));
    }

    /** G8: paging 21 blocked users: network errors stop the footer and the spinner; an empty later page keeps the rows. */
    @Test
    public void blacklistPagesThroughNetworkErrorsAndAnEmptyLaterPage() {
        for (int i = 0; i < 20; i++) {
            // "139%08d" gives 13900000000 to 13900000019, which never clash with setUp's 138
            // numbers; with index 3 that makes 21 blocked users, a full page of 20 and one more.
            String id = TestApp.newUser(String.format("139%08d", i), "黑" + i, 2, "广州市").get("id").getAsString();
            TestApp.post("yayuan/app/blackListOkToCancel/1.0.0", "{\"userinfoId\":\"" + ids[0] + "\",\"blackId\":\"" + id + "\",\"id\":1}");
        }
        BlacklistActivity black = Robolectric.buildActivity(BlacklistActivity.class).setup().get();
        assertEquals(20, names(black).size());
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) black.findViewById(R.id.recycle_view)).getAdapter();
        BaseLoadMoreModule more = adapter.getLoadMoreModule();
        SwipeRefreshLayout pull = black.findViewById(R.id.swipe_refresh);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();

        shadowOf(cm).setActiveNetworkInfo(null);
        // Offline, a forced load of the next page must end in Fail; the wait holds until the
        // latest dialog, the request's loading dialog, stops showing.
        more.loadMoreToLoading();
        TestApp.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(LoadMoreStatus.Fail, more.getLoadMoreStatus());
        pull.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(pull, "mListener")).onRefresh();
        TestApp.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The failed refresh must also clear the spinner that was set just before it.
        assertFalse(pull.isRefreshing());

        // Back online, a refresh reloads page one, and the following load more brings in the 21st
        // row.
        shadowOf(cm).setActiveNetworkInfo(online);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(pull, "mListener")).onRefresh();
        TestApp.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        more.loadMoreToLoading();
        TestApp.waitUntil(() -> adapter.getData().size() == 21);

        // 小芳 is taken off the list after the first page came: the second page comes back empty
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(pull, "mListener")).onRefresh();
        // Another refresh cuts the list back to the first 20 rows; index 3 is then removed with
        // "id" 0, so the backend holds only 20 and the next page is empty.
        TestApp.waitUntil(() -> adapter.getData().size() == 20);
        TestApp.post("yayuan/app/blackListOkToCancel/1.0.0", "{\"userinfoId\":\"" + ids[0] + "\",\"blackId\":\"" + ids[3] + "\",\"id\":0}");
        more.loadMoreToLoading();
        TestApp.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        // An empty later page must keep the 20 rows on screen, leave no_data hidden and set the
        // footer to End instead of showing the empty state.
        assertEquals(View.VISIBLE, black.findViewById(R.id.recycle_view).getVisibility());
        assertEquals(View.GONE, black.findViewById(R.id.no_data).getVisibility());
        assertEquals(LoadMoreStatus.End, more.getLoadMoreStatus());
    }

    @Test
    public void viewedAndVisitorsOpenProfilesOnlyForVip() throws Exception {
        FanceActivity viewed = Robolectric.buildActivity(FanceActivity.class).setup().get();
        // Index 2 was viewed last, so it comes first and position 0 is index 2.
        assertEquals(Arrays.asList("小丽", "小美"), names(viewed));
        tapRow(viewed, 0);
        // With no member type stored, a tap shows a dialog instead of the profile, and the
        // dialog's tv_one button leads to the top-up screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_one).performClick();
        opened(viewed, TopupmemberActivity.class);

        // With userMemberType "1" in SpUtils, the same tap opens the profile.
        SpUtils.put(RuntimeEnvironment.getApplication(), "userMemberType", "1");
        tapRow(viewed, 0);
        assertEquals(ids[2], opened(viewed, HomeUserInfoActivity.class).getStringExtra("resultId"));

        VisitMeActivity visitors = Robolectric.buildActivity(VisitMeActivity.class).setup().get();
        // Index 1 viewed after index 3, so position 1 is index 3, whose phone 13800000004 is also
        // passed as resultLoginNo.
        assertEquals(Arrays.asList("小美", "小芳"), names(visitors));
        tapRow(visitors, 1);
        Intent profile = opened(visitors, HomeUserInfoActivity.class);
        assertEquals(ids[3], profile.getStringExtra("resultId"));
        assertEquals("13800000004", profile.getStringExtra("resultLoginNo"));

        // no member type stored: the profile still opens
        SpUtils.put(RuntimeEnvironment.getApplication(), "userMemberType", "");
        tapRow(visitors, 0);
        assertEquals(ids[1], opened(visitors, HomeUserInfoActivity.class).getStringExtra("resultId"));
    }

    @Test
    public void networkErrorsEndLoadMoreAndRefresh() throws Exception {
        // i runs from 10 to 28, giving 19 users with phones 13800000010 to 13800000028. Each one
        // is liked and viewed and also views back, so with setUp's two entries in each list all
        // three lists hold 21 rows.
        for (int i = 10; i < 29; i++) {
            String id = TestApp.newUser("138000000" + i, "女" + i, 2, "广州市").get("id").getAsString();
            TestApp.post("yayuan/app/addLikeRecord/1.0.0", "{\"userinfoId\":\"" + ids[0] + "\",\"coverId\":\"" + id + "\"}");
            TestApp.post("yayuan/app/getMember_information_single/1.0.0", "{\"userinfoId\":\"" + ids[0] + "\",\"seeId\":\"" + id + "\"}");
            TestApp.post("yayuan/app/getMember_information_single/1.0.0", "{\"userinfoId\":\"" + id + "\",\"seeId\":\"" + ids[0] + "\"}");
        }
        // Each screen runs the paging check and then the pull check; pullOfflineStopsSpinner
        // restores the network before the next screen is built.
        for (Class<? extends Activity> type : Arrays.asList(MyattentionActivity.class, FanceActivity.class, VisitMeActivity.class)) {
            Activity screen = Robolectric.buildActivity(type).setup().get();
            loadMoreFailsOfflineThenRetries(screen, R.id.recycle_view, 21);
            pullOfflineStopsSpinner(screen);
        }
    }
}
