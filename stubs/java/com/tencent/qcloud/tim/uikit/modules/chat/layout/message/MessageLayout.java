// Stand-in for Tencent TUIKit's MessageLayout (not served): a scrolling list of a chat's messages, own ones on the right.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.List;

public class MessageLayout extends ScrollView {
    public interface OnItemClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);
    }

    private final LinearLayout rows;
    private OnItemClickListener listener;
    private IOnCustomMessageDrawListener customDrawListener;
    private List<V2TIMMessage> messages;

    public MessageLayout(Context context) {
        super(context);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** Custom messages are drawn by this listener from now on (the shown ones again at once). */
    public void setOnCustomMessageDrawListener(IOnCustomMessageDrawListener listener) {
        customDrawListener = listener;
        if (messages != null) {
            setMessages(messages);
        }
    }

    /** Shows the messages, oldest first; row i holds an icon and the message's text, or a custom message's view. */
    public void setMessages(List<V2TIMMessage> messages) {
        this.messages = messages;
        rows.removeAllViews();
        for (int i = 0; i < messages.size(); i++) {
            final int position = i;
            final MessageInfo info = new MessageInfo(messages.get(i));
            boolean self = info.getTimMessage().isSelf();
            LinearLayout row = new LinearLayout(getContext());
            row.setGravity(self ? Gravity.END : Gravity.START);
            // The user icon is a plain coloured square in this stub, unlike TUIKit, which shows
            // the sender's face image.
            View icon = new View(getContext());
            icon.setBackgroundColor(self ? 0xFF4CAF50 : 0xFF2196F3);
            icon.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onUserIconClick(v, position, info);
                }
            });
            View content;
            if (info.getTimMessage().getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM && customDrawListener != null) {
                FrameLayout frame = new FrameLayout(getContext());
                customDrawListener.onDraw(frame::addView, info);
                content = frame;
            } else {
                content = new TextView(getContext());
                ((TextView) content).setText(describe(info.getTimMessage()));
            }
            content.setPadding(16, 8, 16, 8);
            content.setOnLongClickListener(v -> {
                if (listener != null) {
                    listener.onMessageLongClick(v, position, info);
                }
                return true;
            });
            row.addView(icon, new LinearLayout.LayoutParams(48, 48));
            row.addView(content, self ? 0 : 1);
            rows.addView(row);
        }
        post(() -> fullScroll(FOCUS_DOWN));
    }

    /**
     * Pictures, voice, video and files appear only as a text label in this stub, unlike TUIKit,
     * which draws the picture, a playable voice bar or a video thumbnail.
     */
    private static String describe(V2TIMMessage message) {
        switch (message.getElemType()) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                return message.getTextElem().getText();
            case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM:
                return "[自定义消息]";
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                return "[图片]";
            case V2TIMMessage.V2TIM_ELEM_TYPE_SOUND:
                return "[语音] " + message.getSoundElem().getDuration() + "\"";
            case V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO:
                return "[视频]";
            default:
                return "[文件] " + message.getFileElem().getFileName();
        }
    }
}
