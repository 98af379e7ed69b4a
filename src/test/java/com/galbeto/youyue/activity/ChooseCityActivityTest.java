/*
 * Robolectric tests of the city chooser. They check that a chosen city narrows the nearby list on
 * the main screen, that the title bar's right text clears the choice, and that a reload keeps the
 * provinces and the selected province's cities. The first test seeds three other users, two of
 * them in one city, and opens MainActivity through HomeListsTest. It then drives
 * ChooseCityActivity from the intent that the city selector started.
 */
package com.galbeto.youyue.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.galbeto.youyue.R;
import com.galbeto.youyue.TestApp;
import com.galbeto.youyue.fragment.CityListFragment;
import com.galbeto.youyue.fragment.home.HomeListsTest;
import com.galbeto.youyue.fragment.home.NearFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ChooseCityActivityTest {

    @Test
    public void chosenCityFiltersNearbyAndNearbyButtonClearsIt() {
        TestApp.signIn("13800000001", "阿强", 1);
        TestApp.newUser("13900000001", "广州的", 2, "广州市");
        TestApp.newUser("13900000002", "深圳的", 2, "深圳市");
        TestApp.newUser("13900000003", "也在深圳", 2, "深圳市");
        MainActivity main = HomeListsTest.start();
        NearFragment near = HomeListsTest.page(main, NearFragment.class);
        // With no city chosen, the nearby list holds all three other users.
        TestApp.waitUntil(() -> HomeListsTest.rows(near).getData().size() == 3);

        main.findViewById(R.id.iv_selector_city).performClick();
        Intent choose = shadowOf(main).getNextStartedActivity();
        ChooseCityActivity chooser = Robolectric.buildActivity(ChooseCityActivity.class, choose).setup().get();
        ListView provinces = chooser.findViewById(R.id.item1);
        ListView cities = chooser.findViewById(R.id.item2);
        // The provinces load asynchronously, so the test waits until the adapter exists and has
        // filled up.
        TestApp.waitUntil(() -> provinces.getAdapter() != null && provinces.getAdapter().getCount() > 18);
        // populateItems lays out the ListView's children, so the click helper can find an item by
        // its text.
        shadowOf(provinces).populateItems();
        shadowOf(provinces).clickFirstItemContainingText("广东省");
        assertEquals("广东省", ((TextView) chooser.findViewById(R.id.tv_top_name)).getText().toString());
        shadowOf(cities).populateItems();
        shadowOf(cities).clickFirstItemContainingText("深圳市");
        // A condition that is always true makes waitUntil a single pass of idling the main looper,
        // which delivers whatever the city click posted.
        TestApp.waitUntil(() -> true);
        chooser.findViewById(R.id.titlebar_iv_left).performClick();
        // After leaving through the back icon, the nearby list must hold only the two users in the
        // chosen city, in this order.
        TestApp.waitUntil(() -> HomeListsTest.names(HomeListsTest.rows(near)).toString().equals("[深圳的, 也在深圳]"));

        // A second chooser is built from the same intent. Its right text must clear the city and
        // finish the screen, after which the list returns to all three users.
        ChooseCityActivity again = Robolectric.buildActivity(ChooseCityActivity.class, choose).setup().get();
        again.findViewById(R.id.titlebar_tv_right).performClick();
        assertTrue(again.isFinishing());
        TestApp.waitUntil(() -> HomeListsTest.rows(near).getData().size() == 3);
    }

    @Test
    public void aReloadKeepsTheProvincesAndTheChosenOnesCities() throws InterruptedException {
        ActivityController<ChooseCityActivity> controller = Robolectric.buildActivity(ChooseCityActivity.class).setup();
        ListView provinces = controller.get().findViewById(R.id.item1);
        ListView cities = controller.get().findViewById(R.id.item2);
        // The province count must be 34 both before and after the reload.
        TestApp.waitUntil(() -> provinces.getAdapter() != null && provinces.getAdapter().getCount() == 34);
        shadowOf(provinces).populateItems();
        shadowOf(provinces).clickFirstItemContainingText("广东省");
        ((CityListFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.city_container)).loadData();
        controller.pause().resume();
        // The real-time sleep gives background loading started by the reload time to finish before
        // the looper is idled once.
        Thread.sleep(300);
        TestApp.waitUntil(() -> true);
        assertEquals(34, provinces.getAdapter().getCount());
        assertEquals("广州市", cities.getAdapter().getItem(0));
    }
}
