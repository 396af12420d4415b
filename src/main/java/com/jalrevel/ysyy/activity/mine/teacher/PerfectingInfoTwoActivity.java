/*
 * Second step of the teacher profile form. It collects education level, school, graduation date, a
 * diploma photo and a works description into the BecomeTeacherInfo passed in by the launching
 * screen. The two text boxes write into that object as the user types, while the education list
 * dialog, date picker and photo picker write into it from their callbacks. The education choices
 * come from a server request whose reply arrives in httpResponse; a tap made before the list
 * exists sets a flag so the dialog opens once it is filled. The top-bar next button validates the
 * object and passes it to PerfectingInfoThreeActivity, and back returns it as this screen's
 * result.
 */
package com.jalrevel.ysyy.activity.mine.teacher;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrevel.mclibrary.dialog.SelectorDialog;
import com.jalrevel.mclibrary.utils.function.PicSelectUtils;
import com.jalrevel.mclibrary.views.pickerview.DatePickerDialog;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.base.BaseActivity;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.dialog.DialogListView;
import com.jalrevel.ysyy.entity.BecomeTeacherInfo;
import com.jalrevel.ysyy.entity.DialogListInfo;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.RtRxOkHttp;
import com.jalrevel.ysyy.utils.LogUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PerfectingInfoTwoActivity extends BaseActivity {

    private static final String TAG = "PerfectingInfoTwoActivi";

    @BindView(R.id.tv_become_teacher_education)
    TextView tvTeacherEducation;//学历
    @BindView(R.id.edt_become_teacher_school)
    EditText edtTeacherSchool;//毕业院校
    @BindView(R.id.tv_become_teacher_graduate_date)
    TextView tvTeacherGraduateDate;//毕业时间
    @BindView(R.id.tv_become_teacher_diploma_notes)
    TextView tvTeacherDiplomaNotes;//学历证明注释：在校生传学生证
    @BindView(R.id.iv_become_teacher_diploma)
    ImageView ivTeacherDiploma;//学历证明
    @BindView(R.id.edt_become_teacher_works)
    EditText edtTeacherWorks;//主要作品集

    private PicSelectUtils picSelectUtils;//拍照
    private SelectorDialog selectorDialog;
    DialogListView dialogListView;
    /**
     * Education choices from the server. It starts empty and each successful reply replaces it
     * rather than appending to it, so its size decides whether a tap refetches or opens the
     * dialog.
     */
    List<DialogListInfo> dialogListInfo = new ArrayList<>();

    private Context context;
    /**
     * Shared form state: read from the launching intent, updated by every input callback, and
     * replaced when the next screen returns its copy. setDate and the label fill in httpResponse
     * are the only places that check it for null.
     */
    BecomeTeacherInfo becomeTeacherInfo;
    /**
     * Used both as the request code for starting the next screen and as the result code this
     * screen sends back in onBackClick.
     */
    public static int PerfectingInfoTwoActivityCode = 4422;
    @Override
    public void initView() {
        setContentView(R.layout.activity_perfecting_info_two);
        becomeTeacherInfo = getIntent().getParcelableExtra("becomeTeacherInfo");
        // Camera and gallery results reach this helper through onActivityResult, which forwards
        // every result except the next screen's.
        picSelectUtils = new PicSelectUtils(this, 7, 5);

        context = this;
    }

    /**
     * Set on the first education tap and never reset, so from then on every successful list reply
     * also opens the dialog.
     */
    boolean clickEducation = false;

    @Override
    public void setListener() {
        tvTeacherEducation.setOnClickListener(this);
        edtTeacherSchool.setOnClickListener(this);
        tvTeacherGraduateDate.setOnClickListener(this);
        ivTeacherDiploma.setOnClickListener(this);

        // Types 5 and 6 select which BecomeTeacherInfo field the watcher writes; see
        // afterTextChanged.
        getEditViewText(edtTeacherSchool,5);
        getEditViewText(edtTeacherWorks,6);
    }

    @Override
    public void setOthers() {
        setTopBar("上一步", "完善资料2/4", "下一步");
        setTopBarLeftClick(new OnTopBarLeftClickListener() {
            @Override
            public void OnClickTopBar(View view) {
                onBackClick();
            }
        });
        setTopBarRightClick(new OnTopBarRightClickListener() {
            @Override
            public void OnClickTopBar(View view) {
                checkDate();
            }
        });
        tvTeacherDiplomaNotes.setText("请上传毕业证照片\n在校生请上传学生证照");

        //获取学历列表数据
        getMatchAreaData();

        // Runs right after the list request is started. If the reply has not arrived yet, the
        // education loop in setDate finds no entries, and httpResponse sets the label later from
        // the same saved id.
        setDate();
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_become_teacher_education: //选择学历
                clickEducation = true;
                // An empty list means the earlier request failed or has not answered yet, so a new
                // one is sent and clickEducation opens the dialog when it succeeds.
                if (dialogListInfo.size() == 0) {
                    getMatchAreaData();
                }else {
                    showSelectEducation();
                }

                break;
            case R.id.tv_become_teacher_graduate_date://选择毕业时间
                showDate();
                break;
            case R.id.iv_become_teacher_diploma://拍照
                showSelectDialog();
                break;
        }
    }

    /**
     * Sends an empty body to the education list endpoint; the reply comes back to httpResponse
     * tagged with request code 1. httpResponse dismisses the loading indicator before it checks
     * the outcome.
     */
    private void getMatchAreaData() {
        showLoading();
        HashMap map = new HashMap<>();
        Observable<BaseModel<List<DialogListInfo>>> observable = RtRxOkHttp.getApiService().getEducationListInfo(CreateRequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    @Override
    public void httpResponse(Object object, boolean isSuccess, int requestCode) {
        dismissLoading();
        if (isSuccess) {
            if (requestCode == 1) {
                BaseModel<List<DialogListInfo>> info = (BaseModel<List<DialogListInfo>>) object;
                // Code 1 in the reply body marks success; any other code shows the server message
                // and leaves the previous list in place.
                if (info.code == 1) {
                    dialogListInfo = info.data;
                    // Fill the education label for info chosen earlier, now that the list is here.
                    if (null != becomeTeacherInfo && becomeTeacherInfo.getEducation() != -1) {
                        // There is no break, so if two entries share the id, the last one's name
                        // is shown.
                        for (int i = 0; i < dialogListInfo.size(); i++) {
                            if (dialogListInfo.get(i).id == becomeTeacherInfo.getEducation())
                                tvTeacherEducation.setText(dialogListInfo.get(i).name);
                        }
                    }
                    if (clickEducation)showSelectEducation();
                } else {
                    toastMsg(info.msg);
                }
            }
        }
    }

    /**
     * Copies saved values back into the views, for example when the launching screen passes in an
     * object filled on an earlier visit. Empty strings are skipped so those views keep their
     * layout text, and an education of -1 means none has been chosen.
     */
    public void setDate(){
        if(null != becomeTeacherInfo){
            if(becomeTeacherInfo.getEducation() != -1){
                for(int i = 0;i<dialogListInfo.size();i++){
                    if(dialogListInfo.get(i).id == becomeTeacherInfo.getEducation())
                        tvTeacherEducation.setText(dialogListInfo.get(i).name);
                }
            }
            if(!TextUtils.isEmpty(becomeTeacherInfo.getSchool())) edtTeacherSchool.setText(becomeTeacherInfo.getSchool());
            if(!TextUtils.isEmpty(becomeTeacherInfo.getGraduate_date())) tvTeacherGraduateDate.setText(becomeTeacherInfo.getGraduate_date());
            if(!TextUtils.isEmpty(becomeTeacherInfo.getDiploma())) App.setImage(this, becomeTeacherInfo.getDiploma(), ivTeacherDiploma);
            if(!TextUtils.isEmpty(becomeTeacherInfo.getWorks())) edtTeacherWorks.setText(becomeTeacherInfo.getWorks());
        }
    }

    /**
     * Validates in form order and stops at the first missing value with a toast. It reads the
     * object, not the views, so a field only counts once its watcher or picker has stored it. For
     * example, typing only spaces in the school box stores an empty trimmed string and fails the
     * second check.
     */
    public void checkDate() {
        if (becomeTeacherInfo.education == -1) {
            toastMsg("请选择学历！");
            return;
        }

        if (TextUtils.isEmpty(becomeTeacherInfo.school)) {
            toastMsg("请填写毕业院校！");
            return;
        }

        if (TextUtils.isEmpty(becomeTeacherInfo.graduate_date)) {
            toastMsg("请选择毕业时间！");
            return;
        }

        if (TextUtils.isEmpty(becomeTeacherInfo.diploma)) {
            toastMsg("请上传学历证明！");
            return;
        }
        if (TextUtils.isEmpty(becomeTeacherInfo.works)) {
            toastMsg("请填写主要作品！");
            return;
        }
        LogUtils.LogE(TAG, becomeTeacherInfo.toString());

        // Edits made on the next screen come back through onActivityResult under that screen's
        // result code.
        startActivityForResult(new Intent(context,PerfectingInfoThreeActivity.class)
                .putExtra("becomeTeacherInfo",becomeTeacherInfo),PerfectingInfoTwoActivityCode);
    }


    /**
     * The dialog is built once and reused. Later calls hand it the current list, because
     * httpResponse may have replaced the list object since the dialog was built.
     */
    public void showSelectEducation() {
        if (null == dialogListView) {
            dialogListView = new DialogListView(this, "请选择学历", dialogListInfo);
            dialogListView.setOnSelectItemListener(new DialogListView.OnSelectItemListener() {
                @Override
                public void ItemInfo(DialogListInfo info) {
                    tvTeacherEducation.setText(info.name);
                    // Stores the chosen id, which setDate and httpResponse map back to a name on
                    // later fills.
                    becomeTeacherInfo.setEducation(info.id);
                }
            });
        } else {
            dialogListView.setDate(dialogListInfo);
        }
        dialogListView.show();
    }
    /**
     * 给edittext添加监听
     *
     * @param e
     */
    private void getEditViewText(EditText e,final int type) {
        e.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each watcher rereads and trims its own view instead of using the editable, so
                // the stored value matches the trimmed box content. For example, "  Art  " is
                // stored as "Art".
                switch (type){
                    case 5://毕业院校
                        becomeTeacherInfo.school = edtTeacherSchool.getText().toString().trim();
                        break;
                    case 6://主要作品
                        becomeTeacherInfo.works = edtTeacherWorks.getText().toString().trim();
                        break;
                }
            }
        });
    }

    private void showSelectDialog() {
        if (selectorDialog == null) {
            selectorDialog = new SelectorDialog(this);
        }
        // The first option starts the camera and the second the gallery; both close the selector
        // right after picking starts.
        selectorDialog.showSelectDialog(2, new String[]{"拍摄", "从手机相册选择"}, new View.OnClickListener[]{new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startCamera(true);
                selectorDialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startCamera(false);
                selectorDialog.dismiss();
            }
        }});
    }

    private void startCamera(Boolean b){
        picSelectUtils.startSelect(b, 0, new PicSelectUtils.OnSelectListener() {
            @Override
            public void select(int requestCode, Object... obj) {
                // obj[0] is cast to a Bitmap for display and obj[1] is stored as the diploma
                // value, matching the Bitmap then FilePath order requested below.
                becomeTeacherInfo.setDiploma(obj[1].toString());
                ivTeacherDiploma.setImageBitmap((Bitmap) obj[0]);
            }
        }, PicSelectUtils.PicType.Bitmap, PicSelectUtils.PicType.FilePath);
    }

    private void showDate(){
        DatePickerDialog.Builder b = new DatePickerDialog.Builder(context);
        b.setTitle("选择毕业时间");
        b.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] date) {
                // Joins year, month and day with unit characters: an array {Y, M, D} becomes
                // Y年M月D日. The month is used exactly as the picker gives it.
                String msg = date[0] + "年" + date[1] + "月" + date[2] + "日";
                becomeTeacherInfo.setGraduate_date(msg);
                tvTeacherGraduateDate.setText(msg);
            }
        }).create().show();
    }

    /**
     * Returns the current object under this screen's own code rather than RESULT_OK, so the caller
     * has to match that code to pick up the edits.
     */
    public void onBackClick() {
        Intent intent = new Intent();
        intent.putExtra("becomeTeacherInfo", becomeTeacherInfo);
        setResult(PerfectingInfoTwoActivityCode, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back hands the result over and finishes before the default key handling runs.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            onBackClick();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result carrying the next screen's code holds its updated copy, which replaces this one
        // so that going forward again keeps those edits. Every other result is passed to the
        // picture helper.
        if (resultCode == PerfectingInfoThreeActivity.PerfectingInfoThreeActivityCode) {
            becomeTeacherInfo = data.getParcelableExtra("becomeTeacherInfo");
        }else{
            picSelectUtils.onActivityResult(requestCode,resultCode,data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any dialog still showing so it does not outlive the activity window.
        if (null != selectorDialog) {
            selectorDialog.dismiss();
        }
        if (null != dialogListView) {
            dialogListView.dismiss();
        }
    }

}
