// Stand-in for Tencent TUIKit's TUIKitConfigs (not served): holds the settings given at init.
package com.tencent.qcloud.tim.uikit.config;

public class TUIKitConfigs {
    private GeneralConfig generalConfig;
    private CustomFaceConfig customFaceConfig;

    public void setGeneralConfig(GeneralConfig generalConfig) {
        this.generalConfig = generalConfig;
    }

    public void setCustomFaceConfig(CustomFaceConfig customFaceConfig) {
        this.customFaceConfig = customFaceConfig;
    }
}
