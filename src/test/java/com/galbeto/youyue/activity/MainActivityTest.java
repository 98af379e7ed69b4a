package com.galbeto.youyue.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.galbeto.youyue.R;
import com.galbeto.youyue.TestApp;
import com.galbeto.youyue.common.AppUtils;
import com.galbeto.youyue.common.SpUtils;
import com.galbeto.youyue.fragment.MainHomeFragment;
import com.google.android.material.tabs.TabLayout;
import com.tencent.bugly.beta.Beta;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void signedInStartReachesFourTabsWithUpgradeDialogAllowed() {
        Application app = RuntimeEnvironment.getApplication();
        TestApp.signIn("13800000001", "阿强", 1);
        SpUtils.put(app, "sp_version_code", AppUtils.getVersionCode(app));
        SpUtils.put(app, "sp_privacy", true);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(MainActivity.class, shadowOf(shadowOf(welcome).getNextStartedActivity()).getIntentClass());
        assertTrue(Beta.canShowUpgradeActs.contains(MainActivity.class));
        assertEquals(R.layout.upgrade_dialog, Beta.upgradeDialogLayoutId);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.main_tabs);
        assertEquals(4, tabs.getTabCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(new String[]{"首页", "广场", "消息", "我的"}[i], tabs.getTabAt(i).getText());
        }
        ViewPager pager = main.findViewById(R.id.main_viewpager);
        assertTrue(((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0) instanceof MainHomeFragment);
        tabs.getTabAt(3).select();
        assertEquals(3, pager.getCurrentItem());
    }
}
