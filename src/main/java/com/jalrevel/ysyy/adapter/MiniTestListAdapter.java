/*
 * Binds a user's test entries with cover, title, creation time and a status badge. Rows whose
 * sign_up_status is 5 or 6 get the green reviewed badge and a click that opens
 * MineTestResultActivity with the item's level, cid and username. All other rows get the gray
 * in-review badge and no click action.
 */
package com.jalrevel.ysyy.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.testing.MineTestResultActivity;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.entity.TestListInfo;

import java.util.List;

public class MiniTestListAdapter extends BaseQuickAdapter<TestListInfo,BaseViewHolder> {
    public MiniTestListAdapter(@Nullable List<TestListInfo> data) {
        super(R.layout.recy_mine_test_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final TestListInfo item) {
        RelativeLayout rlItem = helper.getView(R.id.rl_mine_test_list_item);
        TextView tvStatus = helper.getView(R.id.tv_mine_test_list_status);
        ImageView ivCover = helper.getView(R.id.iv_mine_test_list_cover);
        App.setImage(mContext,item.icon,ivCover);
        helper.setText(R.id.tv_mine_test_list_name,item.title);
        helper.setText(R.id.tv_mine_test_list_time,item.create_time);

        // Only statuses 5 and 6 count as reviewed; any other value, for example 4, takes the gray
        // branch.
        if(item.sign_up_status==5||item.sign_up_status==6){
            tvStatus.setText("已点评");
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.text_green));
            tvStatus.setBackgroundResource(R.drawable.shape_circle_for_mine_test_green);
            rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The extras go under the exact keys "levelId", "matchID" and "username", with
                    // differing capitalisation, so any reader must use these strings.
                    mContext.startActivity(new Intent(mContext, MineTestResultActivity.class)
                            .putExtra("levelId",item.level)
                            .putExtra("matchID",item.cid)
                            .putExtra("username",item.username));
                }
            });
        }else{
            tvStatus.setText("点评中");
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.text_default));
            tvStatus.setBackgroundResource(R.drawable.shape_circle_for_mine_test_gray);
            // The listener is cleared because a recycled view could still hold the listener of an
            // earlier reviewed row.
            rlItem.setOnClickListener(null);
        }
    }
}
