/*
 * Lists exam questions as expandable rows: the title always shows, and taps on the title bar are
 * reported through the child-click listener. Each item's isShow flag decides whether its answer
 * text and image appear. rotateAnim applies that state on every bind, turning the arrow to 180
 * degrees when open and back to 0 when closed. Expanding or collapsing therefore means toggling
 * isShow and rebinding the row.
 */
package com.jalrevel.ysyy.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.entity.ExamListInfo;

import java.util.List;

/**
 * 题目列表
 */
public class ExamListAdapter extends BaseQuickAdapter<ExamListInfo, BaseViewHolder> {
    public ExamListAdapter(@Nullable List<ExamListInfo> data) {
        super(R.layout.item_exam_list, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, ExamListInfo item) {
        ImageView closeImg = viewHolder.getView(R.id.iv_exam_choose);
        ImageView statusImg = viewHolder.getView(R.id.iv_exam_title_status);
        TextView titleTv = viewHolder.getView(R.id.tv_exam_title);
        TextView contentTv = viewHolder.getView(R.id.tv_exam_content);
        ImageView contentImg = viewHolder.getView(R.id.iv_exam_content);

        //标题
        titleTv.setText(item.question);
        //动画效果
        rotateAnim(item, contentTv, contentImg, statusImg, closeImg, titleTv);
        //点击事件
        viewHolder.addOnClickListener(R.id.ll_exam_title);
    }

    /**
     * 视角转换动画
     * @param item          题目详情
     * @param contentTv     答案文字描述
     * @param contentImg    答案图片描述
     * @param statusImg     上下视角箭头
     * @param closeImg      题目是否展开状态：展开时显示，未展开时隐藏
     * @param titleTv       题目标题
     */
    public void rotateAnim(ExamListInfo item, TextView contentTv, ImageView contentImg
            , ImageView statusImg, ImageView closeImg, TextView titleTv) {
        // In the open state, answer and img_url each show only when non-empty, and an empty string
        // hides that view. Because equals is called on both fields, neither may be null here.
        if (item.isShow) {

            //文字描述
            if (item.answer.equals("")) {
                contentTv.setVisibility(View.GONE);
            } else {
                contentTv.setText(item.answer);
                contentTv.setVisibility(View.VISIBLE);
            }

            //图片描述
            if (item.img_url.equals("")) {
                contentImg.setVisibility(View.GONE);
            } else {
                App.setImage(mContext, item.img_url, contentImg);
                contentImg.setVisibility(View.VISIBLE);
            }

            // Pivots at the arrow's centre, 0.5 of its own width and height. setFillAfter keeps
            // the arrow at 180 degrees after the animation ends instead of snapping back.
            Animation rotateAnimation = new RotateAnimation(0, 180,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setFillAfter(true);
            rotateAnimation.setInterpolator(new AccelerateInterpolator());
            statusImg.startAnimation(rotateAnimation);

            closeImg.setVisibility(View.VISIBLE);
            // Both states use the same line limit and ellipsis, so expanding does not change how
            // much of the title shows.
            titleTv.setMaxLines(10);
            titleTv.setEllipsize(TextUtils.TruncateAt.END);
        } else {
            contentTv.setVisibility(View.GONE);
            contentImg.setVisibility(View.GONE);
            // A 0-to-0 rotation with fill-after overrides any earlier 180-degree fill on a
            // recycled arrow and returns it to its resting angle.
            Animation rotateAnimation = new RotateAnimation(0, 0,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setFillAfter(true);
            rotateAnimation.setInterpolator(new AccelerateInterpolator());
            statusImg.startAnimation(rotateAnimation);
            closeImg.setVisibility(View.GONE);
            titleTv.setMaxLines(10);
            titleTv.setEllipsize(TextUtils.TruncateAt.END);
        }
    }
}
