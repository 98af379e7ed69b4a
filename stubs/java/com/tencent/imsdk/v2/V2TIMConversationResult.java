// Stand-in for Tencent IM V2TIM's V2TIMConversationResult (native, can't run here): one page of conversations.
package com.tencent.imsdk.v2;

import java.util.List;

/**
 * There is no getNextSeq or isFinished, which V2TIM's result has.
 */
public class V2TIMConversationResult {
    private final List<V2TIMConversation> conversationList;

    V2TIMConversationResult(List<V2TIMConversation> conversationList) {
        this.conversationList = conversationList;
    }

    public List<V2TIMConversation> getConversationList() {
        return conversationList;
    }
}
