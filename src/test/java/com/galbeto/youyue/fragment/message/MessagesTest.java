/*
 * Robolectric tests for MainActivity's messages tab, covering the conversation list, the
 * system-message categories and forced sign-out. Before each test the backend is prepared, a woman
 * is signed in and two men are seeded. Incoming chat messages and the forced-offline event are
 * raised through V2TIMManager.receiveText and V2TIMManager.forceOffline, and system messages
 * through backend posts. The helpers find MianMessageFragment and its child pages by position,
 * with index 0 for conversations and index 1 for system messages, then read or tap rows of the
 * bound RecyclerView. Started screens are taken from the application's queue of started intents.
 */
package com.galbeto.youyue.fragment.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galbeto.youyue.R;
import com.galbeto.youyue.TestApp;
import com.galbeto.youyue.activity.ChatActivity;
import com.galbeto.youyue.activity.MainActivity;
import com.galbeto.youyue.activity.MessageChatActivity;
import com.galbeto.youyue.activity.face.CertificationCenterActivity;
import com.galbeto.youyue.activity.login.LoginFirstActivity;
import com.galbeto.youyue.adapter.MessageListAdapter;
import com.galbeto.youyue.common.SpUtils;
import com.galbeto.youyue.fragment.MianMessageFragment;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Set;

import backend.Messages;
import backend.Store;

