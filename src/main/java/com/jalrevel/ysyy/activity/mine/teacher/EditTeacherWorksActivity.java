/*
 * Edits a teacher's list of work experiences and returns it to the caller. The incoming
 * "experience" entities carry a "start-end" time string and a description. setAdapter splits each
 * one into an editable row, or supplies one blank row when the list is empty. Each row's dates are
 * set through a date picker opened from that row, and its description is updated by a text
 * listener. Rows are added with the add button and removed with the close icon. The save button
 * runs checkDate, which validates every row, posts the list, and on success rebuilds the entities
 * and returns them as the result.
 */
package com.jalrevel.ysyy.activity.mine.teacher;

import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrevel.mclibrary.utils.currency.DateUtils;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.adapter.TeacherExperienceAdapter;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.base.BaseActivity;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.dialog.deta.CustomDatePicker;
import com.jalrevel.ysyy.entity.TeacherExperienceInfo;
import com.jalrevel.ysyy.entity.TeacherListInfoEntity;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.RtRxOkHttp;
import com.jalrevel.ysyy.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功        能：教师编辑工作经历
 */

public class EditTeacherWorksActivity extends BaseActivity {
    @BindView(R.id.recycler_teacher_experience)
    RecyclerView recyclerTeacherExperience;
    private TeacherExperienceAdapter teacherExperienceAdapter;
    private final int TAG1 = 1;
    /**
     * The form received from and returned to the caller: time is "start-end" and value is the
     * description.
     */
    private List<TeacherListInfoEntity> experience;
    /**
     * The editable rows. checkDate and the row click handler read from this list by position, so
     * it must match what the adapter shows.
     */
    private List<TeacherExperienceInfo> teacherExperienceInfoList;
    private CustomDatePicker customDatePicker;
    /**
     * The row whose date was last clicked. The picker callback in initDatePicker writes into this
     * object.
     */
    private TeacherExperienceInfo teacherExperienceInfo;

    @Override
    public void initView() {
        setContentView(R.layout.activity_teacher_works);
        teacherExperienceAdapter = new TeacherExperienceAdapter(null);
        teacherExperienceInfoList = new ArrayList<>();
        // setAdapter calls isEmpty on this list, so the caller must always supply the extra.
        experience = getIntent().getParcelableArrayListExtra("experience");
    }

    @Override
    public void setListener() {
        setTopBarRightClick(new BaseActivity.OnTopBarRightClickListener() {
            @Override
            public void OnClickTopBar(View view) {
                checkDate();
            }
        });
    }

    @Override
    public void setOthers() {
        setTopBar("取消", "教学/工作经历", "保存");
        setAdapter();
    }

