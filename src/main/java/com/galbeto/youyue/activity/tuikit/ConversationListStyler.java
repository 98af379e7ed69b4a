/*
 * Styles the conversation list of a given ConversationLayout: item top, bottom and date text sizes
 * of 16, 12 and 10, an avatar radius of 360, and false passed to disableItemUnreadDot.
 */
package com.galbeto.youyue.activity.tuikit;

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;

public class ConversationListStyler {

    public static void applyStyle(ConversationLayout conversationLayout) {
        ConversationListLayout conversationListLayout = conversationLayout.getConversationList();
        conversationListLayout.setItemTopTextSize(16);
        conversationListLayout.setItemBottomTextSize(12);
        conversationListLayout.setItemDateTextSize(10);
        conversationListLayout.setItemAvatarRadius(360);
        conversationListLayout.disableItemUnreadDot(false);

    }
}
