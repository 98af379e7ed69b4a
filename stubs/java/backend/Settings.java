// Stands in for the app's own backend server (not a real server's code): push settings, occupations, profile edits, invites.
package backend;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Push settings live on the user record under "notice" (0 on, 1 off; all on at first). A bound
 * inviter's code is the invitee's "userId"; the inviter's "analysisNo" counts the people invited
 * and "refereeMoney" the reward days earned.
 */
public class Settings {
    static final List<String> NOTICE_KEYS = Arrays.asList("system", "examine", "profit", "fabulous", "evaluate", "apply", "likes", "program", "social");
    /** Profile fields the editor may change. */
    private static final String[] PROFILE_KEYS = {"nickName", "age", "work", "height", "weight", "body", "wechat", "makeFriends",
            "personalLabel", "autograph", "picture", "wechatImg"};
    /** Occupations seed: group, then its jobs. */
    private static final String OCCUPATIONS = "互联网:程序员,产品经理,设计师;金融:会计,银行职员,投资顾问;教育:教师,培训师;"
            + "医疗:医生,护士;文体:模特,演员,主播;学生:大学生,研究生;其他:自由职业,企业主";
    static final int INVITE_REWARD_DAYS = 7;

    public static void register(BackendServer s) {
        s.route("yayuan/app/selNoticeSetting/1.0.0", r -> {
            JsonObject user = Store.userById(r.str("userid"));
            return user == null ? fail(Accounts.FAILED, "用户不存在") : ok(notice(user));
        });
        s.route("yayuan/app/noticeSettingAndOrUpdate/1.0.0", r -> {
            JsonObject user = Store.userById(r.str("id"));
            if (user == null || !NOTICE_KEYS.contains(r.str("key")) || !Arrays.asList("0", "1").contains(r.str("value"))) {
                return fail(Accounts.FAILED, "设置失败");
            }
            notice(user).addProperty(r.str("key"), Integer.parseInt(r.str("value")));
            return ok(null);
        });
        s.route("yayuan/app/getOccupation/1.0.0", r -> {
            JsonArray groups = new JsonArray();
            for (String group : OCCUPATIONS.split(";")) {
                JsonObject g = new JsonObject();
                g.addProperty("name", group.split(":")[0]);
                JsonArray jobs = new JsonArray();
                for (String job : group.split(":")[1].split(",")) {
                    JsonObject j = new JsonObject();
                    j.addProperty("name", job);
                    jobs.add(j);
                }
                g.add("sonData", jobs);
                groups.add(g);
            }
            return ok(groups);
        });
        s.route("yayuan/app/updateUserInfo/1.0.0", r -> {
            JsonObject user = Store.userById(r.str("id"));
            if (user == null) {
                return fail(Accounts.FAILED, "用户不存在");
            }
            for (String key : PROFILE_KEYS) {
                if (r.str(key) != null) {
                    user.addProperty(key, r.str(key));
                }
            }
            return ok(null);
        });
        s.route("yayuan/app/insertInviteRecord/1.0.0", r -> {
            JsonObject user = Store.userById(r.str("coverId"));
            return user == null ? fail(Accounts.FAILED, "用户不存在") : invite(r.str("inviteCode"), user);
        });
        s.route("yayuan/app/selectInviteRecord/1.0.0/{sid}/{page}", r -> {
            List<JsonObject> records = new ArrayList<>();
            synchronized (Store.users()) {
                for (JsonObject u : Store.users().values()) {
                    if (u.has("userId") && u.get("userId").getAsString().equals(r.str("inviteCode"))) {
                        JsonObject record = new JsonObject();
                        record.add("coverName", u.get("nickName"));
                        record.add("coverSex", u.get("sex"));
                        record.addProperty("inviteReward", String.valueOf(INVITE_REWARD_DAYS));
                        records.add(record);
                    }
                }
            }
            return page(r, records);
        });
    }

    private static JsonObject notice(JsonObject user) {
        if (!user.has("notice")) {
            JsonObject notice = new JsonObject();
            for (String key : NOTICE_KEYS) {
                notice.addProperty(key, 0);
            }
            notice.add("userid", user.get("id"));
            user.add("notice", notice);
        }
        return user.getAsJsonObject("notice");
    }

    /** Binds user to the inviter whose invite code is code (at sign-up, or later once). */
    static JsonObject invite(String code, JsonObject user) {
        JsonObject inviter = null;
        synchronized (Store.users()) {
            for (Map.Entry<String, JsonObject> e : Store.users().entrySet()) {
                if (e.getValue().get("inviteCode").getAsString().equals(code)) {
                    inviter = e.getValue();
                }
            }
        }
        if (inviter == null || inviter == user) {
            return fail(Accounts.FAILED, "邀请码无效");
        }
        if (user.has("userId") && !user.get("userId").getAsString().isEmpty()) {
            return fail(Accounts.FAILED, "您已绑定过邀请码");
        }
        user.addProperty("userId", code);
        inviter.addProperty("analysisNo", String.valueOf(inviter.get("analysisNo").getAsInt() + 1));
        inviter.addProperty("refereeMoney", String.valueOf(inviter.get("refereeMoney").getAsInt() + INVITE_REWARD_DAYS));
        return fail("10000", "绑定成功");
    }
}
