// Stand-in for Tencent TUIKit's ChatLayout (not served): title bar, the messages with one peer, and the input row.
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.Collections;
import java.util.List;

public class ChatLayout extends LinearLayout {
    private final TitleBarLayout titleBar;
    private final MessageLayout messageLayout;
    private final InputLayout inputLayout;
    private ChatInfo chatInfo;

    // A message from the open chat's peer shows at once.
    private final V2TIMAdvancedMsgListener incoming = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            if (chatInfo != null && chatInfo.getId().equals(msg.getSender())) {
                setChatInfo(chatInfo);
            }
        }
    };

    public ChatLayout(Context context) {
        this(context, null);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleBar = new TitleBarLayout(context);
        messageLayout = new MessageLayout(context);
        inputLayout = new InputLayout(context);
        addView(titleBar);
        addView(messageLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(inputLayout);
    }

    /** Sends typed text to the peer unless a caller sets its own handler; listens for the peer's messages. */
    public void initDefault() {
        inputLayout.setMessageHandler(this::sendMessage);
        V2TIMManager.getMessageManager().addAdvancedMsgListener(incoming);
    }

    /** Shows the chat with chatInfo's peer and marks its messages read. */
    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
        titleBar.getMiddleTitle().setText(chatInfo.getChatName());
        // In this stub the whole history is fetched at once (Integer.MAX_VALUE, reversed to oldest
        // first), and it is fetched again after every sent message and every message from the
        // peer, unlike TUIKit's ChatLayout, which loads messages page by page and appends new ones
        // to the list.
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(chatInfo.getId(), Integer.MAX_VALUE, null,
                new V2TIMValueCallback<List<V2TIMMessage>>() {
                    @Override
                    public void onSuccess(List<V2TIMMessage> messages) {
                        Collections.reverse(messages);
                        messageLayout.setMessages(messages);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        ToastUtil.toastShortMessage(desc);
                    }
                });
        V2TIMManager.getMessageManager().markC2CMessageAsRead(chatInfo.getId(), null);
    }

    private void sendMessage(MessageInfo messageInfo) {
        // A failed send only shows a toast in this stub, unlike TUIKit, which keeps the message in
        // the chat marked as failed.
        V2TIMManager.getMessageManager().sendMessage(messageInfo.getTimMessage(), chatInfo.getId(), null, 0, false, null,
                new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSuccess(V2TIMMessage message) {
                        setChatInfo(chatInfo);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        ToastUtil.toastShortMessage(desc);
                    }
                });
    }

    public void exitChat() {
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(incoming);
        AudioPlayer.getInstance().stopPlay();
    }

    public InputLayout getInputLayout() {
        return inputLayout;
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }

    public MessageLayout getMessageLayout() {
        return messageLayout;
    }
}
