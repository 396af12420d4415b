/*
 * Shows match cards with cover, title, date range, area and status badge, and routes a card tap to
 * the right screen. Users without a token are sent to login with whereCode 3000. A match_type of 1
 * opens the match details. A match_type of 2 is routed by sign_up_status: 0, 1 and unknown values
 * go to point selection, and 4 to 6 go to the test list. For statuses 2 and 3, a dialog offers to
 * resume at level or exam selection using ids saved in preferences. Other match_type values do
 * nothing.
 */
package com.jalrevel.ysyy.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrevel.mclibrary.utils.currency.SPUtils;
import com.jalrevel.mclibrary.utils.currency.Utils;
import com.jalrevel.mclibrary.views.RoundImageView;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.login.LoginActivity;
import com.jalrevel.ysyy.activity.match.MatchDetailsActivity;
import com.jalrevel.ysyy.activity.testing.ChooseExamActivity;
import com.jalrevel.ysyy.activity.testing.ChooseLevelActivity;
import com.jalrevel.ysyy.activity.testing.ChoosePointActivity;
import com.jalrevel.ysyy.activity.testing.MineTestListActivity;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.dialog.ConfirmDialog;
import com.jalrevel.ysyy.entity.MatchListInfo;
import com.jalrevel.ysyy.utils.CommonUtil;

import java.util.List;

public class MatchListAdapter extends BaseQuickAdapter<MatchListInfo, BaseViewHolder> {
    /**
     * Badge drawables are indexed by match_status, which must therefore be 0 to 3.
     */
    private int[] matchStatus = new int[]{R.drawable.icon_match_unstart, R.drawable.icon_match_apply,
            R.drawable.icon_match_underway, R.drawable.icon_match_finish};
    /**
     * Only the dialog from the latest tap is kept; each tap on status 2 or 3 creates a new one.
     */
    private ConfirmDialog confirmDialog;

    public MatchListAdapter(@Nullable List<MatchListInfo> data) {
        super(R.layout.recy_match_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MatchListInfo item) {
        RoundImageView roundImageView = helper.getView(R.id.riv_match_list_cover);
        int width = CommonUtil.getScreenWidth(mContext) - Utils.dp2Px(mContext, 24);
        // The cover height is 9/16 of the card width, with the division done first; e.g. 1080 px
        // minus 72 px is 1008, 1008 / 16 = 63, and 63 * 9 = 567 px.
        roundImageView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width / 16 * 9));
        App.setImage(mContext, item.cover, roundImageView);
        helper.setText(R.id.tv_match_list_title, item.title);
        // Start and end times are joined with a hyphen exactly as they arrive.
        helper.setText(R.id.tv_match_list_time, item.start_time + "-" + item.end_time);
        helper.setText(R.id.tv_match_list_place, item.area);
        ImageView im_status = helper.getView(R.id.iv_match_list_status);
        App.setImage(mContext, matchStatus[item.match_status], im_status);
        // 找到整个 item 的点击事件
        LinearLayout cv_activity_div = helper.getView(R.id.cv_activity_div);
        // A new listener is set on every bind, so a recycled card opens the item it now shows.
        cv_activity_div.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty is true for a null or empty token, and both are treated as
                // logged out.
                if (TextUtils.isEmpty(App.getInstance().getToken())) {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class).putExtra("whereCode", 3000));
                    return;
                }
                if (item.match_type == 1) {
                    mContext.startActivity(new Intent(mContext, MatchDetailsActivity.class).putExtra("matchID", item.id));
                } else if (item.match_type == 2) {
                    switch (item.sign_up_status) {
                        case 0:
                        case 1:
                            mContext.startActivity(new Intent(mContext, ChoosePointActivity.class).putExtra("applyStatus", item.sign_up_status).putExtra("matchID", item.id));
                            break;
                        case 2:
                            // Step 2: cancel restarts at point selection, while confirm resumes at
                            // level selection with the saved pointId.
                            confirmDialog = new ConfirmDialog(mContext, "您是否继续上次操作\n提交个人信息", new ConfirmDialog.OnConfirmDialogListener() {
                                @Override
                                public void onCancelClick() {
                                    mContext.startActivity(new Intent(mContext, ChoosePointActivity.class).putExtra("applyStatus", item.sign_up_status).putExtra("matchID", item.id));
                                }

                                @Override
                                public void onConfirmClick() {
                                    // Uses -1 when no pointId has been saved.
                                    int pointId = SPUtils.getInt(mContext, "pointId", -1);
                                    mContext.startActivity(new Intent(mContext, ChooseLevelActivity.class).putExtra("applyStatus", item.sign_up_status).putExtra("pointId", pointId).putExtra("matchID", item.id));
                                }
                            });
                            confirmDialog.show();
                            break;
                        case 3:
                            // Step 3: cancel restarts at point selection, while confirm resumes at
                            // exam selection with the saved levelId, which is -1 when none was
                            // stored.
                            confirmDialog = new ConfirmDialog(mContext, "您是否继续上次操作\n选取考级题目", new ConfirmDialog.OnConfirmDialogListener() {
                                @Override
                                public void onCancelClick() {
                                    mContext.startActivity(new Intent(mContext, ChoosePointActivity.class).putExtra("applyStatus", item.sign_up_status).putExtra("matchID", item.id));
                                }

                                @Override
                                public void onConfirmClick() {
                                    int levelId = SPUtils.getInt(mContext, "levelId", -1);
                                    mContext.startActivity(new Intent(mContext, ChooseExamActivity.class).putExtra("levelId", levelId).putExtra("matchID", item.id));
                                }
                            });
                            confirmDialog.show();
                            break;
                        case 4:
                        case 5:
                        case 6:
                            mContext.startActivity(new Intent(mContext, MineTestListActivity.class).putExtra("applyStatus", item.sign_up_status).putExtra("matchID", item.id));
                            break;
                        // Any status outside 0 to 6 falls back to point selection, as 0 and 1 do.
                        default:
                            mContext.startActivity(new Intent(mContext, ChoosePointActivity.class).putExtra("applyStatus", item.sign_up_status).putExtra("matchID", item.id));
                            break;
                    }
                }
            }
        });
    }
}
