// Stand-in for Tencent IM V2TIM's V2TIMConversationManager (native, can't run here): the logged-in user's conversations.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class V2TIMConversationManager {

    V2TIMConversationManager() {
    }

    /** Newest first, from position nextSeq, at most count. */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        List<V2TIMConversation> list;
        synchronized (im) {
            Map<String, V2TIMConversation> mine = im.mine();
            if (mine == null) {
                V2TIMManager.fail(callback, 6014, "not logged in");
                return;
            }
            list = new ArrayList<>(mine.values());
        }
        Collections.reverse(list);
        // nextSeq is used as a plain list index, while in V2TIM it is a cursor taken from the
        // previous result.
        int from = (int) Math.min(nextSeq, list.size());
        List<V2TIMConversation> page = new ArrayList<>(list.subList(from, from + Math.min(count, list.size() - from)));
        V2TIMManager.succeed(callback, new V2TIMConversationResult(page));
    }

    /** Removes the conversation and its messages from the logged-in user's side. */
    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        synchronized (im) {
            Map<String, V2TIMConversation> mine = im.mine();
            if (mine == null) {
                V2TIMManager.fail(callback, 6014, "not logged in");
                return;
            }
            mine.values().removeIf(c -> c.getConversationID().equals(conversationID));
        }
        V2TIMManager.succeed(callback);
    }
}
