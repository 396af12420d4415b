/*
 * Draws a vertical timeline of honor entries. All binding happens in onBindViewHolder, where each
 * row gets its time and title, and its circle and connecting line are shown or hidden by the row's
 * place in the list. convert is left empty.
 */
package com.jalrevel.ysyy.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.entity.TeacherListInfoEntity;

import java.util.List;

public class Teacher1v1HonorAdapter extends BaseQuickAdapter<TeacherListInfoEntity, BaseViewHolder> {

    public Teacher1v1HonorAdapter(int layoutResId, @Nullable List<TeacherListInfoEntity> data) {
        super(layoutResId, data);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        TeacherListInfoEntity entity = getData().get(position);
        holder.setText(R.id.tv_honor_time, entity.time);
        holder.setText(R.id.tv_honor_title, entity.value);

        // A single entry has nothing to connect, so both marks are hidden and the method returns
        // early.
        if (getData().size() == 1){
            holder.getView(R.id.vi_circle).setVisibility(View.INVISIBLE);
            holder.getView(R.id.vi_line).setVisibility(View.INVISIBLE);
            return;
        }

        // Example with three entries: positions 0 and 1 show both circle and line, and position 2
        // shows only the circle, so the line ends at the last entry.
        if (position == getData().size() - 1) {
            holder.getView(R.id.vi_circle).setVisibility(View.VISIBLE);
            holder.getView(R.id.vi_line).setVisibility(View.INVISIBLE);
        }else {
            holder.getView(R.id.vi_circle).setVisibility(View.VISIBLE);
            holder.getView(R.id.vi_line).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherListInfoEntity item) {

    }
}
