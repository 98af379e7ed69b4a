// Stands in for the app's own backend server (not a real server's code): the square's posts, likes, comments,
// adverts, show tabs, the blacklist and reports.
package backend;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.BackendServer.okList;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Posts live in table "dynamics" (id to post: text, city, lat/lng, counters, album [{id, imgUrl}]); the author's
 * profile fields are joined when a list is read. Likes go to "dynamicLikes", comments to "dynamicComments",
 * reports to "reports". The blacklist is table "blacklist" (key userinfoId/blackId, record {userinfoId,
 * userinfoName, blackId, blackName}): the one place that every blacklist reader uses.
 */
public class Square {
    /** Seed: the show themes (typeColumn 6) and expected partners (typeColumn 7). */
    private static final String[][] TABS = {{"6", "看电影", "逛街", "健身", "旅行", "美食"}, {"7", "温柔体贴", "成熟稳重", "幽默风趣", "不限"}};
    private static final String[] AUTHOR = {"userinfoId", "nickName", "picture", "sex", "age", "body", "memberType", "isAuthStatus", "goddess"};

    public static void register(BackendServer s) {
        // Seed: one advert opening a page, one (no page) opening the VIP centre.
        JsonArray adverts = new JsonArray();
        for (String[] a : new String[][]{{"images/advert/notice.png", s.filesUrl() + "pages/notice.html"}, {"images/advert/vip.png", ""}}) {
            JsonObject advert = new JsonObject();
            advert.addProperty("rotationUrl", s.filesUrl() + a[0]);
            advert.addProperty("httpUrl", a[1]);
            adverts.add(advert);
        }
        s.route("yayuan/app/selectAdvertImg/1.0.0", r -> ok(adverts));
        s.route("yayuan/app/getClientTabByType/1.0.0", r -> {
            List<JsonObject> tabs = new ArrayList<>();
            for (String[] column : TABS) {
                for (int i = 1; column[0].equals(r.str("typeColumn")) && i < column.length; i++) {
                    JsonObject tab = new JsonObject();
                    tab.addProperty("name", column[i]);
                    tabs.add(tab);
                }
            }
            return ok(tabs);
        });
        s.route("yayuan/app/getDynamics_batch/1.0.0/{sid}/{page}", r -> {
            Set<String> blocked = blocked(r.str("id"));
            String city = r.str("city");
            String sex = r.str("sex");
            return page(r, row -> !blocked.contains(row.get("userinfoId").getAsString())
                    && (city == null || city.isEmpty() || city.equals(text(row, "city")))
                    && (sex == null || "0".equals(sex) || sex.equals(text(row, "sex"))));
        });
        s.route("yayuan/app/getOwnDynamics_batch/1.0.0/{sid}/{page}", r -> page(r, row -> row.get("loginNo").getAsString().equals(r.str("loginNo"))));
        s.route("yayuan/app/releaseDynamics/1.0.0", Square::release);
        s.route("yayuan/app/toDynamicLikes/1.0.0", r -> {
            JsonObject post = Store.table("dynamics").get(r.str("dynamicId"));
            if (post == null) {
                return fail(Accounts.FAILED, "动态不存在");
            }
            if (Store.table("dynamicLikes").putIfAbsent(r.str("dynamicId") + "/" + r.str("fromId"), r.body.deepCopy()) != null) {
                return fail(Accounts.FAILED, "您已赞过该动态");
            }
            post.addProperty("praiseNo", String.valueOf(post.get("praiseNo").getAsInt() + 1));
            Messages.tell(r.str("fromId"), post.get("userinfoId").getAsString(), "4", "点赞", "赞了你的动态");
            return done("点赞成功");
        });
        s.route("yayuan/app/toDynamicComment/1.0.0", r -> {
            JsonObject post = Store.table("dynamics").get(r.str("commentId"));
            JsonObject from = Store.userById(r.str("fromId"));
            if (post == null || from == null || r.str("commentContext") == null || r.str("commentContext").isEmpty()) {
                return fail(Accounts.FAILED, post == null ? "动态不存在" : "评论失败");
            }
            JsonObject comment = r.body.deepCopy();
            comment.add("fromName", from.get("nickName"));
            comment.add("imgUrl", from.get("picture"));
            comment.addProperty("createDate", now());
            Store.table("dynamicComments").put(Store.nextId(), comment);
            post.addProperty("commentNo", String.valueOf(post.get("commentNo").getAsInt() + 1));
            Messages.tell(r.str("fromId"), post.get("userinfoId").getAsString(), "5", "评论", "评论了你的动态：" + r.str("commentContext"));
            return done("评论成功");
        });
        s.route("yayuan/app/selDynamicComment/1.0.0", r -> {
            List<JsonObject> comments = new ArrayList<>();
            for (JsonObject c : rows("dynamicComments")) {
                if (c.get("commentId").getAsString().equals(r.str("commentId"))) {
                    comments.add(c);
                }
            }
            return ok(comments);
        });
        s.route("yayuan/app/blackListOkToCancel/1.0.0", r -> {
            if (Store.userById(r.str("userinfoId")) == null || Store.userById(r.str("blackId")) == null) {
                return fail(Accounts.FAILED, "用户不存在");
            }
            String key = r.str("userinfoId") + "/" + r.str("blackId");
            if ("1".equals(r.str("id"))) {
                JsonObject entry = new JsonObject();
                for (String k : new String[]{"userinfoId", "userinfoName", "blackId", "blackName"}) {
                    entry.add(k, r.body.get(k));
                }
                Store.table("blacklist").put(key, entry);
            } else {
                Store.table("blacklist").remove(key);
            }
            return ok(null);
        });
        s.route("yayuan/app/insertReportMessage/1.0.0", r -> {
            if (Store.user(r.str("coverReportLoginNo")) == null || r.str("reportContext") == null || r.str("reportContext").isEmpty()) {
                return fail(Accounts.FAILED, "举报信息不完整");
            }
            JsonObject report = r.body.deepCopy();
            report.addProperty("createDate", now());
            Store.table("reports").put(Store.nextId(), report);
            return done("举报成功");
        });
    }

