/*
 * Edits the signed-in user's profile. On start it sends the user to login when no UserInfo is
 * cached; otherwise it fills nickname, sex, birth date, city, id and avatar from that object and
 * requests the full interest-tag list. Dialogs and pickers update the on-screen fields, and
 * tapping tag chips toggles ids in the shared selection map, up to totalCount. Saving validates
 * each field and joins the selected tag ids; a newly picked avatar is uploaded first, after which
 * subMit runs again to send the edit. Every server reply arrives in httpResponse, routed by its
 * request tag: TAG1 for save, TAG2 for tags, TAG3 for cities.
 */
package com.jalrevel.ysyy.activity.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrevel.mclibrary.dialog.SelectorDialog;
import com.jalrevel.mclibrary.port.InternetCallBack;
import com.jalrevel.mclibrary.utils.currency.DateUtils;
import com.jalrevel.mclibrary.utils.currency.Utils;
import com.jalrevel.mclibrary.utils.function.JsonPraise;
import com.jalrevel.mclibrary.utils.function.PicSelectUtils;
import com.jalrevel.mclibrary.utils.okHttp.ProgressUploadFile;
import com.jalrevel.mclibrary.views.MyToast;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.login.LoginActivity;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.base.BaseActivity;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.bean.CityInfo;
import com.jalrevel.ysyy.dialog.CityPickerDialog;
import com.jalrevel.ysyy.dialog.SexSelectionDialog;
import com.jalrevel.ysyy.dialog.deta.CustomDatePicker;
import com.jalrevel.ysyy.entity.InterestTagEntity;
import com.jalrevel.ysyy.entity.UserInfo;
import com.jalrevel.ysyy.event.UserInfoChangeEvent;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.RtRxOkHttp;
import com.jalrevel.ysyy.utils.CopyButtonUtils;
import com.jalrevel.ysyy.utils.GlideUtils;
import com.jalrevel.ysyy.utils.StringUtils;
import com.jalrevel.ysyy.views.FlowGroupLayout;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * 个人资料
 */
public class MyPersonalDataActivity extends BaseActivity {

    /**
     * Assigned by the ViewBinder from the layout and set back to null on unbind.
     */
    @BindView(R.id.ed_nickname)
    EditText edNickname;
    @BindView(R.id.flow_tab)
    FlowGroupLayout flowTab;
    @BindView(R.id.tv_interest_select_num)
    TextView tvInterestSelectNum;
    @BindView(R.id.im_user_head)
    CircleImageView imUserHead;
    @BindView(R.id.tv_select_sex_content)
    TextView tvSelectSexContent;
    @BindView(R.id.tv_year_of_birth_content)
    TextView tvYearOfBirthContent;
    @BindView(R.id.tv_select_city_content)
    TextView tvSelectCityContent;
    @BindView(R.id.tv_id_num)
    TextView tvIdNum;

    /**
     * 标签最多可选数量
     */
    private int totalCount;
    private Context context;

    /**
     * Request tags handed to createRtRx; httpResponse switches on them, so the three values must
     * stay distinct.
     */
    private final int TAG1 = 1;
    private final int TAG2 = 2;
    private final int TAG3 = 3;
    /**
     * 已选标签
     */
    private Map<String, String> map;
    /**
     * 标签集合
     */
    private List<InterestTagEntity> interestTagList;

    private SexSelectionDialog sexDialog;
    private SelectorDialog selectorDialog;

    /**
     * Receives the camera or album result through onActivityResult and then calls the select
     * listener set in startCamera.
     */
    PicSelectUtils picUtils;

    /**
     * When non-null, it is the local file of a newly picked avatar that still has to be uploaded.
     * subMit checks it to choose between uploading and saving, and the upload callback clears it.
     */
    public String imgPath;

    private ProgressUploadFile uplodeUtils;

    private UserInfo userInfo;

    /**
     * Comma-joined selected tag ids, built in subMit and sent as the label parameter.
     */
    private String labIdStr;

    @Override
    public void initView() {
        setContentView(R.layout.activity_my_personal_data);
        context = this;
        totalCount = 5;
        interestTagList = new ArrayList<InterestTagEntity>();
        map = new HashMap<String, String>();
        // A null value means no cached login, so the page cannot be edited.
        userInfo = App.getInstance().getDataBasic().getUserInfo();

        // Returns before picUtils and uplodeUtils are created; setOthers repeats the null check so
        // it does nothing in that case.
        if (null == userInfo) {
            startActivity(new Intent(context, LoginActivity.class));
            finish();
            return;
        }

        picUtils = new PicSelectUtils(this);
        picUtils.setAvatar(true);
        uplodeUtils = new ProgressUploadFile();
    }

