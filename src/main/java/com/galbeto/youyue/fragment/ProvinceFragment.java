/*
 * Abstract two-column picker: subclasses supply the left names and a table whose row i lists the
 * right-hand entries for left name i. Every onResume hands LoadDataTask to TaskExecutor, which
 * calls both getters and then posts setupLists through the handler to attach the two adapters. A
 * left click switches the right list to that row and clears the right choice, while a right click
 * marks one entry. The adapters draw rows from the shared selection indexes, and RightAdapter
 * copies the marked entry's text into the static selectedItem as it draws that row.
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

public abstract class ProvinceFragment extends BaseFragment2 {
    /**
     * Static, so one value is shared by every instance and subclass; it changes only when
     * RightAdapter draws the selected row, and nothing in this class clears it.
     */
    public static String selectedItem;
    @BindView(R.id.item1)
    ListView item1;
    @BindView(R.id.item2)
    ListView mItem2;
    @BindView(R.id.tv_top_name)
    TextView tvTopName;

    String[][] allItems;
    String[] leftItems;
    String[] rightItems;
    /**
     * Kept across reloads, so the same left row stays chosen after each onResume.
     */
    private int selectedLeftIndex = 0;
    /**
     * Starts at 0, so before any click the first right entry is drawn as selected and written to
     * selectedItem; -1 means no right entry is selected.
     */
    private int selectedRightIndex;

    private ProvinceFragment.LeftAdapter leftAdapter;
    private ProvinceFragment.RightAdapter rightAdapter;
    private View rootView;
    /**
     * Made with the no-argument constructor, so it posts to the looper of the thread that created
     * the fragment.
     */
    public Handler handler = new Handler();

    protected abstract String[] getLeftItems();

    protected abstract String[][] getAllItems();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = View.inflate(getActivity(), R.layout.section_menu, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        // Runs on every resume, so the subclass getters are called again and both lists are
        // rebuilt each time.
        loadData();
        super.onResume();
    }

    // 加载数据
    private void loadData() {
        TaskExecutor.getInstance().execute(new LoadDataTask());
    }

    private void setupLists() {
        // allItems must be non-null here. The right list shows the row of the chosen left item, so a
        // reload keeps the two lists in step.
        if (allItems.length > selectedLeftIndex) {
            // If the kept left index is not a row of the new table, rightItems keeps its previous
            // value.
            rightItems = allItems[selectedLeftIndex];
        }

        // Adapters are made once and reused; setting them on the lists again makes each list
        // redraw from the new arrays.
        if (leftAdapter == null) {
            leftAdapter = new LeftAdapter();
        }

        if (rightAdapter == null) {
            rightAdapter = new RightAdapter();
        }

        item1.setAdapter(leftAdapter);
        mItem2.setAdapter(rightAdapter);

        item1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tvTopName.setText(leftItems[position]);
                selectedLeftIndex = position;
                // Clears the right choice so no right row is drawn as selected after the switch;
                // selectedItem keeps its previous text.
                selectedRightIndex = -1;
                // getChildCount covers only the rows now on screen; rows that scroll in later are
                // styled by LeftAdapter.getView from selectedLeftIndex.
                for (int i = 0; i < item1.getChildCount(); i++) {
                    TextView textView = (TextView) item1.getChildAt(i).findViewById(R.id.textview1);
                    textView.setTextColor(getResources().getColor(R.color.gray_two));
                    item1.getChildAt(i).findViewById(R.id.blue_line).setVisibility(View.INVISIBLE);
                }
                // Passing the clicked row as convertView makes LeftAdapter rebind that same row
                // with the new index, giving it the selected color and line.
                TextView textView = (TextView) leftAdapter.getView(position, view, parent).findViewById(R.id.blue_line);
                textView.setVisibility(View.VISIBLE);

                // There is no bounds check, so allItems needs a row for every left position that
                // can be clicked.
                rightItems = allItems[selectedLeftIndex];

                rightAdapter.notifyDataSetChanged();
            }
        });


        mItem2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedRightIndex = position;
                // Visible rows are reset first; notifyDataSetChanged then redraws them, so
                // clicking position 2 leaves row 2 purple and the others black.
                for (int i = 0; i < mItem2.getChildCount(); i++) {
                    TextView textView = (TextView) mItem2.getChildAt(i).findViewById(R.id.textview);
                    textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_black_5));
                    mItem2.getChildAt(i).setBackgroundColor(getResources().getColor(R.color.black));

                }

                rightAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Calls the subclass getters wherever TaskExecutor runs it, and touches the list views only
     * inside the posted setupLists.
     */
    private class LoadDataTask implements Runnable {
        @Override
        public void run() {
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
            // Before the first load rightItems is null, so the right list is empty.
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

            // selectedItem is set as a side effect of drawing, so it updates only when the
            // selected row is actually drawn, such as after notifyDataSetChanged.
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
            // There is no null check; the adapter is attached only in setupLists, after leftItems
            // has been loaded.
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
            // Each row draw resets the header to the selected left name, so selectedLeftIndex must
            // be a valid index into leftItems.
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

    /**
     * Kept in each row's tag so recycled rows skip the view lookups.
     */
    public static class LeftHolder {
        public TextView nameView;
        public LinearLayout container;
        public TextView lineView;
    }

    public static class RightHolder {
        public TextView textView;
    }
}
