/*
 * Lets the user rate and review one course, then posts the result to the server. initView reads
 * the course id, title and cover from the intent, and setOthers shows the title and cover, so it
 * needs initView to have run first. Pressing the top bar's right button calls save. save requires
 * at least one star and non-empty text before sending. On a success code the activity posts a
 * CommentEvent and closes.
 */
package com.jalrevel.ysyy.activity.course;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrevel.mclibrary.utils.currency.Utils;
import com.jalrevel.mclibrary.utils.function.StatusbarUtil;
import com.jalrevel.mclibrary.views.RatingBar;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.base.BaseActivity;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.event.CommentEvent;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.RtRxOkHttp;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 课程-发表评价
 */
public class CourseCommentInputActivity extends BaseActivity {

    @BindView(R.id.iv_course_cover)
    ImageView ivCourseCover;
    @BindView(R.id.tv_course_title)
    TextView tvCourseTitle;
    @BindView(R.id.rb_star)
    RatingBar rbStar;
    @BindView(R.id.et_comment)
    EditText etComment;

    private int courseId;
    private String title;
    private String thumb;

    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white, true);
        setContentView(R.layout.activity_course_comment_input);
        // When the intent carries no course_id the id is -1, and that value is sent as is.
        courseId = getIntent().getIntExtra("course_id", -1);
        title = getIntent().getStringExtra("title");
        thumb = getIntent().getStringExtra("thumb");
    }

    @Override
    public void setListener() {
        setTopBar("", "发表评价", "发布");
        setTopBarRightClick(new OnTopBarRightClickListener() {
            @Override
            public void OnClickTopBar(View v) {
                save();
            }
        });
    }

    @Override
    public void setOthers() {
        App.setImage(this, thumb, ivCourseCover);
        tvCourseTitle.setText(title);
    }

    private void save() {
        // Both checks return before showLoading, so a rejected form never leaves a spinner
        // showing.
        if (rbStar.getRatingCount() < 1) {
            toastMsg("请给课程打分");
            return;
        }
        if (TextUtils.isEmpty(Utils.getText(etComment))) {
            toastMsg("请填写您的评论信息");
            return;
        }
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        map.put("user_id", App.getInstance().getDataBasic().getUserInfo().id);
        map.put("id", courseId);
        map.put("star", rbStar.getRatingCount());
        map.put("content", Utils.getText(etComment));
        // Request code 1 is passed along, but httpResponse does not check it, since this screen
        // sends only this one request.
        RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService().setCourseComment(CreateRequestBodyUtil.createRequestBody(map)), this, 1);
    }

    /**
     * 成功后通知评论列表刷新并关闭；失败时保留已填内容
     */
    @Override
    public void httpResponse(Object result, boolean isSuccess, int requestCode) {
        // The spinner is dismissed for every response, including a failed call, where nothing else
        // happens.
        dismissLoading();
        if (isSuccess) {
            BaseModel baseModel = (BaseModel) result;
            // Only code 1 counts as saved; any other code shows the server's msg and leaves the
            // screen open.
            if (baseModel.code == 1) {
                toastMsg(baseModel.msg, 1);
                EventBus.getDefault().post(new CommentEvent());
                finish();
            } else {
                toastMsg(baseModel.msg, 0);
            }
        }
    }
}