    @Override
    public void setListener() {
        setTopBarLeftClick(new OnTopBarLeftClickListener() {
            @Override
            public void OnClickTopBar(View view) {
                finish();
            }
        });

        setTopBarRightClick(new OnTopBarRightClickListener() {
            @Override
            public void OnClickTopBar(View view) {
                // The right top-bar button saves; the left one leaves without saving.
                subMit();
            }
        });
    }

    @Override
    public void setOthers() {
        setTopBar("取消", "个人资料", "保存");
        if (null == userInfo) {
            return;
        }
        edNickname.setText(userInfo.username);

        // Maps the stored sex code to display text: "0" shows 女 and "1" shows 男. "2" clears the
        // text and shows a hint, which makes the sex check in subMit fail until a value is picked.
        // Any other value leaves the field untouched.
        if (userInfo.sex.equals("0")) {
            tvSelectSexContent.setText("女");
        } else if (userInfo.sex.equals("1")) {
            tvSelectSexContent.setText("男");
        } else if (userInfo.sex.equals("2")) {
            tvSelectSexContent.setText("");
            tvSelectSexContent.setHint("请选择");
        }

        tvYearOfBirthContent.setText(userInfo.birthday);
        tvSelectCityContent.setText(userInfo.province);
        tvIdNum.setText(userInfo.userid);

        GlideUtils.loadImage(context, userInfo.avatar, imUserHead, getResources().getDrawable(R.drawable.icon_default_avatar));

        // Seeds the selection map with the user's saved tags before the tag list is requested, so
        // the TAG2 reply can mark them selected and count them.
        for (InterestTagEntity s : userInfo.labelData) {
            map.put(s.id, s.labelName);
        }
        setTwoFlowLayout();
    }

    /**
     * 网络请求回调
     *
     * @param T         返回数据
     * @param isSuccess 网络是否请求成功
     * @param TAG       请求标记
     */
    @Override
    public void httpResponse(Object T, boolean isSuccess, int TAG) {
        // The loading indicator is dismissed for every reply, whether it succeeded or failed.
        dismissLoading();
        if (isSuccess) {
            switch (TAG) {
                case TAG1:
                    BaseModel bm1 = (BaseModel) T;
                    toastMsg(bm1.msg);
                    // Only code 1 notifies listeners of the change and closes the page; any other
                    // code just shows the server message.
                    if (bm1.code == 1) {
                        EventBus.getDefault().post(new UserInfoChangeEvent());
                        finish();
                    }
                    break;
                case TAG2:
                    BaseModel bm2 = (BaseModel) T;
                    if (bm2 != null) {
                        if (bm2.code == 1) {
                            interestTagList = (List<InterestTagEntity>) bm2.data;
                            // For each tag, the inner loop sets select to false on each
                            // mismatching key and to true on a match, then stops. Example:
                            // selected ids {"3","7"} and tag "7" end with select true even if "3"
                            // is visited first. With an empty map the inner loop never runs, so
                            // select keeps the value it arrived with.
                            for (int i = 0; i < interestTagList.size(); i++) {
                                for (String key : map.keySet()) {
                                    if (interestTagList.get(i).id.equals(key)) {
                                        interestTagList.get(i).select = true;
                                        break;
                                    } else {
                                        interestTagList.get(i).select = false;
                                    }
                                }
                                addTextView(interestTagList.get(i));
                            }
                            // Shows the selected count against the cap, e.g. "2/5".
                            tvInterestSelectNum.setText(map.size() + "/" + totalCount);
                        }
                    }
                    break;
                case TAG3:

                    BaseModel bm = (BaseModel) T;
                    if (bm.code == 1) {
                        // Caching the list makes the showCity call take the dialog branch instead
                        // of requesting the list again.
                        citys = (List<CityInfo>) bm.data;
                        showCity();
                    } else {
                        toastMsg(bm.msg);
                    }
                    break;
            }
        }
    }

    @OnClick({R.id.rel_select_city_div, R.id.rel_head_div, R.id.rel_select_sex, R.id.rel_year_of_birth_div, R.id.tv_id_num})
    public void onViewClicked(View view) {
        // Drops rapid repeat taps on top of the listener's own debouncing.
        if (isFastClick()) return;

        switch (view.getId()) {
            case R.id.rel_head_div:
                showSelectDialog();
                break;
            case R.id.rel_select_sex:
                showSexDiloage();
                break;
            case R.id.rel_year_of_birth_div:
                showDate();
                break;
            case R.id.rel_select_city_div://选择城市
                showCity();
                break;
            case R.id.tv_id_num:
                new CopyButtonUtils(context, tvIdNum).init();
                break;
        }
    }

