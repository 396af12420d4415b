/*
 * Lets a student write a text review of a teacher and submit it. The evaluate button first rejects
 * empty input with a toast. Otherwise it shows loading and posts user_id, the typed text, a fixed
 * user-type code and the app's access token through RtRxOkHttp. httpResponse hides loading, shows
 * the server message and finishes the screen on code 1.
 */
package com.jalrevel.ysyy.activity.teacher1v1;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrevel.mclibrary.utils.currency.Utils;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.base.BaseActivity;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.RtRxOkHttp;

import java.util.HashMap;
import java.util.Map;

public class EvaluateTeacherActivity extends BaseActivity {

    @BindView(R.id.ed_evaluate_content)
    EditText edEvaluateContent;
    private String user_id;

    @Override
    public void initView() {
        setContentView(R.layout.activity_evaluate_teacher);
        user_id = getIntent().getStringExtra("user_id");
    }

    @Override
    public void setListener() {
        setTopBar("评价老师");
    }

    @Override
    public void httpResponse(Object result, boolean isSuccess, int requestCode) {
        dismissLoading();
        if (isSuccess) {
            BaseModel baseModel = (BaseModel) result;
            // Only code 1 closes the screen; other codes leave the typed text in place so the user
            // can edit it and resend.
            if (baseModel.code == 1) {
                toastMsg(baseModel.msg, 1);
                finish();
            } else {
                toastMsg(baseModel.msg, 0);
            }
        }
    }

    @Override
    public void setOthers() {

    }

    @OnClick(R.id.tv_evaluate)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_evaluate:
                evaluateTeacherContent();
                break;
        }
    }

    private void evaluateTeacherContent() {
        // The check runs before showLoading, so rejected input never shows a loading indicator
        // that would then need dismissing.
        if (TextUtils.isEmpty(Utils.getText(edEvaluateContent))) {
            toastMsg("请输入评价的内容");
            return;
        }
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("content", Utils.getText(edEvaluateContent));
        map.put("evaluate_user_type", "7");
        // The token is read from the App singleton at send time, unlike the student-rating
        // request, which sends none.
        map.put("access_token", App.getInstance().getToken());
        // Request code 1 comes back unchanged in httpResponse, and that method ignores it.
        RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService().evaluateContent(CreateRequestBodyUtil.createRequestBody(map)), this, 1);
    }
}
