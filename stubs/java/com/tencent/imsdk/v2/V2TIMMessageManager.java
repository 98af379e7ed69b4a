// Stand-in for Tencent IM V2TIM's V2TIMMessageManager (native, can't run here): creates and sends messages in memory.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class V2TIMMessageManager {

    V2TIMMessageManager() {
    }

    public V2TIMMessage createTextMessage(String text) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT, new V2TIMTextElem(text));
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM, new V2TIMCustomElem(data));
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE, new V2TIMImageElem(imagePath));
    }

    public V2TIMMessage createSoundMessage(String soundPath, int duration) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_SOUND, new V2TIMSoundElem(soundPath, duration));
    }

    public V2TIMMessage createVideoMessage(String videoFilePath, String type, int duration, String snapshotPath) {
        // type is ignored here, while V2TIM takes it as the video's format, such as mp4.
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO, new V2TIMVideoElem(videoFilePath, duration, snapshotPath));
    }

    public V2TIMMessage createFileMessage(String filePath, String fileName) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_FILE, new V2TIMFileElem(filePath, fileName));
    }

    /** One-to-one only: stores the message in both sides' conversations and returns its id. */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority, boolean onlineUserOnly,
                              Object offlinePushInfo, V2TIMSendCallback<V2TIMMessage> callback) {
        // groupID, priority, onlineUserOnly and offlinePushInfo are ignored and onProgress is
        // never called, while V2TIM sends to a group when groupID is set and reports upload
        // progress for media.
        V2TIMManager im = V2TIMManager.getInstance();
        String sender = im.getLoginUser();
        if (sender == null) {
            V2TIMManager.fail(callback, 6014, "not logged in");
            return null;
        }
        if (message == null || receiver == null || receiver.isEmpty()) {
            V2TIMManager.fail(callback, 6017, "invalid parameters");
            return null;
        }
        im.deliver(message, sender, receiver);
        V2TIMManager.succeed(callback, message);
        return message.getMsgID();
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        synchronized (im) {
            Map<String, V2TIMConversation> mine = im.mine();
            if (mine == null) {
                V2TIMManager.fail(callback, 6014, "not logged in");
                return;
            }
            if (mine.containsKey(userID)) {
                mine.get(userID).unreadCount = 0;
            }
        }
        V2TIMManager.succeed(callback);
    }

    /** Newest first: up to count messages older than lastMsg (all when lastMsg is null). */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg,
                                         V2TIMValueCallback<List<V2TIMMessage>> callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        List<V2TIMMessage> list = new ArrayList<>();
        synchronized (im) {
            Map<String, V2TIMConversation> mine = im.mine();
            if (mine == null) {
                V2TIMManager.fail(callback, 6014, "not logged in");
                return;
            }
            if (mine.containsKey(userID)) {
                list.addAll(mine.get(userID).messages);
            }
        }
        Collections.reverse(list);
        int from = list.indexOf(lastMsg) + 1;
        V2TIMManager.succeed(callback, new ArrayList<>(list.subList(from, from + Math.min(count, list.size() - from))));
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        V2TIMManager.getInstance().msgListeners.add(listener);
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        V2TIMManager.getInstance().msgListeners.remove(listener);
    }
}
