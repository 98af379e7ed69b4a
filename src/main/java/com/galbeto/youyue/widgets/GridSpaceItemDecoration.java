/*
 * Offsets for a RecyclerView grid in which each item takes one column.
 */
package com.galbeto.youyue.widgets;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps in a grid of spanCount columns: colSpacing between columns, rowSpacing between rows,
 * none at the outer edges.
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int rowSpacing;
    private final int colSpacing;

    public GridSpaceItemDecoration(int spanCount, int rowSpacing, int colSpacing) {
        this.spanCount = spanCount;
        this.rowSpacing = rowSpacing;
        this.colSpacing = colSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The column comes from the adapter position, so every item must span exactly one column.
        int column = position % spanCount;
        // Each item gets colSpacing·(spanCount−1)/spanCount pixels in total, so all cells stay the
        // same width. Example with 3 columns and 30 px: the left/right pairs are 0/20, 10/10 and
        // 20/0, which leaves 30 px in each gap.
        outRect.left = column * colSpacing / spanCount;
        outRect.right = colSpacing - (column + 1) * colSpacing / spanCount;
        // Items in the first row get no top gap.
        if (position >= spanCount) {
            outRect.top = rowSpacing;
        }
    }
}
