/*
 * Gives adapters a shared backing list whose size is the item count. Also provides a grid
 * decoration that reserves a strip on each item's right and bottom and paints one drawable there.
 * Subclasses fill mList and bind views from it. The decoration sizes both the offsets and the
 * painted bounds from the drawable's intrinsic size.
 */
package com.jalrevel.ysyy.live;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 持有数据列表的 RecyclerView 适配器基类
 */
public abstract class BaseRecyclerViewAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Subclasses change this list directly and must send the matching notify calls themselves,
     * because getItemCount reads its size live.
     */
    protected final List<T> mList = new ArrayList<>();

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * 在每个条目的右侧和下方画分割线，分割线的宽高取 drawable 的固有尺寸
     */
    public static class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

        private final Drawable mDivider;

        public DividerGridItemDecoration(Drawable divider) {
            mDivider = divider;
        }

        /**
         * Drawables without an intrinsic size report -1. Clamping to 0 keeps the offsets and
         * bounds from going negative.
         */
        private int width() {
            return Math.max(0, mDivider.getIntrinsicWidth());
        }

        private int height() {
            return Math.max(0, mDivider.getIntrinsicHeight());
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // These offsets must match the bounds drawn in onDraw, or the dividers would paint
            // over the neighbouring item instead of the reserved gap.
            outRect.set(0, 0, width(), height());
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                //右侧
                mDivider.setBounds(child.getRight(), child.getTop(), child.getRight() + width(), child.getBottom());
                mDivider.draw(c);
                //下方
                mDivider.setBounds(child.getLeft(), child.getBottom(), child.getRight() + width(), child.getBottom() + height());
                mDivider.draw(c);
            }
        }
    }
}
