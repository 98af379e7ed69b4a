/*
 * Shared static helpers for Robolectric tests. server() starts one BackendServer on a free port
 * the first time it runs and publishes its URLs as system properties. On every call it also resets
 * the Store, the IM manager, the UI kit and two static click-guard fields, so each test starts
 * from empty state. post and newUser talk to the backend directly over HTTP. signIn builds on them
 * and copies the profile into SpUtils the way a sign-in would. waitUntil pumps the main looper
 * while background threads finish.
 */
package com.galbeto.youyue;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.galbeto.youyue.common.SpUtils;
import com.galbeto.youyue.image.throttle.BoundedQueue;
import com.galbeto.youyue.image.throttle.CallThrottle;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.Store;

/**
 * Test helper: the backend stand-in once per JVM with the app's settings pointed at it, waits for
 * async work, and a signed-up, signed-in user.
 */
public final class TestApp {

    private static BackendServer server;

    /** Call in @Before, before anything loads net.api.ApiClient. Also clears the IM and backend state. */
    public static synchronized BackendServer server() {
        if (server == null) {
            // Port 0 lets the system pick a free port, so the URLs are known only after start and
            // are read back from the server.
            server = BackendServer.start(0);
            System.setProperty("youyue.backend.url", server.backEndUrl());
            System.setProperty("youyue.sms.url", server.smsUrl());
            System.setProperty("youyue.image.url", server.filesUrl());
            System.setProperty("youyue.qiniu.url", server.qiniuUrl());
        }
        // These resets run on every call, even when the server already exists. signIn calls
        // server() itself, so accounts made with newUser before a signIn are wiped.
        Store.reset();
        V2TIMManager.reset();
        TUIKit.init(RuntimeEnvironment.getApplication(), 0, new TUIKitConfigs());
        // A bound click posts the re-enabling of all bound clicks; the looper reset between tests drops it.
        // The click throttle's real-clock timings of earlier tests are dropped too.
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            // A new BoundedQueue of capacity 20 replaces the static field, so the throttle starts
            // with no recorded calls.
            java.lang.reflect.Field recent = CallThrottle.class.getDeclaredField("recentCalls");
            recent.setAccessible(true);
            recent.set(null, new BoundedQueue<>(20));
        } catch (ReflectiveOperationException e) {
            // Any reflection failure stops setup with an unchecked exception instead of letting
            // the test run with old click state.
            throw new IllegalStateException(e);
        }
        return server;
    }

    /** Runs main-looper work until condition holds (requests run on io threads), or fails after 30 s. */
    public static void waitUntil(BooleanSupplier condition) {
        // The deadline uses wall-clock time because the awaited work runs on real threads, outside
        // the looper's virtual clock.
        long deadline = System.currentTimeMillis() + 30_000;
        while (true) {
            // idle() runs every main-looper task due now, which delivers callbacks that background
            // threads posted since the last pass. The condition is checked after that.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                // fail throws an AssertionError, which ends the loop.
                fail("condition not met within 30 s");
            }
            try {
                // The short sleep gives background threads time between polls. At 10 ms per pass,
                // the 30 s deadline allows roughly 3000 passes.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** POSTs json to a back-end path (e.g. "yayuan/app/addUserInfo/1.0.0") and returns the reply. */
    public static JsonObject post(String path, String json) {
        try {
            // Precondition: server() has run, because the server field is read directly here.
            HttpURLConnection c = (HttpURLConnection) new URL(server.backEndUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            // For an error status, getInputStream throws, and that surfaces as
            // IllegalStateException. A reply body that is not a JSON object also fails here.
            return new JsonParser().parse(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Signs up an account through the back end and returns its profile (the reply's data). */
    public static JsonObject newUser(String phone, String nickName, int sex, String city) {
        JsonObject body = new JsonObject();
        body.addProperty("loginNo", phone);
        body.addProperty("password", "123456");
        body.addProperty("nickName", nickName);
        body.addProperty("sex", sex);
        body.addProperty("age", 25);
        body.addProperty("loginProvice", "广东省");
        body.addProperty("loginCity", city);
        body.addProperty("lat", 23.156574);
        body.addProperty("lng", 113.33192);
        // The picture key is built from the phone number, so each account gets a distinct key.
        body.addProperty("picture", "images/avatar/" + phone + ".jpg");
        JsonObject reply = post("yayuan/app/addUserInfo/1.0.0", body.toString());
        // If the reply has no data member, this returns null.
        return reply.getAsJsonObject("data");
    }

    /** A new account, stored as the app's sign-in stores it, and signed in to IM. */
    public static JsonObject signIn(String phone, String nickName, int sex) {
        server();
        JsonObject user = newUser(phone, nickName, sex, "广州市");
        Application app = RuntimeEnvironment.getApplication();
        // Each pair maps a SpUtils key to the profile field it is copied from. A field missing
        // from the profile makes get return null, and getAsString then throws.
        String[][] keys = {{"userPhone", "loginNo"}, {"userId", "id"}, {"userSex", "sex"}, {"userAge", "age"},
                {"userGoddess", "goddess"}, {"userNickName", "nickName"}, {"userPhoto", "picture"},
                {"userMemberType", "memberType"}, {"userInviteCode", "inviteCode"}, {"userIsAuthStatus", "isAuthStatus"},
                {"userAnalysisNo", "analysisNo"}, {"userRefereeMoney", "refereeMoney"}};
        for (String[] key : keys) {
            // Every value is stored as a string, numbers included.
            SpUtils.put(app, key[0], user.get(key[1]).getAsString());
        }
        // These location values match the province, city and coordinates that newUser sent for
        // this account.
        SpUtils.put(app, "latitude", "23.156574");
        SpUtils.put(app, "longitude", "113.33192");
        SpUtils.put(app, "province", "广东省");
        SpUtils.put(app, "city", "广州市");
        SpUtils.put(app, "area", "天河区");
        // onError fails the test. onSuccess needs no action.
        TUIKit.login(phone, "sig", new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onError(String module, int code, String desc) {
                fail(desc);
            }
        });
        return user;
    }
}
