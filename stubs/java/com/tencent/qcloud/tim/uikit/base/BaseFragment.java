// Stand-in for Tencent TUIKit's BaseFragment (not served): the fragment its screens extend.
package com.tencent.qcloud.tim.uikit.base;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
}
