// Stand-in for Tencent TUIKit's ConversationLayout (not served): the view holding a ConversationListLayout.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Holds only the list; TUIKit's also has a title bar.
 */
public class ConversationLayout extends LinearLayout {
    private final ConversationListLayout conversationList;

    public ConversationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        conversationList = new ConversationListLayout(context);
        addView(conversationList);
    }

    public ConversationListLayout getConversationList() {
        return conversationList;
    }
}
