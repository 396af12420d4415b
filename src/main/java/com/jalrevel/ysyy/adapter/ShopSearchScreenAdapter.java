/*
 * Shows a single-choice list of filter options in which the row at selectPosition is highlighted
 * and marked with an icon.
 */
package com.jalrevel.ysyy.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrevel.ysyy.R;

import java.util.List;

public class ShopSearchScreenAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Starts at 0, so the first row is highlighted until another position is set; setting it does
     * not refresh the rows, so the caller must notify the adapter.
     */
    private int selectPosition;

    public ShopSearchScreenAdapter(@Nullable List<String> data) {
        super(R.layout.recy_shop_search_screen_popup ,data);
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setTextColor(R.id.tv_title, Color.parseColor(helper.getAdapterPosition() == selectPosition ? "#FCD936" : "#666666"));
        helper.setVisible(R.id.iv_icon,helper.getAdapterPosition() == selectPosition);
        helper.setText(R.id.tv_title,item);
    }
}
