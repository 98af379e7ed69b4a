/*
 * Goes from a signed-in WelcomeActivity into MainActivity, then checks the upgrade prompt and the
 * four tabs. A system property supplies the release offer that the prompt shows. clearRelease
 * removes that property after each test so it does not reach other tests.
 */
package com.galbeto.youyue.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.galbeto.youyue.R;
import com.galbeto.youyue.TestApp;
import com.galbeto.youyue.activity.setting.Ui;
import com.galbeto.youyue.common.AppUtils;
import com.galbeto.youyue.common.SpUtils;
import com.galbeto.youyue.fragment.MainHomeFragment;
import com.google.android.material.tabs.TabLayout;
import com.tencent.bugly.beta.Beta;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void signedInStartReachesFourTabsAndShowsTheNewerRelease() {
        Application app = RuntimeEnvironment.getApplication();
        TestApp.signIn("13800000001", "阿强", 1);
        // With the current version code and the accepted privacy stored, the welcome screen goes
        // straight to MainActivity, as the assertion below checks.
        SpUtils.put(app, "sp_version_code", AppUtils.getVersionCode(app));
        SpUtils.put(app, "sp_privacy", true);
        // The last field is the release note that the dialog is found by below.
        System.setProperty("bugly.upgrade", "2|1.1|https://dl.example/b.apk|修复聊天");
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // A second of looper time lets the welcome screen start its next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(MainActivity.class, shadowOf(shadowOf(welcome).getNextStartedActivity()).getIntentClass());
        assertTrue(Beta.canShowUpgradeActs.contains(MainActivity.class));
        assertEquals(R.layout.upgrade_dialog, Beta.upgradeDialogLayoutId);
        assertNull(ShadowDialog.getLatestDialog()); // not on WelcomeActivity

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home lists show loading dialogs too, so the upgrade dialog is picked out by its
        // release note instead of being taken as the latest dialog.
        Dialog upgrade = ShadowDialog.getShownDialogs().stream() // the home lists' loading dialogs come later
                .filter(d -> Ui.find(d.getWindow().getDecorView(), "修复聊天") != null).findFirst().get();
        // The "以后再说" button dismisses the prompt, and the dialog must then be gone.
        Ui.tap(Ui.find(upgrade.getWindow().getDecorView(), "以后再说"));
        assertFalse(upgrade.isShowing());
        TabLayout tabs = main.findViewById(R.id.main_tabs);
        assertEquals(4, tabs.getTabCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(new String[]{"首页", "广场", "消息", "我的"}[i], tabs.getTabAt(i).getText());
        }
        ViewPager pager = main.findViewById(R.id.main_viewpager);
        assertTrue(((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0) instanceof MainHomeFragment);
        // Selecting the fourth tab must move the pager to page 3.
        tabs.getTabAt(3).select();
        assertEquals(3, pager.getCurrentItem());
    }

    @After
    public void clearRelease() {
        // Cleared so that later tests start with no release offer.
        System.clearProperty("bugly.upgrade");
    }
}
