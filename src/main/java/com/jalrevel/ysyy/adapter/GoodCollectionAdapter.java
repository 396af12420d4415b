/*
 * Binds saved goods into the same recy_shop row layout as the shop home page. The cover loads
 * through GlideUtils, and the row shows obj_price after ￥ and sales_volume after 已售.
 */
package com.jalrevel.ysyy.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.entity.GoodsEntity;
import com.jalrevel.ysyy.utils.GlideUtils;

import java.util.List;

/**
 * 我的收藏Adapter
 */
public class GoodCollectionAdapter extends BaseQuickAdapter<GoodsEntity, BaseViewHolder> {

    public GoodCollectionAdapter(@Nullable List<GoodsEntity> data) {
        super(R.layout.recy_shop, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, GoodsEntity item) {
        ImageView ivGoodCover = viewHolder.getView(R.id.iv_good_cover);
        GlideUtils.loadImage(mContext, item.thumb, ivGoodCover);
        // Fills the shared layout from obj_price and sales_volume, not the p_price and sell_num
        // fields the shop home uses. For example, obj_price 99 and sales_volume 12 show as ￥99 and
        // 已售12.
        viewHolder.setText(R.id.tv_shop_main_good_title, item.title)
                .setText(R.id.tv_shop_main_good_price, "￥" + item.obj_price)
                .setText(R.id.tv_shop_main_good_sales, "已售" + item.sales_volume);

        viewHolder.addOnClickListener(R.id.ll_view);
    }

}
