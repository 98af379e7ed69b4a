/*
 * Abstract two-column picker with the same flow as ProvinceFragment but with its own static
 * selectedItem, its own selection indexes and an extra menuContent binding. onResume hands
 * LoadDataTask to TaskExecutor; the task reads the subclass's left names and table, where row i
 * belongs to left name i, and posts setupLists through the handler. Left clicks swap the right
 * list to the matching row and clear the right choice, right clicks mark one entry, and
 * RightAdapter writes the marked text into selectedItem while drawing it. onCreateView differs by
 * deferring to the base class first.
 */
package com.galbeto.youyue.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galbeto.youyue.R;
import com.galbeto.youyue.baseUtils.BaseFragment2;
import com.galbeto.youyue.common.TaskExecutor;

public abstract class ProvinceFragmentTwo extends BaseFragment2 {
    /**
     * Separate from ProvinceFragment.selectedItem; every instance of this class and its subclasses
     * shares this one, and it changes only when the selected right row is drawn.
     */
    public static String selectedItem;
    @BindView(R.id.item1)
    ListView item1;
    @BindView(R.id.item2)
    ListView mItem2;
    @BindView(R.id.tv_top_name)
    TextView tvTopName;
    @BindView(R.id.menu_content)
    LinearLayout menuContent;

    String[][] allItems;
    String[] leftItems;
    String[] rightItems;
    private int selectedLeftIndex = 0;
    /**
     * Defaults to 0, so the first right entry is drawn as selected before any click; a left click
     * sets it to -1 so nothing on the right is marked.
     */
    private int selectedRightIndex;

    private ProvinceFragmentTwo.LeftAdapter leftAdapter;
    private ProvinceFragmentTwo.RightAdapter rightAdapter;
    protected View rootView;
    /**
     * Tied to the looper of the thread that constructs the fragment; setupLists is posted through
     * it.
     */
    public Handler handler = new Handler();

    protected abstract String[] getLeftItems();

    protected abstract String[][] getAllItems();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When the base class's onCreateView returns a view, that view is discarded and the field
        // rootView is returned instead; rootView is assigned only on the line below.
        if (super.onCreateView(inflater, container, savedInstanceState) != null)
            return rootView;
        // Inflated with no parent, then bound through ProvinceFragmentTwo_ViewBinding, which also
        // requires a menu_content view in section_menu.
        rootView = inflater.inflate(R.layout.section_menu, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        // Reloads on every resume, so the subclass getters run again each time the fragment comes
        // back.
        loadData();
        super.onResume();
    }

    // 加载数据
    private void loadData() {
        TaskExecutor.getInstance().execute(new LoadDataTask());
    }

    private void setupLists() {
        // allItems must be non-null. The right list shows the row of the chosen left item, so a
        // reload keeps the two lists in step.
        if (allItems.length > selectedLeftIndex) {
            // An index past the end of the new table leaves rightItems unchanged.
            rightItems = allItems[selectedLeftIndex];
        }

        if (leftAdapter == null) {
            leftAdapter = new ProvinceFragmentTwo.LeftAdapter();
        }

        if (rightAdapter == null) {
            rightAdapter = new ProvinceFragmentTwo.RightAdapter();
        }

        item1.setAdapter(leftAdapter);
        mItem2.setAdapter(rightAdapter);

        // Listeners are replaced on each reload, so only one of each is attached.
        item1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tvTopName.setText(leftItems[position]);
                selectedLeftIndex = position;
                selectedRightIndex = -1;
                // Only on-screen rows are reset here; rows scrolled in later take their style from
                // LeftAdapter.getView.
                for (int i = 0; i < item1.getChildCount(); i++) {
                    TextView textView = (TextView) item1.getChildAt(i).findViewById(R.id.textview1);
                    textView.setTextColor(getResources().getColor(R.color.gray_two));
                    item1.getChildAt(i).findViewById(R.id.blue_line).setVisibility(View.INVISIBLE);
                }
                // Rebinds the clicked row through LeftAdapter with the updated selectedLeftIndex.
                TextView textView = (TextView) leftAdapter.getView(position, view, parent).findViewById(R.id.blue_line);
                textView.setVisibility(View.VISIBLE);

                // No bounds check: allItems must have a row for each left position.
                rightItems = allItems[selectedLeftIndex];

                rightAdapter.notifyDataSetChanged();
            }
        });


        mItem2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedRightIndex = position;
                // After this reset, notifyDataSetChanged redraws the rows and gives only
                // selectedRightIndex the purple background.
                for (int i = 0; i < mItem2.getChildCount(); i++) {
                    TextView textView = (TextView) mItem2.getChildAt(i).findViewById(R.id.textview);
                    textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_black_5));
                    mItem2.getChildAt(i).setBackgroundColor(getResources().getColor(R.color.black));

                }

                rightAdapter.notifyDataSetChanged();
            }
        });
    }

    private class LoadDataTask implements Runnable {
        @Override
        public void run() {
            // Both arrays are replaced before setupLists is posted, so the lists never see one new
            // array with the other still old.
            allItems = getAllItems();
            leftItems = getLeftItems();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    setupLists();
                }
            });
        }
    }

    private class RightAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Null before the first load, which shows an empty right list.
            return rightItems != null ? rightItems.length : 0;
        }

        @Override
        public Object getItem(int position) {
            return rightItems[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are tagged with ProvinceFragment's holder type, so the cast below must use that
            // same class.
            ProvinceFragment.RightHolder holder = null;
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.section_right, null);
                holder = new ProvinceFragment.RightHolder();
                holder.textView = (TextView) convertView.findViewById(R.id.textview);
                convertView.setTag(holder);
            } else {
                holder = (ProvinceFragment.RightHolder) convertView.getTag();
            }

            holder.textView.setText(rightItems[position]);

            // selectedItem is written only while this row is drawn, so it follows the marked entry
            // after each notifyDataSetChanged.
            if (position == selectedRightIndex) {
                holder.textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_circle_purple_5));
                selectedItem = holder.textView.getText().toString();
            } else {
                holder.textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_black_5));
            }
            return convertView;
        }
    }

    private class LeftAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // leftItems is set before setupLists attaches this adapter, so it is non-null here.
            return leftItems.length;
        }

        @Override
        public Object getItem(int position) {
            return leftItems[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ProvinceFragment.LeftHolder holder = null;

            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.section_item, null);
                holder = new ProvinceFragment.LeftHolder();
                holder.nameView = (TextView) convertView.findViewById(R.id.textview1);
                holder.lineView = (TextView) convertView.findViewById(R.id.blue_line);
                convertView.setTag(holder);
            } else {
                holder = (ProvinceFragment.LeftHolder) convertView.getTag();
            }
            // Every row draw rewrites the header with the selected left name, which requires
            // selectedLeftIndex to be inside leftItems.
            tvTopName.setText(leftItems[selectedLeftIndex]);
            holder.nameView.setText(leftItems[position]);
            holder.nameView.setTextColor(getResources().getColor(R.color.colorWhite));
            if (position == selectedLeftIndex) {
                holder.nameView.setTextColor(getResources().getColor(R.color.color_accent_pink));
                holder.lineView.setVisibility(View.VISIBLE);
            } else {
                holder.nameView.setTextColor(getResources().getColor(R.color.colorWhite));
                holder.lineView.setVisibility(View.INVISIBLE);
            }

            return convertView;
        }
    }

    public static class LeftHolder {
        public TextView nameView;
        public LinearLayout container;
        public TextView lineView;
    }

    public static class RightHolder {
        public TextView textView;
    }
}
