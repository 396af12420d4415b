/*
 * Final step of a multi-step teacher application form. It loads age-range and subject label lists
 * from the server into two grids and collects teaching-experience rows. On the top-bar action it
 * validates the form, uploads each local image one after another and then submits the whole
 * record. The BecomeTeacherInfo passed in the launching Intent is the shared record that every
 * step fills in. Uploads are chained through bagVideoHandler: each START_UPLOAD message uploads
 * one path, each successful upload queues the next index or OVER_UPLOAD, and OVER_UPLOAD calls
 * submitTeacherInfo; server replies arrive in httpResponse keyed by request codes 1 to 3.
 */
package com.jalrevel.ysyy.activity.mine.teacher;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrevel.mclibrary.port.InternetCallBack;
import com.jalrevel.mclibrary.utils.function.JsonPraise;
import com.jalrevel.mclibrary.utils.okHttp.ProgressUploadFile;
import com.jalrevel.mclibrary.views.pickerview.DatePickerDialog;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.common.PublicSucceedActivity;
import com.jalrevel.ysyy.adapter.TeacherExperienceAdapter;
import com.jalrevel.ysyy.adapter.TeacherTeachAdapter;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.base.BaseActivity;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.entity.BecomeTeacherInfo;
import com.jalrevel.ysyy.entity.TeacherCertificateInfo;
import com.jalrevel.ysyy.entity.TeacherExperienceInfo;
import com.jalrevel.ysyy.entity.TeacherTeachInfo;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.RtRxOkHttp;
import com.jalrevel.ysyy.utils.LogUtils;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * 完善资料（四/四）
 */
public class PerfectingInfoForActivity extends BaseActivity {
    @BindView(R.id.recy_age_list)
    RecyclerView recyAgeList;
    @BindView(R.id.recy_type_list)
    RecyclerView recyTypeList;
    @BindView(R.id.recycler_teacher_experience)
    RecyclerView recyclerTeacherExperience;
    @BindView(R.id.tv_teacher_experience_add)
    TextView tvExperienceAdd;

    /**
     * The experience row that the date picker writes into; it is reassigned to the tapped row
     * before each picker opens.
     */
    private TeacherExperienceInfo teacherExperienceInfo;
    private TeacherTeachAdapter teacherTeachAgeAdapter, teacherTeachTypeAdapter;
    private TeacherExperienceAdapter teacherExperienceAdapter;
    private BecomeTeacherInfo becomeTeacherInfo;
    /**
     * Label lists shown in the two grids; each is replaced by the server's list when its load
     * succeeds.
     */
    private List<TeacherTeachInfo> teacherTeachAgeList, teacherTeachTypeList;
    private List<TeacherExperienceInfo> teacherExperienceInfoList;
    ProgressUploadFile uploadUtils;
    /**
     * Gate for submission: set true by any date pick or description edit, and set false when
     * validation finds an incomplete experience row.
     */
    boolean haveCheck = false;

    /**
     * Message codes for bagVideoHandler: OVER_UPLOAD ends the chain and START_UPLOAD uploads one
     * image.
     */
    public final int OVER_UPLOAD = 0;//上传结束
    public final int START_UPLOAD = 1;//开始上传
    /**
     * Count of successful uploads, which also serves as the index of the next path to upload.
     */
    public int uploadNum = 0;//上传成功数


    @Override
    public void initView() {
        setContentView(R.layout.activity_perfecting_info_for);
        // The record built by the earlier steps; later code reads and writes it with no null
        // check, so the launching Intent must carry it.
        becomeTeacherInfo = getIntent().getParcelableExtra("becomeTeacherInfo");
        teacherTeachAgeList = new ArrayList<>();
        teacherTeachTypeList = new ArrayList<>();
        teacherExperienceInfoList = new ArrayList<>();
        uploadUtils = new ProgressUploadFile();

        // The adapters start empty and get their data from the server replies or from setAdapter.
        teacherTeachAgeAdapter = new TeacherTeachAdapter(R.layout.item_perfecting_info_tag, null);
        teacherTeachTypeAdapter = new TeacherTeachAdapter(R.layout.item_perfecting_info_tag, null);
        teacherExperienceAdapter = new TeacherExperienceAdapter(null);
    }

