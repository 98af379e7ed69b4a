// Stand-in for Tencent Bugly's Beta (upgrades): no upgrade server can be had here, so the system property
// bugly.upgrade gives the latest release as "versionCode|versionName|download url|notes" (unset: no release). A release
// whose code is above the app's own shows in the dialog upgradeDialogLayoutId (its beta_* tagged views): the automatic
// check at init shows it once an activity that canShowUpgradeActs allows is resumed; a manual check shows it on the
// activity in front, else says the app is up to date, as the SDK does.
package com.tencent.bugly.beta;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class Beta {
    public static List<Class<? extends Activity>> canShowUpgradeActs = new ArrayList<>();
    public static int upgradeDialogLayoutId;
    public static boolean autoCheckUpgrade = true;
    private static Context appContext;
    private static Activity resumed;

    /** Called by Bugly.init. */
    public static void init(Context context, boolean debug) {
        appContext = context.getApplicationContext();
        resumed = null;
        String[] pending = {autoCheckUpgrade ? newerRelease() : null};
        ((Application) appContext).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                resumed = activity;
                if (pending[0] != null && (canShowUpgradeActs.isEmpty() || canShowUpgradeActs.contains(activity.getClass()))) {
                    showDialog(activity, pending[0]);
                    pending[0] = null;
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (resumed == activity) {
                    resumed = null;
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle state) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /** Does nothing before Bugly.init. */
    public static void checkUpgrade() {
        if (appContext == null) {
            return;
        }
        // The property is read at once, while Bugly asks its server and answers later.
        String release = newerRelease();
        if (release != null && resumed != null) {
            showDialog(resumed, release);
        } else {
            Toast.makeText(appContext, "你已经是最新版了", Toast.LENGTH_SHORT).show();
        }
    }

    /** The bugly.upgrade release if its version code is above the app's, else null. */
    private static String newerRelease() {
        String release = System.getProperty("bugly.upgrade");
        try {
            int own = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionCode;
            return release != null && Integer.parseInt(release.split("\\|")[0]) > own ? release : null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    private static void showDialog(Activity activity, String release) {
        String[] parts = release.split("\\|", 4);
        // Only the version name fills beta_upgrade_info, while Bugly also writes the package size
        // and release time there.
        View view = activity.getLayoutInflater().inflate(upgradeDialogLayoutId, null);
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(view);
        ((TextView) view.findViewWithTag("beta_title")).setText("发现新版本");
        ((TextView) view.findViewWithTag("beta_upgrade_info")).setText("版本：" + parts[1]);
        ((TextView) view.findViewWithTag("beta_upgrade_feature")).setText(parts[3]);
        view.findViewWithTag("beta_cancel_button").setOnClickListener(v -> dialog.dismiss());
        // Opens the url in whatever app views it, while Bugly's confirm button downloads the
        // package itself and starts its install.
        view.findViewWithTag("beta_confirm_button").setOnClickListener(v -> {
            dialog.dismiss();
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(parts[2])));
        });
        dialog.show();
    }
}
