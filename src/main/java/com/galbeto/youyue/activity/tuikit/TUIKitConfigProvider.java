/*
 * Fills in TUIKit's shared configuration and returns it. Read receipts are on and the cache
 * directory is the app's internal files directory. The test environment is switched on when a
 * youyue directory exists on external storage, and the face config comes from
 * createCustomFaceConfig.
 */
package com.galbeto.youyue.activity.tuikit;

import android.os.Environment;

import com.galbeto.youyue.baseUtils.BaseApplication;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.config.CustomFaceConfig;
import com.tencent.qcloud.tim.uikit.config.GeneralConfig;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

import java.io.File;

public class TUIKitConfigProvider {
    public TUIKitConfigs buildConfigs() {
        GeneralConfig generalConfig = new GeneralConfig();
        generalConfig.setShowRead(true);
        generalConfig.setAppCacheDir(BaseApplication.getInstance().getFilesDir().getPath());

        // 外部存储中存在 youyue 目录时启用测试环境
        File file = new File(Environment.getExternalStorageDirectory() + "/youyue");
        if (file.exists()) {
            generalConfig.setTestEnv(true);
        }
        TUIKit.getConfigs().setGeneralConfig(generalConfig);

        TUIKit.getConfigs().setCustomFaceConfig(createCustomFaceConfig());

        // Returns the same object TUIKit.getConfigs gives everywhere, so each call replaces its
        // general config.
        return TUIKit.getConfigs();
    }

    private CustomFaceConfig createCustomFaceConfig() {
        return null;
    }

}