    @Override
    public void setListener() {
        tvExperienceAdd.setOnClickListener(this);

        // Two-column grid with vertical scrolling switched off, together with nested scrolling, so
        // the grid itself does not scroll.
        recyAgeList.setLayoutManager(new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;//禁止滑动
            }
        });
        recyAgeList.setNestedScrollingEnabled(false);
        recyTypeList.setLayoutManager(new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;//禁止滑动
            }
        });
        recyTypeList.setNestedScrollingEnabled(false);
        // Rebuilds teach_age from the keys of the selected-label map each time the selection
        // changes.
        teacherTeachAgeAdapter.setOnLabelClickListener(new TeacherTeachAdapter.OnLabelClickListener() {
            @Override
            public void labelInfo(Map<String, String> haveLongLabel) {
                // Keys are joined with a trailing comma that is cut off below: keys a and b give
                // the buffer "a,b," and the stored value "a,b". An empty map gives an empty
                // string, which checkDate later rejects.
                Collection<String> keys = haveLongLabel.keySet();
                StringBuffer stringBuffer = new StringBuffer();
                for (String str : keys) {
                    stringBuffer.append(str).append(",");
                }
                if (stringBuffer.toString().endsWith(",")) {
                    becomeTeacherInfo.setTeach_age(stringBuffer.toString().substring(0, stringBuffer.lastIndexOf(",")));
                } else {
                    becomeTeacherInfo.setTeach_age(stringBuffer.toString());
                }
                LogUtils.LogD("setTeach_age", becomeTeacherInfo.getTeach_age());
            }
        });
        // Same joining as the age listener, stored as teach_subject.
        teacherTeachTypeAdapter.setOnLabelClickListener(new TeacherTeachAdapter.OnLabelClickListener() {
            @Override
            public void labelInfo(Map<String, String> haveLongLabel) {
                Collection<String> keys = haveLongLabel.keySet();
                StringBuffer stringBuffer = new StringBuffer();
                for (String str : keys) {
                    stringBuffer.append(str).append(",");
                }
                if (stringBuffer.toString().endsWith(",")) {
                    becomeTeacherInfo.setTeach_subject(stringBuffer.toString().substring(0, stringBuffer.lastIndexOf(",")));
                } else {
                    becomeTeacherInfo.setTeach_subject(stringBuffer.toString());
                }
                LogUtils.LogD("setTeach_subject", becomeTeacherInfo.getTeach_subject());
            }
        });
        // The experience list is set up before the two label requests go out.
        setAdapter();
        //获取教授年龄段数据
        getTeachAgeList();
        //获取教授类型
        getTeachTypeList();
    }

    @Override
    public void setOthers() {
        setTopBar("上一步", "完善资料4/4", "完成");

        // The top bar's right action starts validation and, if it passes, the upload-and-submit
        // sequence.
        setTopBarRightClick(new OnTopBarRightClickListener() {
            @Override
            public void OnClickTopBar(View view) {
                //提交信息
                checkDate();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; then the add button appends a blank experience
        // row.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_teacher_experience_add:
                addData();
                break;
        }
    }

    //检测数据
    public void checkDate() {
        // Checks run in this order: age range, then subject, then each experience row; the first
        // failure shows a prompt.
        if (TextUtils.isEmpty(becomeTeacherInfo.getTeach_age())) {
            toastMsg("请选择授课年龄段！");
            return;
        } else if (TextUtils.isEmpty(becomeTeacherInfo.getTeach_subject())) {
            toastMsg("请选择授课类型！");
            return;
        } else {
            // Each row needs a start time, an end time and a description; the first gap stops the
            // loop and clears haveCheck.
            for (int i = 0; i < teacherExperienceInfoList.size(); i++) {
                if (TextUtils.isEmpty(teacherExperienceInfoList.get(i).getExperience_star())) {
                    // ++i turns the zero-based index into the row number the user sees, so the
                    // first row is reported as 1; the break follows at once.
                    toastMsg("请选择经历" + ++i + "开始时间！");
                    haveCheck = false;
                    break;
                } else if (TextUtils.isEmpty(teacherExperienceInfoList.get(i).getExperience_end())) {
                    toastMsg("请选择经历" + ++i + "结束时间！");
                    haveCheck = false;
                    break;
                } else if (TextUtils.isEmpty(teacherExperienceInfoList.get(i).getExperience_desc())) {
                    toastMsg("请填写经历" + ++i + "描述！");
                    haveCheck = false;
                    break;
                }
            }
        }
        // Continues only when haveCheck is true; if a label check failed, the method has already
        // returned.
        if (haveCheck) {
            localPath = new ArrayList<>();
            becomeTeacherInfo.setExperience(teacherExperienceInfoList);
            // Order matters: photo, ID card image and diploma take positions 0 to 2, and
            // certificate images follow from 3, matching the index reads in submitTeacherInfo.
            localPath.add(becomeTeacherInfo.getPhoto());
            localPath.add(becomeTeacherInfo.getCard_id_img());
            localPath.add(becomeTeacherInfo.getDiploma());
            for (TeacherCertificateInfo certificateInfo : becomeTeacherInfo.getCertificate()) {
                localPath.add(certificateInfo.getCertificate_img());
            }
            //图片都需上传为网络图片
            showLoading();
            // Results restart empty and the counter at zero, so the first START_UPLOAD message
            // carries position 0.
            networkPath = new ArrayList<>();
            uploadNum = 0;
            Message message = new Message();
            message.what = START_UPLOAD;
            message.getData().putInt("uploadPos", uploadNum);
            bagVideoHandler.sendMessage(message);
        }
    }

    /**
     * 获取教授年龄段数据
     */
    private void getTeachAgeList() {
        // Both list loads show the loading indicator; request codes 1 and 2 tell httpResponse
        // which grid the reply fills.
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        Observable<BaseModel<List<TeacherTeachInfo>>> observable = RtRxOkHttp.getApiService().getTeachAgeList(CreateRequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    /**
     * 获取教授类型
     */
    private void getTeachTypeList() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        Observable<BaseModel<List<TeacherTeachInfo>>> observable = RtRxOkHttp.getApiService().getTeachTypeList(CreateRequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 2);
    }

//========================================================上传图片=========================================================//
    //批量上传图片
    //文件上传相关
    List<String> localPath;//本地多张图片路径
    List<String> networkPath;//网络多张图片路径

    /**
     * Runs the upload chain on the main thread with one image in flight at a time, so URLs are
     * appended to networkPath in the same order as localPath.
     */
    @SuppressLint("HandlerLeak")
    private Handler bagVideoHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case START_UPLOAD://开始上传
                    //延迟200毫秒后上传该下标的图片
                    final int uploadPos = msg.getData().getInt("uploadPos", 0);
                    LogUtils.LogI("handler得到的要上传数组下标", uploadPos);
                    // The upload starts 200 ms after the message, through a new Handler; uploadPos
                    // is final so the Runnable can read it.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // With no local paths nothing is uploaded, so no OVER_UPLOAD is sent
                            // and no submission happens.
                            if (localPath == null || localPath.size() == 0) {
                            } else {
                                updateImg(localPath.get(uploadPos));
                            }


                        }
                    }, 200);
                    break;
                case OVER_UPLOAD://上传结束
                    submitTeacherInfo();
                    break;
            }
        }
    };


    /**
     * Sends one file as a multipart form that holds the access token and the file part; the
     * callback decides whether the chain continues.
     */
    private void updateImg(String filePath) {
        File file = new File(filePath);
        MultipartBody.Builder requestBody = new MultipartBody.Builder();
        requestBody.setType(MultipartBody.FORM);
        // 添加如果有别的参数则如下添加
        requestBody.addFormDataPart("access_token", App.getInstance().getToken());
        requestBody.addFormDataPart("file", file.getName(), uploadUtils.createProgressRequestBody(null, file, null));//拼接表单文件
        uploadUtils.update("https://api.example/api/Upload/upload", requestBody, new InternetCallBack() {
            @Override
            public void onGetting(Boolean aBoolean, String data, int size) {
                // On success the counter advances and the returned url field is stored; on failure
                // the loading indicator is hidden and the chain stops without a retry.
                if (aBoolean) {
                    try {
                        uploadNum++;
                        // Any success callback beyond the number of local paths is dropped, so
                        // networkPath never grows past localPath.
                        if (uploadNum > localPath.size()) {
                            LogUtils.LogE("上传图片成功回调截断", uploadNum);

                        } else {
                            networkPath.add(JsonPraise.optCode(data, "url"));
                            // After the last file (for example uploadNum 5 with five paths),
                            // OVER_UPLOAD triggers submission; otherwise START_UPLOAD carries
                            // uploadNum as the next index, for example 3 after the third success.
                            if (uploadNum == localPath.size()) {
                                //图片上传结束
                                Message message = new Message();
                                message.what = OVER_UPLOAD;
                                bagVideoHandler.sendMessage(message);
                            } else {
                                //上传图片
                                Message message = new Message();
                                message.what = START_UPLOAD;
                                message.getData().putInt("uploadPos", uploadNum);
                                bagVideoHandler.sendMessage(message);
                            }
                            LogUtils.LogD("networkPath", JsonPraise.optCode(data, "url"));
                            LogUtils.LogD("networkPath长度", networkPath.size());
                            LogUtils.LogD("localPath长度", localPath.size());
                            LogUtils.LogD("uploadNum", uploadNum);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    dismissLoading();
                }

            }
        });
    }

    /**
     * 提交老师信息
     */
    private void submitTeacherInfo() {
        // num starts at 2 and is pre-incremented, so the first certificate reads networkPath[3]
        // and the second reads [4], following the order in which localPath was filled.
        int num = 2;
        // The three fixed images are replaced by their uploaded URLs only when more than two URLs
        // came back.
        if (networkPath.size() > 2) {//注意判空!!!
            becomeTeacherInfo.setPhoto(networkPath.get(0));
            becomeTeacherInfo.setCard_id_img(networkPath.get(1));
            becomeTeacherInfo.setDiploma(networkPath.get(2));
        }
        for (TeacherCertificateInfo certificateInfo : becomeTeacherInfo.getCertificate()) {
            certificateInfo.setCertificate_img(networkPath.get(++num));
        }
        // The server receives the whole record, with its image fields now holding uploaded URLs;
        // request code 3 routes the reply to httpResponse.
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        map.put("photo", becomeTeacherInfo.getPhoto());
        map.put("nickname", becomeTeacherInfo.getNickname());
        map.put("sex", becomeTeacherInfo.getSex());
        map.put("address", becomeTeacherInfo.getAddress());
        map.put("profession", becomeTeacherInfo.getProfession());
        map.put("name", becomeTeacherInfo.getName());
        map.put("card_id", becomeTeacherInfo.getCard_id());
        map.put("card_id_img", becomeTeacherInfo.getCard_id_img());
        map.put("education", becomeTeacherInfo.getEducation());
        map.put("school", becomeTeacherInfo.getSchool());
        map.put("graduate_date", becomeTeacherInfo.getGraduate_date());
        map.put("diploma", becomeTeacherInfo.getDiploma());
        map.put("works", becomeTeacherInfo.getWorks());
        map.put("certificate", becomeTeacherInfo.getCertificate());
        map.put("teach_age", becomeTeacherInfo.getTeach_age());
        map.put("teach_subject", becomeTeacherInfo.getTeach_subject());
        map.put("experience", becomeTeacherInfo.getExperience());
        Observable<BaseModel<String>> observable = RtRxOkHttp.getApiService().submitTeacherInfo(CreateRequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 3);
    }
//========================================================上传图片=========================================================//

    @Override
    public void httpResponse(Object obj, boolean onSuccess, int requstCode) {
        // The loading indicator is hidden for every reply, success or not; a failed request shows
        // nothing else.
        dismissLoading();
        if (onSuccess) {
            switch (requstCode) {
                case 1://教授年龄段列表
                    BaseModel<List<TeacherTeachInfo>> AgeResponse = (BaseModel<List<TeacherTeachInfo>>) obj;
                    // A code of 1 is the server's success value; any other code shows the server's
                    // msg.
                    if (AgeResponse.code == 1) {
                        // The list is replaced with the server data and the adapter is attached
                        // only now, so the grid stays empty until the reply arrives.
                        teacherTeachAgeList = AgeResponse.data;
                        teacherTeachAgeAdapter.setNewData(teacherTeachAgeList);
                        recyAgeList.setAdapter(teacherTeachAgeAdapter);
                    } else {
                        toastMsg(AgeResponse.msg);
                    }
                    break;
                case 2://教授类型列表
                    BaseModel<List<TeacherTeachInfo>> typeResponse = (BaseModel<List<TeacherTeachInfo>>) obj;
                    if (typeResponse.code == 1) {
                        teacherTeachTypeList = typeResponse.data;
                        teacherTeachTypeAdapter.setNewData(teacherTeachTypeList);
                        recyTypeList.setAdapter(teacherTeachTypeAdapter);
                    } else {
                        toastMsg(typeResponse.msg);
                    }
                    break;
                case 3://提交老师信息
                    BaseModel<String> submitResponse = (BaseModel<String>) obj;
                    // On success the result screen opens with a whereCode parsed from the activity
                    // title and a type of 0; any other code shows the server's msg.
                    if (submitResponse.code == 1) {
                        startActivity(new Intent(this, PublicSucceedActivity.class)
                                .putExtra("whereCode", Integer.parseInt(getTitle() + ""))
                                .putExtra("type", 0));
                    } else {
                        toastMsg(submitResponse.msg);
                    }
                    break;
            }
        }
    }

//========================================================老师经历调用=========================================================//

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sets up a two-column grid that does not scroll, attaches the adapter and then loads
     * labelLists into it.
     */
    private void setRecyclerView(RecyclerView recyclerView, TeacherTeachAdapter adapter, List<TeacherTeachInfo> labelLists) {
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;//禁止滑动
            }
        });
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        adapter.setNewData(labelLists);
    }


    /**
     * 添加数据
     */
    private void addData() {
        // The new blank row is added through the adapter, so it appears at the end of the list.
        TeacherExperienceInfo experiencesInfo = new TeacherExperienceInfo();
        teacherExperienceAdapter.addData(experiencesInfo);
    }


    private void setAdapter() {
        recyclerTeacherExperience.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;//禁止滑动
            }
        });
        recyclerTeacherExperience.setNestedScrollingEnabled(false);
        // Seeds one empty row so the form opens with a single experience entry.
        teacherExperienceInfo = new TeacherExperienceInfo();
        teacherExperienceInfoList.add(teacherExperienceInfo);
        teacherExperienceAdapter.setNewData(teacherExperienceInfoList);
        recyclerTeacherExperience.setAdapter(teacherExperienceAdapter);
        teacherExperienceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Records the tapped row before acting, so a later date pick writes into this row.
                teacherExperienceInfo = teacherExperienceInfoList.get(position);
                switch (view.getId()) {
                    case R.id.tv_teacher_experience_start://选择开始时间
                        showDate(1);
                        break;
                    case R.id.tv_teacher_experience_end://选择结束时间
                        showDate(2);
                        break;
                    case R.id.iv_teacher_experience_close://删除
                        // Removes the row at this position through the adapter.
                        teacherExperienceAdapter.remove(position);
                        break;
                }
            }
        });
        // Each text change stores the new description in the edited row and sets haveCheck.
        teacherExperienceAdapter.setOnTextChangeListener(new TeacherExperienceAdapter.onTextChangeListener() {
            @Override
            public void onTextChanged(TeacherExperienceInfo experiencesInfo, String string) {
                experiencesInfo.setExperience_desc(string);
                haveCheck = true;
            }
        });
    }

    /**
     * A type of 1 picks the start time and any other value picks the end time; the listener below
     * captures this choice.
     */
    private void showDate(final int type) {
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(this);
        if (type == 1) {
            builder.setTitle("选择开始时间");
        } else {
            builder.setTitle("选择结束时间");
        }
        builder.setMaxYear(true);
        builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] date) {
                if (type == 1) {
                    haveCheck = true;
                    // Writes into whichever row was last tapped, building the text from date[0] to
                    // date[2] (year, month and day), each followed by its unit marker.
                    teacherExperienceInfo.setExperience_star(date[0] + "年" + date[1] + "月" + date[2] + "日");
                } else {
                    haveCheck = true;
                    teacherExperienceInfo.setExperience_end(date[0] + "年" + date[1] + "月" + date[2] + "日");
                }
                // A full refresh so the row shows the chosen date.
                teacherExperienceAdapter.notifyDataSetChanged();
            }
        }).create().show();
    }
//========================================================老师经历调用=========================================================//
}
