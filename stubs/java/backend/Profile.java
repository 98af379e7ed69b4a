// Stands in for the app's own backend server (not a real server's code): own profile counts, albums, private
// album requests, burn-after-reading records, paid unlocks, and the lists of liked, viewed and blocked users.
package backend;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * A user's album is the "albumUrl" array of the user record ({id, userinfoId, loginNo, imgName, imgUrl, imgType,
 * uploadDate, burnAfter}); photoCharge / photoPrice sit on the user record. Tables: "verifications" (requests to
 * see a private album, keyed "{userinfoId}/{targetId}"), "burnRecords" (a burn-after-reading photo seen, keyed
 * "{userinfoId}/{coverImgId}") and "unlocks" (coins paid, keyed "{userinfoId}/{targetId}/{detailType}").
 * Likes, visits and the blacklist are the tables of Home and Square.
 */
public class Profile {
    public static void register(BackendServer s) {
        s.route("yayuan/app/myLikeUserinfo/1.0.0/{sid}/{page}", r -> users(r, "likes", "userinfoId", "coverId"));
        s.route("yayuan/app/myViewRecord/1.0.0/{sid}/{page}", r -> "1".equals(r.str("id"))
                ? users(r, "visits", "seeId", "userinfoId") : users(r, "visits", "userinfoId", "seeId"));
        s.route("yayuan/app/myBlackListUserinfo/1.0.0/{sid}/{page}", r -> users(r, "blacklist", "userinfoId", "blackId"));
        s.route("yayuan/app/insertCoinRecord/1.0.0", Profile::payCoins);
        s.route("youyue/upload/uploadAlbumFile/1.0.0", r -> {
            JsonObject user = Store.userById(r.str("userinfoId"));
            if (user == null || r.str("imgUrl") == null || r.str("imgUrl").isEmpty()) {
                return fail(Accounts.FAILED, "上传失败");
            }
            JsonObject photo = r.body.deepCopy();
            photo.addProperty("id", Store.nextId());
            photo.addProperty("imgType", "1");
            photo.addProperty("burnAfter", "0");
            photo.addProperty("uploadDate", now());
            user.getAsJsonArray("albumUrl").add(photo);
            return ok(null);
        });
        s.route("yayuan/app/deleteAppointAlbum/1.0.0", r -> removePhoto(r.str("id")) ? ok(null) : fail(Accounts.FAILED, "照片不存在"));
        s.route("app/user/deleteUserPhotoInfo", r -> removePhoto(r.query.get("photoIds")) ? fail("0", "删除成功") : fail("1", "照片不存在"));
        s.route("yayuan/app/setAlbumBurnAfter/1.0.0", r -> {
            JsonObject photo = photo(r.str("id"));
            if (photo == null) {
                return fail(Accounts.FAILED, "照片不存在");
            }
            photo.addProperty("burnAfter", r.str("burnAfter"));
            return ok(null);
        });
        s.route("yayuan/app/updateIsPhotoCharge/1.0.0", r -> {
            JsonObject user = Store.userById(r.str("id"));
            if (user == null) {
                return fail(Accounts.FAILED, "用户不存在");
            }
            user.addProperty("photoCharge", r.str("photoCharge"));
            user.addProperty("photoPrice", r.str("photoPrice"));
            return fail("10000", "设置成功");
        });
        s.route("yayuan/app/deleteBurnRecord/1.0.0", r -> {
            Store.table("burnRecords").values().removeIf(b -> b.get("coverId").getAsString().equals(r.str("coverId")));
            return ok(null);
        });
        s.route("yayuan/app/insertBurnRecord/1.0.0", r -> {
            if (photo(r.str("coverImgId")) == null) {
                return fail(Accounts.FAILED, "照片不存在");
            }
            Store.table("burnRecords").put(r.str("userinfoId") + "/" + r.str("coverImgId"), r.body.deepCopy());
            return ok(null);
        });
        s.route("yayuan/app/selectBurnRecord/1.0.0", r -> Store.table("burnRecords").containsKey(r.str("userinfoId") + "/" + r.str("coverImgId"))
                ? fail(Accounts.FAILED, "照片已焚毁") : ok(null));
        s.route("yayuan/app/sendVerification/1.0.0", Profile::sendVerification);
        s.route("yayuan/app/selectVerification/1.0.0/{sid}/{page}", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject v : rows("verifications")) {
                if (v.get("targetId").getAsString().equals(r.str("userinfoId"))) {
                    rows.add(v);
                }
            }
            Collections.reverse(rows);
            return page(r, rows);
        });
        s.route("yayuan/app/updateVerification/1.0.0", r -> {
            for (JsonObject v : rows("verifications")) {
                if (v.get("id").getAsString().equals(r.str("id"))) {
                    v.addProperty("verificationState", Integer.parseInt(r.str("verificationState")));
                    v.addProperty("verificationData", now());
                    Messages.tell(v.get("targetId").getAsString(), v.get("userinfoId").getAsString(), "9", "社交",
                            ("1".equals(r.str("verificationState")) ? "同意" : "拒绝") + "了你查看私密相册的申请");
                    return fail("10000", "操作成功");
                }
            }
            return fail(Accounts.FAILED, "申请不存在");
        });
    }

    /** The own profile with its counts: users I like, users I viewed, users who viewed me. */
    public static JsonObject counts(JsonObject profile) {
        String id = profile.get("id").getAsString();
        profile.addProperty("iLike", String.valueOf(Home.count("likes", "userinfoId", id)));
        profile.addProperty("iSawIt", String.valueOf(Home.count("visits", "userinfoId", id)));
        profile.addProperty("whoSeenMe", String.valueOf(Home.count("visits", "seeId", id)));
        return profile;
    }

    /** photoChargeState of member for viewerId: "1" when the private album was granted or the paid one unlocked. */
    public static void chargeState(JsonObject member, String viewerId) {
        String owner = member.get("id").getAsString();
        JsonObject request = Store.table("verifications").get(viewerId + "/" + owner);
        boolean open = "1".equals(member.get("photoCharge").getAsString())
                ? request != null && request.get("verificationState").getAsInt() == 1
                : Store.table("unlocks").containsKey(viewerId + "/" + owner + "/1");
        member.addProperty("photoChargeState", open ? "1" : "0");
    }

    /** Takes coinNum coins from the payer for the target (detailType 0 chat, 1 paid album) and records the unlock. */
    private static Object payCoins(Request r) {
        JsonObject user = Store.userById(r.str("userinfoId"));
        if (user == null || Store.userById(r.str("targetId")) == null) {
            return fail(Accounts.FAILED, "用户不存在");
        }
        String what = "1".equals(r.str("detailType")) ? "解锁相册" : "解锁私聊";
        if (!Wallet.flow(user, -Integer.parseInt(r.str("coinNum")), what + "：" + r.str("targetNickName"))) {
            return fail(Accounts.FAILED, "金币不足，请先充值");
        }
        Store.table("unlocks").put(r.str("userinfoId") + "/" + r.str("targetId") + "/" + r.str("detailType"), r.body.deepCopy());
        Messages.tell(r.str("userinfoId"), r.str("targetId"), "3", "收益", "支付" + r.str("coinNum") + "金币" + what);
        return fail("10000", what + "成功");
    }

    /** A request to see target's private album; asking again makes it pending again. */
    private static Object sendVerification(Request r) {
        JsonObject user = Store.userById(r.str("userinfoId"));
        if (user == null || Store.userById(r.str("targetId")) == null) {
            return fail(Accounts.FAILED, "用户不存在");
        }
        String key = r.str("userinfoId") + "/" + r.str("targetId");
        JsonObject v = Store.table("verifications").get(key);
        if (v == null) {
            v = r.body.deepCopy();
            v.addProperty("id", Store.nextId());
            v.addProperty("userinfoPicture", user.get("picture").getAsString());
            v.addProperty("sendNum", 0);
            Store.table("verifications").put(key, v);
        }
        v.addProperty("sendNum", v.get("sendNum").getAsInt() + 1);
        v.addProperty("verificationState", 0);
        v.addProperty("createData", now());
        Messages.tell(r.str("userinfoId"), r.str("targetId"), "9", "社交", "申请查看你的私密相册");
        return fail("10000", "申请已发送，请等待对方验证");
    }

    /** The users that rows of table with self under selfKey point to under otherKey, newest first, as MyattentionBean. */
    private static Object users(Request r, String table, String selfKey, String otherKey) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : rows(table)) {
            JsonObject user = row.get(selfKey).getAsString().equals(r.str("userinfoId")) ? Store.userById(row.get(otherKey).getAsString()) : null;
            if (user != null) {
                JsonObject item = new JsonObject();
                for (String[] key : new String[][]{{"id", "id"}, {"loginNo", "loginNo"}, {"url", "picture"}, {"name", "nickName"}, {"age", "age"}, {"work", "work"}}) {
                    item.add(key[0], user.get(key[1]));
                }
                item.addProperty("likeState", Store.table("likes").containsKey(r.str("userinfoId") + "/" + user.get("id").getAsString()) ? 1 : 0);
                rows.add(item);
            }
        }
        Collections.reverse(rows);
        return page(r, rows);
    }

    private static List<JsonObject> rows(String table) {
        synchronized (Store.table(table)) {
            return new ArrayList<>(Store.table(table).values());
        }
    }

    /** The album photo with this id, of any user, or null. */
    private static JsonObject photo(String id) {
        synchronized (Store.users()) {
            for (JsonObject user : Store.users().values()) {
                for (JsonElement photo : user.getAsJsonArray("albumUrl")) {
                    if (photo.getAsJsonObject().get("id").getAsString().equals(id)) {
                        return photo.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    private static boolean removePhoto(String id) {
        JsonObject photo = photo(id);
        if (photo == null) {
            return false;
        }
        JsonArray album = Store.userById(photo.get("userinfoId").getAsString()).getAsJsonArray("albumUrl");
        album.remove(photo);
        return true;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
