// Stands in for the app's own backend server (not a real server's code): official news, peers' names, chat records,
// chat restrictions and system messages (push records).
package backend;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.BackendServer.okList;
import static backend.BackendServer.page;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Push records (table "pushRecords") belong to a user (receiveId) and one of nine categories (pushType "1".."9":
 * 系统, 审核, 收益, 点赞, 评论, 查看, 喜欢, 动态, 社交); receiveState 0 is unread. Chat records go to "chatRecords",
 * official news to "officialNews" (the newest is served).
 */
public class Messages {

    public static void register(BackendServer s) {
        s.route("yayuan/app/selectOfficialNews/1.0.0", r -> {
            List<JsonObject> news = rows("officialNews");
            return news.isEmpty() ? ok(news("欢迎来到这里，请文明交友，谨防诈骗。")) : ok(news.get(news.size() - 1));
        });
        s.route("yayuan/app/selUserInfo_batch/1.0.0", r -> {
            JsonObject user = Store.user(r.str("loginNo"));
            if (user == null) {
                return fail(Accounts.FAILED, "用户不存在");
            }
            JsonObject peer = new JsonObject();
            for (String key : new String[]{"id", "loginNo", "nickName", "picture"}) {
                peer.add(key, user.get(key));
            }
            return ok(Collections.singletonList(peer));
        });
        s.route("yayuan/app/saveUserChatRecord/1.0.0", r -> {
            if (Store.userById(r.str("fromId")) == null || Store.userById(r.str("toId")) == null) {
                return fail(Accounts.FAILED, "用户不存在");
            }
            JsonObject record = r.body.deepCopy();
            String id = Store.nextId();
            record.addProperty("id", id);
            record.addProperty("createDate", now());
            Store.table("chatRecords").put(id, record);
            return ok(null);
        });
        s.route("yayuan/app/getChatRestrictions/1.0.0", Messages::chatRestrictions);
        s.route("yayuan/app/selectPushRecordNewest/1.0.0", Messages::newest);
        s.route("yayuan/app/selectPushRecord_batch/1.0.0/{sid}/{page}", r -> {
            List<JsonObject> list = pushRecords(r.str("receiveId"), r.str("pushType"));
            Collections.reverse(list);
            return page(r, list);
        });
        s.route("yayuan/app/updatePushRecortState/1.0.0", r -> {
            for (JsonObject record : pushRecords(r.str("receiveId"), r.str("pushType"))) {
                record.addProperty("receiveState", 1);
            }
            return ok(null);
        });
    }

    /** Sends user (by id) a system message of category pushType ("1".."9"), unread; for tests and other routes. */
    public static JsonObject push(String receiveId, String pushType, String pushTitle, String pushAlert) {
        JsonObject record = new JsonObject();
        String id = Store.nextId();
        record.addProperty("id", id);
        record.addProperty("receiveId", receiveId);
        record.addProperty("pushType", pushType);
        record.addProperty("pushTitle", pushTitle);
        record.addProperty("pushAlert", pushAlert);
        record.addProperty("createData", now());
        record.addProperty("receiveState", 0);
        Store.table("pushRecords").put(id, record);
        return record;
    }

    /** Tells receiveId that user fromId did what (the text after fromId's nickName), as push(); none to oneself. */
    public static void tell(String fromId, String receiveId, String pushType, String pushTitle, String what) {
        JsonObject from = Store.userById(fromId);
        if (from != null && !fromId.equals(receiveId)) {
            push(receiveId, pushType, pushTitle, from.get("nickName").getAsString() + what);
        }
    }

    /** Adds official news; the newest is what the app shows. */
    public static JsonObject news(String context) {
        JsonObject news = new JsonObject();
        String id = Store.nextId();
        news.addProperty("id", id);
        news.addProperty("context", context);
        news.addProperty("createData", now());
        news.addProperty("createPeople", "官方");
        Store.table("officialNews").put(id, news);
        return news;
    }

    /** A man may chat once a member, a woman once verified as a real person. */
    private static Object chatRestrictions(Request r) {
        JsonObject user = Store.userById(r.str("userinfoId"));
        if (user == null || Store.userById(r.str("chatId")) == null) {
            return fail(Accounts.FAILED, "用户不存在");
        }
        if ("1".equals(field(user, "sex")) && !"1".equals(field(user, "memberType"))) {
            return fail(Accounts.FAILED, "开通会员后才能联系对方");
        }
        if ("2".equals(field(user, "sex")) && !"1".equals(field(user, "isAuthStatus"))) {
            return fail(Accounts.FAILED, "真人认证后才能联系对方");
        }
        return ok(null);
    }

    /** Per category the newest record with the category's unread count; extra: all records and all unread. */
    private static Object newest(Request r) {
        Map<String, JsonObject> latest = new LinkedHashMap<>();
        int unread = 0;
        List<JsonObject> all = pushRecords(r.str("receiveId"), null);
        for (JsonObject record : all) {
            JsonObject row = record.deepCopy();
            int state = record.get("receiveState").getAsInt();
            JsonObject before = latest.get(row.get("pushType").getAsString());
            row.addProperty("unreadNum", (before == null ? 0 : before.get("unreadNum").getAsInt()) + (state == 0 ? 1 : 0));
            latest.put(row.get("pushType").getAsString(), row);
            unread += state == 0 ? 1 : 0;
        }
        JsonObject reply = okList(latest.values(), latest.size());
        JsonObject extra = new JsonObject();
        extra.addProperty("inTotal", all.size());
        extra.addProperty("surplus", unread);
        reply.add("extra", extra);
        return reply;
    }

    /** receiveId's push records, oldest first; of category pushType unless it is null or empty. */
    private static List<JsonObject> pushRecords(String receiveId, String pushType) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject record : rows("pushRecords")) {
            if (record.get("receiveId").getAsString().equals(receiveId)
                    && (pushType == null || pushType.isEmpty() || pushType.equals(record.get("pushType").getAsString()))) {
                list.add(record);
            }
        }
        return list;
    }

    private static String field(JsonObject record, String key) {
        return record.has(key) && !record.get(key).isJsonNull() ? record.get(key).getAsString() : "";
    }

    private static List<JsonObject> rows(String table) {
        Map<String, JsonObject> map = Store.table(table);
        synchronized (map) {
            return new ArrayList<>(map.values());
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
