/*
 * Tests the invite screen. It shows the user's invite code, the number of people invited and the
 * list of invite records, which are seeded straight through the server. It copies the code or the
 * invite link to the clipboard and opens the poster in the web screen. It binds another user's
 * invite code once, after which the bind button stays hidden on later visits. The first visit
 * shows the count stored before the invites. A profile refresh then writes the new count to
 * preferences, and the next instance of the screen reads it. A last test only checks that two
 * placeholder screens open.
 */
package com.galbeto.youyue.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galbeto.youyue.R;
import com.galbeto.youyue.TestApp;
import com.galbeto.youyue.activity.webview.WebCommuntityActivity;
import com.galbeto.youyue.common.SpUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.galbeto.youyue.activity.setting.Ui;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static String text(ShareActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Reads the text of the first clip item; if nothing has been copied, getPrimaryClip returns
     * null and this throws.
     */
    private String clip() {
        return ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    /**
     * Records that user was invited with code by posting to the server directly, bypassing the UI.
     * The JSON is built by concatenation, so neither value may contain a quote.
     */
    private static void bind(String code, JsonObject user) {
        TestApp.post("yayuan/app/insertInviteRecord/1.0.0", "{\"inviteCode\":\"" + code + "\",\"coverId\":\"" + user.get("id").getAsString() + "\"}");
    }

    @Test
    public void inviteCodeStatsRecordsCopyPosterAndBinding() throws Exception {
        // The signed-in user's JSON supplies the code that the two invites below are filed under.
        String code = TestApp.signIn("13800000041", "Ivy", 2).get("inviteCode").getAsString();
        bind(code, TestApp.newUser("13800000042", "Jon", 1, "深圳市"));
        bind(code, TestApp.newUser("13800000043", "Kim", 2, "深圳市"));
        // A third user's code, used at the end as the code this user binds to.
        String other = TestApp.newUser("13800000044", "Lee", 1, "深圳市").get("inviteCode").getAsString();

        ShareActivity first = Robolectric.buildActivity(ShareActivity.class).setup().get();
        assertEquals(code, text(first, R.id.tv_code));
        // Still 0 because the screen reads the count stored at sign-in, before the two invites
        // were posted.
        assertEquals("0", text(first, R.id.tv_share_people));
        RecyclerView records = first.findViewById(R.id.recycle_invitation);
        TestApp.waitUntil(() -> records.getAdapter().getItemCount() >= 2);
        // Measures and lays out the list by hand so the layout manager creates row views; without
        // this findViewByPosition would find none.
        records.measure(0, 0);
        records.layout(0, 0, 1000, 2000);
        View row = records.getLayoutManager().findViewByPosition(1);
        assertEquals("Kim", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("女", ((TextView) row.findViewById(R.id.tv_sex)).getText().toString());
        // Each record shows 7 days, so the two records give the total of 14 asserted on the next
        // visit.
        assertEquals("7天", ((TextView) row.findViewById(R.id.tv_num)).getText().toString());

        // the profile refresh is what the next visit shows
        TestApp.waitUntil(() -> "2".equals(SpUtils.get(app, "userAnalysisNo", "")));
        ShareActivity a = Robolectric.buildActivity(ShareActivity.class).setup().get();
        assertEquals("2", text(a, R.id.tv_share_people));
        assertEquals("14", text(a, R.id.tv_share_days));
        // The bind button appears only after an asynchronous check, so the test waits for it
        // rather than asserting at once.
        TestApp.waitUntil(() -> a.findViewById(R.id.tv_binding).getVisibility() == View.VISIBLE);

        Ui.tap(a.findViewById(R.id.tv_copy));
        assertEquals(code, clip());
        Ui.tap(a.findViewById(R.id.tv_lianjie));
        // The link tap overwrites the clipboard, so only the link is on it now.
        assertEquals("http://www.app-server.example/back-end/Invite_to_register.jsp?inviteCode=" + code, clip());
        assertEquals("已复制到粘贴板", ShadowToast.getTextOfLatestToast());

        Ui.tap(a.findViewById(R.id.tv_haibao));
        Intent poster = shadowOf(a).getNextStartedActivity();
        WebCommuntityActivity web = Robolectric.buildActivity(WebCommuntityActivity.class, poster).setup().get();
        assertEquals("邀请海报", ((TextView) web.findViewById(R.id.titlebar_tv)).getText().toString());
        // The title text sits inside the title bar, and the bar itself must be shown for the
        // poster page.
        assertTrue(((View) web.findViewById(R.id.titlebar_tv).getParent()).isShown());
        assertEquals("http://www.app-server.example/back-end/image/fenxiang_app.png",
                shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());

        Ui.tap(a.findViewById(R.id.tv_binding));
        // An empty code field is refused before any request is made.
        assertEquals("请填写邀请码", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_code)).setText(other);
        Ui.tapLater(a.findViewById(R.id.tv_binding));
        // A successful bind hides the button with INVISIBLE, not GONE.
        TestApp.waitUntil(() -> a.findViewById(R.id.tv_binding).getVisibility() == View.INVISIBLE);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        ShareActivity later = Robolectric.buildActivity(ShareActivity.class).setup().get();
        // A fresh screen fills the field with the bound code and keeps the button hidden, so a
        // second bind cannot be offered.
        TestApp.waitUntil(() -> other.equals(((EditText) later.findViewById(R.id.et_code)).getText().toString()));
        assertEquals(View.INVISIBLE, later.findViewById(R.id.tv_binding).getVisibility());
    }

    @Test
    public void placeholderScreensOpen() {
        // These screens need only the test server running, not a signed-in user.
        TestApp.server();
        OfficialListActivity official = Robolectric.buildActivity(OfficialListActivity.class).setup().get();
        LiveRoomAnchorActivity live = Robolectric.buildActivity(LiveRoomAnchorActivity.class).setup().get();
        assertTrue(official.getWindow().getDecorView().isShown());
        assertTrue(live.getWindow().getDecorView().isShown());
    }
}