    /**
     * 网络请求标签列表,进入页面后已选标签与未选标签展示不同颜色
     */
    private void setTwoFlowLayout() {
        Map<String, String> parms = new HashMap<>();
        parms.put("access_token", App.getInstance().getToken());

        // The reply comes back to httpResponse under TAG2, which builds the chips.
        RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService().getLabel(CreateRequestBodyUtil.createRequestBody(parms)), this, TAG2);
    }

    @SuppressLint("ResourceAsColor")
    private void addTextView(final InterestTagEntity bean) {
        final TextView tv = new TextView(this);
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        // Margins and padding are pixel values; setTextSize(14) is in sp.
        lp.setMargins(16, 8, 8, 8);
        tv.setLayoutParams(lp);
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundResource(R.drawable.ysyy_shape_stroke_cccccc_50);
        tv.setTextColor(getResources().getColor(R.color.gray_999999));
        tv.setText(bean.labelName);
        tv.setPadding(16, 6, 16, 6);
        tv.setTextSize(14);
        // The unselected style set above is overridden here when the tag starts out selected.
        if (bean.select) {
            tv.setBackgroundResource(R.drawable.btn_stroke_f59851_50);
            tv.setTextColor(getResources().getColor(R.color.color_f59851));
        } else {
            tv.setBackgroundResource(R.drawable.ysyy_shape_stroke_cccccc_50);
            tv.setTextColor(getResources().getColor(R.color.gray_999999));
        }
        initEvents(bean, tv);
        flowTab.addView(tv);
    }

    private void initEvents(final InterestTagEntity bean, final TextView tv) {
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick()) return;
                //点击效果处理
                if (bean.state == 1) {
                    if (bean.select) {
                        bean.select = false;
                        tv.setBackgroundResource(R.drawable.ysyy_shape_stroke_cccccc_50);
                        tv.setTextColor(getResources().getColor(R.color.gray_999999));
                        map.remove(bean.id);
                    } else {
                        // Enforces the cap: with totalCount 5 and five ids already chosen, a sixth
                        // tap shows a toast and returns before changing anything.
                        if (map.size() == totalCount) {
                            MyToast.showShort(context, "最多只可选择" + totalCount + "个");
                            return;
                        }
                        bean.select = true;
                        tv.setBackgroundResource(R.drawable.btn_stroke_f59851_50);
                        tv.setTextColor(getResources().getColor(R.color.color_f59851));
                        map.put(bean.id, bean.labelName);
                    }
                }
                tvInterestSelectNum.setText(map.size() + "/" + totalCount);
            }
        });
    }

    /**
     * 选择出生日期
     */
    private void showDate() {
        CustomDatePicker picker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // Shows DetaString's result, or the raw picker string when that result is empty.
                if (TextUtils.isEmpty(StringUtils.DetaString(time))) {
                    tvYearOfBirthContent.setText(time);
                } else {
                    tvYearOfBirthContent.setText(StringUtils.DetaString(time));
                }
            }
        }, "1990-01-01 00:00", DateUtils.getTime());
        picker.showSpecificTime(false); // 不显示时和分
        picker.setIsLoop(false); // 不允许循环滚动
        picker.setTitle("选择出生日期");
        // Opens the picker at the currently displayed date, converted by DetaStringSplit.
        picker.show(StringUtils.DetaStringSplit(Utils.getText(tvYearOfBirthContent)));
    }

    /**
     * 提交修改资料
     */
    private void subMit() {
        // Checks run in order and stop at the first empty field, showing its message.
        if (TextUtils.isEmpty(Utils.getText(edNickname))) {
            toastMsg("昵称不能为空");
            return;
        }
        if (TextUtils.isEmpty(Utils.getText(tvSelectSexContent))) {
            toastMsg("请选择性别");
            return;
        }
        if (TextUtils.isEmpty(Utils.getText(tvYearOfBirthContent))) {
            toastMsg("请选择出生年月");
            return;
        }
        if (TextUtils.isEmpty(Utils.getText(tvSelectCityContent))) {
            toastMsg("请选择所在城市");
            return;
        }
        if (map.size() == 0) {
            toastMsg("请选择兴趣标签");
            return;
        }

        StringBuffer sb = new StringBuffer();
        // Joins the ids and strips the trailing comma: keys "3","7" give "3,7," and then "3,7".
        // The order follows HashMap iteration, not the order the tags were tapped.
        for (String key : map.keySet()) {
            sb.append(key + ",");
        }
        if (sb.length() > 1) {
            labIdStr = sb.toString().substring(0, sb.toString().length() - 1);
        }

        showLoading();
        // Without a new avatar the edit is sent at once. Otherwise updateImg uploads first, and
        // its callback clears imgPath and calls subMit again, which re-validates and takes this
        // branch.
        if (null == imgPath) {
            editPersonal();
        } else {
            updateImg();
        }
    }

    private void editPersonal() {
        // Turns the displayed text back into a code: 男 becomes "1" and anything else becomes "0".
        // The code is also written into the cached UserInfo.
        userInfo.sex = "男".equals(Utils.getText(tvSelectSexContent)) ? "1" : "0";
        Map<String, String> parms = new HashMap<>();
        parms.put("id", String.valueOf(userInfo.id));
        // After an upload this holds the URL returned by the server; otherwise it is the avatar
        // URL already stored.
        parms.put("avatar", userInfo.avatar);
        parms.put("username", Utils.getText(edNickname));
        parms.put("sex", userInfo.sex);
        parms.put("birthday", Utils.getText(tvYearOfBirthContent));
        parms.put("province", Utils.getText(tvSelectCityContent));
        parms.put("label", labIdStr);
        parms.put("access_token", App.getInstance().getToken());

        Observable<BaseModel> observable = RtRxOkHttp.getApiService().yseditData(CreateRequestBodyUtil.createRequestBody(parms));
        // The reply comes back to httpResponse under TAG1.
        RtRxOkHttp.getInstance().createRtRx(observable, this, TAG1);
    }

    private void updateImg() {
        File fileImg = new File(imgPath);
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("access_token", App.getInstance().getToken());
        // A multipart form with the token and the image file; the extra arguments to
        // createProgressRequestBody are passed as null.
        builder.addFormDataPart("file", fileImg.getName(), uplodeUtils.createProgressRequestBody(null, fileImg, null));

        uplodeUtils.update("https://app.upload-host.example/api/Upload/upload", builder, new InternetCallBack() {
            @Override
            public void onGetting(Boolean isSuccess, String jsonData, int TAG) {
                if (isSuccess) {
                    try {
                        // If the reply cannot be parsed, the error is only printed and the
                        // previous avatar URL stays. The save still continues.
                        userInfo.avatar = JsonPraise.optCode(jsonData, "url");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    imgPath = null;
                    //继续上次操作
                    subMit();
                } else {
                    // On upload failure, imgPath is kept, so the next save tries the upload again.
                    dismissLoading();
                }
            }
        });
    }

    /**
     * 显示选择图片方式弹框
     */
    private void showSelectDialog() {
        // Created once and reused on later taps.
        if (selectorDialog == null) {
            selectorDialog = new SelectorDialog(this);
        }

        // Buttons and listeners pair up by position: the first option opens the camera (true) and
        // the second opens the album (false).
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

    /**
     * 选择头像
     *
     * @param b true 拍摄, false 从相册选择
     */
    private void startCamera(Boolean b) {
        picUtils.startSelect(b, 0, new PicSelectUtils.OnSelectListener() {
            @Override
            public void select(int TAG, Object... value) {
                // The values come in the order of the requested types: value[0] is the bitmap
                // shown as a preview, and value[1] is the file path kept for upload when the user
                // saves.
                GlideUtils.loadImage(context, value[0], imUserHead);
                imgPath = value[1].toString();
            }
        }, PicSelectUtils.PicType.Bitmap, PicSelectUtils.PicType.FilePath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding is needed for picUtils to receive the camera or album result and call its
        // select listener.
        picUtils.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 选择性别弹框
     */
    private void showSexDiloage() {
        if (sexDialog == null) {
            sexDialog = new SexSelectionDialog(context);
        }
        // The listener is set again on every show; each choice writes its text and closes the
        // dialog.
        sexDialog.setFinishListener(new SexSelectionDialog.FinishListener() {
            @Override
            public void womenListener(View view) {
                tvSelectSexContent.setText("女");
                sexDialog.dismissDialog();
            }

            @Override
            public void menListener(View view) {
                tvSelectSexContent.setText("男");
                sexDialog.dismissDialog();
            }
        });
        sexDialog.showDialog();
    }

    private List<CityInfo> citys;

    private void showCity() {
        // The first call only requests the list and returns; the TAG3 reply stores it and calls
        // this method again to open the picker.
        if (citys == null) {
            showLoading();

            Observable<BaseModel<List<CityInfo>>> observable = RtRxOkHttp.getApiService().getCitys(CreateRequestBodyUtil.createRequestBody(new HashMap<>()));
            RtRxOkHttp.getInstance().createRtRx(observable, this, TAG3);
        } else {
            new CityPickerDialog.Builder(this).setData(citys).setOnDateSelectedListener(new CityPickerDialog.OnDateSelectedListener() {
                @Override
                public void onDateSelected(int p_index, int c_index, int a_index) {
                    // The indexes walk province, then city, then area. The names are joined with
                    // no separator, e.g. province A, city B and area C give "ABC".
                    CityInfo _p = citys.get(p_index);
                    CityInfo _c = _p.children.get(c_index);
                    CityInfo _a = _c.children.get(a_index);
                    tvSelectCityContent.setText(_p.name + _c.name + _a.name);
                }
            }).create().show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the sex dialog if it was ever created, so it is not left attached to the
        // destroyed activity.
        if (null != sexDialog) {
            sexDialog.dismissDialog();
        }
    }
}
