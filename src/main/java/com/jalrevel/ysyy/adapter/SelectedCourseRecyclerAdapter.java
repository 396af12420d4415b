/*
 * Binds course rows into item_selected_course_layout, showing a struck-through old price, the
 * current price or a free label, the title, the progress and learner count, and the cover image.
 * Taps on the row are reported as child clicks.
 */
package com.jalrevel.ysyy.adapter;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.entity.OpenCourseEntity;
import com.jalrevel.ysyy.utils.GlideUtils;

import java.util.List;

/**
 * 课程listAdapter
 */
public class SelectedCourseRecyclerAdapter extends BaseQuickAdapter<OpenCourseEntity, BaseViewHolder> {

    public SelectedCourseRecyclerAdapter(@Nullable List<OpenCourseEntity> data) {
        super(R.layout.item_selected_course_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenCourseEntity item) {

        TextView tv_course_price=helper.getView(R.id.tv_course_price);

        TextView tv_course_price_old=helper.getView(R.id.tv_course_price_old);
        tv_course_price_old.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tv_course_price_old.setText("￥"+item.old_price);
        // Hidden only when old_price is exactly the string "0"; old_price must be non-null because
        // equals is called on it.
        if(item.old_price.equals("0")){
            tv_course_price_old.setVisibility(View.GONE);
        }else{
            tv_course_price_old.setVisibility(View.VISIBLE);
        }
        // The "0" literal is the receiver here, so a null price takes the ￥ branch instead of
        // throwing.
        tv_course_price.setText("0".equals(item.price)?" 免费":" ￥"+item.price);
        helper.addOnClickListener(R.id.ll_plaza_item);
        // plan_status 1 gives the updating label and any other value gives the finished label, so
        // plan_status 1 with buy_num 12 reads "更新中|12人学过".
        helper.setText(R.id.tv_course_title,item.title)
              .setText(R.id.tv_study_num,(item.plan_status==1?"更新中|":"已完结|")+item.buy_num+"人学过");

        GlideUtils.loadImage(App.getContext(),item.thumb,(ImageView) helper.getView(R.id.im_course_bg),App.getContext().getResources().getDrawable(R.drawable.bg_default_img));
    }
}
