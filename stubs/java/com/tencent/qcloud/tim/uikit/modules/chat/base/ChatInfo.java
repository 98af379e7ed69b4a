// Stand-in for Tencent TUIKit's ChatInfo (not served): whom a chat screen talks to.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import java.io.Serializable;

public class ChatInfo implements Serializable {
    private int type;
    private String id;
    private String chatName;

    /**
     * The type is stored but never read in this stub, and ChatLayout always treats the chat as
     * one-to-one, unlike TUIKit, where a group type opens a group chat.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }
}
