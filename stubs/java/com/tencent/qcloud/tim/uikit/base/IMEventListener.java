// Stand-in for Tencent TUIKit's IMEventListener (not served): hears the IM session's events.
package com.tencent.qcloud.tim.uikit.base;

public abstract class IMEventListener {
    /** The user was logged in elsewhere and is now logged out here. */
    public void onForceOffline() {
    }
}
