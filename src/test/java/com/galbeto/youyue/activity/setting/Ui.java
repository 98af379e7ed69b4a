/*
 * Helpers that find a view by its displayed text with a depth-first search, tap it and then run
 * the tasks the tap posted to the main looper. tapInDialog chooses between a list-row click and a
 * plain click, and tapLater waits out the app's one-second throttle before tapping the same view
 * again.
 */
package com.galbeto.youyue.activity.setting;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

/** Test helper: taps what the user sees by its text. */
public final class Ui {

    /** The view under root showing text, or null. */
    public static View find(View root, String text) {
        // The root is checked before its children and contentEquals compares the text as a
        // CharSequence, so a styled text still matches.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // The first match in child order wins, so a text shown twice always resolves to
                // the earlier view.
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps text in the latest dialog: a list row or a button. */
    public static void tapInDialog(String text) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        View view = find(root, text);
        // Fails with the searched text as its message when nothing in the dialog shows it.
        assertNotNull(text, view);
        // A row that is a direct child of a ListView goes through performItemClick so the list's
        // item listener runs; text nested deeper inside a row falls back to a plain tap.
        if (view.getParent() instanceof ListView) {
            ListView list = (ListView) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, position);
        } else {
            tap(view);
        }
    }

    /** Taps view and runs what the tap posted (a bound click re-enables bound clicks so). */
    public static void tap(View view) {
        view.performClick();
        // Idling runs the tasks the click posted, so the caller sees dialogs, toasts and started
        // activities at once.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app throttles a second tap on the same view within a second. */
    public static void tapLater(View view) throws InterruptedException {
        // Sleeps real time rather than looper time, 100 ms beyond the one-second throttle.
        Thread.sleep(1100);
        tap(view);
    }
}
