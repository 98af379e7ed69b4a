// Stand-in for Tencent IM V2TIM's V2TIMManager (native libImSDK.so, can't run here): one in-memory, in-process IM
// holding every user's conversations; the static receiveText / receive / forceOffline / reset are hooks for tests.
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import com.tencent.qcloud.tim.uikit.base.IMEventListener;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMMessageManager MESSAGE_MANAGER = new V2TIMMessageManager();
    private static final V2TIMConversationManager CONVERSATION_MANAGER = new V2TIMConversationManager();

    String loginUser;
    final Map<String, V2TIMUserFullInfo> profiles = new HashMap<>();
    // user id -> (peer id -> conversation), least recently active first
    private final Map<String, LinkedHashMap<String, V2TIMConversation>> conversations = new HashMap<>();
    final Set<V2TIMAdvancedMsgListener> msgListeners = new CopyOnWriteArraySet<>();
    private final Set<IMEventListener> imEventListeners = new CopyOnWriteArraySet<>();

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGE_MANAGER;
    }

    public static V2TIMConversationManager getConversationManager() {
        return CONVERSATION_MANAGER;
    }

    /**
     * userSig is ignored and any non-empty id logs in, while V2TIM needs initSDK first and checks
     * the signature with its server.
     */
    public synchronized void login(String userID, String userSig, V2TIMCallback callback) {
        if (userID == null || userID.isEmpty()) {
            fail(callback, 6017, "invalid userID");
            return;
        }
        loginUser = userID;
        succeed(callback);
    }

    public synchronized void logout(V2TIMCallback callback) {
        loginUser = null;
        succeed(callback);
    }

    public synchronized int getLoginStatus() {
        return loginUser == null ? V2TIM_STATUS_LOGOUT : V2TIM_STATUS_LOGINED;
    }

    public synchronized String getLoginUser() {
        return loginUser;
    }

    public synchronized void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        if (loginUser == null) {
            fail(callback, 6014, "not logged in");
            return;
        }
        // The whole stored profile is replaced, while V2TIM changes only the fields set on info.
        profiles.put(loginUser, info);
        succeed(callback);
    }

    /** TUIKit.addIMEventListener lands here; forceOffline tells these listeners. */
    public void addIMEventListener(IMEventListener listener) {
        imEventListeners.add(listener);
    }

    /** The conversations of the logged-in user, or null when nobody is logged in. Callers hold the lock. */
    LinkedHashMap<String, V2TIMConversation> mine() {
        return loginUser == null ? null : conversationsOf(loginUser);
    }

    private LinkedHashMap<String, V2TIMConversation> conversationsOf(String user) {
        return conversations.computeIfAbsent(user, k -> new LinkedHashMap<>());
    }

    private void store(String owner, String peer, V2TIMMessage message, boolean unread) {
        LinkedHashMap<String, V2TIMConversation> map = conversationsOf(owner);
        V2TIMConversation conversation = map.remove(peer);
        if (conversation == null) {
            conversation = new V2TIMConversation(peer);
        }
        conversation.messages.add(message);
        if (unread) {
            conversation.unreadCount++;
        }
        map.put(peer, conversation);
    }

    /** Adds the message to both sides' conversations; tells the listeners when the receiver is logged in. */
    void deliver(V2TIMMessage message, String sender, String receiver) {
        synchronized (this) {
            message.sender = sender;
            message.timestamp = System.currentTimeMillis() / 1000;
            store(sender, receiver, message, false);
            store(receiver, sender, message, true);
        }
        if (receiver.equals(getLoginUser())) {
            for (V2TIMAdvancedMsgListener listener : msgListeners) {
                runOnMain(() -> listener.onRecvNewMessage(message));
            }
        }
    }

    /** Test hook: the peer sends a text to the logged-in user; a non-null nickname becomes the peer's show name. */
    public static V2TIMMessage receiveText(String fromUserID, String fromNickname, String text) {
        return receive(fromUserID, fromNickname, MESSAGE_MANAGER.createTextMessage(text));
    }

    /** Test hook: as receiveText, for any message made by the message manager (e.g. a custom one). */
    public static V2TIMMessage receive(String fromUserID, String fromNickname, V2TIMMessage message) {
        if (fromNickname != null) {
            V2TIMUserFullInfo info = new V2TIMUserFullInfo();
            info.setNickname(fromNickname);
            synchronized (INSTANCE) {
                INSTANCE.profiles.put(fromUserID, info);
            }
        }
        INSTANCE.deliver(message, fromUserID, INSTANCE.getLoginUser());
        return message;
    }

    /** Test hook: the server kicks the logged-in user off; every IMEventListener hears onForceOffline. */
    public static void forceOffline() {
        synchronized (INSTANCE) {
            INSTANCE.loginUser = null;
        }
        for (IMEventListener listener : INSTANCE.imEventListeners) {
            runOnMain(listener::onForceOffline);
        }
    }

    /** Test hook: forgets every user, profile, conversation and listener. */
    public static void reset() {
        synchronized (INSTANCE) {
            INSTANCE.loginUser = null;
            INSTANCE.profiles.clear();
            INSTANCE.conversations.clear();
            INSTANCE.msgListeners.clear();
            INSTANCE.imEventListeners.clear();
        }
    }

    /** Runs r on the main thread (callers touch views): at once when called there, else posted. */
    public static void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }

    static void succeed(V2TIMCallback callback) {
        if (callback != null) {
            runOnMain(callback::onSuccess);
        }
    }

    static void fail(V2TIMCallback callback, int code, String desc) {
        if (callback != null) {
            runOnMain(() -> callback.onError(code, desc));
        }
    }

    static <T> void succeed(V2TIMValueCallback<T> callback, T value) {
        if (callback != null) {
            runOnMain(() -> callback.onSuccess(value));
        }
    }

    static void fail(V2TIMValueCallback<?> callback, int code, String desc) {
        if (callback != null) {
            runOnMain(() -> callback.onError(code, desc));
        }
    }
}
