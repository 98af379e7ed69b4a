/*
 * Tests the wallet screen and its records screen, and supplies the text, row, lastOrder and
 * assertChecked helpers the VIP test reuses. On the wallet screen, coin packages are listed, the
 * payment choice toggles, and paying files an order. After the server marks that order paid,
 * resuming the screen shows the new balance. An Alipay order that comes back unpaid leaves the
 * balance at 0. On the records screen, records are listed newest first with paging, and network
 * errors end both load-more and refresh.
 */
package com.galbeto.youyue.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.galbeto.youyue.R;
import com.galbeto.youyue.TestApp;
import com.galbeto.youyue.activity.setting.Ui;
import com.galbeto.youyue.adapter.WalletRecordAdapter;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import backend.Store;
import backend.Wallet;

@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Waits for the package list; answers the row at position. */
    static android.view.View row(Activity a, int count, int position) {
        // Waits until the adapter exists with exactly count items, scrolls so the row gets bound,
        // then waits for its view holder; reading the holder straight after scrolling could find
        // none.
        RecyclerView list = a.findViewById(R.id.recyclerView);
        TestApp.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        list.scrollToPosition(position);
        TestApp.waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static JsonObject lastOrder(int count) {
        TestApp.waitUntil(() -> Store.table("orders").size() == count);
        // Returns the element at count - 1 of the table's values; with count 1 that is the only
        // order.
        return new ArrayList<>(Store.table("orders").values()).get(count - 1);
    }

    static void assertChecked(Activity a, int checked, int unchecked) {
        // Compares the resource each image was created from, so the check passes only when the
        // checked and unchecked drawables are the expected ones.
        assertEquals(R.drawable.choose_checked, shadowOf(((ImageView) a.findViewById(checked)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.choose_uncheck, shadowOf(((ImageView) a.findViewById(unchecked)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void coinPackagesWechatOrderAndBalanceAfterPayment() throws Exception {
        TestApp.signIn("13800000091", "Wen", 1);
        ActivityController<WalletActivity> c = Robolectric.buildActivity(WalletActivity.class).setup();
        WalletActivity a = c.get();
        assertChecked(a, R.id.img_wx, R.id.img_ali);
        android.view.View second = row(a, 3, 1);
        assertEquals("300", ((TextView) second.findViewById(R.id.text_12)).getText().toString());
        // Row 1 sells 300 coins for 30, matching the product coin30 on the order below.
        assertEquals("￥30", ((TextView) second.findViewById(R.id.price_12)).getText().toString());
        // A new user's balance shows 0 once loaded, the baseline for the credit later.
        TestApp.waitUntil(() -> "0".equals(text(a, R.id.tv_one)));

        a.findViewById(R.id.pay).performClick();
        // Paying before a package is picked shows the toast and, as lastOrder(1) later shows,
        // files no order.
        assertEquals("请先选择会员套餐", ShadowToast.getTextOfLatestToast());
        second.performClick();
        Ui.tap(a.findViewById(R.id.re_ali));
        Ui.tap(a.findViewById(R.id.re_wx));
        // Switching to Alipay and back leaves WeChat checked, so the order below has pay mode 1.
        assertChecked(a, R.id.img_wx, R.id.img_ali);
        a.findViewById(R.id.pay).performClick();
        JsonObject order = lastOrder(1);
        assertEquals("1", order.get("payMode").getAsString());
        assertEquals("coin30", order.get("productId").getAsString());
        assertEquals("1", order.get("bodyType").getAsString());

        // WeChat (not installed here) never answers; the provider's notice credits the coins
        Wallet.paid(order.get("orderNo").getAsString());
        // Pausing and resuming makes the screen reload the balance that the wait below depends on.
        c.pause().resume();
        TestApp.waitUntil(() -> "300".equals(text(a, R.id.tv_one)));
        // Both balance fields show the 300 credited coins.
        assertEquals("300", text(a, R.id.tv_two));
    }

    @Test
    public void alipayOrderAnswersNotPaid() {
        TestApp.signIn("13800000092", "Wu", 1);
        Activity a = Robolectric.buildActivity(WalletActivity.class).setup().get();
        a.findViewById(R.id.re_ali).performClick();
        assertChecked(a, R.id.img_ali, R.id.img_wx);
        row(a, 3, 2).performClick();
        a.findViewById(R.id.pay).performClick();
        JsonObject order = lastOrder(1);
        // The order was filed, but the screen reports the trade as cancelled.
        TestApp.waitUntil(() -> "交易已取消".equals(ShadowToast.getTextOfLatestToast()));
        // Row 2 is charged 98, and the order number sent matches the stored order.
        assertTrue(PayTask.lastOrderInfo.contains("out_trade_no=" + order.get("orderNo").getAsString() + "&total_amount=98"));
        // An unpaid order credits nothing, so the balance stays at 0.
        assertEquals("0", Store.user("13800000092").get("currentCoin").getAsString());
    }

    @Test
    public void recordsNewestFirstAndLoadMore() {
        TestApp.signIn("13800000093", "Xu", 2);
        JsonObject user = Store.user("13800000093");
        for (int i = 1; i <= 25; i++) {
            // Every fifth record is an expense of i and the rest are income of 2i; for example, i
            // = 25 is an expense of 25 and i = 24 is an income of 48.
            Wallet.flow(user, i % 5 == 0 ? -i : 2 * i, "第" + i + "笔");
        }
        Activity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        wallet.findViewById(R.id.titlebar_tv_right).performClick();
        Intent next = shadowOf(wallet).getNextStartedActivity();
        Activity a = Robolectric.buildActivity(WalletRecordActivity.class, next).setup().get();
        RecyclerView list = a.findViewById(R.id.recycle_view);
        WalletRecordAdapter adapter = (WalletRecordAdapter) list.getAdapter();
        // The first page holds 20 of the 25 records.
        TestApp.waitUntil(() -> adapter.getData().size() == 20);
        android.view.View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("类型:支出", ((TextView) first.findViewById(R.id.tv_type)).getText().toString());
        // Newest first: record 25, the expense, is at the top, with its amount shown without the
        // sign.
        assertEquals("摘要:第25笔", ((TextView) first.findViewById(R.id.tv_cotext)).getText().toString());
        assertEquals("金币:25", ((TextView) first.findViewById(R.id.tv_gold)).getText().toString());
        // The newest record's remaining balance equals the user's current balance.
        assertEquals("剩余金币:" + user.get("currentCoin").getAsString(), ((TextView) first.findViewById(R.id.tv_remaining_gold)).getText().toString());

        list.scrollToPosition(adapter.getItemCount() - 1);
        // Scrolling to the last row loads the remaining 5, bringing the list to all 25.
        TestApp.waitUntil(() -> adapter.getData().size() == 25);
        // Index 24 is the oldest record, so ordering holds across pages.
        assertEquals("第1笔", adapter.getData().get(24).getFlowDescribe());
    }

    @Test
    public void recordsNetworkErrorEndsLoadMoreAndRefresh() throws Exception {
        TestApp.signIn("13800000094", "Yu", 2);
        JsonObject user = Store.user("13800000094");
        // 21 records, one more than a page, so load-more has a second page to fetch.
        for (int i = 1; i <= 21; i++) {
            Wallet.flow(user, i, "第" + i + "笔");
        }
        Activity a = Robolectric.buildActivity(WalletRecordActivity.class).setup().get();
        FollowListsTest.loadMoreFailsOfflineThenRetries(a, R.id.recycle_view, 21);
        FollowListsTest.pullOfflineStopsSpinner(a);
    }
}
