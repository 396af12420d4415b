/*
 * Lets a teacher choose teaching ages and teaching types from two server-supplied tag lists and
 * save the choice. initView reads the current comma-joined names from the intent, and setOthers
 * starts both list requests. httpResponse routes each reply by its TAG: 1 is the age list, 2 the
 * type list and 3 the save. For the lists, items whose names were passed in are pre-selected
 * before they are shown. The top-bar save button runs updateMeans, which collects the selections
 * from both adapters, requires each to be non-empty, posts them, and on success returns the chosen
 * names to the caller as result extras.
 */
package com.jalrevel.ysyy.activity.mine.teacher;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.adapter.TeacherTeachAdapter;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.base.BaseActivity;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.entity.TeacherTeachInfo;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.RtRxOkHttp;
import com.jalrevel.ysyy.utils.LogUtils;

import io.reactivex.Observable;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 功        能：教师编辑教学资料
 */

public class EditTeacherMaterialActivity extends BaseActivity {
    @BindView(R.id.recy_age_list)
    RecyclerView recyAgeList;
    @BindView(R.id.recy_type_list)
    RecyclerView recyTypeList;
    private TeacherTeachAdapter teacherTeachAgeAdapter;
    private TeacherTeachAdapter teacherTeachTypeAdapter;
    private String teach_age;
    private String teacher_label;
    private List<TeacherTeachInfo> teacherTeachAgeList;
    private List<TeacherTeachInfo> teacherTeachTypeList;
    /**
     * Request codes handed to createRtRx and matched in httpResponse's switch, so each must stay
     * distinct.
     */
    private final int TAG3 = 3;
    private final int TAG2 = 2;
    private final int TAG1 = 1;
    /**
     * The two *Str fields hold the joined keys of each adapter's type map, which are sent to the
     * server. The two *NameStr fields hold the joined values, which are returned to the caller.
     */
    private String selectTeacherAgeStr;
    private String selectTeacherTypeStr;
    private String selectTeacherAgeNameStr;
    private String selectTeacherTypeNameStr;


    @Override
    public void initView() {
        setContentView(R.layout.activity_teacher_material);
        // Both adapters start with no data and are filled by setNewData when their list responses
        // arrive.
        teacherTeachAgeAdapter = new TeacherTeachAdapter(R.layout.item_perfecting_info_tag, null);
        teacherTeachTypeAdapter = new TeacherTeachAdapter(R.layout.item_perfecting_info_tag, null);
        // The extra key "teach_label" is read into teacher_label, and the same key is written back
        // on a successful save.
        teacher_label = getIntent().getStringExtra("teach_label");
        teach_age = getIntent().getStringExtra("teach_age");
    }

    @Override
    public void setListener() {
        setTopBarRightClick(new BaseActivity.OnTopBarRightClickListener() {
            @Override
            public void OnClickTopBar(View view) {
                updateMeans();
            }
        });
        // Calls methods on both bound RecyclerViews, so this must run after the views are bound.
        setAgeTypeAdapter();
    }

    /**
     * Rebuilds all four selection strings from the adapters' current type maps by joining the keys
     * and the values with commas and trimming the trailing comma. For example, the map {a=A, b=B}
     * gives "a,b" and "A,B". An empty map gives "", which updateMeans rejects.
     */
    private void getAgeAddType() {
        Map<String, String> typeMap = teacherTeachAgeAdapter.getTypeMap();
        Set<String> stringSet = typeMap.keySet();//键（key）
        StringBuffer stringBuffer = new StringBuffer();
        for (String key : stringSet) {
            stringBuffer.append(key);
            stringBuffer.append(",");
        }
        // lastIndexOf(",") on a string ending with a comma finds that final comma, so only it is
        // cut. For "a,b," this gives "a,b".
        if (stringBuffer.toString().endsWith(",")) {
            selectTeacherAgeStr = stringBuffer.toString().substring(0, stringBuffer.lastIndexOf(","));
        } else {
            selectTeacherAgeStr = stringBuffer.toString();
        }
        LogUtils.LogE("setTeach_age", selectTeacherAgeStr);
        StringBuffer stringName = new StringBuffer();
        Collection<String> values = typeMap.values();
        for (String value : values) {
            stringName.append(value);
            stringName.append(",");
        }
        if (stringName.toString().endsWith(",")) {
            selectTeacherAgeNameStr = stringName.toString().substring(0, stringName.lastIndexOf(","));
        } else {
            selectTeacherAgeNameStr = stringName.toString();
        }
        Map<String, String> typeMap1 = teacherTeachTypeAdapter.getTypeMap();
        Set<String> stringSet1 = typeMap1.keySet();//键（key）
        StringBuffer stringBuffer1 = new StringBuffer();
        for (String key : stringSet1) {
            stringBuffer1.append(key);
            stringBuffer1.append(",");
        }
        if (stringBuffer1.toString().endsWith(",")) {
            selectTeacherTypeStr = stringBuffer1.toString().substring(0, stringBuffer1.lastIndexOf(","));
        } else {
            selectTeacherTypeStr = stringBuffer1.toString();
        }
        LogUtils.LogE("setTeach_subject", selectTeacherTypeStr);
        StringBuffer stringTypeName = new StringBuffer();
        Collection<String> values1 = typeMap1.values();
        for (String value1 : values1) {
            stringTypeName.append(value1);
            stringTypeName.append(",");
        }
        if (stringTypeName.toString().endsWith(",")) {
            selectTeacherTypeNameStr = stringTypeName.toString().substring(0, stringTypeName.lastIndexOf(","));
        } else {
            selectTeacherTypeNameStr = stringTypeName.toString();
        }

    }

