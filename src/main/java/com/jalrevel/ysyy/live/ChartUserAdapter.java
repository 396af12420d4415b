/*
 * Shows the remote users of a call, one fixed-size black cell each, with that user's video surface
 * and the name pinned at the bottom. Callers fetch or create a user's bean with createDataIfNull,
 * fill it, then pass it to updateData, which replaces the matching entry or appends it. remoteData
 * removes an entry by id. Entries are keyed by mUserId, and binding moves the shared surface view
 * into whichever cell currently shows that user.
 */
package com.jalrevel.ysyy.live;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 通话中远端用户列表：每个用户一格，显示其摄像头（没有时显示屏幕共享）画面和名字
 */
public class ChartUserAdapter extends BaseRecyclerViewAdapter<ChartUserBean, ChartUserAdapter.ChartViewHolder> {

    @Override
    public ChartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout item = new FrameLayout(parent.getContext());
        // Each cell is 90 by 160 dp, converted to pixels for the current density.
        item.setLayoutParams(new RecyclerView.LayoutParams(DensityUtils.dip2px(parent.getContext(), 90),
                DensityUtils.dip2px(parent.getContext(), 160)));
        item.setBackgroundColor(Color.BLACK);
        // The surface has its own container so rebinding can clear it without touching the name
        // label. The label is added afterwards, so it is drawn on top.
        FrameLayout surfaceContainer = new FrameLayout(parent.getContext());
        item.addView(surfaceContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        TextView name = new TextView(parent.getContext());
        name.setTextColor(Color.WHITE);
        name.setSingleLine();
        item.addView(name, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        return new ChartViewHolder(item, surfaceContainer, name);
    }

    @Override
    public void onBindViewHolder(ChartViewHolder holder, int position) {
        ChartUserBean bean = mList.get(position);
        holder.mName.setText(bean.mUserName);
        // Clearing first drops a surface left by an earlier binding of this recycled holder. A
        // user with no surface then shows an empty black cell.
        holder.mSurfaceContainer.removeAllViews();
        // The camera surface takes priority; the screen-share surface is used only when no camera
        // surface is set.
        SurfaceView surface = bean.mCameraSurface != null ? bean.mCameraSurface : bean.mScreenSurface;
        if (surface != null) {
            //同一个 surface 只能有一个父布局，先从旧条目上取下
            if (surface.getParent() != null) {
                ((ViewGroup) surface.getParent()).removeView(surface);
            }
            holder.mSurfaceContainer.addView(surface, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * 返回列表中该用户的数据，没有则新建一个（由 updateData 加入列表）
     */
    public ChartUserBean createDataIfNull(String uid) {
        int index = indexOf(uid);
        if (index >= 0) {
            return mList.get(index);
        }
        // The new bean is not added to mList here. Until updateData is called, another lookup for
        // the same id creates a separate bean.
        ChartUserBean bean = new ChartUserBean();
        bean.mUserId = uid;
        return bean;
    }

    /**
     * 已有该用户时替换并刷新该条，没有则加到末尾
     */
    public void updateData(ChartUserBean bean, boolean notify) {
        // Matching by id makes a bean for an already-listed user replace that entry at the same
        // position instead of adding a duplicate row.
        int index = indexOf(bean.mUserId);
        if (index >= 0) {
            mList.set(index, bean);
            if (notify) {
                notifyItemChanged(index);
            }
        } else {
            mList.add(bean);
            if (notify) {
                // The appended row is last, so its position is the new size minus one.
                notifyItemInserted(mList.size() - 1);
            }
        }
    }

    /**
     * 移除该用户
     */
    public void remoteData(String uid, boolean notify) {
        // An id not in the list is ignored, so removing the same user twice does nothing the
        // second time.
        int index = indexOf(uid);
        if (index >= 0) {
            mList.remove(index);
            if (notify) {
                notifyItemRemoved(index);
            }
        }
    }

    /**
     * Linear search by id. Entries with a null id never match, and a null uid matches nothing, so
     * both cases return -1.
     */
    private int indexOf(String uid) {
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).mUserId != null && mList.get(i).mUserId.equals(uid)) {
                return i;
            }
        }
        return -1;
    }

    static class ChartViewHolder extends RecyclerView.ViewHolder {
        final FrameLayout mSurfaceContainer;
        final TextView mName;

        ChartViewHolder(FrameLayout itemView, FrameLayout surfaceContainer, TextView name) {
            super(itemView);
            mSurfaceContainer = surfaceContainer;
            mName = name;
        }
    }
}
