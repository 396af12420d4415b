/*
 * Binds the goods of a shopping order with cover, name, price and quantity, plus a comment button.
 * The button appears only when the adapter's showComment flag is on and the item's is_evaluate is
 * 0. Its taps go to the base adapter's child click listener.
 */
package com.jalrevel.ysyy.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.entity.ShoppingOrderEntity;

import java.util.List;

public class OrderGoodAdapter extends BaseQuickAdapter<ShoppingOrderEntity.GoodsBean, BaseViewHolder> {
    /**
     * Applies to every row; false by default, so no comment button shows until
     * setShowComment(true).
     */
    private Boolean showComment = false;

    public OrderGoodAdapter(@Nullable List<ShoppingOrderEntity.GoodsBean> data) {
        super(R.layout.recy_order_good, data);
    }

    public void setShowComment(Boolean showComment) {
        this.showComment = showComment;
        // Rebinds all rows so each comment button's visibility follows the new flag.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ShoppingOrderEntity.GoodsBean item) {
        TextView tvComment = helper.getView(R.id.tv_comment);
        // Both conditions are needed: an item with is_evaluate 1 hides the button even when
        // showComment is true.
        if (showComment && item.is_evaluate == 0) {
            tvComment.setVisibility(View.VISIBLE);
        } else {
            tvComment.setVisibility(View.GONE);
        }
        ImageView ivGoodCover = helper.getView(R.id.iv_good_cover);
        App.setImage(mContext, item.goods_thumb, ivGoodCover);
        helper.setText(R.id.tv_good_title, item.goods_name);
        helper.setText(R.id.tv_price, "￥" + item.goods_price);
        helper.setText(R.id.tv_num, "X" + item.total_num);
        // Registered on every bind so taps on the comment view reach the adapter's child click
        // listener with this row's position.
        helper.addOnClickListener(R.id.tv_comment);
    }
}
