/*
 * Binds user comment rows with an optional reply block, content, username, avatar, star rating,
 * time and pinned marker. The isGood flag switches between goods reviews and platform comments.
 * Goods reviews show the merchant reply label and a nested three-column image grid, while platform
 * comments show the platform label and hide the grid and stars. The grid's adapter is created once
 * per RecyclerView view and kept in its tag, so a recycled row reuses it.
 */
package com.jalrevel.ysyy.adapter;

import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrevel.mclibrary.utils.currency.Utils;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.bean.CommentInfo;
import com.jalrevel.ysyy.utils.GlideUtils;
import com.jalrevel.ysyy.views.StarBar;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class PublicCommentAdapter extends BaseQuickAdapter<CommentInfo, BaseViewHolder> {
    /**
     * Chooses the goods-review mode for every row; changing it does not refresh the list.
     */
    private Boolean isGood = false;
    /**
     * When false, the image grid's data is left as it is instead of receiving item.simg.
     */
    private Boolean showImg = true;

    public PublicCommentAdapter(@Nullable List<CommentInfo> data) {
        super(R.layout.public_recy_comment, data);
    }

    public void setShowImg(Boolean showImg){
        this.showImg = showImg;
    }

    public void setGood(Boolean good) {
        isGood = good;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentInfo item) {
        LinearLayout llReply = helper.getView(R.id.ll_reply);
        // The reply block shows only when sys_content is non-empty, and its text is set only in
        // that case.
        if (TextUtils.isEmpty(item.sys_content)) {
            llReply.setVisibility(View.GONE);
        } else {
            llReply.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_comment_reply, item.sys_content);
        }
        RecyclerView recyImg = helper.getView(R.id.recy_img);
        if (isGood) {
            helper.setText(R.id.tv_callback, "商家回复：");

            // Removing before adding keeps exactly one decoration on a view that is bound again;
            // adding alone would stack the 2dp offsets on every bind.
            recyImg.removeItemDecoration(itemDecoration);
            recyImg.addItemDecoration(itemDecoration);

            CommentImgAdapter adapter;
            // A null tag marks the first bind of this RecyclerView: the grid adapter and a
            // three-column layout are created once and stored in the tag.
            if(recyImg.getTag( ) ==null) {
                adapter= new CommentImgAdapter( null);
                recyImg.setLayoutManager(new GridLayoutManager(mContext, 3));
                recyImg.setAdapter(adapter);
                recyImg.setTag(adapter);
            } else {
                adapter = (CommentImgAdapter) recyImg.getTag();
            }
            if(showImg){
                // item.simg replaces the grid contents; for example, five images fill one row of
                // three and a second row of two.
                adapter.setNewData(item.simg);
            }
        } else {
            helper.setText(R.id.tv_callback, "平台回复：");
            // In platform mode both the grid and the star bar are hidden.
            recyImg.setVisibility(View.GONE);
            helper.getView(R.id.rb_star).setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_content, item.content);
        // item.user must not be null, because its username and avatar are read directly.
        helper.setText(R.id.tv_user_name, item.user.username);
        CircleImageView ivUserTx = helper.getView(R.id.iv_user_tx);
        GlideUtils.loadImage(mContext,item.user.avatar,ivUserTx);
        StarBar rbStar = helper.getView(R.id.rb_star);
        // A star value of 0 clears the bar, so a recycled row shows no earlier rating.
        rbStar.setStarMark(item.star);

        helper.setText(R.id.tv_time, item.create_time);

        // The pinned marker is visible only when is_top equals 1.
        helper.setVisible(R.id.btn_top,item.is_top==1);
    }

    /**
     * Adds 2dp on every side of each image, so neighbouring images end up 4dp apart; at a density
     * of 3 that is 6px per side.
     */
    RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
            super.getItemOffsets(outRect, itemPosition, parent);
            outRect.left = Utils.dp2Px(mContext, 2);
            outRect.top = Utils.dp2Px(mContext, 2);
            outRect.bottom = Utils.dp2Px(mContext, 2);
            outRect.right = Utils.dp2Px(mContext, 2);
        }
    };

}
