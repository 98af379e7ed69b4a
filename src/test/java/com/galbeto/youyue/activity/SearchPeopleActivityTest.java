/*
 * Drives the people-search screen against a test server seeded with accounts. Blank input is
 * refused with a toast. An account-prefix query lists its matches, and tapping a row starts the
 * profile screen for that account. A query with no match swaps the list for the empty view. The
 * second test checks that paging keeps the keyword of the last submitted search, not text edited
 * after it, through an offline load-more failure and its retry.
 */
package com.galbeto.youyue.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galbeto.youyue.R;
import com.galbeto.youyue.TestApp;
import com.galbeto.youyue.bean.HomeBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchPeopleActivityTest {

    @Test
    public void searchByAccountListsMatchesAndOpensAProfile() {
        TestApp.signIn("13800000001", "阿强", 1);
        TestApp.newUser("13900000001", "小红", 2, "广州市");
        TestApp.newUser("13900000002", "小兰", 2, "深圳市");
        // This account starts with 137, so the 1390000 query leaves it out and the expected count
        // stays at 2.
        TestApp.newUser("13700000003", "小刚", 1, "广州市");
        SearchPeopleActivity search = Robolectric.buildActivity(SearchPeopleActivity.class).setup().get();
        EditText box = search.findViewById(R.id.search_edit);
        RecyclerView list = search.findViewById(R.id.RecyclerView);
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) list.getAdapter();

        box.setText("  ");
        // Idles once between typing and tapping so the tap is not dropped as a repeat of the
        // previous one.
        TestApp.waitUntil(() -> true);
        search.findViewById(R.id.search_text).performClick();
        assertEquals("请输入用户账号", ShadowToast.getTextOfLatestToast());

        box.setText("1390000");
        TestApp.waitUntil(() -> true);
        search.findViewById(R.id.search_text).performClick();
        // Row 1 must be both in the adapter and laid out before it can be clicked; waiting only on
        // the data size could find no view holder.
        TestApp.waitUntil(() -> rows.getData().size() == 2 && list.findViewHolderForAdapterPosition(1) != null);

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        TestApp.waitUntil(() -> shadowOf(search).peekNextStartedActivity() != null);
        Intent profile = shadowOf(search).getNextStartedActivity();
        assertEquals(HomeUserInfoActivity.class, shadowOf(profile).getIntentClass());
        // Row 1 is the second 1390000 account, so results are listed in account order and the
        // extra carries the account number.
        assertEquals("13900000002", profile.getStringExtra("resultLoginNo"));

        box.setText("135");
        TestApp.waitUntil(() -> true);
        search.findViewById(R.id.search_text).performClick();
        // No account contains 135, so the screen shows the empty view and hides the list.
        TestApp.waitUntil(() -> search.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void moreResultsKeepTheSearchedKeywordAfterANetworkError() {
        TestApp.signIn("13800000001", "阿强", 1);
        // Creates 21 accounts, 13900000010 through 13900000030 (i = 10 gives "139000000" + "10"),
        // which is one more than the helper below expects a first page to hold.
        for (int i = 10; i < 31; i++) {
            TestApp.newUser("139000000" + i, "女" + i, 2, "广州市");
        }
        // Had paging used the edited text 137, this would be the only result.
        TestApp.newUser("13700000003", "小刚", 1, "广州市");
        SearchPeopleActivity search = Robolectric.buildActivity(SearchPeopleActivity.class).setup().get();
        EditText box = search.findViewById(R.id.search_edit);
        box.setText("1390000");
        search.findViewById(R.id.search_text).performClick();
        // edited but not searched: the next page still belongs to "1390000"
        box.setText("137");
        FollowListsTest.loadMoreFailsOfflineThenRetries(search, R.id.RecyclerView, 21);
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) ((RecyclerView) search.findViewById(R.id.RecyclerView)).getAdapter();
        // Index 20 is the 21st row, the account made with i = 30, so the second page came from the
        // 1390000 search.
        assertEquals("13900000030", ((HomeBean) rows.getData().get(20)).getLoginNo());
        assertEquals(View.VISIBLE, search.findViewById(R.id.RecyclerView).getVisibility());
    }
}
