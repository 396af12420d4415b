/*
 * Third of four steps in a teacher application: the user keeps a list of honour certificates, each
 * needing a name, an award date and a photo, before the data moves on. initView reads the
 * BecomeTeacherInfo from the intent and creates the list. setListener then calls setAdapter, which
 * fills the list from that info and wires adapter callbacks that write edits directly into list
 * rows, so initView must run first. The date and photo pickers write into teacherCertificateInfo,
 * the row last tapped. The next button validates the list and opens step four; back stores the
 * list in the info and returns it as a result.
 */
package com.jalrevel.ysyy.activity.mine.teacher;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrevel.mclibrary.dialog.SelectorDialog;
import com.jalrevel.mclibrary.utils.function.PicSelectUtils;
import com.jalrevel.mclibrary.views.pickerview.DatePickerDialog;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.adapter.TeacherCertificateAdapter;
import com.jalrevel.ysyy.base.BaseActivity;
import com.jalrevel.ysyy.entity.BecomeTeacherInfo;
import com.jalrevel.ysyy.entity.TeacherCertificateInfo;
import com.jalrevel.ysyy.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请教师第三页（荣誉证书）
 */
//教师信息完善三
public class PerfectingInfoThreeActivity extends BaseActivity {

    private static final String TAG = "PerfectingInfoThreeActi";
    /**
     * Result code that onBackClick passes to setResult; the calling page has to compare against
     * this value.
     */
    public static int PerfectingInfoThreeActivityCode = 4423;

    @BindView(R.id.recy_honour_list)
    RecyclerView recyHonourList;
    @BindView(R.id.tv_teacher_certificate_add)
    TextView tvTeacherCertificateAdd;

    //数据
    private BecomeTeacherInfo becomeTeacherInfo;
    /**
     * Row targeted by the date and photo pickers. It is reassigned on every child click in the
     * list.
     */
    private TeacherCertificateInfo teacherCertificateInfo;
    private List<TeacherCertificateInfo> teacherCertificateInfoList;
    /**
     * The picker and text callbacks set this to true, but checkDate resets it before deciding, so
     * only checkDate's pass decides navigation.
     */
    boolean haveCheck = false;

    private TeacherCertificateAdapter teacherCertificateAdapter;
    private PicSelectUtils picSelectUtils;
    private SelectorDialog selectorDialog;
    private String imgPath;


    @Override
    public void initView() {

        setContentView(R.layout.activity_perfecting_info_three);

        // Its stored certificates become the starting rows in setAdapter.
        becomeTeacherInfo = getIntent().getParcelableExtra("becomeTeacherInfo");
        picSelectUtils = new PicSelectUtils(this);

        //证书列表
        teacherCertificateInfoList = new ArrayList<>();
    }

    @Override
    public void setListener() {

        // Handled in onClick, which appends a blank row.
        tvTeacherCertificateAdd.setOnClickListener(this);

        setAdapter();
    }

    @Override
    public void setOthers() {

        //标题栏
        setTopBar("上一步", "完善资料3/4", "下一步");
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
    }

    @Override
    public void httpResponse(Object object, boolean result, int request) {


    }

    @Override
    public void onClick(View view) {

        super.onClick(view);

        switch (view.getId()) {
            case R.id.tv_teacher_certificate_add://添加证书信息

                CertificateAddData();
                break;
        }
    }

    //检查资料
    public void checkDate() {

        // Stops at the first incomplete row and names it 1-based, so the first row is reported as
        // "证书1". With an empty list the loop never runs and haveCheck stays true.
        haveCheck = true;
        for (int i = 0; i < teacherCertificateInfoList.size(); i++) {
            TeacherCertificateInfo certificateInfo = teacherCertificateInfoList.get(i);
            if (TextUtils.isEmpty(certificateInfo.getCertificate_name())) {
                toastMsg("请填写证书" + (i + 1) + "名称！");
                haveCheck = false;
                break;
            } else if (TextUtils.isEmpty(certificateInfo.getCertificate_date())) {
                toastMsg("请选择证书" + (i + 1) + "获得时间！");
                haveCheck = false;
                break;
            } else if (TextUtils.isEmpty(certificateInfo.getCertificate_img())) {
                toastMsg("请上传证书" + (i + 1) + "证明照片！");
                haveCheck = false;
                break;
            } else {
                haveCheck = true;
            }
        }

        LogUtils.LogE(TAG, becomeTeacherInfo.toString());
        //跳转完善信息第四页
        if (haveCheck) {
            // The edited list is written into the info before it is passed on, so step four
            // receives the current rows.
            becomeTeacherInfo.setCertificate(teacherCertificateInfoList);
            startActivity(new Intent(this, PerfectingInfoForActivity.class)
                    .putExtra("becomeTeacherInfo", becomeTeacherInfo));
        }
    }

