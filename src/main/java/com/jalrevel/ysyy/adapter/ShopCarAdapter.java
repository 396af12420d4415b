/*
 * Renders shopping-cart rows, each with a selection box, cover, title, unit price and quantity
 * stepper, and writes the user's changes straight back into the bound ShopCarInfo. Every change to
 * selection or quantity then calls the price-change listener, if one is set, so its owner can
 * react to the updated items.
 */
package com.jalrevel.ysyy.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.bean.ShopCarInfo;
import com.jalrevel.ysyy.views.AddAndSubView;

import java.util.List;

public class ShopCarAdapter extends BaseQuickAdapter<ShopCarInfo, BaseViewHolder> {
    OnPriceChangeListener onPriceChangeListener;

    public ShopCarAdapter(@Nullable List<ShopCarInfo> data) {
        super(R.layout.recy_shop_cart, data);
    }

    public void setOnPriceChangeListener(OnPriceChangeListener onPriceChangeListener) {
        this.onPriceChangeListener = onPriceChangeListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCarInfo item) {
        CheckBox cb_good = helper.getView(R.id.cb_good);
        cb_good.setVisibility(View.VISIBLE);
        // The tick comes from the model on each bind, so a recycled row never carries over another
        // item's tick.
        cb_good.setChecked(item.isSelect);
        ImageView iv_good_cover = helper.getView(R.id.iv_good_cover);
        App.setImage(mContext,item.goods.thumb,iv_good_cover);
        helper.setText(R.id.tv_good_title,item.goods.title);
        helper.setText(R.id.tv_good_price,"￥"+item.goods.p_price);
        // Listeners are replaced on each bind, so a recycled row always writes to the item it
        // currently shows.
        helper.setOnClickListener(R.id.cb_good, v -> {
            if (v.getId() == R.id.cb_good) {
                item.isSelect = cb_good.isChecked();
            }
            if (onPriceChangeListener != null) {
                onPriceChangeListener.onPriceChange();
            }
        });
        AddAndSubView view_cart_goods_num = helper.getView(R.id.view_cart_goods_num);
        // The stepper starts at the stored quantity, and its callback overwrites total_num with
        // the new value before notifying.
        view_cart_goods_num.setInitValue(item.total_num);
        view_cart_goods_num.setonNumChangeListener(new AddAndSubView.OnNumChangeListener() {
            @Override
            public void returnNum(int num) {
                item.total_num = num;
                if (onPriceChangeListener != null) {
                    onPriceChangeListener.onPriceChange();
                }
            }
        });
    }

    public interface OnPriceChangeListener {
        void onPriceChange();
    }
}
