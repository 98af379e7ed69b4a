package com.galbeto.youyue.activity;

import android.os.Bundle;

import com.galbeto.youyue.R;
import com.galbeto.youyue.baseUtils.BaseActivity;
import com.galbeto.youyue.event.TaggedItem;
import com.galbeto.youyue.fragment.CityListFragment;
import com.galbeto.youyue.fragment.ProvinceFragmentTwo;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择城市: province list on the left, its cities on the right. Leaving the screen hands the
 * city last picked, or "附近" when none was, to the nearby list.
 */
public class ChooseCityActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_city);
        ProvinceFragmentTwo.selectedItem = null;
        CityListFragment fragment = new CityListFragment(this);
        fragment.loadData();
        getSupportFragmentManager().beginTransaction().replace(R.id.city_container, fragment).commit();
    }

    @Override
    public void finish() {
        String city = ProvinceFragmentTwo.selectedItem;
        EventBus.getDefault().post(new TaggedItem("loginCity", city == null ? "附近" : city, null));
        super.finish();
    }
}
