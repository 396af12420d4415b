/*
 * Renders each plaza group as a titled row holding a two-column grid of open courses, built from a
 * nested SelectedCourseRecyclerAdapter. The inner adapter, layout manager and item decoration are
 * created once per row view and remembered through the RecyclerView's tag. Later binds only swap
 * in the group's course list and refresh the click handlers. Tapping 全部 opens the whole group's
 * course list, and tapping a course child opens its details.
 */
package com.jalrevel.ysyy.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrevel.mclibrary.utils.currency.Utils;
import com.jalrevel.mclibrary.utils.function.ItemDecortion;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.course.CourseDetailsActivity;
import com.jalrevel.ysyy.activity.course.OpenCourseListActivity;
import com.jalrevel.ysyy.entity.OpenCourseEntity;
import com.jalrevel.ysyy.entity.PlazaGroupInfo;
import com.jalrevel.ysyy.views.NoTouchRecyclerView;

import java.util.List;

/**
 * 广场公开课分组列表
 */
public class CoursePlazaGroupAdapter extends BaseQuickAdapter<PlazaGroupInfo, BaseViewHolder> {
    public CoursePlazaGroupAdapter(@Nullable List<PlazaGroupInfo> data) {
        super(R.layout.item_plaza_group, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, final PlazaGroupInfo item) {
        final SelectedCourseRecyclerAdapter adapter;
        NoTouchRecyclerView rv = viewHolder.getView(R.id.rlv_item_plaza_content);
        viewHolder.setText(R.id.tv_item_plaza_group_title, item.name);
        TextView tvGroupMore = viewHolder.getView(R.id.tv_item_plaza_group_more);
        // The tag marks a row view that is already set up. Without this check, each rebind would
        // stack another item decoration and build a new inner adapter.
        if (null == rv.getTag()) {
            tvGroupMore.setText("全部");
            tvGroupMore.setTextColor(mContext.getResources().getColor(R.color.gray_999999));

            rv.setLayoutManager(new GridLayoutManager(mContext, 2));
            rv.addItemDecoration(new ItemDecortion(Utils.dp2Px(mContext, 10), Utils.dp2Px(mContext, 14)));
            rv.setNestedScrollingEnabled(false);
            rv.setHasFixedSize(true);

            adapter = new SelectedCourseRecyclerAdapter(null);
            adapter.openLoadAnimation();
            rv.setAdapter(adapter);
            // The tag and the RecyclerView's adapter hold the same instance, so the else branch
            // can read it back from either.
            rv.setTag(adapter);
        } else {
            adapter = (SelectedCourseRecyclerAdapter) rv.getAdapter();
        }
        // Set on every bind, so a recycled row opens the group it now shows.
        tvGroupMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, OpenCourseListActivity.class)
                        .putExtra("id", item.id)
                        .putExtra("title", item.name));
            }
        });
        // setNewData replaces the inner list wholesale, so a recycled row never keeps courses from
        // the group it showed before.
        adapter.setNewData(item.curriculum);
        //设置item点击事件
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tap is dropped when isFastClick reports true, which stops one quick double
                // tap from opening the details screen twice.
                if (CourseDetailsTeacherAdapter.isFastClick()) return;

                OpenCourseEntity data = (OpenCourseEntity) adapter.getItem(position);
                mContext.startActivity(new Intent(mContext, CourseDetailsActivity.class)
                        .putExtra("openCourseId", data.curriculum_id));
            }
        });
    }
}