    /**
     * 荣誉证书信息
     */
    private void setAdapter() {

        // The list does not scroll by itself, and nested scrolling is turned off just below.
        recyHonourList.setLayoutManager(new LinearLayoutManager(this) {

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        recyHonourList.setNestedScrollingEnabled(false);

        if (null != becomeTeacherInfo) {
            // Restores a non-empty saved list; otherwise it starts with one blank row, so the user
            // begins with one entry.
            if (becomeTeacherInfo.getCertificate().size() != 0) {
                teacherCertificateInfoList.addAll(becomeTeacherInfo.getCertificate());
            } else {
                teacherCertificateInfo = new TeacherCertificateInfo();
                teacherCertificateInfoList.add(teacherCertificateInfo);
            }
        }

        // The adapter is built on teacherCertificateInfoList itself, so adding or removing through
        // the adapter also changes the list that checkDate and onBackClick read.
        teacherCertificateAdapter = new TeacherCertificateAdapter(teacherCertificateInfoList);
        recyHonourList.setAdapter(teacherCertificateAdapter);

        teacherCertificateAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Remembers the tapped row because the date and photo pickers report back later
                // and write into this field.
                teacherCertificateInfo = teacherCertificateInfoList.get(position);

                switch (view.getId()) {
                    case R.id.tv_certificate_date://选择证书获得时间

                        showDate();
                        break;
                    case R.id.iv_certificate_img://选择证照

                        showSelectDialog();
                        break;
                    case R.id.iv_certificate_close://移除证书信息

                        // Drops the row from the shared list as well, so a removed certificate is
                        // neither validated nor saved.
                        teacherCertificateAdapter.remove(position);
                        break;
                }
            }
        });

        teacherCertificateAdapter.setOnTextChangeListener(new TeacherCertificateAdapter.onTextChangeListener() {
            @Override
            public void onTextChanged(TeacherCertificateInfo certificateInfo, String desc) {

                haveCheck = true;

                // Typed text goes straight into the row object, so there is no separate save step
                // for names.
                certificateInfo.setCertificate_name(desc);
            }
        });

    }

    //添加证书信息
    private void CertificateAddData() {
        TeacherCertificateInfo certificateInfo = new TeacherCertificateInfo();
        // The new row is empty, so checkDate will reject the list until its name, date and photo
        // are filled in.
        teacherCertificateAdapter.addData(certificateInfo);
    }

    //底部弹框
    private void showSelectDialog() {

        // The dialog is created on first use and reused afterwards; onDestroy dismisses it.
        if (selectorDialog == null) {
            selectorDialog = new SelectorDialog(this);
        }
        // The first option opens the camera and the second opens the gallery. Each option closes
        // the dialog after starting.
        selectorDialog.showSelectDialog(2,
                new String[]{"拍摄", "从手机相册选择"}, new View.OnClickListener[]{new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startCamera(true);
                        selectorDialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startCamera(false);
                        selectorDialog.dismiss();
                    }
                }});
    }

    //打开相机或相册
    private void startCamera(Boolean takePhoto) {

        // The callback stores path[1] as the image of the row that was last tapped. It then
        // refreshes the list so the row shows the photo.
        picSelectUtils.startSelect(takePhoto, 0, new PicSelectUtils.OnSelectListener() {
            @Override
            public void select(int result, Object... path) {

                haveCheck = true;

                teacherCertificateInfo.setCertificate_img(path[1].toString());

                teacherCertificateAdapter.notifyDataSetChanged();
            }
        }, PicSelectUtils.PicType.Bitmap, PicSelectUtils.PicType.FilePath);
    }

    private void showDate() {

        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(this);

        builder.setTitle("选择毕业时间");
        builder.setMaxYear(true);
        builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] date) {

                haveCheck = true;

                // Stores year, month and day joined with the Chinese unit characters and no zero
                // padding, so a single-digit month stays one digit.
                teacherCertificateInfo.setCertificate_date(date[0] + "年"+ date[1] + "月"+ date[2] +"日");
                teacherCertificateAdapter.notifyDataSetChanged();
            }
        }).create().show();
    }

    //返回按钮
    public void onBackClick() {

        //保存当前修改信息
        becomeTeacherInfo.setCertificate(teacherCertificateInfoList);

        Intent intent = new Intent();
        intent.putExtra("becomeTeacherInfo", becomeTeacherInfo);
        // Uses the custom code instead of RESULT_OK to return the edited info to the previous
        // step.
        setResult(PerfectingInfoThreeActivityCode, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key saves and finishes just like the top-bar button; super still receives the
        // key afterwards.
        if (KeyEvent.KEYCODE_BACK == keyCode) onBackClick();
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwarding is required for picture selection to deliver its select callback in
        // startCamera.
        picSelectUtils.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismissing here avoids leaving the dialog showing after the activity is gone.
        if (null != selectorDialog) selectorDialog.dismiss();
    }
}
