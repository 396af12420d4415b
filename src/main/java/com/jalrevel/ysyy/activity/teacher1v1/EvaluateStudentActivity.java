/*
 * Lets a teacher give a student one of two ratings and send it to the server. Tapping either image
 * restyles both option containers and icons so only the tapped option looks selected, and records
 * the choice in fabulous_type. The evaluate button posts user_id, a fixed user-type code and that
 * choice through RtRxOkHttp, with this activity as the callback. httpResponse then hides the
 * loading indicator, shows the server message and closes the screen on code 1.
 */
package com.jalrevel.ysyy.activity.teacher1v1;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.base.BaseActivity;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.RtRxOkHttp;

import java.util.HashMap;
import java.util.Map;

public class EvaluateStudentActivity extends BaseActivity {

    @BindView(R.id.lly_zhan_div)
    LinearLayout llyZhanDiv;
    @BindView(R.id.lly_bu_zhan_div)
    LinearLayout llyBuZhanDiv;
    @BindView(R.id.im_dain_zhan)
    ImageView ivDainZhan;
    @BindView(R.id.im_buzhan)
    ImageView ivBuZhan;
    // 1 = like, 2 = dislike
    private int fabulous_type;
    private String user_id;

    @Override
    public void initView() {
        setContentView(R.layout.activity_evaluate_student);
        user_id = getIntent().getStringExtra("user_id");
    }

    @Override
    public void setListener() {
        // Starts at 1, so submitting without tapping either image sends that option.
        fabulous_type = 1;
        setTopBar("评价学生");
    }

    @Override
    public void httpResponse(Object result, boolean isSuccess, int requestCode) {
        // Loading is dismissed before the success check, so it also closes when the request fails,
        // which leaves the user on this screen with no toast.
        dismissLoading();
        if (isSuccess) {
            BaseModel baseModel = (BaseModel) result;
            // Only code 1 closes the screen; any other code shows the message and keeps the screen
            // open so the user can retry.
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

    @OnClick({R.id.im_dain_zhan, R.id.im_buzhan, R.id.tv_evaluate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_dain_zhan:
                // Each tap sets both containers and both icons, so the styling from the previous
                // choice is reset no matter which option was selected before.
                llyBuZhanDiv.setBackgroundResource(R.drawable.shape_stroke_circular_aaaaaa);
                llyZhanDiv.setBackgroundResource(R.drawable.shape_stroke_circular_ec6846);
                ivBuZhan.setImageResource(R.drawable.icon_dian_buzhan_);
                ivDainZhan.setImageResource(R.drawable.icon_dian_zhan);
                fabulous_type = 1;
                break;
            case R.id.im_buzhan:
                llyBuZhanDiv.setBackgroundResource(R.drawable.shape_stroke_circular_ec6846);
                llyZhanDiv.setBackgroundResource(R.drawable.shape_stroke_circular_aaaaaa);
                ivDainZhan.setImageResource(R.drawable.icon_dian_zhan_);
                ivBuZhan.setImageResource(R.drawable.icon_dian_buzhan);
                fabulous_type = 2;
                break;
            case R.id.tv_evaluate:
                evaluateFabulous();
                break;
        }
    }

    private void evaluateFabulous() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        // The fixed code is sent as a String, while fabulous_type goes in as an Integer;
        // CreateRequestBodyUtil turns the whole map into the request body.
        map.put("fabulous_user_type", "8");
        map.put("fabulous_type", fabulous_type);
        // The trailing 1 is the request code that httpResponse later receives; this screen sends
        // only one kind of request and does not check it.
        RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService().evaluateFabulous(CreateRequestBodyUtil.createRequestBody(map)), this, 1);
    }
}
