/*
 * Adds a fixed bottom gap under every item. For grids, it also splits the horizontal spacing so
 * every column gives up the same width.
 */
package com.jalrevel.mclibrary.utils.function;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表间距：每项下方留 vertical；网格时各列之间留 horizontal
 */
public class ItemDecortion extends RecyclerView.ItemDecoration {

    private final int vertical;
    private final int horizontal;

    public ItemDecortion(int vertical, int horizontal) {
        this.vertical = vertical;
        this.horizontal = horizontal;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = vertical;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            // Assumes each item takes one span; items spanning several columns throw off the
            // column calculation.
            int column = parent.getChildAdapterPosition(view) % spanCount;
            // 每列分得相同的总宽度
            outRect.left = column * horizontal / spanCount;
            // Example: 3 columns and 30px give left/right of 0/20, 10/10 and 20/0, so each column
            // loses 20px and every inner gap is 30px.
            outRect.right = horizontal - (column + 1) * horizontal / spanCount;
        }
    }
}
