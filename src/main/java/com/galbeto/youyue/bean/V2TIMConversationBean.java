/*
 * Groups one user's phone, id, nikeName and photo with a List of V2TIMConversation objects from
 * the IM SDK.
 */
package com.galbeto.youyue.bean;

import com.tencent.imsdk.v2.V2TIMConversation;

import java.util.List;

public class V2TIMConversationBean {
    /**
     * Fields have package access, so other classes in this package can read or write them
     * directly, bypassing the setters.
     */
    String userPhone;
    String userId;
    String nikeName;
    String userPhoto;

    /**
     * The list reference is stored and returned as is, with no copy.
     */
    List<V2TIMConversation> messageList;

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getNikeName() {
        return nikeName;
    }

    public void setNikeName(String nikeName) {
        this.nikeName = nikeName;
    }

    public List<V2TIMConversation> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<V2TIMConversation> messageList) {
        this.messageList = messageList;
    }
}
