// Stand-in for Tencent Bugly's Beta (upgrades): no upgrade server can be had here, so no release is newer than the
// running one, and a manual check says so as the SDK does.
package com.tencent.bugly.beta;

import android.app.Activity;
import android.widget.Toast;

import com.tencent.bugly.Bugly;

import java.util.ArrayList;
import java.util.List;

public class Beta {
    public static List<Class<? extends Activity>> canShowUpgradeActs = new ArrayList<>();
    public static int upgradeDialogLayoutId;
    public static boolean autoCheckUpgrade = true;

    /** Does nothing before Bugly.init. */
    public static void checkUpgrade() {
        if (Bugly.applicationContext != null) {
            Toast.makeText(Bugly.applicationContext, "你已经是最新版了", Toast.LENGTH_SHORT).show();
        }
    }
}
