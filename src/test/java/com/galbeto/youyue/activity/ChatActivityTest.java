/*
 * Robolectric tests of ChatActivity opened on a one-to-one conversation with a second user. setUp
 * resets the backend, signs in the first user and creates the peer. chat() builds the activity
 * from an Intent carrying a ChatInfo for the peer, and records() takes a snapshot of the
 * chatRecords table where the server keeps archived messages. The tests feed incoming messages
 * through the IM manager's receive methods and send through the input bar or
 * ChatFragment.sendChatMessage. They then wait until both the archive and the message list reach
 * the expected counts.
 */
package com.galbeto.youyue.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galbeto.youyue.R;
import com.galbeto.youyue.TestApp;
import com.galbeto.youyue.fragment.message.ChatFragment;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import backend.Qiniu;
import backend.Store;

/** The chat screen (E29), sending with the server archive (E30), the custom link message (O9). */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private JsonObject me;
    private JsonObject peer;

    @Before
    public void setUp() {
        TestApp.server();
        // signIn calls server() again, which resets the store. The peer is created after it so the
        // peer survives.
        me = TestApp.signIn("13800000001", "小美", 2);
        peer = TestApp.newUser("13900000002", "小红", 1, "广州市");
    }

    private List<JsonObject> records() {
        // The copy is made while holding the table's monitor, so the test gets a snapshot it can
        // read after releasing the lock.
        synchronized (Store.table("chatRecords")) {
            return new ArrayList<>(Store.table("chatRecords").values());
        }
    }

    private ChatActivity openChat() {
        return chat().setup().get();
    }

    private ActivityController<ChatActivity> chat() {
        ChatInfo info = new ChatInfo();
        info.setType(V2TIMConversation.V2TIM_C2C);
        info.setId("13900000002");
        info.setChatName("小红");
        // The ChatInfo id is the peer's login number, and its chat name is what the title bar must
        // show.
        return Robolectric.buildActivity(ChatActivity.class, new Intent(app, ChatActivity.class).putExtra("chatInfo", info));
    }

    @Test
    public void chatShowsHistorySendsAndArchivesMessages() throws IOException {
        // Two messages arrive before the activity exists, so the screen must load them as history
        // when it opens.
        V2TIMManager.receiveText("13900000002", null, "你好");
        V2TIMManager.receiveText("13900000002", null, "在吗");
        ChatActivity activity = openChat();
        ChatLayout chat = activity.findViewById(R.id.chat_layout);
        // The first child of the message layout holds one row per message, so its child count is
        // the number of messages shown.
        ViewGroup rows = (ViewGroup) chat.getMessageLayout().getChildAt(0);
        assertEquals("小红", chat.getTitleBar().getMiddleTitle().getText().toString());
        assertEquals(2, rows.getChildCount());

        // A blank input is sent first. The later check for exactly one archived record and three
        // rows shows that whitespace-only text is neither sent nor archived.
        chat.getInputLayout().getInputText().setText("  ");
        chat.getInputLayout().getSendButton().performClick();
        chat.getInputLayout().getInputText().setText("晚上一起吃饭吧");
        chat.getInputLayout().getSendButton().performClick();
        // The wait covers both the archive write and the new list row.
        TestApp.waitUntil(() -> records().size() == 1 && rows.getChildCount() == 3);
        JsonObject text = records().get(0);
        assertEquals("晚上一起吃饭吧", text.get("context").getAsString());
        assertEquals(me.get("id").getAsString(), text.get("fromId").getAsString());
        assertEquals(peer.get("id").getAsString(), text.get("toId").getAsString());

        // A four-byte file in app storage is enough for the upload, and its bytes are compared
        // after the round trip.
        File photo = new File(app.getFilesDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3, 4});
        }
        ChatFragment fragment = (ChatFragment) activity.getSupportFragmentManager().findFragmentById(R.id.chat_container);
        fragment.sendChatMessage(new MessageInfo(V2TIMManager.getMessageManager().createImageMessage(photo.getPath())));
        TestApp.waitUntil(() -> records().size() == 2);
        // The second record carries the storage key of the uploaded image instead of text.
        String key = records().get(1).get("fileUrl").getAsString();
        assertTrue(key.startsWith("images/chat/"));
        // Qiniu.file returns the bytes stored under that key, which shows that the upload carried
        // the file's content.
        assertArrayEquals(new byte[]{1, 2, 3, 4}, Qiniu.file(key));
        // Four rows: two received messages, the text and the image.
        assertEquals(4, rows.getChildCount());

        ((ViewGroup) chat.getTitleBar()).getChildAt(0).performClick();
        // The title bar's first child acts as the back control, and clicking it finishes the
        // activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void customLinkMessageFromPeerShowsAndOpensItsLink() {
        // The chat opens with no history, so the first incoming message becomes row 0.
        ViewGroup rows = (ViewGroup) ((ChatLayout) openChat().findViewById(R.id.chat_layout)).getMessageLayout().getChildAt(0);
        V2TIMManager.receive("13900000002", null, V2TIMManager.getMessageManager().createCustomMessage(
                "{\"type\":\"text_link\",\"description\":\"IM guide\",\"url\":\"https://example.com/im\"}".getBytes()));
        // Row 0 is read with no wait, so receiving the message must update the list at once.
        TextView link = rows.getChildAt(0).findViewById(R.id.test_custom_message_tv);
        assertEquals("IM guide", link.getText().toString());
        ((View) link.getParent()).performClick();
        // Clicking the row's parent must start an ACTION_VIEW intent on the application with the
        // message's url as its data.
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://example.com/im", open.getDataString());

        // A payload that is not JSON gets the unsupported-message text, and clicking that row
        // shows the same text as a toast instead of starting anything.
        V2TIMManager.receive("13900000002", null, V2TIMManager.getMessageManager().createCustomMessage("?".getBytes()));
        TextView unknown = rows.getChildAt(1).findViewById(R.id.test_custom_message_tv);
        assertEquals("不支持自定义消息", unknown.getText().toString());
        ((View) unknown.getParent()).performClick();
        // The toast is checked inside waitUntil, so the main looper is pumped until it appears.
        TestApp.waitUntil(() -> "不支持自定义消息".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void resumesKeepOneListenerAndACustomMessageIsSentItself() {
        ActivityController<ChatActivity> controller = chat().setup();
        // msgListeners is read by reflection from the IM manager, and its size right after opening
        // is the baseline.
        Set<?> listeners = ReflectionHelpers.getField(V2TIMManager.getInstance(), "msgListeners");
        int open = listeners.size();
        // Two pause and resume cycles must leave the count unchanged, so resuming never adds a
        // listener on top of the one already registered.
        controller.pause().resume().pause().resume();
        assertEquals(open, listeners.size());

        ChatFragment fragment = (ChatFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.chat_container);
        fragment.sendChatMessage(new MessageInfo(V2TIMManager.getMessageManager().createTextMessage("你好")));
        // The second message is a custom one whose payload is an empty JSON object, and it must be
        // sent unchanged.
        fragment.sendChatMessage(new MessageInfo(V2TIMManager.getMessageManager().createCustomMessage("{}".getBytes())));
        List<V2TIMMessage> sent = new ArrayList<>();
        // History for the peer is requested with a limit of 10. sent is checked right after this
        // call with no wait, so the callback must run before the call returns.
        V2TIMManager.getMessageManager().getC2CHistoryMessageList("13900000002", 10, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> messages) {
                sent.addAll(messages);
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        assertEquals(2, sent.size());
        // Index 0 holds the custom message, which was sent second, so the history lists the newest
        // message first.
        assertEquals(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM, sent.get(0).getElemType());
    }
}
