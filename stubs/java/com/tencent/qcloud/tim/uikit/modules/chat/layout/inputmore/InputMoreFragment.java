// Stand-in for Tencent TUIKit's InputMoreFragment (not served): the chat's "more" panel; the app never shows it.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore;

import androidx.fragment.app.Fragment;

public class InputMoreFragment extends Fragment {
}
