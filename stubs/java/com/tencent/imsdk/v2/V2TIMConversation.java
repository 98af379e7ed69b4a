// Stand-in for Tencent IM V2TIM's V2TIMConversation (native, can't run here): a one-to-one conversation in memory.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;

    private final String userID;
    final List<V2TIMMessage> messages = new ArrayList<>();
    int unreadCount;

    V2TIMConversation(String userID) {
        this.userID = userID;
    }

    public String getUserID() {
        return userID;
    }

    public String getConversationID() {
        return "c2c_" + userID;
    }

    /** The peer's nickname when the peer has set one, else the peer's user id. */
    public String getShowName() {
        // Only the nickname or the user id is used, while V2TIM prefers a friend remark when there
        // is one.
        V2TIMUserFullInfo profile = profile();
        return profile == null || profile.getNickName() == null || profile.getNickName().isEmpty() ? userID : profile.getNickName();
    }

    public String getFaceUrl() {
        V2TIMUserFullInfo profile = profile();
        return profile == null || profile.getFaceUrl() == null ? "" : profile.getFaceUrl();
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public V2TIMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    private V2TIMUserFullInfo profile() {
        V2TIMManager im = V2TIMManager.getInstance();
        synchronized (im) {
            return im.profiles.get(userID);
        }
    }
}
