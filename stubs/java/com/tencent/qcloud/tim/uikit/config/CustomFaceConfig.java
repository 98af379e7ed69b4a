// Stand-in for Tencent TUIKit's CustomFaceConfig (not served): custom emoji settings (the app gives none).
package com.tencent.qcloud.tim.uikit.config;

public class CustomFaceConfig {
}