    /**
     * Checks rows in order and stops at the first missing start, end or description, naming the
     * row by its 1-based number. For example, if the second row has no end, the message is
     * "请选择经历2结束时间！". An empty list passes and is posted as empty.
     */
    public void checkDate() {
        for (int i = 0; i < teacherExperienceInfoList.size(); i++) {
            TeacherExperienceInfo teacherExperienceInfo = teacherExperienceInfoList.get(i);
            if (TextUtils.isEmpty(teacherExperienceInfo.getExperience_star())) {
                toastMsg("请选择经历" + (i + 1) + "开始时间！");
                return;
            }
            if (TextUtils.isEmpty(teacherExperienceInfo.getExperience_end())) {
                toastMsg("请选择经历" + (i + 1) + "结束时间！");
                return;
            }
            if (TextUtils.isEmpty(teacherExperienceInfo.getExperience_desc())) {
                toastMsg("请填写经历" + (i + 1) + "描述！");
                return;
            }
        }
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        map.put("teacher_id", App.getInstance().getDataBasic().getUserInfo().teacher_id);
        map.put("experience", teacherExperienceInfoList);
        RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService().updateExperience(CreateRequestBodyUtil.createRequestBody(map)), this, TAG1);
    }


    @Override
    public void httpResponse(Object response, boolean isSuccess, int resultFrom) {
        dismissLoading();
        if (!isSuccess) {
            return;
        }
        switch (resultFrom) {
            case TAG1:
                BaseModel baseModel = (BaseModel) response;
                if (baseModel.code == 1) {
                    toastMsg(baseModel.msg, 1);
                    // Joins start and end with "-" to rebuild the time string that setAdapter
                    // later splits again.
                    List<TeacherListInfoEntity> entityList = new ArrayList<>();
                    for (TeacherExperienceInfo experienceInfo : teacherExperienceInfoList) {
                        TeacherListInfoEntity entity = new TeacherListInfoEntity();
                        entity.time = experienceInfo.experience_star + "-" + experienceInfo.experience_end;
                        entity.value = experienceInfo.experience_desc;
                        entityList.add(entity);
                    }
                    Intent intent = new Intent();
                    intent.putParcelableArrayListExtra("experience", (ArrayList<? extends Parcelable>) entityList);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    toastMsg(baseModel.msg, 0);
                }
                break;
        }
    }

    private void setAdapter() {
        recyclerTeacherExperience.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerTeacherExperience.setNestedScrollingEnabled(false);//惯性滑动
        // A blank row is added so the teacher always has at least one row to fill in.
        if (experience.isEmpty()) {
            teacherExperienceInfoList.add(new TeacherExperienceInfo());
        } else {
            for (TeacherListInfoEntity entity : experience) {
                TeacherExperienceInfo teacherExperienceInfo = new TeacherExperienceInfo();
                if (entity.time.indexOf("-") != -1) {
                    String[] array = entity.time.split("-");
                    // The dates are kept only if the split yields exactly two parts. A time
                    // containing any other "-" leaves both dates empty, and checkDate will reject
                    // that row until new dates are picked.
                    if (array.length == 2) {
                        teacherExperienceInfo.setExperience_star(array[0]);
                        teacherExperienceInfo.setExperience_end(array[1]);
                    }
                }
                teacherExperienceInfo.setExperience_desc(entity.value);
                teacherExperienceInfoList.add(teacherExperienceInfo);
            }
        }
        teacherExperienceAdapter.setNewData(teacherExperienceInfoList);
        recyclerTeacherExperience.setAdapter(teacherExperienceAdapter);
        teacherExperienceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked row is saved before the picker opens, so the picker's callback
                // updates this row.
                teacherExperienceInfo = teacherExperienceInfoList.get(position);
                switch (view.getId()) {
                    case R.id.tv_teacher_experience_start:
                        initDatePicker(1);
                        // The picker opens on today when the field is empty, otherwise on the
                        // stored value converted by StringUtils.DetaStringSplit.
                        customDatePicker.show(TextUtils.isEmpty(teacherExperienceInfo.getExperience_star()) ? DateUtils.getTimeToday() : StringUtils.DetaStringSplit(teacherExperienceInfo.getExperience_star()));
                        break;
                    case R.id.tv_teacher_experience_end:
                        initDatePicker(2);
                        customDatePicker.show(TextUtils.isEmpty(teacherExperienceInfo.getExperience_end()) ? DateUtils.getTimeToday() : StringUtils.DetaStringSplit(teacherExperienceInfo.getExperience_end()));
                        break;
                    case R.id.iv_teacher_experience_close:
                        // Removes the row at this position. Rows are looked up by position, so
                        // they must stay aligned with teacherExperienceInfoList.
                        teacherExperienceAdapter.remove(position);
                        break;
                }
            }
        });
        teacherExperienceAdapter.setOnTextChangeListener(new TeacherExperienceAdapter.onTextChangeListener() {
            @Override
            public void onTextChanged(TeacherExperienceInfo userInfo, String text) {
                // The typed text goes straight into the row object, so checkDate sees it without
                // any separate save step.
                userInfo.setExperience_desc(text);
            }
        });
    }


    /**
     * 初始化 时间选择器
     */
    private void initDatePicker(final int type) {
        // A new picker is built on each click. type 1 sets the start date and any other value sets
        // the end date. The selectable range runs from the fixed start date up to the current
        // time. After a date is picked it is converted by StringUtils.DetaString, and the list is
        // redrawn.
        customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                if (type == 1) {
                    teacherExperienceInfo.setExperience_star(StringUtils.DetaString(time));
                } else {
                    teacherExperienceInfo.setExperience_end(StringUtils.DetaString(time));
                }
                teacherExperienceAdapter.notifyDataSetChanged();
            }
        }, "1990-01-01 00:00", DateUtils.getTime()); //当前时间
        customDatePicker.showSpecificTime(false);
        customDatePicker.setIsLoop(false);
        if (type == 1) {
            customDatePicker.setTitle("选择开始时间");
        } else {
            customDatePicker.setTitle("选择结束时间");
        }
    }

    @OnClick(R.id.tv_teacher_experience_add)
    public void onViewClicked() {
        addData();
    }

    private void addData() {
        // A blank row is added, and it must be filled in before checkDate lets the save go
        // through.
        TeacherExperienceInfo teacherExperienceInfo = new TeacherExperienceInfo();
        teacherExperienceAdapter.addData(teacherExperienceInfo);
    }
}
