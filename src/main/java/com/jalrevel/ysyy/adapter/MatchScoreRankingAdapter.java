/*
 * Lists score rankings with medal icons for the top three, a shared icon plus a rank number for
 * the rest, and highlights the current user's row. Rank comes from the row's adapter position, not
 * from the data, so the list must already be in ranking order.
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
import com.jalrevel.ysyy.entity.MatchScoreRankingInfo;
import com.jalrevel.ysyy.utils.GlideUtils;

import java.util.List;

public class MatchScoreRankingAdapter extends BaseQuickAdapter<MatchScoreRankingInfo, BaseViewHolder> {

    /**
     * Indices 0 to 2 are the icons for first, second and third place; index 3 is the shared icon
     * for every lower rank.
     */
    public int[] rankingIcon = {R.drawable.icon_match_score_ranking1, R.drawable.icon_match_score_ranking2, R.drawable.icon_match_score_ranking3, R.drawable.icon_match_score_ranking};

    public MatchScoreRankingAdapter(@Nullable List<MatchScoreRankingInfo> data) {
        super(R.layout.recy_match_score_ranking, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MatchScoreRankingInfo res) {

        ImageView ivMatchScoreRanking = holder.getView(R.id.iv_match_score_ranking);
        TextView tvMatchScoreRanking = holder.getView(R.id.tv_match_score_ranking);
        TextView tvMatchScoreName = holder.getView(R.id.tv_match_score_name);
        TextView tvMatchScoreNumber = holder.getView(R.id.tv_match_score_number);
        LinearLayout llyMatchScoreDiv = holder.getView(R.id.lly_match_score_div);

        /** 排名*/
        if (holder.getAdapterPosition() < 3) {
            GlideUtils.loadImage(mContext, rankingIcon[holder.getAdapterPosition()], ivMatchScoreRanking);
            tvMatchScoreRanking.setVisibility(View.GONE);
        } else {
            GlideUtils.loadImage(mContext, rankingIcon[3], ivMatchScoreRanking);
            tvMatchScoreRanking.setVisibility(View.VISIBLE);
            tvMatchScoreRanking.setText((holder.getAdapterPosition() + 1) + "");
        }
        /** 用户信息*/
        if (res.is_self) {
            llyMatchScoreDiv.setBackgroundColor(App.getContext().getResources().getColor(R.color.color_20f59851));
            tvMatchScoreName.setTextColor(App.getContext().getResources().getColor(R.color.color_f59851));
            tvMatchScoreNumber.setTextColor(App.getContext().getResources().getColor(R.color.color_f59851));
        } else {
            llyMatchScoreDiv.setBackgroundColor(App.getContext().getResources().getColor(R.color.white));
            tvMatchScoreName.setTextColor(App.getContext().getResources().getColor(R.color.gray_666666));
            tvMatchScoreNumber.setTextColor(App.getContext().getResources().getColor(R.color.gray_666666));
        }

        holder.setText(R.id.tv_match_score_name, res.name);
        holder.setText(R.id.tv_match_score_number, res.user_code);
        holder.setText(R.id.tv_match_score_total, res.score);
    }
}
