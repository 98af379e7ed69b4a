/*
 * Holds a custom link message: a type tag, a description from the welcome_tip string, a target URL
 * and a code, all preset.
 */
package com.galbeto.youyue.activity.tuikit;

import com.galbeto.youyue.R;
import com.galbeto.youyue.baseUtils.BaseApplication;

public class CustomLinkData {
    String type = "text_link";
    String description = BaseApplication.getInstance().getString(R.string.welcome_tip);
    String url = "https://cloud.tencent.com/document/product/269/3794";
    int code = 0;
}
