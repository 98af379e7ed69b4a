/*
 * Opens a post's detail page with a feed row passed as the "dataBean" extra. setUp signs in one
 * user, creates a second, and publishes one post for each. The row helper fetches the feed from
 * the test server and turns the chosen entry into a DynamicsBean with Gson, so the page gets
 * exactly what the feed would hand it. The tests check the header, comment loading, the VIP gate
 * on replying, that the own post has no reply box, a start without an extra, and commenting with a
 * blank stored location.
 */
package com.galbeto.youyue.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galbeto.youyue.R;
import com.galbeto.youyue.TestApp;
import com.galbeto.youyue.adapter.CommentAdapter;
import com.galbeto.youyue.bean.DynamicsBean;
import com.galbeto.youyue.common.SpUtils;
import com.galbeto.youyue.fragment.MainSquareFragmentTest;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A post's detail page: header from the feed row, comments, and commenting (VIP only). */
@RunWith(RobolectricTestRunner.class)
public class TraceInfoActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The second user's JSON; its id is used as the author of the comments seeded on the server.
     */
    private JsonObject her;

    @Before
    public void setUp() {
        TestApp.signIn("13800000001", "阿明", 1);
        her = TestApp.newUser("13800000002", "小美", 2, "深圳市");
        MainSquareFragmentTest.post("13800000002", "深圳市", "今天天气真好");
        // Posted last, so the own post is feed index 0 and the other user's post is index 1.
        MainSquareFragmentTest.post("13800000001", "广州市", "我的动态");
    }

    /** The feed's row at index (newest first), as the feed hands it to the detail page. */
    private static DynamicsBean row(int index) {
        // Fixed coordinates, an empty city and sex "0" are sent as the feed query, so the result
        // does not depend on stored location.
        JsonObject feed = TestApp.post("yayuan/app/getDynamics_batch/1.0.0/10/1", "{\"lat\":23.15,\"lng\":113.33,\"city\":\"\",\"sex\":\"0\"}");
        return new Gson().fromJson(feed.getAsJsonArray("data").get(index), DynamicsBean.class);
    }

    private TraceInfoActivity open(DynamicsBean row) {
        return Robolectric.buildActivity(TraceInfoActivity.class, new Intent(app, TraceInfoActivity.class).putExtra("dataBean", row)).setup().get();
    }

    @Test
    public void showsThePostAndItsCommentsAndTakesAVipComment() {
        DynamicsBean post = row(1);
        // Seeds one comment on the server before opening, so the page has exactly one to load.
        TestApp.post("yayuan/app/toDynamicComment/1.0.0", "{\"fromId\":\"" + her.get("id").getAsString() + "\",\"commentId\":\"" + post.getId() + "\",\"commentContext\":\"谢谢\"}");
        TraceInfoActivity page = open(post);
        CommentAdapter comments = (CommentAdapter) ((RecyclerView) page.findViewById(R.id.recycle_view)).getAdapter();
        View header = comments.getHeaderLayout();
        assertEquals("小美", ((TextView) header.findViewById(R.id.nickname)).getText().toString());
        assertEquals("今天天气真好", ((TextView) header.findViewById(R.id.content_text)).getText().toString());
        assertEquals("深圳市", ((TextView) header.findViewById(R.id.city)).getText().toString());
        TestApp.waitUntil(() -> comments.getData().size() == 1);
        assertEquals("小美", comments.getData().get(0).getFromName());

        EditText reply = page.findViewById(R.id.reply_edit);
        reply.setText("一起去爬山吗");
        page.findViewById(R.id.reply).performClick();
        // The current user is not a member, so the reply is refused with a toast and the typed
        // text is kept.
        assertEquals("需开通VIP才能评论", ShadowToast.getTextOfLatestToast());
        // Setting the member type in preferences lifts the gate without reopening the page, so the
        // check is read at tap time.
        SpUtils.put(app, "userMemberType", "1");
        // Idles once so the second tap on reply is not dropped as a repeat.
        TestApp.waitUntil(() -> true);
        page.findViewById(R.id.reply).performClick();
        TestApp.waitUntil(() -> comments.getData().size() == 2);
        assertEquals("一起去爬山吗", comments.getData().get(1).getCommentContext());
        // The box is cleared only after the comment was accepted.
        assertEquals("", reply.getText().toString());
        // The post owner's own list now counts the seeded comment plus the new one.
        assertEquals("2", TestApp.post("yayuan/app/getOwnDynamics_batch/1.0.0/20/1", "{\"loginNo\":\"13800000002\"}")
                .getAsJsonArray("data").get(0).getAsJsonObject().get("commentNo").getAsString());
    }

    @Test
    public void ownPostHasNoReplyBox() {
        // Index 0 is the signed-in user's own post, which hides the whole reply group.
        assertEquals(View.GONE, open(row(0)).findViewById(R.id.reply_group).getVisibility());
    }

    @Test
    public void opensWithoutAPostExtra() {
        TraceInfoActivity page = Robolectric.buildActivity(TraceInfoActivity.class).setup().get();
        TestApp.waitUntil(() -> true);
        // With no post, the page must still open and load no comments.
        assertEquals(0, ((CommentAdapter) ((RecyclerView) page.findViewById(R.id.recycle_view)).getAdapter()).getData().size());
    }

    @Test
    public void commentsLoadAndSendWithoutAStoredLocation() {
        SpUtils.put(app, "latitude", "");
        // Blank coordinates must not stop comments from loading or sending.
        SpUtils.put(app, "longitude", "");
        SpUtils.put(app, "userMemberType", "1");
        DynamicsBean post = row(1);
        TestApp.post("yayuan/app/toDynamicComment/1.0.0", "{\"fromId\":\"" + her.get("id").getAsString() + "\",\"commentId\":\"" + post.getId() + "\",\"commentContext\":\"谢谢\"}");
        TraceInfoActivity page = open(post);
        CommentAdapter comments = (CommentAdapter) ((RecyclerView) page.findViewById(R.id.recycle_view)).getAdapter();
        TestApp.waitUntil(() -> comments.getData().size() == 1);
        ((EditText) page.findViewById(R.id.reply_edit)).setText("一起去爬山吗");
        page.findViewById(R.id.reply).performClick();
        TestApp.waitUntil(() -> comments.getData().size() == 2);
    }
}
