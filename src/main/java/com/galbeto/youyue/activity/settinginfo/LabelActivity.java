/*
 * Shows two grids of selectable profile tags, fills them from personalityTags and lifestyleTags,
 * and lets the user toggle tags in either grid. The listeners on both grids restyle the tapped
 * TextView. They also add its text to, or remove it from, the one shared selectedTags list, so the
 * list holds picks from both grids in the order they were made. The save button posts that list in
 * a TaggedItem on the default EventBus and then closes. The back button closes without posting
 * anything.
 */
package com.galbeto.youyue.activity.settinginfo;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galbeto.youyue.R;
import com.galbeto.youyue.baseUtils.BaseActivity;
import com.galbeto.youyue.common.LogUtils;
import com.galbeto.youyue.event.TaggedItem;
import com.galbeto.youyue.widgets.TagLayout;
import com.galbeto.youyue.widgets.TitleBuilder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LabelActivity extends BaseActivity {

    @BindView(R.id.mTags)
    TagLayout                mTags;
    @BindView(R.id.mTags_one)
    TagLayout                mTagsOne;

    /**
     * Source lists for the two TagLayouts, filled in initView before setTags is called on each.
     */
    private List<String> personalityTags = new ArrayList<>();
    private List<String> lifestyleTags = new ArrayList<>();
    /**
     * Texts of the tags currently selected across both layouts. The two listeners are its only
     * writers and the save handler is its only reader.
     */
    private List<String> selectedTags = new ArrayList<>();

    private void initView() {
        new TitleBuilder(this)
                .setTitleText("个性标签")
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Leaves without posting, so any selection made on this screen is dropped.
                        finish();
                    }
                })
                .setRightText("保存")
                .setRightOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtils.log("获取标签", "==========" + selectedTags.toString());
                        // Hand the selected tags back to the caller through the event bus
                        EventBus.getDefault().post(new TaggedItem("Label", selectedTags, null));

                        // Finishing after the post means subscribers receive the list before this
                        // screen goes away.
                        finish();
                    }
                });

        personalityTags.add("老司机");
        personalityTags.add("气质");
        personalityTags.add("性感");
        personalityTags.add("会玩");
        personalityTags.add("高冷");
        personalityTags.add("清纯");
        personalityTags.add("嗲妹子");
        personalityTags.add("萝莉");
        personalityTags.add("妩媚");
        personalityTags.add("百变");
        personalityTags.add("直爽");
        personalityTags.add("萌萌哒");
        personalityTags.add("随性");
        personalityTags.add("爱干净");
        personalityTags.add("比较乖");

        lifestyleTags.add("泡吧");
        lifestyleTags.add("不抽烟");
        lifestyleTags.add("旅游");
        lifestyleTags.add("聚会");
        lifestyleTags.add("不喝酒");
        lifestyleTags.add("酒神");
        lifestyleTags.add("吃货");
        lifestyleTags.add("游戏");
        lifestyleTags.add("本科");
        lifestyleTags.add("宅家");
        lifestyleTags.add("cosplay");
        lifestyleTags.add("颜控");
        lifestyleTags.add("细节控");
        lifestyleTags.add("声控");
        lifestyleTags.add("手控");

        // The lists are filled before they are handed over. mTagsOne shows the personality tags
        // and mTags shows the lifestyle tags.
        mTagsOne.setTags(personalityTags);
        mTagsOne.setOnSelectChangeListener(new TagLayout.OnSelectChangeListener() {
            @Override
            public void onSelectChange(TextView tv, int pos, boolean isSelected) {
                if (isSelected) {
                    // Selected look is the label_two background with white text; deselecting below
                    // restores label_one with the pink accent colour.
                    tv.setBackground(getResources().getDrawable(R.drawable.label_two));
                    tv.setTextColor(getResources().getColor(R.color.colorWhite));

                    selectedTags.add(tv.getText().toString());

                } else {
                    tv.setBackground(getResources().getDrawable(R.drawable.label_one));
                    tv.setTextColor(getResources().getColor(R.color.color_accent_pink));

                    // Matches by the tag's displayed text rather than pos, because the list mixes
                    // entries from both layouts and its indexes line up with neither of them.
                    for (int i = 0; i < selectedTags.size(); i++) {
                        if (selectedTags.get(i).equals(tv.getText().toString())) {
                            selectedTags.remove(i);
                        }
                    }
                }
            }
        });
        mTags.setTags(lifestyleTags);
        mTags.setOnSelectChangeListener(new TagLayout.OnSelectChangeListener() {
            @Override
            public void onSelectChange(TextView tv, int pos, boolean isSelected) {
                if (isSelected) {
                    tv.setBackground(getResources().getDrawable(R.drawable.label_two));
                    tv.setTextColor(getResources().getColor(R.color.colorWhite));

                    // Same handling as the first layout, writing into the same shared list.
                    selectedTags.add(tv.getText().toString());

                } else {
                    tv.setBackground(getResources().getDrawable(R.drawable.label_one));
                    tv.setTextColor(getResources().getColor(R.color.color_accent_pink));

                    // Finds the entry whose text equals the deselected tag and removes it.
                    for (int i = 0; i < selectedTags.size(); i++) {
                        if (selectedTags.get(i).equals(tv.getText().toString())) {
                            selectedTags.remove(i);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind looks up mTags and mTagsOne. Both
        // must be bound before initView calls setTags on them, or they would still be null.
        setContentView(R.layout.activity_label);
        ButterKnife.bind(this);
        initView();
    }
}
