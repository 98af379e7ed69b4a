// Stand-in for Tencent TUIKit's ConversationListLayout (not served): keeps the list style the app sets (the app
// lists its conversations itself, in ChatMessagesFragment).
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.widget.LinearLayout;

public class ConversationListLayout extends LinearLayout {
    private int topTextSize;
    private int bottomTextSize;
    private int dateTextSize;
    private int avatarRadius;
    private boolean unreadDotDisabled;

    public ConversationListLayout(Context context) {
        super(context);
    }

    /**
     * These values are only stored in this stub, which draws no rows, unlike TUIKit, whose list
     * applies them to each item.
     */
    public void setItemTopTextSize(int size) {
        topTextSize = size;
    }

    public void setItemBottomTextSize(int size) {
        bottomTextSize = size;
    }

    public void setItemDateTextSize(int size) {
        dateTextSize = size;
    }

    public void setItemAvatarRadius(int radius) {
        avatarRadius = radius;
    }

    public void disableItemUnreadDot(boolean flag) {
        unreadDotDisabled = flag;
    }
}
