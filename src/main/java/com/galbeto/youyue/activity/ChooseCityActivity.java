/*
 * Lets the user pick a city and reports the choice over EventBus. CityListFragment shows the list,
 * and the static ProvinceFragmentTwo.selectedItem holds the current pick. Back navigation and the
 * title's right button both end in choose. choose posts a loginCity TaggedItem when it has a city,
 * and it always finishes.
 */
package com.galbeto.youyue.activity;

import android.os.Bundle;

import com.galbeto.youyue.R;
import com.galbeto.youyue.baseUtils.BaseActivity;
import com.galbeto.youyue.event.TaggedItem;
import com.galbeto.youyue.fragment.CityListFragment;
import com.galbeto.youyue.fragment.ProvinceFragmentTwo;
import com.galbeto.youyue.widgets.TitleBuilder;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择城市: provinces on the left, their cities on the right. Going back hands the highlighted
 * city to the nearby list; "附近" in the title bar clears the city filter instead.
 */
public class ChooseCityActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_city);
        new TitleBuilder(this).setTitleText("选择城市")
                .setLeftOnClickListener(v -> onBackPressed())
                .setRightText("附近").setRightOnClickListener(v -> choose("附近"));
        // The static pick outlives this screen, so it is reset on every visit; otherwise backing
        // out at once would post the city chosen last time.
        ProvinceFragmentTwo.selectedItem = null;
        CityListFragment fragment = new CityListFragment(this);
        fragment.loadData();
        getSupportFragmentManager().beginTransaction().replace(R.id.city_container, fragment).commit();
    }

    @Override
    public void onBackPressed() {
        // Back never simply closes: the current pick is handed to choose, and a null pick only
        // finishes.
        choose(ProvinceFragmentTwo.selectedItem);
    }

    /** Posts city (none while the list has not shown yet) and closes. */
    private void choose(String city) {
        // A null city skips the post entirely, so listeners see no event rather than a null city.
        if (city != null) {
            EventBus.getDefault().post(new TaggedItem("loginCity", city, null));
        }
        finish();
    }
}
