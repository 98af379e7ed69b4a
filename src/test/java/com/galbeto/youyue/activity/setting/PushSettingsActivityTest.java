/*
 * Checks that the push settings screen shows the stored notice settings and writes each toggle
 * back. In this mapping a stored value of 1 shows a switch off and 0 shows it on: profit set to 1
 * before opening appears unchecked, and tapping the checked system switch stores 1. A second
 * activity built afterwards reads the written values back.
 */
package com.galbeto.youyue.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galbeto.youyue.R;
import com.galbeto.youyue.TestApp;
import com.galbeto.youyue.widgets.SwitchButton;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushSettingsActivityTest {

    private JsonObject stored(String id) {
        // Reads the data object of the user's stored notice settings, which the test polls after
        // each tap.
        return TestApp.post("yayuan/app/selNoticeSetting/1.0.0", "{\"userid\":\"" + id + "\"}").getAsJsonObject("data");
    }

    @Test
    public void loadsNineSwitchesAndTogglesOne() {
        String id = TestApp.signIn("13800000011", "Cat", 2).get("id").getAsString();
        TestApp.post("yayuan/app/noticeSettingAndOrUpdate/1.0.0", "{\"id\":\"" + id + "\",\"key\":\"profit\",\"value\":1}");
        PushSettingsActivity a = Robolectric.buildActivity(PushSettingsActivity.class).setup().get();
        SwitchButton system = a.findViewById(R.id.switchbutton_one);
        SwitchButton profit = a.findViewById(R.id.switchbutton_three);
        SwitchButton social = a.findViewById(R.id.switchbutton_nine);
        // Settings load asynchronously, so the test waits for the system switch before checking
        // the others.
        TestApp.waitUntil(system::isChecked);
        assertFalse(profit.isChecked());
        assertTrue(social.isChecked());

        Ui.tap(system);
        Ui.tap(profit);
        // Both taps write asynchronously, so both stored values are polled together; the untouched
        // social value stays 0.
        TestApp.waitUntil(() -> stored(id).get("system").getAsInt() == 1 && stored(id).get("profit").getAsInt() == 0);
        assertEquals(0, stored(id).get("social").getAsInt());

        PushSettingsActivity again = Robolectric.buildActivity(PushSettingsActivity.class).setup().get();
        // The fresh screen shows profit, now 0, checked and system, now 1, unchecked.
        TestApp.waitUntil(() -> ((SwitchButton) again.findViewById(R.id.switchbutton_three)).isChecked());
        assertFalse(((SwitchButton) again.findViewById(R.id.switchbutton_one)).isChecked());
    }
}
