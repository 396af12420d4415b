/*
 * Binds featured goods to shop grid rows: cover image, title, price with ￥ from p_price, and sold
 * count from sell_num. The whole item reports taps through the child-click listener.
 */
package com.jalrevel.ysyy.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.entity.GoodsEntity;

import java.util.List;

/**
 * 商城主页精品商品
 */
public class GoodAdapter extends BaseQuickAdapter<GoodsEntity, BaseViewHolder> {
    public GoodAdapter(@Nullable List<GoodsEntity> data) {
        super(R.layout.recy_shop, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, GoodsEntity item) {
        ImageView img = viewHolder.getView(R.id.iv_good_cover);
        App.setImage(mContext, item.thumb, img);
        // For example, p_price 59 and sell_num 8 give ￥59 and 已售8.
        viewHolder.setText(R.id.tv_shop_main_good_title, item.title)
                .setText(R.id.tv_shop_main_good_price, "￥" + item.p_price)
                .setText(R.id.tv_shop_main_good_sales, "已售" + item.sell_num);
        viewHolder.addOnClickListener(R.id.ll_view);
    }

}