    private void setAgeTypeAdapter() {
        // A two-column grid whose vertical scrolling is disabled, with nested scrolling off, so
        // the list does not scroll on its own.
        recyAgeList.setLayoutManager(new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyAgeList.setNestedScrollingEnabled(false);//惯性滑动
        recyTypeList.setLayoutManager(new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyTypeList.setNestedScrollingEnabled(false);//惯性滑动
        recyAgeList.setAdapter(teacherTeachAgeAdapter);
        recyTypeList.setAdapter(teacherTeachTypeAdapter);
    }

    @Override
    public void setOthers() {
        setTopBar("取消", "教学资料", "保存");
        // Both requests run at the same time, and httpResponse handles their replies in whichever
        // order they arrive.
        getTeachAgeList();
        getTeachTypeList();
    }

    private void updateMeans() {
        getAgeAddType();
        // The type is checked before the age, so when both are empty only the type message shows.
        if (TextUtils.isEmpty(selectTeacherTypeStr)) {
            toastMsg("请选择教学类型！");
            return;
        }
        if (TextUtils.isEmpty(selectTeacherAgeStr)) {
            toastMsg("请选择教学年龄！");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        map.put("teacher_id", App.getInstance().getDataBasic().getUserInfo().teacher_id);
        map.put("teach_subject", selectTeacherTypeStr);
        map.put("teach_age", selectTeacherAgeStr);
        RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService().updateMeans(CreateRequestBodyUtil.createRequestBody(map)), this, TAG3);
    }

    private void getTeachTypeList() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        Observable<BaseModel<List<TeacherTeachInfo>>> teachTypeObservable = RtRxOkHttp.getApiService().getTeachTypeList(CreateRequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(teachTypeObservable, this, TAG2);
    }

    private void getTeachAgeList() {
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        Observable<BaseModel<List<TeacherTeachInfo>>> teachAgeObservable = RtRxOkHttp.getApiService().getTeachAgeList(CreateRequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(teachAgeObservable, this, TAG1);
    }


    @Override
    public void httpResponse(Object response, boolean isSuccess, int resultFrom) {
        // Runs for every reply, including failures, which then return without any message.
        dismissLoading();
        if (!isSuccess) {
            return;
        }
        switch (resultFrom) {
            case TAG1:
                BaseModel<List<TeacherTeachInfo>> baseModel = (BaseModel<List<TeacherTeachInfo>>) response;
                // A code of 1 means success. Any other code shows the server's msg, and the list
                // is then not shown.
                if (baseModel.code == 1) {
                    teacherTeachAgeList = baseModel.data;
                    // Flags are set on the items before setNewData, so the adapter receives the
                    // list already marked.
                    setSelectData(teach_age, teacherTeachAgeList);
                    teacherTeachAgeAdapter.setNewData(teacherTeachAgeList);
                } else {
                    toastMsg(baseModel.msg);
                }
                break;
            case TAG2:
                BaseModel<List<TeacherTeachInfo>> baseModel1 = (BaseModel<List<TeacherTeachInfo>>) response;
                if (baseModel1.code == 1) {
                    teacherTeachTypeList = baseModel1.data;
                    setSelectData(teacher_label, teacherTeachTypeList);
                    teacherTeachTypeAdapter.setNewData(teacherTeachTypeList);
                } else {
                    toastMsg(baseModel1.msg);
                }
                break;
            case TAG3:
                BaseModel baseModel2 = (BaseModel) response;
                if (baseModel2.code == 1) {
                    toastMsg(baseModel2.msg, 1);
                    Intent intent = new Intent();
                    // Returns the display names (the map values), not the keys that were sent to
                    // the server.
                    intent.putExtra("teach_age", selectTeacherAgeNameStr);
                    intent.putExtra("teach_label", selectTeacherTypeNameStr);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    toastMsg(baseModel2.msg, 0);
                }
                break;
        }
    }

    /**
     * 回显
     */
    private void setSelectData(String data, List<TeacherTeachInfo> list) {
        // Sets select=true on every item whose name matches one entry of the comma-separated data.
        // For example, "A,B" splits into [A, B] and marks the items named A and B. Data without a
        // comma must equal a name exactly. Data such as "A," splits into one element and marks
        // nothing. Flags are only ever set, never cleared. data must be non-null because indexOf
        // is called on it.
        for (int i = 0; i < list.size(); i++) {
            if (data.indexOf(",") != -1) {
                String[] array = data.split(",");
                if (array.length > 1) {
                    for (int j = 0; j < array.length; j++) {
                        if (list.get(i).name.equals(array[j])) {
                            list.get(i).select = true;
                        }
                    }
                }
            } else {
                if (list.get(i).name.equals(data)) {
                    list.get(i).select = true;
                }
            }
        }
    }
}
