// Stands in for the app's own backend server (not a real server's code): coin and VIP packages, payment orders, coin records.
package backend;

import static backend.BackendServer.ok;
import static backend.BackendServer.page;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * A user's "currentCoin" is the coin balance and "rechargeCoin" the coins bought so far; VIP is
 * memberType "1" until vipEndDate. An order ("orders") stays unpaid until paid(orderNo), which is
 * what the payment provider's notice would do. Each coin change is a record in "coinRecords".
 */
public class Wallet {
    /** Coin packages: productId, price (yuan), coins. */
    static final String[][] COIN_PACKAGES = {{"coin6", "6", "60"}, {"coin30", "30", "300"}, {"coin98", "98", "1000"}};
    /** VIP packages: productId, price, months, deviceType (1 Android, 2 iOS), description. */
    static final String[][] VIP_PACKAGES = {{"vip3", "88", "3", "1", "季度会员"}, {"vip1", "30", "1", "1", "月度会员"},
            {"vip12", "298", "12", "1", "年度会员"}, {"ios1", "30", "1", "2", "月度会员"}};
    static final int PAY_OK = 100000;

    public static void register(BackendServer s) {
        s.route("yayuan/app/selectCoinMoney/1.0.0", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (String[] p : COIN_PACKAGES) {
                JsonObject item = item(p);
                item.addProperty("reMoney", p[1]);
                item.addProperty("coinNum", p[2]);
                list.add(item);
            }
            return ok(list);
        });
        s.route("yayuan/app/selVipMoenyRecord/1.0.0", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (String[] p : VIP_PACKAGES) {
                JsonObject item = item(p);
                item.addProperty("reMoney", Integer.parseInt(p[1]));
                item.addProperty("reTerm", Integer.parseInt(p[2]));
                item.addProperty("deviceType", Integer.parseInt(p[3]));
                item.addProperty("reDescribe", p[4]);
                list.add(item);
            }
            return ok(list);
        });
        s.route("youyue/payment/getYouYuePayment", Wallet::order);
        s.route("yayuan/app/selectCoinRecord/1.0.0/{sid}/{page}", r -> {
            List<JsonObject> mine = new ArrayList<>();
            synchronized (Store.table("coinRecords")) {
                for (JsonObject record : Store.table("coinRecords").values()) {
                    if (record.get("userinfoId").getAsString().equals(r.str("userinfoId"))) {
                        mine.add(record);
                    }
                }
            }
            Collections.reverse(mine);
            return page(r, mine);
        });
    }

    private static JsonObject item(String[] p) {
        JsonObject item = new JsonObject();
        item.addProperty("id", p[0]);
        item.addProperty("productId", p[0]);
        return item;
    }

    /** The package of productId whose price is money, from the coin (bodyType 1) or VIP list. */
    private static String[] product(Request r) {
        for (String[] p : "1".equals(r.str("bodyType")) ? COIN_PACKAGES : VIP_PACKAGES) {
            if (p[0].equals(r.str("productId")) && p[1].equals(r.str("payActualMoney"))) {
                return p;
            }
        }
        return null;
    }

    /** Records an unpaid order and answers what the chosen SDK needs: PayReq fields or an order string. */
    private static Object order(Request r) {
        JsonObject user = Store.user(r.str("loginNo"));
        String[] product = product(r);
        if (user == null || product == null || !Arrays.asList("1", "2").contains(r.str("payMode"))) {
            return code(100001, "下单失败", null);
        }
        String orderNo = Store.nextId();
        JsonObject order = r.body.deepCopy();
        order.addProperty("orderNo", orderNo);
        order.addProperty("state", "0");
        order.addProperty("units", Integer.parseInt(product[2]));
        Store.table("orders").put(orderNo, order);
        if ("2".equals(r.str("payMode"))) {
            String info = "app_id=youyue&method=alipay.trade.app.pay&out_trade_no=" + orderNo + "&total_amount=" + product[1]
                    + "&subject=" + product[0];
            return code(PAY_OK, "成功", info + "&sign=" + sign(info));
        }
        JsonObject req = new JsonObject();
        req.addProperty("appid", "YOUR_WX_APP_ID");
        req.addProperty("partnerid", "youyue");
        req.addProperty("prepayid", "wx" + orderNo);
        req.addProperty("package", "Sign=WXPay");
        req.addProperty("noncestr", sign(orderNo).substring(0, 16));
        req.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        req.addProperty("sign", sign(req.toString()));
        return code(PAY_OK, "成功", req);
    }

    private static JsonObject code(int code, String msg, Object data) {
        JsonObject reply = ok(data);
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        return reply;
    }

    /** The provider's notice that the order is paid: its coins are added, or its VIP months from the current end. */
    public static synchronized void paid(String orderNo) throws ParseException {
        JsonObject order = Store.table("orders").get(orderNo);
        if (order == null || !"0".equals(order.get("state").getAsString())) {
            return;
        }
        order.addProperty("state", "1");
        JsonObject user = Store.user(order.get("loginNo").getAsString());
        int units = order.get("units").getAsInt();
        if ("1".equals(order.get("bodyType").getAsString())) {
            user.addProperty("rechargeCoin", String.valueOf(user.get("rechargeCoin").getAsInt() + units));
            flow(user, units, "充值" + units + "金币");
            return;
        }
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        Calendar end = Calendar.getInstance();
        if ("1".equals(user.get("memberType").getAsString())) {
            end.setTime(day.parse(user.get("vipEndDate").getAsString()));
        }
        end.add(Calendar.MONTH, units);
        user.addProperty("memberType", "1");
        user.addProperty("vipEndDate", day.format(end.getTime()));
    }

    /** Adds coins (negative: takes them) to user's balance and records it; false when too few. */
    public static synchronized boolean flow(JsonObject user, int coins, String describe) {
        int balance = user.get("currentCoin").getAsInt() + coins;
        if (balance < 0) {
            return false;
        }
        user.addProperty("currentCoin", String.valueOf(balance));
        JsonObject record = new JsonObject();
        String id = Store.nextId();
        record.addProperty("id", id);
        record.addProperty("userinfoId", user.get("id").getAsString());
        record.addProperty("loginNo", user.get("loginNo").getAsString());
        record.addProperty("coinNum", Math.abs(coins));
        record.addProperty("coinBalance", balance);
        record.addProperty("flowType", coins < 0 ? -1 : 1);
        record.addProperty("flowDescribe", describe);
        record.addProperty("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        Store.table("coinRecords").put(id, record);
        return true;
    }

    private static String sign(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
