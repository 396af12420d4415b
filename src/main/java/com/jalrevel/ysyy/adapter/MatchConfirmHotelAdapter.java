/*
 * Shows each hotel room option on the confirmation screen as a row with its title and price.
 */
package com.jalrevel.ysyy.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.entity.MatchStayHotelRoomInfo;

import java.util.List;

public class MatchConfirmHotelAdapter extends BaseQuickAdapter<MatchStayHotelRoomInfo, BaseViewHolder> {

    public MatchConfirmHotelAdapter(@Nullable List<MatchStayHotelRoomInfo> data) {
        // The layout is fixed, so callers pass only the data list, which may be null.
        super(R.layout.recy_match_confirm_hotel, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchStayHotelRoomInfo item) {
        helper.setText(R.id.tv_match_confirm_hotel_title, item.room_title);
        helper.setText(R.id.tv_match_confirm_hotel_prise, item.room_price);
    }
}
