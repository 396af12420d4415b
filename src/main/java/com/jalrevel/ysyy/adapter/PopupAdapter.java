/*
 * Binds TeacherCourseInfo names into an item layout that holds two alternative sub-views. The
 * layoutManager value picks which one shows. Only the row whose adapter position equals
 * selectPosition shows its check icon.
 */
package com.jalrevel.ysyy.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.entity.TeacherCourseInfo;

import java.util.List;

public class PopupAdapter extends BaseQuickAdapter<TeacherCourseInfo, BaseViewHolder> {
    /**
     * Starts at 0, so the first row is marked until a caller sets another position; setting it
     * does not refresh the list.
     */
    private int selectPosition;
    /**
     * A plain int switch rather than a RecyclerView layout manager: 2 selects ll_view and any
     * other value selects ll_view1.
     */
    private int layoutManager;

    public PopupAdapter(int layoutResId, @Nullable List<TeacherCourseInfo> data) {
        super(layoutResId, data);
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public void setlayoutManager(int layoutManager){
        this.layoutManager = layoutManager;
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherCourseInfo item) {
        // Each branch shows one container and hides the other, so a recycled view never shows
        // both; with selectPosition 1, only the second row shows the icon.
        if(layoutManager == 2){
            helper.getView(R.id.ll_view).setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_view1).setVisibility(View.GONE);
            helper.setVisible(R.id.iv_icon,helper.getAdapterPosition()==selectPosition);
            helper.setText(R.id.tv_title,item.name);
        }else {
            helper.getView(R.id.ll_view).setVisibility(View.GONE);
            helper.getView(R.id.ll_view1).setVisibility(View.VISIBLE);
            helper.setVisible(R.id.iv_icon1,helper.getAdapterPosition()==selectPosition);
            helper.setText(R.id.tv_title1,item.name);
        }
    }
}
