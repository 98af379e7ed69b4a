// Stand-in for Tencent TUIKit's ICustomMessageViewGroup (not served): where a custom message draws its view.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;

public interface ICustomMessageViewGroup {
    void addMessageContentView(View view);
}
