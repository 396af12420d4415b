/*
 * Shows a selectable dialog list where the checked entry is bold with its tick image visible, and
 * every other entry is normal weight with the tick hidden. Taps on the text are reported through
 * the child-click listener.
 */
package com.jalrevel.ysyy.adapter;

import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.entity.DialogListInfo;

import java.util.List;

/**
 * 弹窗列表
 */
public class DialogListAdapter extends BaseQuickAdapter<DialogListInfo, BaseViewHolder> {
    public DialogListAdapter(@Nullable List<DialogListInfo> data) {
        super(R.layout.item_choose_division, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, DialogListInfo item) {
        TextView itemTv = viewHolder.getView(R.id.item_choose_tv);
        ImageView itemImg = viewHolder.getView(R.id.item_choose_iv);
        itemTv.setText(item.name);
        // Both branches set typeface and visibility, so a recycled row never keeps the previous
        // item's checked style.
        if (item.is_check) {
            itemTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            itemImg.setVisibility(View.VISIBLE);
        } else {
            itemTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            itemImg.setVisibility(View.GONE);
        }
        viewHolder.addOnClickListener(R.id.item_choose_tv);
    }
}
