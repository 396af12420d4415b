/*
 * Binds course comment rows with an avatar, user name, time, content and star rating. Avatars load
 * through GlideUtils, with the default avatar drawable passed along with the URL. The class also
 * holds an item decoration that sets a 2dp offset on every side of an item.
 */
package com.jalrevel.ysyy.adapter;

import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrevel.mclibrary.utils.currency.Utils;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.entity.CommentEntity;
import com.jalrevel.ysyy.utils.GlideUtils;
import com.jalrevel.ysyy.views.StarBar;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CourseCommentAdapter extends BaseQuickAdapter<CommentEntity, BaseViewHolder> {
    public CourseCommentAdapter(@Nullable List<CommentEntity> data) {
        super(R.layout.recy_course_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentEntity item) {
        CircleImageView civPhoto = helper.getView(R.id.civ_course_comment_photo);
        StarBar sbStar = helper.getView(R.id.sb_course_comment_star_num);

        GlideUtils.loadImage(mContext, item.avatar, civPhoto,
                mContext.getResources().getDrawable(R.drawable.icon_default_avatar));

        helper.setText(R.id.tv_course_comment_name, item.username);
        helper.setText(R.id.tv_course_comment_time, item.create_time);
        helper.setText(R.id.tv_course_comment_content, item.content);

        // Shows the comment's star value on the custom star bar.
        sbStar.setStarMark(item.star);
    }

    /**
     * This is built as a field initializer, but it reads mContext only when offsets are computed.
     * dp2Px converts the 2dp offset using that context at that time.
     */
    RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
            super.getItemOffsets(outRect, itemPosition, parent);
            outRect.left = Utils.dp2Px(mContext,2.0f);
            outRect.top = Utils.dp2Px(mContext,2.0f);
            outRect.bottom = Utils.dp2Px(mContext,2.0f);
            outRect.right = Utils.dp2Px(mContext,2.0f);
        }
    };
}
