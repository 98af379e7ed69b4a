/*
 * Drives the launch screen through its consent and routing paths under Robolectric. A first start
 * shows the privacy dialog; the tests use its two text links and its two buttons. Stored
 * preferences can instead make the screen skip the dialog: accepted consent, a version code equal
 * to the installed one, and a stored user id. Whichever way it goes, the screen routes after one
 * second to the sign-in hub or to the main screen. Preferences are written before setup so they
 * are in place when the activity is created. Each started screen is read from the shadow's started
 * list, and each read removes the entry it returns.
 */
package com.galbeto.youyue.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.galbeto.youyue.R;
import com.galbeto.youyue.activity.login.LoginFirstActivity;
import com.galbeto.youyue.activity.webview.PrivacyPolicyActivity;
import com.galbeto.youyue.activity.webview.TermsActivity;
import com.galbeto.youyue.common.AppUtils;
import com.galbeto.youyue.common.SpUtils;
import com.galbeto.youyue.widgets.dialog.PrivacyDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    /**
     * The same Application the activity runs in, so SpUtils values written here are the ones it
     * reads and string resources resolve alike.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Proves routing is delayed: nothing may be started before one second of main-looper time
     * passes, and then the started screen's class is returned.
     */
    private Class<?> routedAfterOneSecond(WelcomeActivity activity) {
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Advancing exactly 1000 ms runs any main-thread work due within that second; idling the
        // looper alone would not move the clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : shadowOf(next).getIntentClass();
    }

    @Test
    public void firstStartShowsConsentWithLinksAndAcceptRoutesToSignIn() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog is shown during setup; getLatestDialog returns the most recent one shown in
        // this test.
        assertTrue(dialog instanceof PrivacyDialog && dialog.isShowing());
        TextView tips = dialog.findViewById(R.id.tv_privacy_tips);
        // The tips text must be Spanned and carry exactly two clickable links: the first opens the
        // terms page and the second the privacy policy.
        ClickableSpan[] links = ((Spanned) tips.getText()).getSpans(0, tips.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(tips);
        assertEquals(TermsActivity.class, shadowOf(shadowOf(activity).getNextStartedActivity()).getIntentClass());
        links[1].onClick(tips);
        // The terms intent was already taken off the started list, so this read sees only the
        // policy start.
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class, shadowOf(privacy).getIntentClass());
        // Building the policy page from the very intent the link produced checks that its extras
        // make the page show privacy_text.
        PrivacyPolicyActivity page = Robolectric.buildActivity(PrivacyPolicyActivity.class, privacy).setup().get();
        assertEquals(app.getString(R.string.privacy_text), ((TextView) page.findViewById(R.id.tv_agreement)).getText().toString());

        dialog.findViewById(R.id.btn_enter).performClick();
        assertFalse(dialog.isShowing());
        // The default is false, so this passes only if accepting wrote true.
        assertTrue(SpUtils.get(app, "sp_privacy", false));
        // No user id is stored in this test, so accepting leads to the sign-in hub rather than the
        // main screen.
        assertEquals(LoginFirstActivity.class, routedAfterOneSecond(activity));
    }

    @Test
    public void declineStoresAnswerAndCloses() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_exit).performClick();
        // The default is true here, so the assertion proves that declining wrote false, not merely
        // that the key is unset.
        assertFalse(SpUtils.get(app, "sp_privacy", true));
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void laterStartSkipsConsentAndRoutesBySignIn() throws Exception {
        // A stored version code equal to the installed one plus stored consent is what lets the
        // activity skip the dialog.
        SpUtils.put(app, "sp_version_code", AppUtils.getVersionCode(app));
        SpUtils.put(app, "sp_privacy", true);
        ActivityController<WelcomeActivity> first = Robolectric.buildActivity(WelcomeActivity.class).setup();
        // Null means no dialog at all was shown during this test.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(LoginFirstActivity.class, routedAfterOneSecond(first.get()));

        // With a stored user id and phone, a fresh launch routes to the main screen instead of the
        // hub.
        SpUtils.put(app, "userId", "7");
        SpUtils.put(app, "userPhone", "13800000007");
        assertEquals(MainActivity.class, routedAfterOneSecond(Robolectric.buildActivity(WelcomeActivity.class).setup().get()));
        // started again once IM signs in: the running main screen takes that start
        ActivityInfo main = app.getPackageManager().getActivityInfo(new ComponentName(app, MainActivity.class), 0);
        // The repeated start itself is not driven here; the manifest launch mode is checked
        // instead.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, main.launchMode);
    }

    @Test
    public void signedInWithoutStoredPhoneOpensOnlyTheMainScreen() {
        SpUtils.put(app, "sp_version_code", AppUtils.getVersionCode(app));
        SpUtils.put(app, "sp_privacy", true);
        // A user id with no stored phone.
        SpUtils.put(app, "userId", "7");
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(MainActivity.class, routedAfterOneSecond(activity));
        // After the single main-screen start nothing else is queued, so a missing phone does not
        // add a second start.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void newVersionAsksForConsentAgain() {
        // A stored code one above the installed code counts as a different version, so consent is
        // asked again even though it was given.
        SpUtils.put(app, "sp_version_code", AppUtils.getVersionCode(app) + 1);
        SpUtils.put(app, "sp_privacy", true);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PrivacyDialog);
    }
}
