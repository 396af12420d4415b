/*
 * Shows the details of one match schedule passed in the launching Intent, and opens the make-up
 * reservation screen from a button. initView sets the layout and reads the "matchScheduleInfo"
 * parcelable extra. setOthers then fills the views from that object, so initView must have run
 * first. The schedule's status field decides which status icon is shown, whether the reservation
 * button is visible, and whether the score block is visible.
 */
package com.jalrevel.ysyy.activity.match;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrevel.mclibrary.app.App;
import com.jalrevel.mclibrary.utils.function.StatusbarUtil;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.base.BaseActivity;
import com.jalrevel.ysyy.entity.MatchScheduleInfo;
import com.jalrevel.ysyy.utils.GlideUtils;
import com.jalrevel.ysyy.utils.span.SpannableStringUtils;

/**
 * 比赛日程详情
 */
public class MatchScheduleDetailsActivity extends BaseActivity {
    @BindView(R.id.tv_match_title)
    TextView tvMatchTitle;//日程标题
    @BindView(R.id.iv_match_schedule_details_status)
    ImageView ivScheduleDetailsStatus;//比赛状态
    @BindView(R.id.tv_match_group)
    TextView tvMatchGroup;//比赛分组
    @BindView(R.id.tv_match_data)
    TextView tvMatchData;//比赛赛日期
    @BindView(R.id.tv_match_time)
    TextView tvMatchTime;//比赛时间
    @BindView(R.id.tv_match_place)
    TextView tvMatchPlace;//比赛场地
    @BindView(R.id.lin_match_schedule_details_score)
    LinearLayout linScheduleDetailsScore;//比赛详情（包含竞赛成绩、评语）
    @BindView(R.id.tv_match_schedule_details_score)
    TextView tvScheduleDetailsScore;//竞赛成绩
    @BindView(R.id.tv_match_schedule_details_score_notes)
    TextView tvScheduleDetailsScoreNotes;//评语
    @BindView(R.id.tv_serial_number)
    TextView tvSerialNumber;//流水号
    @BindView(R.id.btn_match_schedule_details_reservation)
    Button btnScheduleDetailsReservation;//预约补考
    private Context context;
    private MatchScheduleInfo matchScheduleInfo;//日程信息
    /**
     * Status icons by index: status 0 uses index 0, status 1 uses index 2, and status 2 uses index
     * 3.
     */
    private int[] matchStatus = {R.drawable.icon_match_unstart,
            R.drawable.icon_match_apply,
            R.drawable.icon_match_underway,
            R.drawable.icon_match_finish};//比赛状态

    @Override
    public void initView() {
        setContentView(R.layout.activity_match_schedule_detalis);
        StatusbarUtil.setBgColorLight(this, R.color.white, true);
        // setScheduleDetailsInfo reads this object's fields directly, so the launching Intent must
        // carry the extra under this exact key.
        matchScheduleInfo = getIntent().getParcelableExtra("matchScheduleInfo");
        // Kept for building the Intent in onViewClicked.
        context = this;
    }

    @Override
    public void setListener() {

    }

    @Override
    public void setOthers() {
        setTopBar("日程详情");
        // Must come after initView, because it reads matchScheduleInfo and the bound views.
        setScheduleDetailsInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Called from the binder's click listener on the reservation button; it starts the reservation
     * screen without passing any schedule data.
     */
    @OnClick(R.id.btn_match_schedule_details_reservation)
    public void onViewClicked() {
        startActivity(new Intent(context, MatchMakeupReservationActivity.class));
    }

    @Override
    public void httpResponse(Object json, boolean success, int resultType) {
        // Only hides the loading indicator; the response content, success flag and type are not
        // read.
        dismissLoading();

    }

    /**
     * 设置赛程详情信息
     */
    public void setScheduleDetailsInfo() {
        tvMatchTitle.setText(matchScheduleInfo.title);
        tvMatchGroup.setText(matchScheduleInfo.group);
        tvMatchData.setText(matchScheduleInfo.date);
        // The time is shown as two-coloured text. For example, time "09:00" becomes
        // "09:00（请提前15分钟签到）", with the time in gray_333333 and the note in gray_999999.
        setTextViewStyle(tvMatchTime, matchScheduleInfo.time, "（请提前15分钟签到）");
        tvMatchPlace.setText(matchScheduleInfo.addr);
        tvSerialNumber.setText(matchScheduleInfo.serial_number);
        // Status -1 hides both the button and the score block and loads no icon, so the image view
        // keeps whatever the layout gave it. A status outside -1..2 matches no branch, so no icon
        // or visibility is changed.
        if (matchScheduleInfo.status == -1) {//不可预约
            btnScheduleDetailsReservation.setVisibility(View.GONE);
            linScheduleDetailsScore.setVisibility(View.GONE);
        } else if (matchScheduleInfo.status == 0) {//可预约
            GlideUtils.loadImage(this, matchStatus[0], ivScheduleDetailsStatus);
            btnScheduleDetailsReservation.setVisibility(View.VISIBLE);
            linScheduleDetailsScore.setVisibility(View.GONE);
        } else if (matchScheduleInfo.status == 1) {//正在进行
            GlideUtils.loadImage(this, matchStatus[2], ivScheduleDetailsStatus);
            btnScheduleDetailsReservation.setVisibility(View.VISIBLE);
            linScheduleDetailsScore.setVisibility(View.GONE);
        } else if (matchScheduleInfo.status == 2) {//比赛结束
            GlideUtils.loadImage(this, matchStatus[3], ivScheduleDetailsStatus);
            btnScheduleDetailsReservation.setVisibility(View.GONE);
            linScheduleDetailsScore.setVisibility(View.VISIBLE);
            // Appending "" turns match_score into text whatever its type. A score of 90 with judge
            // text J renders as "90（J）", with 90 in color_ff5d49 and the bracketed part in
            // gray_666666.
            SpannableStringUtils.Builder builder = SpannableStringUtils.getBuilder(matchScheduleInfo.match_score + "")
                    .setForegroundColor(App.getContext().getResources().getColor(R.color.color_ff5d49))
                    .append("（" + matchScheduleInfo.match_judge + "）")
                    .setForegroundColor(App.getContext().getResources().getColor(R.color.gray_666666));
            // Only the score text view is filled here; the score-notes view keeps its layout
            // content.
            tvScheduleDetailsScore.setText(builder.create());
        }
    }

    /**
     * 设置TextView两种颜色
     */
    private void setTextViewStyle(TextView textView, String text1, String text2) {
        // Each setForegroundColor follows the segment it colours, so text1 and text2 get separate
        // colours within one spanned string.
        SpannableStringUtils.Builder builder = SpannableStringUtils.getBuilder(text1)
                .setForegroundColor(App.getContext().getResources().getColor(R.color.gray_333333))
                .append(text2)
                .setForegroundColor(App.getContext().getResources().getColor(R.color.gray_999999));
        textView.setText(builder.create());
    }
}