    /** The ids that user userinfoId has blocked. */
    public static Set<String> blocked(String userinfoId) {
        Set<String> ids = new HashSet<>();
        for (JsonObject entry : rows("blacklist")) {
            if (entry.get("userinfoId").getAsString().equals(userinfoId)) {
                ids.add(entry.get("blackId").getAsString());
            }
        }
        return ids;
    }

    /** A post with its album of uploaded keys, which also join the author's dynamicUrl. */
    private static Object release(Request r) {
        JsonObject author = Store.user(r.str("loginNo"));
        JsonArray album = r.body.has("album") ? r.body.getAsJsonArray("album") : new JsonArray();
        if (author == null || album.size() == 0) {
            return fail(Accounts.FAILED, author == null ? "用户不存在" : "请至少上传一张图片");
        }
        String id = Store.nextId();
        JsonObject post = new JsonObject();
        for (String key : new String[]{"loginNo", "context", "city", "forbid", "lat", "lng"}) {
            post.add(key, r.body.get(key));
        }
        post.addProperty("id", Integer.parseInt(id));
        post.add("userinfoId", author.get("id"));
        post.addProperty("createDate", now());
        post.addProperty("praiseNo", "0");
        post.addProperty("commentNo", "0");
        JsonArray images = new JsonArray();
        for (JsonElement img : album) {
            JsonObject image = img.getAsJsonObject().deepCopy();
            image.addProperty("id", Store.nextId());
            image.addProperty("dynamicId", id);
            images.add(image);
        }
        post.add("album", images);
        author.getAsJsonArray("dynamicUrl").addAll(images);
        Store.table("dynamics").put(id, post);
        return done("发布成功");
    }

    /** Newest first: the posts of existing authors that keep, with author fields and distance, paged by {sid}/{page}. */
    private static Object page(Request r, Predicate<JsonObject> keep) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject post : rows("dynamics")) {
            JsonObject author = Store.user(post.get("loginNo").getAsString());
            if (author == null) {
                continue;
            }
            JsonObject row = post.deepCopy();
            for (String key : AUTHOR) {
                if (author.has(key)) {
                    row.add(key, author.get(key));
                }
            }
            try {
                row.addProperty("distance", String.format("%.2f", km(Double.parseDouble(r.str("lat")), Double.parseDouble(r.str("lng")),
                        row.get("lat").getAsDouble(), row.get("lng").getAsDouble())));
            } catch (RuntimeException noLocation) {
                // the reader or the post has no location: no distance
            }
            if (keep.test(row)) {
                list.add(row);
            }
        }
        Collections.reverse(list);
        return BackendServer.page(r, list);
    }

    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    private static List<JsonObject> rows(String table) {
        synchronized (Store.table(table)) {
            return new ArrayList<>(Store.table(table).values());
        }
    }

    private static String text(JsonObject row, String key) {
        return row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsString() : null;
    }

    private static JsonObject done(String msg) {
        JsonObject reply = ok(null);
        reply.addProperty("msg", msg);
        return reply;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
