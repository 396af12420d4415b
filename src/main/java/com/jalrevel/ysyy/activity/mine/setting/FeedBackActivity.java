/*
 * Feedback screen where the user picks a type, writes content counted against 400 characters,
 * optionally adds up to three photos and a contact number, then submits. With no photos, submit
 * posts the form at once. With photos, upImage uploads each file as its own multipart request and
 * joins the returned URLs with '&' into substring; the callback for the last index then calls
 * submit. submit checks the content, shows the loading state and sends a map of fields.
 * httpResponse hides the loading state and closes the screen when the response code is 1.
 */
package com.jalrevel.ysyy.activity.mine.setting;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrevel.mclibrary.port.InternetCallBack;
import com.jalrevel.mclibrary.utils.currency.Utils;
import com.jalrevel.mclibrary.utils.function.JsonPraise;
import com.jalrevel.mclibrary.utils.function.StatusbarUtil;
import com.jalrevel.mclibrary.utils.okHttp.ProgressUploadFile;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.base.BaseActivity;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.RtRxOkHttp;
import com.jalrevel.ysyy.utils.span.SpannableStringUtils;
import com.jalrevel.ysyy.views.selectImage.FullyGridLayoutManager;
import com.jalrevel.ysyy.views.selectImage.GridImageAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * 反馈意见
 */

