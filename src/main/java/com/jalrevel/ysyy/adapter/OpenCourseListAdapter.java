/*
 * Binds open course cards with a cover image, title, price line and a status-plus-learner count
 * line. Taps on the bottom area are forwarded through the base adapter's child click listener.
 */
package com.jalrevel.ysyy.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.entity.OpenCourseEntity;
import com.jalrevel.ysyy.utils.span.SpannableStringUtils;

import java.util.List;

public class OpenCourseListAdapter extends BaseQuickAdapter<OpenCourseEntity, BaseViewHolder> {

    public OpenCourseListAdapter(int layoutResId, @Nullable List<OpenCourseEntity> data) {
        super(layoutResId, data);
    }

    /**
     * The price text is a struck-through gray old_price followed by the current price at 1.2 times
     * size. A price of exactly "0" shows the free label, so old_price 99 with price "0" reads as
     * "￥99" struck through and then "  免费".
     */
    @Override
    protected void convert(BaseViewHolder helper, OpenCourseEntity item) {
        // 底部点击事件
        helper.addOnClickListener(R.id.rll_open_course_div);

        // 加载图片封面
        App.setImage(App.getContext(),item.thumb,(ImageView) helper.getView(R.id.im_open_course_image));
        // 标题
        helper.setText(R.id.tv_open_course_title,item.title)
                // 价格
                .setText(R.id.tv_open_course_price, SpannableStringUtils.getBuilder("￥" + item.old_price).setStrikethrough().setForegroundColor(mContext.getResources().getColor(R.color.gray_999999)).append("0".equals(item.price) ? "  免费" : "  ￥" + item.price).setProportion(1.2f).create());

        // 学习人数
        helper.setText(R.id.tv_course_study_num, (item.plan_status==1? "更新中|" : "已完结|") + item.buy_num + "人学过");
    }
}
