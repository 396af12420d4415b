/*
 * Binds expandable question rows with a title, an answer and an arrow. The item's isShow flag
 * decides whether the answer is visible, how far the arrow is rotated and how many title lines
 * show. Taps on lin_match_guide_div are forwarded to the base adapter's child click listener, and
 * the arrow and visibility change only when the row is bound again.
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
import com.jalrevel.ysyy.entity.ProblemCenterEntity;

import java.util.List;

public class ProblemCenterAdapter extends BaseQuickAdapter<ProblemCenterEntity, BaseViewHolder> {

    public ProblemCenterAdapter(int layoutResId, @Nullable List<ProblemCenterEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProblemCenterEntity item) {
        ImageView imageView = helper.getView(R.id.im_match_guide);
        TextView titletv = helper.getView(R.id.tv_match_guide_title);
        TextView contenttv = helper.getView(R.id.tv_match_guide_content);

        titletv.setText(item.title);
        contenttv.setText(item.answer);

        // Applied on every bind, so a recycled view takes the expanded or collapsed state of its
        // new item.
        rotateAnim(item, contenttv, imageView,titletv);
        // Registers the row container for child clicks, so the handler receives this row's
        // position.
        helper.addOnClickListener(R.id.lin_match_guide_div);
    }
    /*
     *
     * 箭头下上动画
     *
     * */
    public void rotateAnim(ProblemCenterEntity item, TextView tv_match_guide_content, ImageView im_match_guide,TextView tv_match_guide_title) {
        // Sets the answer visibility, the arrow angle and the title line limit from item.isShow.
        // Both branches rotate around the icon's center (0.5, 0.5 relative to itself) and keep the
        // end angle with setFillAfter.
        RotateAnimation rotateAnimation;
        if (item.isShow) {
            tv_match_guide_content.setVisibility(View.VISIBLE);
            // From 0 to 180 degrees with fill-after, so the arrow stays flipped while the row is
            // expanded.
            rotateAnimation = new RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setFillAfter(true);
            rotateAnimation.setInterpolator(new AccelerateInterpolator());
            im_match_guide.startAnimation(rotateAnimation);
            // Expanded titles may wrap to 10 lines and are ellipsized at the end beyond that.
            tv_match_guide_title.setMaxLines(10);
            tv_match_guide_title.setEllipsize(TextUtils.TruncateAt.END);
        } else {
            tv_match_guide_content.setVisibility(View.GONE);
            // A 0 to 0 rotation with fill-after sets the arrow back upright, clearing a flip left
            // on a recycled view.
            rotateAnimation = new RotateAnimation(0f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setFillAfter(true);
            rotateAnimation.setInterpolator(new AccelerateInterpolator());
            im_match_guide.startAnimation(rotateAnimation);
            // Collapsed titles are cut to one line with a trailing ellipsis.
            tv_match_guide_title.setMaxLines(1);
            tv_match_guide_title.setEllipsize(TextUtils.TruncateAt.END);
        }

    }

}
