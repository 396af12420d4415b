/*
 * Binds live-course teacher cards: name, per-minute coin price, profession, avatar and a status
 * badge. The avatar height comes from the screen width, so the cards keep the same proportion on
 * every device.
 */
package com.jalrevel.ysyy.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrevel.mclibrary.utils.currency.Utils;
import com.jalrevel.mclibrary.views.RoundImageView;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.bean.CourseTeacherInfo;
import com.jalrevel.ysyy.utils.GlideUtils;

import java.util.List;

/**
 * 直播课程主页列表
 */
public class LiveClassTypeListAdapter extends BaseQuickAdapter<CourseTeacherInfo, BaseViewHolder> {
    public LiveClassTypeListAdapter(@Nullable List<CourseTeacherInfo> data) {
        super(R.layout.item_live_course_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, CourseTeacherInfo item) {
        RoundImageView rivAvatar = viewHolder.getView(R.id.riv_teacher_list_avatar);
        RoundImageView rivStatus = viewHolder.getView(R.id.riv_teacher_list_status);

        //设置头像w h
        int windowWidth = Utils.getDisplayWidth(mContext);
        // This is integer math, and the width is divided by 16 before multiplying by 9. A
        // 1080-pixel screen gives 1080/16 = 67, times 9 = 603, and the avatar gets half of that,
        // 301 pixels.
        int bestHeight = windowWidth / 16 * 9;
        RelativeLayout.LayoutParams vp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, bestHeight / 2);
        rivAvatar.setLayoutParams(vp);

        viewHolder.addOnClickListener(R.id.lly_teacher_div);
        viewHolder.setText(R.id.tv_live_teacher_name, item.fullname)
                .setText(R.id.tv_minute_price, item.minute_price + "金币/分钟")
                .setText(R.id.tv_teacher_profession, item.profession);
        //头像
        GlideUtils.loadImage(mContext, item.avatar, rivAvatar);

        // Hidden first, so a recycled row shows no badge unless statusType is 1 or 3, each of
        // which picks its own drawable.
        rivStatus.setVisibility(View.GONE);

        if (1 == item.statusType) {
            rivStatus.setVisibility(View.VISIBLE);
            rivStatus.setImageResource(R.drawable.icon_teacher_onlie);
        }else if (3 == item.statusType) {
            rivStatus.setVisibility(View.VISIBLE);
            rivStatus.setImageResource(R.drawable.icon_teacher_teaching);
        }

    }
}
