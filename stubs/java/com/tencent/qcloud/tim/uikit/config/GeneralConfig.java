// Stand-in for Tencent TUIKit's GeneralConfig (not served): general settings.
package com.tencent.qcloud.tim.uikit.config;

public class GeneralConfig {
    private boolean showRead;
    private String appCacheDir;
    private boolean testEnv;

    /**
     * The values set here are only stored in this stub and nothing reads them, so read receipts
     * never appear, unlike TUIKit.
     */
    public void setShowRead(boolean showRead) {
        this.showRead = showRead;
    }

    public void setAppCacheDir(String appCacheDir) {
        this.appCacheDir = appCacheDir;
    }

    public void setTestEnv(boolean testEnv) {
        this.testEnv = testEnv;
    }
}
