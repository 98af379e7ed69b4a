/*
 * Runs the app from its launcher screen under Robolectric and prints the visible text of each
 * screen. It brings up the local backend through TestApp.server() and builds WelcomeActivity. If a
 * dialog is showing, it accepts it by clicking btn_enter. It then lets the main looper run one
 * second of virtual time and builds whatever activity the welcome screen started, from that
 * screen's recorded intent. printTexts walks the view tree depth first.
 */
package com.galbeto.youyue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galbeto.youyue.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import backend.BackendServer;

/**
 * The start command (README): the backend stand-in on loopback, then the launcher under
 * Robolectric with the app's own BaseApplication; prints each screen the app shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        BackendServer server = TestApp.server();
        System.out.println("backend stand-in: " + server.backEndUrl());
        // setup() runs create, start and resume, so a dialog shown during those callbacks is
        // already the latest one when it is looked up.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        print("WelcomeActivity", welcome.getWindow().getDecorView());
        Dialog consent = ShadowDialog.getLatestDialog();
        // If there is no dialog, or it is no longer showing, the acceptance step is skipped and
        // the run goes straight to waiting.
        if (consent != null && consent.isShowing()) {
            print("consent dialog", consent.getWindow().getDecorView());
            consent.findViewById(R.id.btn_enter).performClick();
            System.out.println("-> accepted");
        }
        // idleFor moves the main looper's clock forward one second and runs every task due by
        // then, so delayed posts within that second execute.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        // getNextStartedActivity returns null when nothing was started, and this line then throws.
        Activity arrived = Robolectric.buildActivity(shadowOf(next).getIntentClass().asSubclass(Activity.class), next).setup().get();
        print("the app arrives at " + arrived.getClass().getSimpleName(), arrived.getWindow().getDecorView());
    }

    private static void print(String title, View root) {
        System.out.println("=== " + title);
        printTexts(root);
    }

    private static void printTexts(View view) {
        // An invisible or gone view is skipped along with all its children, so only text on screen
        // is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and EditTexts are TextViews and are printed too. Views with no text are left
        // out.
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
