/*
 * Works out per-item offsets for grid spacing and treats any non-grid layout manager as a single
 * column.
 */
package com.jalrevel.mclibrary.utils.function;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格间距：列间 horizontal，行间 vertical；includeEdge 时四周也留同样的间距
 */
public class ItemGridDecoration extends RecyclerView.ItemDecoration {

    private final int horizontal;
    private final int vertical;
    private final boolean includeEdge;

    public ItemGridDecoration(Context context, int horizontal, int vertical, boolean includeEdge) {
        this.horizontal = horizontal;
        this.vertical = vertical;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = parent.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        int position = parent.getChildAdapterPosition(view);
        // The column assumes every item takes exactly one span.
        int column = position % spanCount;
        if (includeEdge) {
            outRect.left = horizontal - column * horizontal / spanCount;
            // Example: 3 columns and 30px give left/right of 30/10, 20/20 and 10/30, so the edges
            // and the inner gaps are all 30px.
            outRect.right = (column + 1) * horizontal / spanCount;
            if (position < spanCount) {
                // Only the first row gets top space here, since every row already gets bottom
                // space.
                outRect.top = vertical;
            }
            outRect.bottom = vertical;
        } else {
            outRect.left = column * horizontal / spanCount;
            outRect.right = horizontal - (column + 1) * horizontal / spanCount;
            if (position >= spanCount) {
                // Without edges, rows after the first get top space, so no gap appears above the
                // first row or below the last.
                outRect.top = vertical;
            }
        }
    }
}
