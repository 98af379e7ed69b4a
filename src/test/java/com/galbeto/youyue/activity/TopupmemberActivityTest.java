/*
 * Tests the VIP top-up screen, reusing the list, order and check-mark helpers of
 * WalletActivityTest. The screen lists three packages with WeChat preselected as the payment
 * method. Paying before a package is picked shows a toast and creates no order. Picking the yearly
 * row files one order with its product, price and payment fields. On the Alipay path, a paid
 * status finishes the screen with a success toast and hands the SDK the order number and amount.
 */
package com.galbeto.youyue.activity;

import static com.galbeto.youyue.activity.WalletActivityTest.assertChecked;
import static com.galbeto.youyue.activity.WalletActivityTest.lastOrder;
import static com.galbeto.youyue.activity.WalletActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.galbeto.youyue.R;
import com.galbeto.youyue.TestApp;
import com.galbeto.youyue.activity.setting.Ui;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TopupmemberActivityTest {

    private static String rowText(Activity a, int position, int id) {
        // Passes 3 as the expected row count, so the helper waits until all three packages have
        // loaded.
        return ((TextView) row(a, 3, position).findViewById(id)).getText().toString();
    }

    @Test
    public void vipPackagesForAndroidByPriceAndWechatOrder() throws Exception {
        TestApp.signIn("13800000111", "Bo", 1);
        Activity a = Robolectric.buildActivity(TopupmemberActivity.class).setup().get();
        // WeChat is checked and Alipay is not when the screen opens.
        assertChecked(a, R.id.img_wx, R.id.img_ali);
        assertEquals("月度会员", rowText(a, 0, R.id.text_12));
        assertEquals("88元", rowText(a, 1, R.id.price_12));
        assertEquals("年度会员", rowText(a, 2, R.id.text_12));

        Ui.tapLater(a.findViewById(R.id.pay)); // the screen drops a second tap within a second, across screens too
        assertEquals("请先选择会员套餐", ShadowToast.getTextOfLatestToast());
        // Row 2 is the yearly package; the order below carries product vip12 at 298.
        row(a, 3, 2).performClick();
        Ui.tapLater(a.findViewById(R.id.pay));
        // Waiting for exactly one order proves that the earlier tap without a package created
        // none.
        JsonObject order = lastOrder(1);
        assertEquals("vip12", order.get("productId").getAsString());
        assertEquals("298", order.get("payActualMoney").getAsString());
        assertEquals("0", order.get("bodyType").getAsString());
        assertEquals("1", order.get("payMode").getAsString());
    }

    @Test
    public void alipayShowsSuccessOnlyWhenPaid() throws Exception {
        TestApp.signIn("13800000112", "Cy", 1);
        Activity a = Robolectric.buildActivity(TopupmemberActivity.class).setup().get();
        Ui.tap(a.findViewById(R.id.re_ali));
        row(a, 3, 0).performClick();
        // Sets the status the next payment call answers with, the one under which the screen
        // reports success.
        PayTask.nextResultStatus = "9000";
        Ui.tapLater(a.findViewById(R.id.pay));
        TestApp.waitUntil(a::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // Row 0, the monthly package, is charged 30, and the order number passed to the SDK
        // matches the stored order.
        assertTrue(PayTask.lastOrderInfo.contains("out_trade_no=" + lastOrder(1).get("orderNo").getAsString() + "&total_amount=30"));
    }
}
