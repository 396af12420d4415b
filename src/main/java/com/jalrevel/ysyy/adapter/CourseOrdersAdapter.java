/*
 * Binds each course order to a list row showing title, price, thumbnail and a rating button. The
 * button's look and clickability depend on whether the order has been rated. Taps on the row and
 * on the unrated button go through the BaseQuickAdapter child-click listener, so the host screen
 * tells them apart by view id.
 */
package com.jalrevel.ysyy.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.entity.CourseOrderEntity;

import java.util.List;

/**
 * 课程订单
 */
public class CourseOrdersAdapter extends BaseQuickAdapter<CourseOrderEntity, BaseViewHolder> {
    public CourseOrdersAdapter(int layoutResId, @Nullable List<CourseOrderEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, CourseOrderEntity orderEntity) {

        viewHolder.addOnClickListener(R.id.rel_order_div);
        TextView tvAppraise = viewHolder.getView(R.id.tv_appraise);
        viewHolder.setText(R.id.tv_course_title, orderEntity.title);
        // Only the exact string "0" shows as 免费. Any other string is shown with a yen sign in
        // front, so "0.00" becomes "￥0.00".
        if ("0".equals(orderEntity.purchaseamount)) {
            viewHolder.setText(R.id.tv_course_order_price, "免费");
        } else {
            viewHolder.setText(R.id.tv_course_order_price, "￥" + orderEntity.purchaseamount);
        }

        // A userComm of 0 makes the button orange and registers it for child clicks. Any other
        // value shows a grey, non-clickable 已评价 label.
        if (0 == orderEntity.userComm) {
            viewHolder.addOnClickListener(R.id.tv_appraise);
            tvAppraise.setBackground(App.getContext().getResources().getDrawable(R.drawable.btn_stroke_f59851_50));
            tvAppraise.setText("评价课程");
            tvAppraise.setTextColor(App.getContext().getResources().getColor(R.color.color_f59851));
        } else {
            tvAppraise.setBackground(App.getContext().getResources().getDrawable(R.drawable.ysyy_shape_stroke_cccccc_50));
            tvAppraise.setText("已评价");
            tvAppraise.setTextColor(App.getContext().getResources().getColor(R.color.gray_999999));
            // Removes the click listener that an earlier bind of this recycled holder may have
            // attached while it showed an unrated order.
            tvAppraise.setOnClickListener(null);
        }
        // The thumbnail is loaded through the application context rather than the adapter's
        // context.
        App.setImage(App.getContext(), orderEntity.thumb
                , (ImageView) viewHolder.getView(R.id.im_order));
    }

}
