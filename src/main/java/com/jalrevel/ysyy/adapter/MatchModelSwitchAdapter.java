/*
 * Shows each section as an icon and a name, and passes a tap on the row to the
 * OnModeItemClickListner together with that row's item. Taps are ignored while no listener is set.
 * An empty name is replaced by the fixed label 优声优语.
 */
package com.jalrevel.ysyy.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.entity.MatchModelSwitchInfo;

import java.util.List;

public class MatchModelSwitchAdapter extends BaseQuickAdapter<MatchModelSwitchInfo, BaseViewHolder> {

    public void setOnModeItemClickListner(OnModeItemClickListner onModeItemClickListner) {
        this.onModeItemClickListner = onModeItemClickListner;
    }

    public OnModeItemClickListner onModeItemClickListner;

    public MatchModelSwitchAdapter(@Nullable List<MatchModelSwitchInfo> data) {
        super(R.layout.item_match_model_switch, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MatchModelSwitchInfo item) {
        ImageView civ_info_icon = helper.getView(R.id.civ_info_icon);
        TextView tv_info_name = helper.getView(R.id.tv_info_name);
        App.setImage(mContext, item.getInfo_icon(), civ_info_icon);
        // A name of "" shows the fixed label 优声优语 instead.
        tv_info_name.setText((item.getInfo_name().isEmpty() ? "优声优语" : item.getInfo_name()));
        // 版块的点击事件
        LinearLayout ll_match_model_switch = helper.getView(R.id.ll_match_model_switch);
        // A new listener is bound per row so that it carries this row's item; the listener is
        // checked on each click, so one set later works without rebinding.
        ll_match_model_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onModeItemClickListner != null) {
                    onModeItemClickListner.ModelInfo(item);
                }
            }
        });
    }

    /**
     * Its single callback receives the tapped section's item.
     */
    public interface OnModeItemClickListner {
        void ModelInfo(MatchModelSwitchInfo info);
    }
}
