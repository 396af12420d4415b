/*
 * Edits a teacher's list of honours or certificates, each row having a name, a date and an image.
 * Rows are built from the "teacher_honor" extra and shown in a RecyclerView. Date picks and image
 * picks write into the row last tapped, which is held in teacherCertificateInfo. Saving checks
 * every row, uploads each image whose path is not an http URL, and swaps in the returned url. It
 * sends the whole list once pendingUploads reaches zero. On success it converts the rows back into
 * TeacherListInfoEntity objects and returns them as the result.
 */
package com.jalrevel.ysyy.activity.mine.teacher;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrevel.mclibrary.dialog.SelectorDialog;
import com.jalrevel.mclibrary.port.InternetCallBack;
import com.jalrevel.mclibrary.utils.function.JsonPraise;
import com.jalrevel.mclibrary.utils.function.PicSelectUtils;
import com.jalrevel.mclibrary.utils.okHttp.ProgressUploadFile;
import com.jalrevel.mclibrary.views.pickerview.DatePickerDialog;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.adapter.TeacherCertificateAdapter;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.base.BaseActivity;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.entity.TeacherCertificateInfo;
import com.jalrevel.ysyy.entity.TeacherListInfoEntity;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.RtRxOkHttp;
import com.jalrevel.ysyy.utils.LogUtils;
import com.jalrevel.ysyy.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * 说明：编辑个人信息中的 所获荣誉 /证书
 */
public class EditTeacherHonorActivity extends BaseActivity {

    @BindView(R.id.ed_honour)
    TextView edHonour;
    @BindView(R.id.recy_honour_list)
    RecyclerView recyHonourList;


    private final int TAG1 = 1;

    private SelectorDialog selectorDialog;
    private TeacherCertificateAdapter teacherCertificateAdapter;
    /**
     * This is the row from the last child click. The showDate and startCamera callbacks write into
     * it, so a pick always lands in the row tapped last.
     */
    private TeacherCertificateInfo teacherCertificateInfo;
    /**
     * The same list is handed to the adapter, and validation, upload and the result all walk
     * through it.
     */
    private List<TeacherCertificateInfo> teacherCertificateInfoList;

    private ProgressUploadFile uploadUtils;
    private PicSelectUtils picSelectUtils;
    /**
     * Number of uploads still running. It is set before any upload starts and lowered in each
     * successful callback, and the update is sent when it hits zero.
     */
    private int pendingUploads;

    private List<TeacherListInfoEntity> teacher_honor;


    @Override
    public void initView() {
        setContentView(R.layout.activity_teacher_honor);

        picSelectUtils = new PicSelectUtils(this);

        teacherCertificateInfoList = new ArrayList<>();

        // This is null when the extra is missing. In that case setAdapter adds no rows.
        teacher_honor = getIntent().getParcelableArrayListExtra("teacher_honor");
        uploadUtils = new ProgressUploadFile();
    }

    @Override
    public void setListener() {
        setTopBarRightClick(new OnTopBarRightClickListener() {
            @Override
            public void OnClickTopBar(View view) {
                updateImgAddTeacherCertificate();
            }
        });
    }

    @Override
    public void setOthers() {
        setTopBar("取消", "所获荣誉/认证", "保存");
        setAdapter();
    }

