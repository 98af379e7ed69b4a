// Stand-in for Tencent TUIKit's InputLayout (not served): a text box and a send button handing text messages on.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class InputLayout extends LinearLayout {
    public interface MessageHandler {
        void sendMessage(MessageInfo msg);
    }

    private final EditText input;
    private final Button send;
    private MessageHandler handler;

    public InputLayout(Context context) {
        super(context);
        input = new EditText(context);
        send = new Button(context);
        send.setText("发送");
        // Only text can be sent in this stub, unlike TUIKit's InputLayout, which also offers
        // voice, emoji and a more panel for pictures, files and video.
        send.setOnClickListener(v -> {
            String text = input.getText().toString();
            if (handler != null && !text.trim().isEmpty()) {
                input.setText("");
                handler.sendMessage(new MessageInfo(V2TIMManager.getMessageManager().createTextMessage(text)));
            }
        });
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(send);
    }

    public void setMessageHandler(MessageHandler handler) {
        this.handler = handler;
    }

    /** Puts a chosen user's name into the text (one-to-one chats carry no mention list, so the id is not kept). */
    public void updateInputText(String names, String ids) {
        input.append(names + " ");
    }

    public EditText getInputText() {
        return input;
    }

    public Button getSendButton() {
        return send;
    }
}
