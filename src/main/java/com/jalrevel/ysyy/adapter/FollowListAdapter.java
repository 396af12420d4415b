/*
 * Shows followed users with name and avatar. When isTeacher is set, the cancel button is hidden
 * and no clicks are registered. Otherwise the cancel button and the whole row report child clicks.
 */
package com.jalrevel.ysyy.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.entity.FollowEntity;
import com.jalrevel.ysyy.utils.GlideUtils;

import java.util.List;

/**
 * 关注列表
 */
public class FollowListAdapter extends BaseQuickAdapter<FollowEntity, BaseViewHolder> {
    /**
     * Defaults to false, and convert reads it only while binding. Set it through setTeacher before
     * rows are bound, or refresh the list afterwards.
     */
    private boolean isTeacher;
    public FollowListAdapter(@Nullable List<FollowEntity> data) {
        super(R.layout.item_follow_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, FollowEntity item) {
        TextView cancelTv = viewHolder.getView(R.id.tv_follow_cancel);
        viewHolder.setText(R.id.tv_follow_name, item.fullname);
        GlideUtils.loadImage(mContext, item.avatar, (ImageView) viewHolder.getView(R.id.im_follow_avatar));
        if (isTeacher) {
            cancelTv.setVisibility(View.GONE);
        } else {
            cancelTv.setVisibility(View.VISIBLE);
            viewHolder.addOnClickListener(R.id.tv_follow_cancel);
            viewHolder.addOnClickListener(R.id.lly_follow_div);
        }

    }

    public void setTeacher(boolean teacher) {
        isTeacher = teacher;
    }
}
