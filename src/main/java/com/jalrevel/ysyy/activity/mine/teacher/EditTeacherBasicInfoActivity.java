/*
 * Edits a teacher's title, introduction and works. The screen is prefilled from Intent extras and
 * has live character counters for the first two fields. initView reads the extras, and setOthers
 * writes them into the views and only then attaches the counter watchers, so initView must run
 * before setOthers. Saving posts the three texts with the token and teacher id. A reply with code
 * 1 returns the edited texts as result extras and finishes the screen. Cancel and back both open
 * an exit prompt, and confirming it finishes without saving.
 */
package com.jalrevel.ysyy.activity.mine.teacher;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrevel.mclibrary.utils.currency.Utils;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.base.BaseActivity;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.dialog.ExitEditPromptDialog;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.RtRxOkHttp;

import java.util.HashMap;
import java.util.Map;

/**
 * 说明：编辑个人信息中的基本信息
 */
public class EditTeacherBasicInfoActivity extends BaseActivity {

    @BindView(R.id.tv_teacher_info_name)
    TextView tvTeacherInfoName;
    @BindView(R.id.edit_teacher_post)
    EditText editTeacherPost;
    @BindView(R.id.tv_teacher_post_num)
    TextView tvTeacherPostNum;
    @BindView(R.id.edit_teacher_info_introduce)
    EditText editTeacherInfoIntroduce;
    @BindView(R.id.tv_teacher_info_introduce_num)
    TextView tvTeacherInfoIntroduceNum;
    @BindView(R.id.edit_teacher_info_works)
    EditText editTeacherInfoWorks;

    /**
     * Request tag given to createRtRx and compared in httpResponse to recognise the reply to the
     * update.
     */
    private final int TAG1 = 1;

    private ExitEditPromptDialog exitEditPromptDialog;

    /**
     * Values taken from the launching Intent. Any of them may be null, and setOthers guards
     * against that with TextUtils.isEmpty before prefilling.
     */
    private String fullname;
    private String personal_profile;
    private String position;
    private String works;

    @Override
    public void initView() {
        setContentView(R.layout.activity_teacher_basic_info);

        fullname = getIntent().getStringExtra("fullname");
        personal_profile = getIntent().getStringExtra("personal_profile");
        position = getIntent().getStringExtra("position");
        works = getIntent().getStringExtra("works");
    }

    @Override
    public void setListener() {
        // The right-hand "保存" button submits the form. The left-hand "取消" button goes through the
        // same exit prompt as back.
        setTopBarRightClick(new OnTopBarRightClickListener() {
            @Override
            public void OnClickTopBar(View view) {
                updataTeacherInfo();
            }
        });

        setTopBarLeftClick(new OnTopBarLeftClickListener() {
            @Override
            public void OnClickTopBar(View view) {
                showOutDialog();
            }
        });
    }

    @Override
    public void setOthers() {
        setTopBar("取消", "基本信息", "保存");

        // The name is shown for reference only and is never sent in the update.
        tvTeacherInfoName.setText(fullname);

        // 设置原内容数据
        if (!TextUtils.isEmpty(position)) {
            editTeacherPost.setText(position);
            // The counter shows the current length against 45; for example, a 12-character title
            // shows "12/45".
            tvTeacherPostNum.setText(position.length() + "/45");
        }

        if (!TextUtils.isEmpty(personal_profile)) {
            editTeacherInfoIntroduce.setText(personal_profile);
            tvTeacherInfoIntroduceNum.setText(personal_profile.length() + "/400");
        }

        // Works has no counter and no watcher.
        if (!TextUtils.isEmpty(works)) {
            editTeacherInfoWorks.setText(works);
        }

        //输入个数
        setNumber(editTeacherPost, 1);
        // The watchers are attached after the prefill above, so setText does not fire them. That
        // is why the prefilled counters are set directly instead.
        setNumber(editTeacherInfoIntroduce, 2);
    }

