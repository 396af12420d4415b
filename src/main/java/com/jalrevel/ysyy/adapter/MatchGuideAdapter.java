/*
 * Shows guide questions as expandable rows. Each item's isShow flag decides whether the answer is
 * visible, the arrow is flipped and the title may wrap. The row container is registered for child
 * clicks, so the host can toggle isShow and rebind; the adapter never changes the flag itself.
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
import com.jalrevel.ysyy.entity.MatchGuideInfo;

import java.util.List;

public class MatchGuideAdapter extends BaseQuickAdapter<MatchGuideInfo, BaseViewHolder> {

    public MatchGuideAdapter(@Nullable List<MatchGuideInfo> data) {
        super(R.layout.item_mathc_guide, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchGuideInfo item) {
        ImageView im_arror = helper.getView(R.id.im_match_guide);
        TextView tv_title = helper.getView(R.id.tv_match_guide_title);
        TextView tv_content = helper.getView(R.id.tv_match_guide_content);
        tv_title.setText(item.question);
        tv_content.setText(item.answer);
        // The expansion state is reapplied on every bind because a recycled row would otherwise
        // keep the previous item's visibility, arrow and title lines.
        rotateAnim(item, tv_content, im_arror, tv_title);
        helper.addOnClickListener(R.id.lin_match_guide_div);
    }

    public void rotateAnim(MatchGuideInfo item, TextView tv_content, ImageView im_arror, TextView tv_title) {
        if (item.isShow) {
            tv_content.setVisibility(View.VISIBLE);
            // Pivot type 1 is Animation.RELATIVE_TO_SELF, so the arrow turns 180 degrees about its
            // own center, and fillAfter keeps it flipped after the animation ends.
            Animation animation5 = new RotateAnimation(0, 180, 1, 0.5f, 1, 0.5f);
            animation5.setFillAfter(true);
            animation5.setInterpolator(new AccelerateInterpolator());
            im_arror.startAnimation(animation5);
            // When expanded, the title may wrap to ten lines before it is cut with an ellipsis.
            tv_title.setMaxLines(10);
            tv_title.setEllipsize(TextUtils.TruncateAt.END);
        } else {
            tv_content.setVisibility(View.GONE);
            // A 0 to 0 rotation with fillAfter puts the arrow back upright, clearing any flip left
            // on a recycled view.
            Animation animation5 = new RotateAnimation(0, 0, 1, 0.5f, 1, 0.5f);
            animation5.setFillAfter(true);
            animation5.setInterpolator(new AccelerateInterpolator());
            im_arror.startAnimation(animation5);
            // When collapsed, the title is cut to a single line ending in an ellipsis.
            tv_title.setMaxLines(1);
            tv_title.setEllipsize(TextUtils.TruncateAt.END);
        }
    }
}
