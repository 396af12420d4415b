/*
 * Shows the screen after a one-to-one call, filling in the other party's name, avatar and call
 * duration from Intent extras and letting the user leave or go on to rate them. initView reads
 * every extra after setting the layout, and setListener uses those values, so it has to run after
 * initView. type picks both the button label and which evaluation activity the evaluate tap opens.
 * When type is 1 and the caller flagged an empty balance, a shortage dialog appears whose right
 * button opens the account screen; onDestroy dismisses it.
 */
package com.jalrevel.ysyy.activity.teacher1v1;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.mine.MyAccountActivity;
import com.jalrevel.ysyy.base.BaseActivity;
import com.jalrevel.ysyy.dialog.LiveBalanceShortageDialog;
import com.jalrevel.ysyy.utils.GlideUtils;

public class EndLiveEvaluateTeacherStudentActivity extends BaseActivity {

    @BindView(R.id.im_photo)
    ImageView imPhoto;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_call_time)
    TextView tvCallTime;
    @BindView(R.id.tv_evaluate)
    TextView tvEvaluate;
    /**
     * Defaults to 1 when the extra is absent, which selects the teacher-rating path.
     */
    private int type;
    private String talk_time;
    private String user_id;
    private boolean isBalanceEmpty = false;
    private String user_name;
    private String user_avatar;
    private LiveBalanceShortageDialog liveBalanceShortageDialog;

    @Override
    public void initView() {
        setContentView(R.layout.activity_end_live_evaluate);
        type = getIntent().getIntExtra("type", 1);
        // Passing the field as the default keeps it false when the caller omits the extra, so no
        // dialog is shown.
        isBalanceEmpty = getIntent().getBooleanExtra("isBalanceEmpty", isBalanceEmpty);
        user_id = getIntent().getStringExtra("user_id");
        user_name = getIntent().getStringExtra("user_name");
        user_avatar = getIntent().getStringExtra("user_avatar");
        talk_time = getIntent().getStringExtra("talk_time");
    }

    @Override
    public void setListener() {
        // Only the value 1 takes the teacher branch; every other value, including unexpected ones,
        // falls through to the student label.
        if (type == 1) {
            tvEvaluate.setText("评价老师");
            // The balance check sits inside the teacher branch, so the dialog never appears on the
            // student path even if the flag is set.
            if (isBalanceEmpty) {
                showBalanceShortageDialog();
            }
        } else {
            tvEvaluate.setText("评价学生");
        }
        // talk_time is shown exactly as passed; if the extra is missing, string concatenation
        // renders "null" after the prefix.
        tvCallTime.setText("通话时长：" + talk_time);
        tvName.setText(user_name);
        GlideUtils.loadImage(this, user_avatar, imPhoto);
    }

    @Override
    public void httpResponse(Object result, boolean isSuccess, int requestCode) {

    }

    @Override
    public void setOthers() {

    }

    @OnClick({R.id.im_black, R.id.tv_evaluate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_black:
                finish();
                break;
            // user_id is forwarded to the chosen evaluation screen, and this screen then finishes,
            // so going back from the evaluation does not return here.
            case R.id.tv_evaluate:
                if (type == 1) {
                    startActivity(new Intent(this, EvaluateTeacherActivity.class).putExtra("user_id", user_id));
                } else {
                    startActivity(new Intent(this, EvaluateStudentActivity.class).putExtra("user_id", user_id));
                }
                finish();
                break;

        }
    }

    /**
     * Builds the dialog lazily on the first call and reuses the same instance on later calls.
     */
    private void showBalanceShortageDialog() {
        if (liveBalanceShortageDialog == null) {
            liveBalanceShortageDialog = new LiveBalanceShortageDialog(this, new LiveBalanceShortageDialog.OnCheckedListener() {
                @Override
                public void onRightClick() {
                    // Opens the account screen and dismisses the dialog while this activity stays
                    // open underneath.
                    startActivity(new Intent(EndLiveEvaluateTeacherStudentActivity.this, MyAccountActivity.class));
                    liveBalanceShortageDialog.dismiss();
                }
            });
            liveBalanceShortageDialog.show();
        } else {
            liveBalanceShortageDialog.show();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog from staying attached to the window of a destroyed
        // activity.
        if (liveBalanceShortageDialog != null) {
            liveBalanceShortageDialog.dismiss();
        }
    }
}
