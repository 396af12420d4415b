/*
 * Lists the goods of an order awaiting confirmation, one GoodsBean per row, with cover, title,
 * price and quantity.
 */
package com.jalrevel.ysyy.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.entity.GoodsBean;

import java.util.List;

public class ShopOrderConfirmAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

    public ShopOrderConfirmAdapter(@Nullable List<GoodsBean> data) {
        super(R.layout.recy_shop_order_confirm, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        ImageView iv_order_confirm_good_cover = helper.getView(R.id.iv_order_confirm_good_cover);
        App.setImage(mContext,item.thumb,iv_order_confirm_good_cover);
        helper.setText(R.id.tv_order_confirm_good_title,item.title);
        // Price and quantity are shown with fixed prefixes, so p_price 20 and num 2 read "￥20" and
        // "X2"; no total is computed here.
        helper.setText(R.id.tv_order_confirm_good_price,"￥"+item.p_price);
        helper.setText(R.id.tv_order_confirm_good_num,"X"+item.num);
    }
}
