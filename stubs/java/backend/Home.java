// Stands in for the app's own backend server (not a real server's code): home member lists, search, likes, profiles and visits.
package backend;

import static backend.BackendServer.fail;
import static backend.BackendServer.okList;
import static backend.BackendServer.page;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Members are the accounts in Store.users(). Likes live in table "likes" and profile views in table
 * "visits", each keyed "{userinfoId}/{coverId|seeId}" with the fields userinfoId, coverId (userinfoName,
 * coverName) or seeId, and createDate.
 */
public class Home {
    /** Signed in (or signed up) within this long counts as online. */
    private static final long ONLINE_MS = 30 * 60 * 1000L;

    public static void register(BackendServer s) {
        s.route("yayuan/app/getMember_information_batch/1.0.0/{sid}/{page}", Home::batch);
        s.route("yayuan/app/homeSelectByLoginNo/1.0.0/{sid}/{page}", r -> page(r, members(r.str("id"), null, null,
                m -> text(m, "loginNo").contains(r.str("loginNo")) || text(m, "showId").contains(r.str("loginNo")))));
        s.route("yayuan/app/selectGreetRecord2/1.0.0", r -> {
            List<JsonObject> list = members(r.str("id"), r.str("lat"), r.str("lng"), m -> !text(m, "sex").equals(r.str("sex")));
            list.sort(Comparator.comparing((JsonObject m) -> m.get("likes").getAsInt()).reversed());
            return okList(list.subList(0, Math.min(9, list.size())), list.size());
        });
        s.route("yayuan/app/addLikeRecord/1.0.0", Home::like);
        s.route("yayuan/app/getMember_information_single/1.0.0", r -> {
            JsonObject viewer = Store.userById(r.str("userinfoId"));
            List<JsonObject> found = members(null, viewer == null ? null : text(viewer, "lat"), viewer == null ? null : text(viewer, "lng"),
                    m -> text(m, "id").equals(r.str("seeId")));
            if (viewer == null || found.isEmpty()) {
                return fail(Accounts.FAILED, "用户不存在");
            }
            JsonObject visit = new JsonObject();
            visit.addProperty("userinfoId", r.str("userinfoId"));
            visit.addProperty("seeId", r.str("seeId"));
            visit.addProperty("createDate", now());
            Store.table("visits").remove(r.str("userinfoId") + "/" + r.str("seeId"));
            Store.table("visits").put(r.str("userinfoId") + "/" + r.str("seeId"), visit);
            Profile.chargeState(found.get(0), r.str("userinfoId"));
            Messages.tell(r.str("userinfoId"), r.str("seeId"), "6", "查看", "查看了你的资料");
            return BackendServer.ok(found);
        });
    }

    /** type 1 nearby (in city when given), 2 goddesses for men and VIPs for women, 3 recommended (most liked). */
    private static Object batch(Request r) {
        String type = r.str("type");
        String city = r.str("city");
        List<JsonObject> list = members(r.str("id"), r.str("lat"), r.str("lng"), m -> !text(m, "sex").equals(r.str("sex"))
                && (!"1".equals(type) || city == null || city.isEmpty() || city.equals(text(m, "loginCity")))
                && (!"2".equals(type) || ("1".equals(r.str("sex")) ? "2".equals(text(m, "goddess")) : "1".equals(text(m, "memberType")))));
        Comparator<JsonObject> byDistance = Comparator.comparing(m -> m.has("distance") ? m.get("distance").getAsDouble() : Double.MAX_VALUE);
        Comparator<JsonObject> byLikes = Comparator.comparing((JsonObject m) -> m.get("likes").getAsInt()).reversed();
        Comparator<JsonObject> online = Comparator.comparing((JsonObject m) -> text(m, "state"))
                .thenComparing(Comparator.comparing((JsonObject m) -> text(m, "activityDate")).reversed());
        String order = r.str("typeOrder");
        list.sort("2".equals(order) ? online : "3".equals(type) && !"1".equals(order) ? byLikes : byDistance);
        return page(r, list);
    }

    /** Likes coverId, or takes the like back when there is one (then answers a non-success code). */
    private static Object like(Request r) {
        String key = r.str("userinfoId") + "/" + r.str("coverId");
        if (Store.userById(r.str("userinfoId")) == null || Store.userById(r.str("coverId")) == null) {
            return fail(Accounts.FAILED, "用户不存在");
        }
        if (Store.table("likes").remove(key) != null) {
            return fail("10001", "已取消喜欢");
        }
        JsonObject like = r.body.deepCopy();
        like.addProperty("createDate", now());
        Store.table("likes").put(key, like);
        Messages.tell(r.str("userinfoId"), r.str("coverId"), "7", "喜欢", "喜欢了你");
        return fail("10000", "喜欢成功");
    }

    /** The accounts other than self and those self blocked that keep, each as a list row: profile, distance from lat/lng, likes, likeState, state. */
    static List<JsonObject> members(String self, String lat, String lng, Predicate<JsonObject> keep) {
        List<JsonObject> rows = new ArrayList<>();
        Set<String> blocked = Square.blocked(self);
        synchronized (Store.users()) {
            for (JsonObject user : Store.users().values()) {
                JsonObject m = Accounts.profile(user);
                if (text(m, "id").equals(self) || blocked.contains(text(m, "id"))) {
                    continue;
                }
                if (lat != null && lng != null && m.has("lat") && m.has("lng")) {
                    m.addProperty("distance", String.format("%.2f", km(Double.parseDouble(lat), Double.parseDouble(lng),
                            m.get("lat").getAsDouble(), m.get("lng").getAsDouble())));
                }
                m.addProperty("likes", count("likes", "coverId", text(m, "id")));
                m.addProperty("likeState", Store.table("likes").containsKey(self + "/" + text(m, "id")) ? 1 : 0);
                m.addProperty("state", System.currentTimeMillis() - date(text(m, "activityDate")) < ONLINE_MS ? "0" : "1");
                if (keep.test(m)) {
                    rows.add(m);
                }
            }
        }
        return rows;
    }

    /** How many records of table have value under key. */
    static int count(String table, String key, String value) {
        int n = 0;
        synchronized (Store.table(table)) {
            for (JsonObject row : Store.table(table).values()) {
                n += value.equals(text(row, key)) ? 1 : 0;
            }
        }
        return n;
    }

    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    private static String text(JsonObject row, String key) {
        return row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsString() : "";
    }

    private static long date(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text).getTime();
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
