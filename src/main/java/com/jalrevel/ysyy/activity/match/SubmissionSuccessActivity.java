/*
 * Confirms that a submission went through and shows a reminder text. The top-bar back button, the
 * system back key and the add-program view each close the screen through finishthis, which reports
 * RESULT_OK to the caller.
 */
package com.jalrevel.ysyy.activity.match;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.base.BaseActivity;

/**
 * 提交成功页面
 */

public class SubmissionSuccessActivity extends BaseActivity implements BaseActivity.OnTopBarLeftClickListener {

    @BindView(R.id.tv_remind)
    TextView tvRemind;
    @Override
    public void initView() {
        setContentView(R.layout.activity_submi_success);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void setOthers() {
        setTopBar("提交成功");
        tvRemind.setText("若您的节目入选，会有工作人员与您联系");
        setTopBarLeftClick(this);
    }

    @Override
    public void OnClickTopBar(View v) {
        finishthis();
    }
    @Override
    public void onBackPressed() {
        finishthis();
    }
    @Override
    public void httpResponse(Object o, boolean isSucceed, int method) {

    }

    @OnClick({R.id.tv_add_program1})
    public void onViewClicked() {
        finishthis();
    }


    /**
     * Setting the result before finish makes the caller receive RESULT_OK on each of the three
     * exits above.
     */
    private void finishthis() {
        setResult(RESULT_OK);
        finish();
    }
}