public class FeedBackActivity extends BaseActivity {
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.radbtn_course)
    RadioButton radbtnCourse;
    @BindView(R.id.radbtn_error)
    RadioButton radbtnError;
    @BindView(R.id.tv_feed_con)
    TextView tvFeedCon;
    @BindView(R.id.tv_add_image)
    TextView tvAddImage;
    @BindView(R.id.et_feed_content)
    EditText etFeedContent;
    @BindView(R.id.tv_description_num)
    TextView tvDescriptionNum;
    @BindView(R.id.tv_image_num)
    TextView tvImageNum;
    @BindView(R.id.tv_contact_div)
    TextView tvContactDiv;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.recy_images)
    RecyclerView recyclerView;
    // 反馈类型
    private int radType = 1;
    /**
     * The adapter is given this same list object. onActivityResult replaces it with the picker's
     * result.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private ProgressUploadFile uplodeUtils;
    /**
     * The uploaded photo URLs joined by '&'. It is set by the last upload callback and read by
     * submit as the url field, and stays null until an upload batch completes.
     */
    private String substring;

    @Override
    public void initView() {
        StatusbarUtil.setFontBlack(this, true);
        setContentView(R.layout.activity_feedback);
        uplodeUtils = new ProgressUploadFile();
    }

    @Override
    public void setListener() {
    }

    @Override
    public void setOthers() {
        setTopBar("反馈意见");
        tvType.setText("选择反馈类型");
        radbtnCourse.setText("课程或建议");
        radbtnError.setText("程序错误");
        tvFeedCon.setText("反馈内容");
        // The starting counters match the limits used below: 400 characters of content and 3
        // photos.
        tvDescriptionNum.setText("0/400");
        tvImageNum.setText("0/3");
        // Two-colour label: the title in dark gray, then a light gray optional hint at 0.9 of the
        // size.
        tvAddImage.setText(SpannableStringUtils.getBuilder("上传照片")
                .setForegroundColor(getResources().getColor(R.color.gray_333333))
                .append("  可不填")
                .setForegroundColor(getResources().getColor(R.color.gray_999999))
                .setProportion(0.9f)
                .create());
        tvContactDiv.setText(SpannableStringUtils.getBuilder("联系方式")
                .setForegroundColor(getResources().getColor(R.color.gray_333333))
                .append("  可不填")
                .setForegroundColor(getResources().getColor(R.color.gray_999999))
                .setProportion(0.9f)
                .create());

        etFeedContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recounts after every edit, so 12 characters show 12/400. Reaching exactly 400
                // also shows a toast. The watcher only reports the length and never cuts the text.
                if (etFeedContent.length() == Integer.parseInt("400")) {
                    toastMsg("最多可输入" + "400" + "字符");
                }
                tvDescriptionNum.setText(etFeedContent.length() + "/" + "400");
            }
        });
        setImageRecycler();
    }


    /**
     * 显示图片
     */
    private void setImageRecycler() {
        // Three columns, matching the three-photo limit given to the adapter and to the picker.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3,
                GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(3);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Only media whose type maps to 1 opens the full-screen preview at the tapped
                // position; any other type is ignored.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    int pictureType = PictureMimeType.pictureToVideo(media.getPictureType());
                    switch (pictureType) {
                        case 1:
                            //预览图片
                            PictureSelector.create(FeedBackActivity.this).themeStyle(R.style.picture_default_style).openExternalPreview(position, selectList, false);
                            break;
                    }
                }
            }
        });
    }

    private GridImageAdapter adapter;

    /**
     * Opened through the adapter's add tile. It passes the current selection to the picker, which
     * delivers its result to onActivityResult under CHOOSE_REQUEST.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            PictureSelector.create(FeedBackActivity.this)
                    .openGallery(PictureMimeType.ofImage())// 图片
                    .theme(R.style.picture_default_style)// 主题样式设置
                    .maxSelectNum(3)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(3)// 每行显示个数
                    .selectionMode(PictureConfig.MULTIPLE)// 多选
                    .previewImage(true)// 是否可预览图片
                    .isCamera(true)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .imageFormat(".png")// 拍照保存图片格式后缀
                    .setOutputCameraPath("/DCIM/Camera")// 自定义拍照保存路径
                    .compress(true)// 是否压缩
                    .synOrAsy(true)//同步true或异步false 压缩
                    .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .selectionMedia(selectList)// 传入已选图片
                    .minimumCompressSize(100)// 小于多大不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);// 结果回调onActivityResult
        }
    };


    private void submit() {
        // Content is the only required input. Contact and url are put into the map only when
        // non-empty, so blank values are left out of the request.
        if (TextUtils.isEmpty(Utils.getText(etFeedContent))) {
            toastMsg("请输入反馈意见");
            return;
        }
        showLoading();

        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(Utils.getText(etPhone))) {
            map.put("contact", Utils.getText(etPhone));
        }
        if (!TextUtils.isEmpty(substring)) {
            map.put("url", substring);
        }
        // The token and user ID are read from the App singleton, which assumes that a user's info
        // has been loaded.
        map.put("access_token", App.getInstance().getToken());
        map.put("user_id", App.getInstance().getDataBasic().getUserInfo().id);
        map.put("content", Utils.getText(etFeedContent));
        map.put("type", radType);

        Observable<BaseModel> observable = RtRxOkHttp.getApiService().feedback(CreateRequestBodyUtil.createRequestBody(map));
        // The map becomes the request body, and the reply arrives later through httpResponse.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }


    @Override
    public void httpResponse(Object bean, boolean state, int code) {
        // The loading state shown in submit is hidden here on every reply. A failed request (state
        // false) ends with no message, and the code argument is not read.
        dismissLoading();

        if (state) {
            BaseModel baseModel = (BaseModel) bean;
            // Response code 1 closes the screen and shows the server message with 1 as the second
            // argument. Any other code keeps the screen open and passes 0.
            if (baseModel.code == 1) {
                finish();
                toastMsg(baseModel.msg, 1);
            } else {
                toastMsg(baseModel.msg, 0);
            }
        }
    }

    @OnClick({R.id.radbtn_course, R.id.radbtn_error, R.id.tv_submit})
    public void onViewClicked(View view) {
        // Both radio buttons are set by hand on each tap, so exactly one stays checked and radType
        // follows it.
        switch (view.getId()) {
            case R.id.radbtn_course:
                radbtnCourse.setChecked(true);
                radbtnError.setChecked(false);
                radType = 1;
                break;
            case R.id.radbtn_error:
                radbtnCourse.setChecked(false);
                radbtnError.setChecked(true);
                radType = 2;
                break;
            case R.id.tv_submit:
                // Returns early when isFastClick reports a repeated tap, so the upload and submit
                // chain is not started again.
                if (isFastClick()) return;
                upImage();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picker results are ignored, which leaves the earlier selection in place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    //图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList) {
                        Log.i("图片-----》", media.getPath());
                    }
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    tvImageNum.setText(selectList.size() + "/" + 3);
                    break;
            }
        }
    }


    private void upImage() {
        if (selectList.isEmpty()) {
            submit();
        } else {
            StringBuffer imageUrlBuff = new StringBuffer();
            // The failure flag is shared by all upload callbacks. It lives in a one-element array
            // because an anonymous class can capture only effectively final locals.
            final boolean[] uploadFailed = {false};
            for (int i = 0; i < selectList.size(); i++) {
                String path = selectList.get(i).getPath();
                // The compressed file is uploaded when the picker produced one; otherwise the
                // original path is used.
                if (selectList.get(i).isCompressed()) {
                    path = selectList.get(i).getCompressPath();
                }

                File file = new File(path);
                MultipartBody.Builder builder = new MultipartBody.Builder();
                builder.setType(MultipartBody.FORM);
                builder.addFormDataPart("access_token", App.getInstance().getToken());
                builder.addFormDataPart("file", file.getName(), uplodeUtils.createProgressRequestBody(null, file, null));

                // A final copy of the loop index for the callback, which compares it with the last
                // index to decide whether to finish the batch.
                final int finalI = i;
                // ProgressUploadFile runs the uploads one after another in this order, so the
                // callback of the last index comes last, with every URL appended.
                uplodeUtils.update("https://app.feedback-host.example/api/Upload/upload", builder, new InternetCallBack() {
                    @Override
                    public void onGetting(Boolean state, String data, int tag) {
                        if (state) {
                            try {
                                // The value read under the key url is appended to the shared
                                // buffer, followed by '&'.
                                imageUrlBuff.append(JsonPraise.optCode(data, "url")).append("&");
                                if (finalI == selectList.size() - 1) {
                                    // The last callback submits only if no earlier callback set
                                    // the failure flag; otherwise it shows the retry toast and
                                    // stops.
                                    if (uploadFailed[0]) {
                                        toastMsg("图片上传失败，请重试");
                                        return;
                                    }
                                    // 去除末尾分隔符
                                    if (imageUrlBuff.length() > 1) {
                                        substring = imageUrlBuff.substring(0, imageUrlBuff.length() - 1);
                                    }
                                    submit();
                                }
                            } catch (Exception e) {
                                // An error while reading the response marks the batch as failed.
                                // The retry toast appears only in the last photo's callback.
                                e.printStackTrace();
                                uploadFailed[0] = true;
                                if (finalI == selectList.size() - 1) {
                                    toastMsg("图片上传失败，请重试");
                                }
                            }
                        } else {
                            // A failed request hides the loading state and sets the flag, so the
                            // last callback will not submit.
                            uploadFailed[0] = true;
                            dismissLoading();
                            if (finalI == selectList.size() - 1) {
                                toastMsg("图片上传失败，请重试");
                            }
                        }
                    }
                });
            }

        }
    }
}
