/*
 * Lists hotel room types with title, notes, nightly price, cover and a quantity stepper. Each
 * stepper change writes the new count into that room's entity and then passes the adapter's whole
 * data list to the registered listener. This lets the host recompute figures across all rooms, not
 * just the one that changed.
 */
package com.jalrevel.ysyy.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.entity.MatchStayHotelRoomInfo;
import com.jalrevel.ysyy.views.AddAndSubView;

import java.util.List;

public class MatchStayHotelAdapter extends BaseQuickAdapter<MatchStayHotelRoomInfo, BaseViewHolder> {

    /**
     * Optional: when it is unset, quantity changes still update the entities, but nothing outside
     * the adapter is notified.
     */
    public OnRoomNumChangeListener onRoomNumChangeListener;

    public void setonNumChangeListener(OnRoomNumChangeListener onRoomNumChangeListener) {
        this.onRoomNumChangeListener = onRoomNumChangeListener;
    }

    public MatchStayHotelAdapter(@Nullable List<MatchStayHotelRoomInfo> data) {
        super(R.layout.recy_match_stay_hotel, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, final MatchStayHotelRoomInfo res) {
        ImageView ivMatchRoomCover = holder.getView(R.id.iv_match_room_cover);
        AddAndSubView viewMatchRoomNum = holder.getView(R.id.view_match_room_num);

        holder.setText(R.id.tv_match_room_title, res.room_title);
        holder.setText(R.id.tv_match_room_notes, res.room_notes);
        holder.setText(R.id.tv_match_room_prise, "￥" + res.room_price + "/晚");

        // 剩余房间数较多时不显示
        holder.setVisible(R.id.tv_match_room_num, res.room_remaining <= 20);
        holder.setText(R.id.tv_match_room_num, "剩余" + res.room_remaining + "间");

        App.setImage(mContext, res.room_cover, ivMatchRoomCover);
        // Seeding the stepper with the stored count keeps a recycled row showing the quantity of
        // the room it now displays.
        viewMatchRoomNum.setInitValue(res.room_num);
        // The callback captures this bind's entity, so each change updates room_num on the room
        // shown in the row before the full list is reported.
        viewMatchRoomNum.setonNumChangeListener(new AddAndSubView.OnNumChangeListener() {
            @Override
            public void returnNum(int num) {
                res.room_num = num;
                if (onRoomNumChangeListener != null) {
                    onRoomNumChangeListener.roomInfo(mData);
                }
            }
        });
    }

    public interface OnRoomNumChangeListener {
        void roomInfo(List<MatchStayHotelRoomInfo> roomInfos);
    }
}