    /**
     * 输入内容字符个数
     */
    private void setNumber(EditText et, final int type) {
        // type chooses which field and counter the watcher updates: 1 is the title and 2 is the
        // introduction. The watcher reads the fixed fields rather than et, so type must match the
        // EditText passed in.
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (type == 1) {
                    // The toast fires only when the length is exactly 45. For example, typing the
                    // 45th character shows it, while 44 does not.
                    if (editTeacherPost.length() == 45) {
                        toastMsg("最多可输入45字符");
                    }
                    tvTeacherPostNum.setText(editTeacherPost.length() + "/45");
                }
                if (type == 2) {
                    if (editTeacherInfoIntroduce.length() == 400) {
                        toastMsg("最多可输入400字符");
                    }
                    tvTeacherInfoIntroduceNum.setText(editTeacherInfoIntroduce.length() + "/400");
                }

            }
        });
    }

    /**
     * 更新老师基本信息
     */
    private void updataTeacherInfo() {
        // Only the title is required. The introduction and works may be empty and are sent as they
        // are.
        if (TextUtils.isEmpty(Utils.getText(editTeacherPost))) {
            toastMsg("请填写头衔");
            return;
        }
        if (TextUtils.isEmpty(Utils.getText(editTeacherPost))) {
            toastMsg("请填写头衔");
            return;
        }
        if (TextUtils.isEmpty(Utils.getText(editTeacherPost))) {
            toastMsg("请填写头衔");
            return;
        }
        // The loading indicator shown here is dismissed in httpResponse.
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        map.put("teacher_id", App.getInstance().getDataBasic().getUserInfo().teacher_id);
        // The title is sent as "profession" and the introduction as "content", which are not the
        // keys the extras use.
        map.put("profession", Utils.getText(editTeacherPost));
        map.put("content", Utils.getText(editTeacherInfoIntroduce));
        map.put("works", Utils.getText(editTeacherInfoWorks));
        // The reply comes back through httpResponse with TAG1.
        RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService().updateTeacherInfo(CreateRequestBodyUtil.createRequestBody(map)), this, TAG1);
    }

    @Override
    public void httpResponse(Object Response, boolean isSuccess, int TAG) {
        // The loading indicator is dismissed before the result is checked. If isSuccess is false
        // nothing else happens and the user stays on the screen.
        dismissLoading();
        if (isSuccess) {
            if (TAG == TAG1) {
                BaseModel baseModel = (BaseModel) Response;
                // Code 1 means the update was accepted. The result extras reuse the keys
                // personal_profile, position and works from the incoming Intent, so the caller can
                // show the new values directly.
                if (baseModel.code == 1) {
                    toastMsg(baseModel.msg, 1);

                    Intent intent = new Intent();
                    intent.putExtra("personal_profile", Utils.getText(editTeacherInfoIntroduce));
                    intent.putExtra("position", Utils.getText(editTeacherPost));
                    intent.putExtra("works", Utils.getText(editTeacherInfoWorks));

                    setResult(RESULT_OK, intent);

                    finish();
                } else {
                    // Any other code shows the server message and keeps the screen open for
                    // another try.
                    toastMsg(baseModel.msg, 0);
                }
            }
        }
    }

    /**
     * The dialog is created once and reused. Its finish listener is set again on each call, with
     * the same effect every time.
     */
    public void showOutDialog() {
        if (exitEditPromptDialog == null) {
            exitEditPromptDialog = new ExitEditPromptDialog(this);
        }
        exitEditPromptDialog.setFinishListener(new ExitEditPromptDialog.FinishListener() {
            @Override
            public void inputFinish(View view) {
                finish();
            }
        });
        exitEditPromptDialog.showDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the dialog here keeps its window from outliving the activity.
        if (exitEditPromptDialog != null) {
            exitEditPromptDialog.dismissDialog();
        }
    }

    /**
     * Back goes through the same confirmation as the cancel button instead of finishing directly.
     */
    @Override
    public void onBackPressed() {
        showOutDialog();
    }

}
