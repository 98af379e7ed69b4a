/*
 * Picks the bucket name and builds one upload Configuration when the class is first loaded, so the
 * system properties must be set before any code touches it.
 */
package com.galbeto.youyue.utils.qiniu;

import com.qiniu.android.collect.Config;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;

/**
 * The bucket that uploads go to, and the upload configuration: the SDK's default (its AutoZone
 * finds the bucket's region) unless the system property youyue.qiniu.url names an upload host,
 * e.g. http://127.0.0.1:8080, which then takes every upload and the SDK sends no usage logs.
 */
public class QiniuBucketConfig {
    public static final String BUCKET = System.getProperty("youyue.qiniu.bucket", "YOUR_QINIU_BUCKET");
    public static final Configuration CONFIG;

    static {
        String uploadUrl = System.getProperty("youyue.qiniu.url");
        Configuration.Builder builder = new Configuration.Builder();
        if (uploadUrl != null) {
            builder.zone(new FixedZone(new String[]{uploadUrl.replaceFirst("^https?://", "")}));
            // These are global SDK flags, so they stay off for the whole process once any override
            // is set.
            Config.isRecord = false;
            Config.isUpload = false;
        }
        CONFIG = builder.build();
    }
}
