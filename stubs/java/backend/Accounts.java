// Stands in for the app's own backend server (not a real server's code): accounts, SMS codes, sign-in, the token.
package backend;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * Users live in Store.users() keyed by loginNo (the phone they signed up with), with the fields
 * LoginBean.DataBean names; the own profile is the record without its password.
 */
public class Accounts {
    static final String FAILED = "10002";
    /** The key the app's DialogUtils decrypts the token reply with. */
    private static final String DES_KEY = "YOUR_DES_KEY";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static volatile String token;

    public static void register(BackendServer s) {
        s.route("yayuan/app/loginSendMessage/1.0.0", Accounts::sendSms);
        s.route("yayuan/app/checkPhoneCode/1.0.0", r -> r.str("code") != null && r.str("code").equals(Store.smsCode(r.str("loginNo")))
                ? ok(null) : fail(FAILED, "验证码错误"));
        s.route("yayuan/app/addUserInfo/1.0.0", Accounts::signUp);
        s.route("yayuan/app/loginUserByPassword/1.0.0", r -> {
            JsonObject user = Store.user(r.str("loginNo"));
            return user == null || !user.get("password").getAsString().equals(r.str("password"))
                    ? fail(FAILED, "账号或密码错误") : signIn(user, r);
        });
        s.route("yayuan/app/loginUserByCode/1.0.0", r -> {
            if (!takeCode(r.str("loginNo"), r.str("code"))) {
                return fail(FAILED, "验证码错误");
            }
            JsonObject user = Store.user(r.str("loginNo"));
            return user == null ? fail("10214", "该手机号未注册") : signIn(user, r);
        });
        s.route("yayuan/app/loginUserInfoByUserID/1.0.0", r -> {
            JsonObject user = Store.user(r.str("loginNo"));
            return user == null ? fail(FAILED, "用户不存在") : ok(Profile.counts(profile(user)));
        });
        s.route("yayuan/app/updateUserinfoByPassword/1.0.0", Accounts::updatePassword);
        s.route("yayuan/app/cancelUserInfo/1.0.0", r -> {
            JsonObject user = Store.userById(r.str("id"));
            if (user == null) {
                return fail(FAILED, "用户不存在");
            }
            Store.users().remove(user.get("loginNo").getAsString());
            return ok(null);
        });
        s.route("Token/getUserToken", Accounts::token);
    }

    /** The token last handed out, or null. */
    public static String currentToken() {
        return token;
    }

    /** The own profile as LoginBean.DataBean reads it. */
    public static JsonObject profile(JsonObject user) {
        JsonObject profile = user.deepCopy();
        profile.remove("password");
        return profile;
    }

    private static Object sendSms(Request r) {
        String phone = r.str("phone");
        if (phone == null || phone.isEmpty()) {
            return fail(FAILED, "请输入手机号");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        Store.SMS_CODES.put(phone, code);
        System.out.println("[backend] SMS to " + phone + ": " + code);
        return ok(null);
    }

    /** True when code is the one sent to phone; it is then used up. */
    private static boolean takeCode(String phone, String code) {
        return code != null && phone != null && Store.SMS_CODES.remove(phone, code);
    }

    private static Object signUp(Request r) {
        String loginNo = r.str("loginNo");
        if (loginNo == null || loginNo.isEmpty() || r.str("password") == null) {
            return fail(FAILED, "请输入手机号和密码");
        }
        if (Store.user(loginNo) != null) {
            return fail(FAILED, "该手机号已注册");
        }
        JsonObject user = r.body.deepCopy();
        String id = Store.nextId();
        String inviter = user.has("inviteCode") ? user.remove("inviteCode").getAsString() : null;
        user.addProperty("id", id);
        user.addProperty("iphone", loginNo);
        user.addProperty("showId", String.valueOf(100000 + Long.parseLong(id)));
        // six letters and digits, one per id
        user.addProperty("inviteCode", Long.toString(60466176L + Long.parseLong(id) * 104729, 36).toUpperCase());
        for (String zero : new String[]{"analysisNo", "goddess", "isAuthStatus", "memberType", "refereeMoney", "follow", "iLike", "iSawIt",
                "whoSeenMe", "albumNum", "photoCharge", "currentCoin", "rechargeCoin"}) {
            user.addProperty(zero, "0");
        }
        // the profile editor compares these with "" until they are uploaded
        for (String empty : new String[]{"wechat", "wechatImg"}) {
            user.addProperty(empty, "");
        }
        user.addProperty("lastIp", r.str("registerIp"));
        user.addProperty("createDate", now());
        user.addProperty("activityDate", now());
        user.add("albumUrl", new JsonArray());
        user.add("dynamicUrl", new JsonArray());
        Store.users().put(loginNo, user);
        if (inviter != null) {
            Settings.invite(inviter, user);
        }
        // RegisteredBean holds albumUrl and dynamicUrl as text, so the lists stay out of this reply.
        JsonObject registered = profile(user);
        registered.remove("albumUrl");
        registered.remove("dynamicUrl");
        return ok(registered);
    }

    /** Records where the user signs in from and answers the own profile. */
    private static Object signIn(JsonObject user, Request r) {
        for (String key : new String[]{"loginProvice", "loginCity", "lat", "lng"}) {
            if (r.body.has(key)) {
                user.add(key, r.body.get(key));
            }
        }
        user.addProperty("activityDate", now());
        return ok(profile(user));
    }

    /** type 0 sets the password newPwd; type 1 moves the account to the new phone. */
    private static Object updatePassword(Request r) {
        JsonObject user = Store.user(r.str("loginNo"));
        String phone = r.str("phone");
        if (user == null) {
            return fail(FAILED, "该账号不存在");
        }
        if ("1".equals(r.str("type")) && Store.user(phone) != null) {
            return fail(FAILED, "该手机号已注册");
        }
        if (!takeCode(phone, r.str("code"))) {
            return fail(FAILED, "验证码错误");
        }
        if ("1".equals(r.str("type"))) {
            Store.users().remove(r.str("loginNo"));
            user.addProperty("loginNo", phone);
            user.addProperty("iphone", phone);
            Store.users().put(phone, user);
        } else {
            user.addProperty("password", r.str("newPwd"));
        }
        return ok(null);
    }

    /** TokenBean: data is the DES (ECB, PKCS5, Base64) of the TokenEndBean JSON. */
    private static Object token(Request r) {
        token = UUID.randomUUID().toString().replace("-", "");
        long now = System.currentTimeMillis();
        JsonObject end = new JsonObject();
        end.addProperty("id", r.query.get("appid"));
        end.addProperty("token", token);
        end.addProperty("effective", 1);
        end.addProperty("expiration_seconds", 7200);
        end.addProperty("expiration_time", now + 7200 * 1000L);
        end.addProperty("update_time", now);
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES")
                    .generateSecret(new DESKeySpec(DES_KEY.getBytes(StandardCharsets.UTF_8))));
            JsonObject reply = ok(null);
            reply.addProperty("data", Base64.getEncoder().encodeToString(cipher.doFinal(end.toString().getBytes(StandardCharsets.UTF_8))));
            return reply;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
