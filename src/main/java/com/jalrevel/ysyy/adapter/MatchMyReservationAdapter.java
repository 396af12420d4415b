/*
 * Binds the user's reservations into list rows: cover, title, speaker, start time, duration, place
 * and attendee count, plus a status badge chosen from current_status. Taps on the cancel view are
 * forwarded through BaseQuickAdapter's child-click mechanism. The hosting screen's item-child
 * listener receives the row position and handles the cancellation itself.
 */
package com.jalrevel.ysyy.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.entity.MatchMyReservationEntity;
import com.jalrevel.ysyy.utils.GlideUtils;

import java.util.List;

public class MatchMyReservationAdapter extends BaseQuickAdapter<MatchMyReservationEntity, BaseViewHolder> {

    public MatchMyReservationAdapter(int layoutResId, @Nullable List<MatchMyReservationEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MatchMyReservationEntity res) {
        // Registering the cancel view sends its taps to the adapter's item-child click listener
        // together with this row's position.
        holder.addOnClickListener(R.id.tv_cancel_registration);
        GlideUtils.loadImage(App.getContext(), res.cover, (ImageView) holder.getView(R.id.im_home_photo));
        holder.setText(R.id.tv_match_title, res.content)
                .setText(R.id.tv_teacher_name, "主讲人：" + res.teacher)
                .setText(R.id.tv_date, res.start_time)
                .setText(R.id.tv_tiem, res.during)
                .setText(R.id.tv_place, res.site);
        // A count above one includes a parent's entry ticket, so 2 is shown as "2（含家长陪同入场券）" while
        // 1 stays a plain "1".
        if (res.people > 1) {
            holder.setText(R.id.tv_number, res.people + "（含家长陪同入场券）");
        } else {
            holder.setText(R.id.tv_number, res.people + "");
        }
        // Status 0 (not started) and 1 (in progress) keep cancellation available. Status 2
        // (finished) shows the finished badge and sets the button to GONE, so it takes no space in
        // the row.
        switch (res.current_status) {
            case 0://未开始 取消报名
                App.setImage(App.getContext(), R.drawable.icon_match_unstart, (ImageView) holder.getView(R.id.image_start));
                holder.getView(R.id.tv_cancel_registration).setVisibility(View.VISIBLE);
                break;
            case 1://进行中 取消报名
                App.setImage(App.getContext(), R.drawable.icon_match_underway, (ImageView) holder.getView(R.id.image_start));
                holder.getView(R.id.tv_cancel_registration).setVisibility(View.VISIBLE);
                break;
            case 2://已结束 隐藏按钮
                App.setImage(App.getContext(), R.drawable.icon_match_finish, (ImageView) holder.getView(R.id.image_start));
                holder.getView(R.id.tv_cancel_registration).setVisibility(View.GONE);
                break;
        }
    }
}