    private void setAdapter() {
        // Vertical scrolling is turned off together with nested scrolling, so the list itself
        // never scrolls.
        recyHonourList.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyHonourList.setNestedScrollingEnabled(false);

        // 添加资格证书
        if (teacher_honor != null) {
            if (!teacher_honor.isEmpty()) {
                for (TeacherListInfoEntity entity : teacher_honor) {
                    TeacherCertificateInfo teacherCertificateInfo = new TeacherCertificateInfo();
                    teacherCertificateInfo.certificate_date = entity.time;
                    teacherCertificateInfo.certificate_name = entity.value;
                    teacherCertificateInfo.certificate_img = entity.picture;
                    teacherCertificateInfoList.add(teacherCertificateInfo);
                }
            } else {
                TeacherCertificateInfo teacherCertificateInfo = new TeacherCertificateInfo();
                teacherCertificateInfoList.add(teacherCertificateInfo);
            }
        }

        teacherCertificateAdapter = new TeacherCertificateAdapter(teacherCertificateInfoList);
        recyHonourList.setAdapter(teacherCertificateAdapter);
        teacherCertificateAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row is recorded before dispatch so that the date and image callbacks
                // know which row to fill.
                teacherCertificateInfo = teacherCertificateInfoList.get(position);
                switch (view.getId()) {
                    case R.id.tv_certificate_date: // 获取证书时间
                        showDate();
                        break;
                    case R.id.iv_certificate_img: //添加图片
                        showSelectDialog();
                        break;
                    case R.id.iv_certificate_close: // 关闭当前选项并移除
                        teacherCertificateAdapter.remove(position);
                        break;
                }
            }
        });
        teacherCertificateAdapter.setOnTextChangeListener(new TeacherCertificateAdapter.onTextChangeListener() {
            @Override
            public void onTextChanged(TeacherCertificateInfo teacherCertificateInfo, String text) {
                // Typed names are stored in the row as they change, so saving never has to read
                // the views.
                teacherCertificateInfo.setCertificate_name(text);
            }
        });
    }

    @OnClick(R.id.tv_teacher_certificate_add)
    public void onViewClicked() {
        certificateAddData();
    }

    /**
     * 添加 证书框
     */
    private void certificateAddData() {
        TeacherCertificateInfo teacherCertificateInfo = new TeacherCertificateInfo();
        teacherCertificateAdapter.addData(teacherCertificateInfo);
    }

    /**
     * 显示获取证书时间
     */
    private void showDate() {
        new DatePickerDialog.Builder(this).setTitle("选择证书获得时间").setMaxYear(true).setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] date) {
                // The picker's year, month and day are joined with the markers 年, 月 and 日. The
                // list is then refreshed so the row shows the new date.
                teacherCertificateInfo.setCertificate_date(date[0] + "年" + date[1] + "月" + date[2] + "日");
                teacherCertificateAdapter.notifyDataSetChanged();
            }
        }).create().show();
    }


    /**
     * 选择图片
     */
    private void showSelectDialog() {
        if (selectorDialog == null) {
            selectorDialog = new SelectorDialog(this);
        }
        // The dialog has two choices: the first opens the camera and the second the album. Both
        // dismiss the dialog after starting the pick.
        selectorDialog.showSelectDialog(2, new String[]{"拍摄", "从手机相册选择"}, new View.OnClickListener[]{
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 拍摄
                        startCamera(true);
                        selectorDialog.dismiss();
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 从手机相册选择
                        startCamera(false);
                        selectorDialog.dismiss();
                    }
                }
        });
    }

    /**
     * 拍照或从相册选择图片
     */
    private void startCamera(Boolean isCamera) {
        picSelectUtils.startSelect(isCamera, 0, new PicSelectUtils.OnSelectListener() {
            @Override
            public void select(int type, Object... o) {
                // The requested types are Bitmap then FilePath, and o[1] is stored as the row's
                // image path.
                teacherCertificateInfo.setCertificate_img(o[1].toString());
                teacherCertificateAdapter.notifyDataSetChanged();
            }
        }, PicSelectUtils.PicType.Bitmap, PicSelectUtils.PicType.FilePath);
    }


    /**
     * 上传图片并添加教学证书
     */
    private void updateImgAddTeacherCertificate() {
        // Rows are checked in order for name, then date, then image, and the first gap stops the
        // save. The toast numbers rows from 1; for example, a second row without a date shows
        // "请选择证书2获得时间！".
        int i = 0;
        for (TeacherCertificateInfo teacherCertificateInfo : teacherCertificateInfoList) {
            i++;
            if (TextUtils.isEmpty(teacherCertificateInfo.getCertificate_name())) {
                toastMsg("请填写证书" + i + "名称！");
                return;
            }
            if (TextUtils.isEmpty(teacherCertificateInfo.getCertificate_date())) {
                toastMsg("请选择证书" + i + "获得时间！");
                return;
            }
            if (TextUtils.isEmpty(teacherCertificateInfo.getCertificate_img())) {
                toastMsg("请上传证书" + i + "证明照片！");
                return;
            }
        }
        // Local images are all counted before any upload starts, so pendingUploads is complete
        // before a callback can lower it. With an empty list neither loop body runs and saving
        // sends nothing.
        int toUpload = 0;
        for (TeacherCertificateInfo info : teacherCertificateInfoList) {
            if (!(StringUtils.isHttpUrl(info.certificate_img))) {
                toUpload++;
            }
        }
        pendingUploads = toUpload;
        for (int i1 = 0; i1 < teacherCertificateInfoList.size(); i1++) {
            showLoading();
            final TeacherCertificateInfo teacherCertificateInfo = teacherCertificateInfoList.get(i1);
            // A path that is not an http URL is a local file. It is posted as a multipart form
            // with the token and the file part.
            if (!(StringUtils.isHttpUrl(teacherCertificateInfo.certificate_img))) { // true 路径不是 http 则开始上传
                LogUtils.LogE("URL----true", teacherCertificateInfo.certificate_img);
                File file = new File(teacherCertificateInfo.certificate_img);
                MultipartBody.Builder builder = new MultipartBody.Builder();
                builder.setType(MultipartBody.FORM);
                builder.addFormDataPart("access_token", App.getInstance().getToken());
                builder.addFormDataPart("file", file.getName(), uploadUtils.createProgressRequestBody(null, file, null));
                uploadUtils.update("https://api.example/api/Upload/upload", builder, new InternetCallBack() {
                    @Override
                    public void onGetting(Boolean isComplete, String Response, int id) {
                        if (isComplete) {
                            try {
                                // The local path is replaced with the returned url, so the list
                                // sent afterwards holds only remote addresses.
                                teacherCertificateInfo.certificate_img = JsonPraise.optCode(Response, "url");
                                LogUtils.LogE("networkPath", JsonPraise.optCode(Response, "url"));
                                // The update request is sent once every local image has been
                                // uploaded, or at once if all images were already remote.
                                if (--pendingUploads == 0) {
                                    updateTeacherCertificate();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                dismissLoading();
                                toastMsg("证书图片上传失败！");
                            }
                        } else {
                            // When the callback reports the upload as not complete, only the
                            // loading indicator is dismissed.
                            dismissLoading();
                        }
                    }
                });
            } else {
                // With no local images the request is sent once, at the last row. For example,
                // three rows that are already remote send it when i1 is 2.
                if (i1 == teacherCertificateInfoList.size() - 1 && toUpload == 0) {
                    updateTeacherCertificate();
                }
            }
        }
    }

    /**
     * 更新个人证书以完成更新老师个人信息
     */
    private void updateTeacherCertificate() {
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        map.put("teacher_id", App.getInstance().getDataBasic().getUserInfo().teacher_id);
        // The full row list is sent, including rows whose images were already remote.
        map.put("certificate", teacherCertificateInfoList);
        RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService().updateTeacherCertificate(CreateRequestBodyUtil.createRequestBody(map)), this, TAG1);
    }

    @Override
    public void httpResponse(Object Response, boolean isSuccess, int TAG) {
        // The loading indicator is dismissed before the result is checked. A failed request leaves
        // the rows as they are.
        dismissLoading();
        if (isSuccess) {
            if (TAG == TAG1) {
                BaseModel baseModel = (BaseModel) Response;
                if (baseModel.code == 1) {
                    toastMsg(baseModel.msg, 1);

                    Intent intent = new Intent();
                    // The incoming list is cleared and reused, or created when the extra was
                    // missing. It is then rebuilt from the rows, using the reverse of the mapping
                    // in setAdapter.
                    if (teacher_honor != null) {
                        teacher_honor.clear();
                    }else{
                        teacher_honor = new ArrayList<>();
                    }
                    for (int i = 0; i < teacherCertificateInfoList.size(); i++) {
                        TeacherListInfoEntity teacherListInfoEntity = new TeacherListInfoEntity();
                        teacherListInfoEntity.time = teacherCertificateInfoList.get(i).certificate_date;
                        teacherListInfoEntity.value = teacherCertificateInfoList.get(i).certificate_name;
                        teacherListInfoEntity.picture = teacherCertificateInfoList.get(i).certificate_img;
                        teacher_honor.add(teacherListInfoEntity);
                    }
                    intent.putParcelableArrayListExtra("teacher_honor", (ArrayList) teacher_honor);

                    setResult(RESULT_OK, intent);

                    finish();
                } else {
                    toastMsg(baseModel.msg, 0);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets picSelectUtils deliver the picked image to the select
        // callback in startCamera.
        picSelectUtils.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the dialog here keeps the selector's window from outliving the activity.
        if (selectorDialog != null) {
            selectorDialog.dismiss();
        }
    }

}