/** The message tab of MainActivity: conversations (E22-E28), system messages (E31, E32), forced offline (O1). */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The signed-in user's JSON, used for its id when posting likes.
     */
    private JsonObject me;
    private MainActivity main;

    @Before
    public void setUp() {
        TestApp.server();
        // Sex code 2, the woman viewer, whose unverified state hides chat previews.
        me = TestApp.signIn("13800000001", "小美", 2);
        TestApp.newUser("13900000002", "小红", 1, "广州市");
        TestApp.newUser("13900000003", "小明", 1, "深圳市");
    }

    private MianMessageFragment openMessageTab() {
        // Opens the third page of the main ViewPager, which holds the messages tab.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.main_viewpager)).setCurrentItem(2);
        // chats() is null until the message fragment has children, so both conditions guard the
        // wait.
        TestApp.waitUntil(() -> chats() != null && chats().getView() != null);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MianMessageFragment) {
                return (MianMessageFragment) f;
            }
        }
        // Returns null when the tab has not been created.
        return null;
    }

    /**
     * Chooses a child by its index in the child fragment manager; the tests rely on index 0 being
     * the conversation list and index 1 the system messages.
     */
    private Fragment child(int position) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MianMessageFragment && f.getChildFragmentManager().getFragments().size() > position) {
                return f.getChildFragmentManager().getFragments().get(position);
            }
        }
        return null;
    }

    private Fragment chats() {
        return child(0);
    }

    private <T extends View> T chatView(int id) {
        return chats().getView().findViewById(id);
    }

    private RecyclerView list() {
        return chatView(R.id.recycle_chat);
    }

    private String rowText(int position, int id) {
        RecyclerView.ViewHolder holder = list().findViewHolderForAdapterPosition(position);
        // Returns null instead of throwing when the row is not bound yet, so it can be polled
        // inside waitUntil.
        return holder == null ? null : ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    private boolean badgeShown(int position) {
        // tv_image is the row's unread badge.
        return list().findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_image).getVisibility() == View.VISIBLE;
    }

    private void tapRow(int position) {
        list().findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private Class<?> started() {
        // Takes from the application's queue, so launches from fragments and dialogs are caught as
        // well. Each call consumes one intent, and null means nothing was started.
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? null : shadowOf(next).getIntentClass();
    }

    @Test
    public void tabsMarkAllReadAndDeleteAll() {
        V2TIMManager.receiveText("13900000002", null, "你好");
        V2TIMManager.receiveText("13900000003", null, "在吗");
        View root = openMessageTab().getView();
        // Two unread conversations, each showing its badge.
        TestApp.waitUntil(() -> list().getAdapter().getItemCount() == 2 && badgeShown(0) && badgeShown(1));

        // The tab's inner ViewPager shows tv_one only on page 0, while tv_two stays visible there.
        ViewPager tabs = root.findViewById(R.id.viewPager);
        tabs.setCurrentItem(1);
        assertEquals(View.GONE, root.findViewById(R.id.tv_one).getVisibility());
        tabs.setCurrentItem(0);
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_two).getVisibility());

        // tv_one marks everything read: both badges go, but both rows remain.
        root.findViewById(R.id.tv_one).performClick();
        TestApp.waitUntil(() -> !badgeShown(0) && !badgeShown(1));
        assertEquals(2, list().getAdapter().getItemCount());

        // tv_two deletes all conversations, so the empty view replaces the list.
        root.findViewById(R.id.tv_two).performClick();
        TestApp.waitUntil(() -> chatView(R.id.no_data_invitation).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list().getVisibility());
    }

    @Test
    public void conversationListShowsPeersAndUpdatesOnIncomingMessage() {
        // A verified viewer sees message previews.
        SpUtils.put(app, "userIsAuthStatus", "1");
        V2TIMManager.receiveText("13900000002", null, "你好");
        // Two messages from one peer give one row showing the latest text and a badge of "2".
        V2TIMManager.receiveText("13900000002", null, "周末有空吗");
        openMessageTab();
        TestApp.waitUntil(() -> "小红".equals(rowText(0, R.id.tv_name)));
        assertEquals("周末有空吗", rowText(0, R.id.tv_content));
        assertEquals("2", rowText(0, R.id.tv_image));

        // A message from a new peer adds a row at the top.
        V2TIMManager.receiveText("13900000003", null, "在吗");
        TestApp.waitUntil(() -> list().getAdapter().getItemCount() == 2 && "小明".equals(rowText(0, R.id.tv_name)));
        assertEquals("在吗", rowText(0, R.id.tv_content));
    }

    @Test
    public void unverifiedWomanSeesNoPreviewAndIsSentToCertification() {
        V2TIMManager.receiveText("13900000002", null, "你好");
        // A customer-service conversation is listed first and shows its preview even for an
        // unverified viewer.
        V2TIMManager.receiveText("customer_service", "星语客服", "有问题请留言");
        openMessageTab();
        TestApp.waitUntil(() -> list().getAdapter().getItemCount() == 2 && "小红".equals(rowText(1, R.id.tv_name)));
        assertEquals("星语客服", rowText(0, R.id.tv_name));
        assertEquals("有问题请留言", rowText(0, R.id.tv_content));
        assertEquals("真人认证后,才能看到对方给您的留言~", rowText(1, R.id.tv_content));

        // For an unverified viewer, tapping a peer's row starts nothing and shows a dialog
        // instead.
        tapRow(1);
        assertEquals(null, started());
        ArrayList<View> buttons = new ArrayList<>();
        // Collects the dialog's views whose text contains 认证 and taps the last one found.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(buttons, "认证", View.FIND_VIEWS_WITH_TEXT);
        buttons.get(buttons.size() - 1).performClick();
        assertEquals(CertificationCenterActivity.class, started());

        // Customer service opens ChatActivity without any verification check.
        tapRow(0);
        Intent service = shadowOf(app).getNextStartedActivity();
        assertEquals(ChatActivity.class, shadowOf(service).getIntentClass());
        assertEquals("customer_service", ((ChatInfo) service.getSerializableExtra("chatInfo")).getId());

        // Once verified, the same row opens a chat with that peer's id.
        SpUtils.put(app, "userIsAuthStatus", "1");
        tapRow(1);
        Intent chat = shadowOf(app).getNextStartedActivity();
        ChatInfo info = (ChatInfo) chat.getSerializableExtra("chatInfo");
        assertEquals("13900000002", info.getId());
    }

    @Test
    public void ownProfileIsRefreshedWhenTheListOpens() {
        Store.user("13800000001").addProperty("memberType", "1");
        Store.user("13800000001").addProperty("nickName", "小美美");
        openMessageTab();
        // Opening the list fetches the viewer's own profile and stores memberType and nickName in
        // preferences.
        TestApp.waitUntil(() -> "1".equals(SpUtils.get(app, "userMemberType", "")));
        assertEquals("小美美", SpUtils.get(app, "userNickName", ""));
    }

    @Test
    public void officialNewsHeaderOpensItsDetail() {
        Messages.news("平台升级公告");
        Messages.news("七夕活动开始啦");
        openMessageTab();
        // The header shows the newest of the two news items.
        TestApp.waitUntil(() -> "七夕活动开始啦".equals(((TextView) chatView(R.id.tv_content)).getText().toString()));
        chatView(R.id.ll_item_im).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        // Builds the detail screen from the header's intent to check the content it shows. Its
        // title must equal the header's time text.
        MessageChatActivity page = Robolectric.buildActivity(MessageChatActivity.class, detail).setup().get();
        assertEquals("七夕活动开始啦", ((TextView) page.findViewById(R.id.tv_push_content)).getText().toString());
        assertEquals(((TextView) chatView(R.id.tv_time)).getText().toString(),
                ((TextView) page.findViewById(R.id.tv_push_title)).getText().toString());
    }

    @Test
    public void systemMessagesByCategoryWithPagingAndReadState() {
        // A post by the viewer that the likes and comments below refer to.
        TestApp.post("yayuan/app/releaseDynamics/1.0.0", "{\"loginNo\":\"13800000001\",\"album\":[{\"imgUrl\":\"images/trace/t.png\"}]}");
        String post = Store.table("dynamics").keySet().iterator().next();
        String hong = Store.user("13900000002").get("id").getAsString();
        // Likes from 小红 and from the viewer. The assertions expect unread 22, that is 21 comments
        // plus 1 like, so the viewer's own like is not counted.
        for (String from : new String[]{hong, me.get("id").getAsString()}) {
            TestApp.post("yayuan/app/toDynamicLikes/1.0.0", "{\"fromId\":\"" + from + "\",\"dynamicId\":\"" + post + "\"}");
        }
        // 21 comments: one more than a page of 20, so the category list needs a load-more.
        for (int i = 1; i <= 21; i++) {
            TestApp.post("yayuan/app/toDynamicComment/1.0.0", "{\"fromId\":\"" + hong + "\",\"commentId\":\"" + post + "\",\"commentContext\":\"" + i + "\"}");
        }
        ((ViewPager) openMessageTab().getView().findViewById(R.id.viewPager)).setCurrentItem(1);
        View root = child(1).getView();
        TextView comments = root.findViewById(R.id.tv_pinglun);
        TestApp.waitUntil(() -> "评论消息 (21)".contentEquals(comments.getText()));
        assertEquals("小红赞了你的动态", ((TextView) root.findViewById(R.id.tv_dianzan_content)).getText().toString());
        assertEquals("未读 22", ((TextView) root.findViewById(R.id.tv_content)).getText().toString());

        // Opening the comment category marks its 21 read, which drops the title count and leaves
        // "未读 1".
        root.findViewById(R.id.ll_pinglun).performClick();
        RecyclerView records = root.findViewById(R.id.recycle_view);
        MessageListAdapter adapter = (MessageListAdapter) records.getAdapter();
        TestApp.waitUntil(() -> adapter.getData().size() == 20 && "评论消息".contentEquals(comments.getText()));
        assertEquals("未读 1", ((TextView) root.findViewById(R.id.tv_content)).getText().toString());
        adapter.getLoadMoreModule().loadMoreToLoading();
        TestApp.waitUntil(() -> adapter.getData().size() == 21);
        // The 21st row is comment 1, so the list is newest first; row 0 is therefore comment 21.
        assertEquals("小红评论了你的动态：1", adapter.getData().get(20).getPushAlert());

        TestApp.waitUntil(() -> records.findViewHolderForAdapterPosition(0) != null);
        records.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals("小红评论了你的动态：21", detail.getStringExtra("pushCotext"));

        // ll_item_im brings back ll_content. Idling lets that switch finish before the empty
        // review category is opened.
        root.findViewById(R.id.ll_item_im).performClick();
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_content).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        root.findViewById(R.id.ll_shenhe).performClick();
        TestApp.waitUntil(() -> root.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
    }

    @Test
    public void forcedOfflineSignsOut() {
        openMessageTab();
        V2TIMManager.forceOffline();
        TestApp.waitUntil(() -> app.getString(R.string.repeat_login_tip).equals(ShadowToast.getTextOfLatestToast()));
        Intent next = shadowOf(app).getNextStartedActivity();
        // Skips other launches until LoginFirstActivity is found. If none is found, next ends null
        // and the assertion throws.
        while (next != null && !LoginFirstActivity.class.equals(shadowOf(next).getIntentClass())) {
            next = shadowOf(app).getNextStartedActivity();
        }
        assertTrue(next.getBooleanExtra("logout", false));
        // Signing out clears the stored phone.
        assertEquals("", SpUtils.get(app, "userPhone", ""));
    }

    @Test
    public void conversationListStopsListeningWithItsView() {
        // The manager's private listener set is read directly so registrations can be counted.
        Set<?> listeners = ReflectionHelpers.getField(V2TIMManager.getInstance(), "msgListeners");
        int before = listeners.size();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        ((ViewPager) main.findViewById(R.id.main_viewpager)).setCurrentItem(2);
        TestApp.waitUntil(() -> chats() != null && chats().getView() != null);
        // Showing the conversation list adds exactly one message listener, and destroying the
        // activity must remove it.
        assertEquals(before + 1, listeners.size());
        controller.pause().stop().destroy();
        assertEquals(before, listeners.size());
    }
}
