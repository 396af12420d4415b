/*
 * GridLayoutManager that reports it cannot scroll vertically, so a vertical grid lays out and
 * moves with the scrolling page that contains it.
 */
package com.jalrevel.ysyy.views.selectImage;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 不自己滚动的网格，放在可滚动的页面里随页面一起滚动
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        // With this false, RecyclerView ignores vertical drags and lets the parent handle them.
        return false;
    }
}
