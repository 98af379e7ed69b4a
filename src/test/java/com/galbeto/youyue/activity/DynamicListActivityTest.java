/*
 * Robolectric tests of two post lists. DynamicListActivity shows the signed-in user's posts, and
 * DynamicOtherActivity shows the posts of the user named by the resultLoginNo extra. setUp signs
 * in one user, creates a second, and posts three entries for each plus one more for the second, so
 * the two lists hold 3 and 4 posts. rows() gets a screen's SquareListAdapter and waits until it
 * holds the expected count.
 */
package com.galbeto.youyue.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;

import com.galbeto.youyue.R;
import com.galbeto.youyue.TestApp;
import com.galbeto.youyue.adapter.SquareListAdapter;
import com.galbeto.youyue.common.SpUtils;
import com.galbeto.youyue.fragment.MainSquareFragmentTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** One user's posts: my own (我的广场) and another user's (广场列表). */
@RunWith(RobolectricTestRunner.class)
public class DynamicListActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // signIn runs server() itself, which resets the store before anything is seeded.
        TestApp.signIn("13800000001", "阿明", 1);
        TestApp.newUser("13800000002", "小美", 2, "深圳市");
        for (int i = 0; i < 3; i++) {
            MainSquareFragmentTest.post("13800000001", "广州市", "我的" + i);
            MainSquareFragmentTest.post("13800000002", "深圳市", "她的" + i);
        }
        MainSquareFragmentTest.post("13800000002", "深圳市", "她的3");
    }

    private static SquareListAdapter rows(android.app.Activity screen, int count) {
        SquareListAdapter rows = (SquareListAdapter) ((RecyclerView) screen.findViewById(R.id.recycle_view)).getAdapter();
        TestApp.waitUntil(() -> rows.getData().size() == count);
        return rows;
    }

    @Test
    public void myPostsNewestFirst() {
        SquareListAdapter rows = rows(Robolectric.buildActivity(DynamicListActivity.class).setup().get(), 3);
        // The post made last, index 2, comes first, so the list is newest first.
        assertEquals("我的2", rows.getData().get(0).getContext());
    }

    @Test
    public void anotherUsersPosts() {
        Intent intent = new Intent(app, DynamicOtherActivity.class).putExtra("resultLoginNo", "13800000002");
        SquareListAdapter rows = rows(Robolectric.buildActivity(DynamicOtherActivity.class, intent).setup().get(), 4);
        // Each row carries its author's nickname, so the fourth row must show the second user's
        // name.
        assertEquals("小美", rows.getData().get(3).getNickName());
    }

    @Test
    public void bothListsLoadWithoutAStoredLocation() {
        // Empty latitude and longitude mean no stored location, and both lists must still load in
        // full.
        SpUtils.put(app, "latitude", "");
        SpUtils.put(app, "longitude", "");
        rows(Robolectric.buildActivity(DynamicListActivity.class).setup().get(), 3);
        rows(Robolectric.buildActivity(DynamicOtherActivity.class, new Intent(app, DynamicOtherActivity.class).putExtra("resultLoginNo", "13800000002")).setup().get(), 4);
    }

    @Test
    public void networkErrorFailsTheFooterAndStopsTheSpinner() {
        // Eighteen more posts each raise the totals to 21 for the first user and 22 for the
        // second. Both are more than the first page of 20, so a next page exists to request.
        for (int i = 3; i < 21; i++) {
            MainSquareFragmentTest.post("13800000001", "广州市", "我的" + i);
            MainSquareFragmentTest.post("13800000002", "深圳市", "她的" + (i + 1));
        }
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        for (Activity screen : new Activity[]{Robolectric.buildActivity(DynamicListActivity.class).setup().get(), Robolectric.buildActivity(
                DynamicOtherActivity.class, new Intent(app, DynamicOtherActivity.class).putExtra("resultLoginNo", "13800000002")).setup().get()}) {
            SquareListAdapter rows = rows(screen, 20);
            // Removing the active network info makes the device look offline before the next page
            // is requested.
            shadowOf(cm).setActiveNetworkInfo(null);
            // loadMoreToLoading starts a load-more request as if the user had scrolled to the end.
            rows.getLoadMoreModule().loadMoreToLoading();
            // The footer must end in the Fail status.
            TestApp.waitUntil(() -> rows.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.Fail);
            // Connectivity is restored, so the next screen in the loop starts online.
            // pullOfflineStopsSpinner then checks the refresh spinner on this screen.
            shadowOf(cm).setActiveNetworkInfo(online);
            FollowListsTest.pullOfflineStopsSpinner(screen);
        }
    }
}
