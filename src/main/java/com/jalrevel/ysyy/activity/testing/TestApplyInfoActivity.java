/*
 * Collects an exam application: name, sex, age, ID card and photo, prior-level answer, level code
 * and certificate photo, plus a mailing address when pointId is 1. initView reads the launch
 * extras, setOthers starts the server requests, and every RtRxOkHttp reply returns to httpResponse
 * keyed by request code. Confirm runs checkDate, which validates the form and then performs either
 * one upload or the final submit. Each finished upload nulls its local path and re-enters
 * checkDate through mHandler until updateInfo sends the form. A level code can instead be bought
 * through a pre-created order and payment screen, whose result locks the field.
 */
package com.jalrevel.ysyy.activity.testing;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrevel.mclibrary.port.InternetCallBack;
import com.jalrevel.mclibrary.utils.currency.SPUtils;
import com.jalrevel.mclibrary.utils.currency.Utils;
import com.jalrevel.mclibrary.utils.function.IDCardValidate;
import com.jalrevel.mclibrary.utils.function.JsonPraise;
import com.jalrevel.mclibrary.utils.function.PicSelectUtils;
import com.jalrevel.mclibrary.utils.okHttp.ProgressUploadFile;
import com.jalrevel.mclibrary.views.RoundImageView;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.common.PayWxAliActivity;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.base.BaseActivity;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.bean.CityInfo;
import com.jalrevel.ysyy.dialog.ListSelectorDialog;
import com.jalrevel.ysyy.dialog.MaatchAreaPickerDialog;
import com.jalrevel.ysyy.dialog.PhotoSelectorDialog;
import com.jalrevel.ysyy.entity.CommitTestingInfo;
import com.jalrevel.ysyy.entity.DialogListInfo;
import com.jalrevel.ysyy.entity.TestPointInfo;
import com.jalrevel.ysyy.event.CreateOrderInfo;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.RtRxOkHttp;

import io.reactivex.Observable;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/*
 * 检测流程
 * */
public class TestApplyInfoActivity extends BaseActivity {
    @BindView(R.id.et_info_name)
    EditText etInfName;
    @BindView(R.id.tv_info_sex)
    TextView tvInfoSex;
    @BindView(R.id.tv_info_age)
    TextView tvInfoAge;
    @BindView(R.id.et_info_card_id)
    EditText etInfCardId;
    @BindView(R.id.rl_info_photo_upland)
    RelativeLayout rlInfoPhotoUpland;
    @BindView(R.id.rl_info_photo_upland_again)
    RelativeLayout rlInfoPhotoUplandAgain;
    @BindView(R.id.iv_info_photo)
    RoundImageView ivInfoPhoto;
    @BindView(R.id.tv_info_photo_upland_again)
    TextView btnInfoPhotoUplandAgain;
    @BindView(R.id.tv_info_over)
    TextView tvInfoOver;
    @BindView(R.id.et_info_number)
    EditText etInfNumber;
    @BindView(R.id.tv_info_buy_code)
    TextView tvInfoBuyCode;
    @BindView(R.id.rl_info_ccie_upload)
    RelativeLayout rlInfoCcieUpland;
    @BindView(R.id.rl_info_ccie_upload_again)
    RelativeLayout rlInfoCcieUplandAgain;
    @BindView(R.id.iv_info_ccie_photo)
    RoundImageView ivInfoCciePhoto;
    @BindView(R.id.tv_info_ccic_upland_again)
    TextView btnInfoCcieUplandAgain;

    @BindView(R.id.ll_info_address_consumer)
    LinearLayout llInfoAddressConsumer;
    @BindView(R.id.tv_info_consumer_city)
    TextView tvInfoConsumerCity;
    @BindView(R.id.et_info_consumer_address)
    EditText etInfoConsumerAddress;
    @BindView(R.id.et_info_consumer_name)
    EditText etInfoConsumerName;
    @BindView(R.id.et_info_consumer_tel)
    EditText etInfoConsumerTel;
    @BindView(R.id.ll_info_address_organ)
    LinearLayout llInfoAddressOrgan;
    @BindView(R.id.tv_info_organ_name)
    TextView tvInfoOrganName;
    @BindView(R.id.tv_info_organ_address)
    TextView tvInfoOrganAddress;
    @BindView(R.id.tv_info_organ_tel)
    TextView tvInfoOrganTel;
    @BindView(R.id.btn_info_confirm)
    Button btnInfoConfirm;

    /**
     * The ids default to -1 when the launching intent omits them. addressId stays 0 until the
     * point info reply sets it, and an applyStatus above 2 triggers the prefill.
     */
    private int matchID = -1, pointId = -1, levelId = -1, fid = -1, addressId, applyStatus = 0;
    /**
     * Selection state. -1 for sex and join, or 0 for age, means nothing is chosen yet, and
     * checkDate rejects that. selectorType says which photo slot the next pick fills: 0 is the ID
     * photo, 1 the certificate.
     */
    private int selectorSex = -1, selectorAge = 0, selectorType = 0, selectorJoin = -1;
    /**
     * userPhoto and levelPhoto hold local file paths of picked images. Empty means none picked;
     * null means already uploaded or loaded from the server. orderNumber is the paid order behind
     * a purchased level code.
     */
    private String userPhoto = "", levelPhoto = "", bookCode = null, areaCode = null, orderNumber = "";
    /**
     * Remote URLs of the uploaded or prefilled photos, sent as card_pic and cert_pic. Both stay
     * null until an upload or the prefill sets them.
     */
    private String userPhotoUrl = null, levelPhotoUrl = null;
    private ListSelectorDialog listSelectorDialog;
    private List<DialogListInfo> dialogListInfoList;
    private ProgressUploadFile uplodeUtils;
    /**
     * Null until the city reply (request code 2) stores the tree that showCity feeds to the area
     * picker.
     */
    private List<CityInfo> cityInfoList;
    /**
     * Replaced on each photo tap so its settings match the slot being filled. onActivityResult
     * forwards image results to whichever instance is current.
     */
    private PicSelectUtils picUtils;
    private PhotoSelectorDialog photoSelectorDialog;

    /**
     * Sets the layout and reads the launch extras, keeping each field's default for any key the
     * intent lacks.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_test_apply_info);
        matchID = getIntent().getIntExtra("matchID", matchID);
        pointId = getIntent().getIntExtra("pointId", pointId);
        levelId = getIntent().getIntExtra("levelId", levelId);
        applyStatus = getIntent().getIntExtra("applyStatus", applyStatus);
        fid = getIntent().getIntExtra("fid", fid);

        uplodeUtils = new ProgressUploadFile();
    }

    @Override
    public void setListener() {
        setTopBar("提交个人信息");
        tvInfoSex.setOnClickListener(this);
        tvInfoAge.setOnClickListener(this);
        rlInfoPhotoUpland.setOnClickListener(this);
        btnInfoPhotoUplandAgain.setOnClickListener(this);

        tvInfoOver.setOnClickListener(this);
        tvInfoBuyCode.setOnClickListener(this);
        rlInfoCcieUpland.setOnClickListener(this);
        btnInfoCcieUplandAgain.setOnClickListener(this);

        tvInfoConsumerCity.setOnClickListener(this);
        btnInfoConfirm.setOnClickListener(this);


        listSelectorDialog = new ListSelectorDialog(this);

        // updateInfo sends this tag as order_no via toString, so it starts as an empty string. It
        // becomes the order number only after a paid purchase.
        etInfNumber.setTag("");
    }

    @Override
    public void setOthers() {
        // Prefills the form from the server. The response (request code 4) also marks the stored photos
        // as uploaded.
        if (applyStatus > 2) {
            //获取信息
            getTestingInfo();
        }

        // pointId 1 collects a mailing address from the user. Any other point shows the
        // organisation's pickup details, which are filled in when getPointInfo returns (request code 1).
        if (pointId == 1) {
            //总台
            llInfoAddressConsumer.setVisibility(View.VISIBLE);
            llInfoAddressOrgan.setVisibility(View.GONE);
        } else {
            //机构
            getPointInfo();
            llInfoAddressConsumer.setVisibility(View.GONE);
            llInfoAddressOrgan.setVisibility(View.VISIBLE);
            // Cleared so no stale text shows until the point info reply fills these three lines.
            tvInfoOrganName.setText("");
            tvInfoOrganAddress.setText("");
            tvInfoOrganTel.setText("");
        }
        // The city list is requested for both kinds of point, although only pointId 1 shows the
        // city picker.
        getCityData();
    }

    @Override
    public void onClick(View v) {
        // BaseActivity's own click handling runs before this id switch.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_info_sex:
                SelectorSex();
                break;
            case R.id.tv_info_age:
                SelectorAge(false);
                break;
            case R.id.rl_info_photo_upland:
            case R.id.tv_info_photo_upland_again:
                // selectorType is set before the picker opens because the pick callback reads it
                // to choose which path field and layouts to update.
                selectorType = 0;
                //照片上传初始化
                picUtils = new PicSelectUtils(this, 5, 7);
                // The ID photo uses a differently constructed picker with setAvatar(true); the
                // certificate below uses the default constructor with setAvatar(false).
                picUtils.setAvatar(true);

                SelectPhoto(ivInfoPhoto);
                break;

            case R.id.tv_info_over:
                SelectorJoin(false);
                break;
            case R.id.tv_info_buy_code:
                // Starts a pre-order whose reply (request code 5) opens payment. The level code
                // arrives later, in onActivityResult.
                createOrderForNumber();
                break;
            case R.id.rl_info_ccie_upload:
            case R.id.tv_info_ccic_upland_again:
                selectorType = 1;
                //照片上传初始化
                picUtils = new PicSelectUtils(this);
                picUtils.setAvatar(false);
                SelectPhoto(ivInfoCciePhoto);
                break;

            case R.id.tv_info_consumer_city:
                showCity();
                break;

            case R.id.btn_info_confirm:
                checkDate();
                break;
        }
    }

    /*获取机构信息*/
    private void getPointInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", pointId);

        Observable<BaseModel<TestPointInfo>> observable = RtRxOkHttp.getApiService().getPointInfo(CreateRequestBodyUtil.createRequestBody(map));
        // The last argument is the request code that httpResponse receives: 1 point info, 2
        // cities, 3 commit, 4 prefill, 5 order.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    /*获取地市*/
    private void getCityData() {
        HashMap<String, Object> map = new HashMap<>();

        // Sends an empty body; the city tree comes back as request code 2.
        Observable<BaseModel<List<CityInfo>>> observable = RtRxOkHttp.getApiService().getCitys(CreateRequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 2);
    }

    /**
     * Validates the form in screen order, toasting the first problem and returning. It then starts
     * the next pending step: upload the ID photo, else upload the certificate, else submit. It is
     * re-entered after each upload, when that path is already null, so the photo checks pass and
     * the chain moves on. For example, with join 1 and two fresh photos it runs three times:
     * upload 0, upload 1, then updateInfo.
     */
    public void checkDate() {
        if (TextUtils.isEmpty(etInfName.getText().toString().trim())) {
            toastMsg("请填写考试姓名");
            return;
        }

        if (selectorSex == -1) {
            toastMsg("请选择性别");
            return;
        }

        if (selectorAge == 0) {
            toastMsg("请选择年龄");
            return;
        }

        if (TextUtils.isEmpty(etInfCardId.getText().toString().trim())) {
            toastMsg("请填写身份证号");
            return;
        } else {
            try {
                // IDCardValidate returns an empty string for a valid number and otherwise the
                // message to show. A ParseException is only logged, and checking continues with
                // the photo.
                if (!(IDCardValidate.IDCardValidate(etInfCardId.getText().toString().trim()).equals(""))) {
                    toastMsg(IDCardValidate.IDCardValidate(etInfCardId.getText().toString().trim()));
                    return;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // Only an empty string fails here. Null means the photo is already uploaded or came from
        // the prefill, so it passes.
        if (userPhoto != null && userPhoto.equals("")) {
            toastMsg("请上传证件照");
            return;
        }

        if (selectorJoin == -1) {
            toastMsg("请选择考级情况");
            return;
        }

        if (TextUtils.isEmpty(etInfNumber.getText().toString().trim())) {
            toastMsg("请填等级编码");
            return;
        }

        // 判断编码格式
        if (!Utils.isBookCode(etInfNumber.getText().toString().trim())) {
            toastMsg("等级编码格式错误");
            return;
        }

        // The certificate photo is required only when the user answered that they joined a prior
        // level (selectorJoin 1).
        if (selectorJoin == 1) {
            if (levelPhoto != null && levelPhoto.equals("")) {
                toastMsg("请上传等级照片");
                return;
            }
        }

        // Mailing fields are checked only for pointId 1, the only case in which that block is
        // shown.
        if (pointId == 1) {
            if (TextUtils.isEmpty(tvInfoConsumerCity.getText().toString().trim())) {
                toastMsg("请选择邮寄地区");
                return;
            }

            if (TextUtils.isEmpty(etInfoConsumerAddress.getText().toString().trim())) {
                toastMsg("请填写收货地址");
                return;
            }

            if (TextUtils.isEmpty(etInfoConsumerName.getText().toString().trim())) {
                toastMsg("请填写收货人姓名");
                return;
            }
            if (TextUtils.isEmpty(etInfoConsumerTel.getText().toString().trim())) {
                toastMsg("请填写收货人电话");
                return;
            }
        }
        // Each call starts only one step; the upload callback comes back into checkDate to
        // continue.
        if (userPhoto != null && userPhoto != "") {
            //上传图片
            updateImg(0, userPhoto);
        } else if (selectorJoin == 1 && levelPhoto != null && !levelPhoto.equals("")) {
            //上传等级照片
            updateImg(1, levelPhoto);
        } else {
            updateInfo();
        }
    }

    /*更新信息*/
    public void updateInfo() {
        // Builds the submission from the current fields and the uploaded URLs and sends it as
        // request code 3. card_pic and cert_pic are null when no photo was uploaded or prefilled.
        // The address keys are added only for pointId 1.
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        map.put("cid", matchID);
        map.put("testing_id", pointId);
        map.put("level", levelId);
        map.put("username", etInfName.getText().toString().trim());
        map.put("age", selectorAge);
        map.put("sex", selectorSex);
        map.put("card", etInfCardId.getText().toString().trim());
        map.put("card_pic", userPhotoUrl);
        map.put("is_join", selectorJoin);
        map.put("level_code", etInfNumber.getText().toString().trim());
        map.put("cert_pic", levelPhotoUrl);

        if (pointId == 1) {
            //收货人信息
            map.put("name", etInfoConsumerName.getText().toString().trim());
            map.put("phone", etInfoConsumerTel.getText().toString().trim());
            map.put("area_hz", tvInfoConsumerCity.getText());
            map.put("area_code", areaCode);
            map.put("address", etInfoConsumerAddress.getText().toString().trim());
            map.put("is_default", 1);
        }
        // order_no comes from the level code's tag: empty for a typed code, the paid order's
        // number for a purchased one.
        map.put("order_no", etInfNumber.getTag().toString());

        Observable<BaseModel<CommitTestingInfo>> observable = RtRxOkHttp.getApiService().commitTestingInfo(CreateRequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 3);
    }

    /*获取考试信息*/
    private void getTestingInfo() {
        // Loads the stored application for this match and level; httpResponse code 4 writes it
        // back into the form.
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        map.put("cid", matchID);
        map.put("level", levelId);

        RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService().getTestingInfo(CreateRequestBodyUtil.createRequestBody(map)), this, 4);

    }

    /*预生成订单获取等级编码*/
    private void createOrderForNumber() {
        // Pre-creates an order of type 7 for one unit of item fid. address_id is the point's
        // addressId, which stays 0 when pointId is 1 or the point reply has not arrived. The reply
        // is request code 5.
        showLoading();
        Map<String, Object> maps = new HashMap<>();
        maps.put("access_token", App.getInstance().getToken());
        maps.put("type", 7);
        maps.put("gids", fid + "");
        maps.put("gnum", "1");
        maps.put("address_id", addressId);

        RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService().createOrder(CreateRequestBodyUtil.createRequestBody(maps)), this, 5);
    }

    /**
     * Receives upload results from updateImg's callback and resumes the submit chain on this
     * handler's thread, the one that created the activity. what 0 follows the ID photo upload and
     * what 1 the certificate upload.
     */
    private Handler mHandler = new Handler() {
        @Override

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    //更新报考信息
                    if (selectorJoin == 0) {
                        checkDate();
                    } else {
                        // Uploads the certificate directly when a local path is pending; otherwise
                        // checkDate resumes and submits.
                        if (levelPhoto != null && levelPhoto != "") {
                            //上传图片
                            updateImg(1, levelPhoto);
                        } else {
                            //等级照片无需上传
                            checkDate();
                        }
                    }
                    break;

                case 1:
                    //更新报考信息
                    checkDate();
                    break;
            }
        }
    };

    @Override
    public void httpResponse(Object result, boolean isSuccess, int requestCode) {
        // The loading dialog is dismissed for every response, including failures (isSuccess
        // false), which are otherwise ignored here.
        dismissLoading();
        if (isSuccess) {
            BaseModel MatchGroupInfoModel;
            // requestCode says which call produced result, and each case casts data to that call's
            // type. A code of 1 in the model means success. A failed prefill (4) is dropped
            // without a toast.
            switch (requestCode) {
                case 1://获取站点
                    MatchGroupInfoModel = (BaseModel) result;
                    if (MatchGroupInfoModel.code == 1) {
                        TestPointInfo bean = (TestPointInfo) MatchGroupInfoModel.data;

                        // Kept for createOrderForNumber, which sends it as address_id.
                        addressId = bean.addr_id;
                        tvInfoOrganName.setText("由" + bean.name + "电话通知您领取证书");
                        tvInfoOrganAddress.setText("地址：" + bean.area_hz + bean.address);
                        tvInfoOrganTel.setText("电话：" + bean.phone);
                    } else {
                        toastMsg(MatchGroupInfoModel.msg);
                    }
                    break;

                case 2://获取地市
                    MatchGroupInfoModel = (BaseModel) result;
                    if (MatchGroupInfoModel.code == 1) {
                        // Only stored here; the picker opens when the user taps the city field.
                        cityInfoList = (List<CityInfo>) MatchGroupInfoModel.data;
                    } else {
                        toastMsg(MatchGroupInfoModel.msg);
                    }
                    break;

                case 3://提交报考信息
                    final BaseModel commitModel = (BaseModel) result;
                    if (commitModel.code == 1) {
                        toastMsg("提交成功", 1);
                        // Waits 1500 ms after the success toast, then starts ChooseExamActivity
                        // with matchID and levelId. It also saves levelId, the trimmed name and
                        // the new application id in SPUtils.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                startActivity(new Intent(TestApplyInfoActivity.this, ChooseExamActivity.class).putExtra("matchID", matchID).putExtra("levelId", levelId));
                                SPUtils.saveInt(TestApplyInfoActivity.this, "levelId", levelId);
                                SPUtils.saveString(TestApplyInfoActivity.this, "testName", etInfName.getText().toString().trim());
                                SPUtils.saveInt(TestApplyInfoActivity.this, "applyID", ((CommitTestingInfo) commitModel.data).id);
                            }
                        }, 1500);
                    } else {
                        toastMsg(commitModel.msg);
                    }
                    break;

                case 4://获取考试信息
                    MatchGroupInfoModel = (BaseModel) result;
                    if (MatchGroupInfoModel.code == 1) {
                        CommitTestingInfo info = (CommitTestingInfo) MatchGroupInfoModel.data;

                        etInfName.setText(info.username);
                        selectorSex = info.sex;
                        // Sex 0 shows 女 and any other value 男, matching the ids built by
                        // SelectorSex.
                        tvInfoSex.setText(selectorSex == 0 ? "女" : "男");
                        selectorAge = info.age;
                        // With true, SelectorAge rebuilds the list and marks the stored age
                        // through setChooseItem instead of opening the dialog.
                        SelectorAge(true);
                        etInfCardId.setText(info.card);
                        // A null userPhoto marks the ID photo as already uploaded. checkDate
                        // neither demands nor re-uploads it, and the server URL is submitted
                        // again.
                        userPhoto = null;
                        userPhotoUrl = info.card_pic;
                        App.setImage(this, userPhotoUrl, ivInfoPhoto);
                        rlInfoPhotoUpland.setVisibility(View.GONE);
                        rlInfoPhotoUplandAgain.setVisibility(View.VISIBLE);

                        selectorJoin = info.is_join;
                        SelectorJoin(true);
                        etInfNumber.setText(info.level_code);
                        if (selectorJoin == 1) {
                            // The certificate is handled the same way only when the stored answer
                            // is 1; otherwise levelPhoto keeps its current value.
                            levelPhoto = null;
                            levelPhotoUrl = info.cert_pic;

                            App.setImage(this, levelPhotoUrl, ivInfoCciePhoto);
                            rlInfoCcieUpland.setVisibility(View.GONE);
                            rlInfoCcieUplandAgain.setVisibility(View.VISIBLE);
                        }

                        if (pointId == 1) {
                            //收货人信息
                            tvInfoConsumerCity.setText(info.area_hz);
                            etInfoConsumerAddress.setText(info.address);
                            etInfoConsumerName.setText(info.name);
                            etInfoConsumerTel.setText(info.phone);
                            // areaCode is restored along with the text so that resubmitting
                            // without reopening the picker still sends the code.
                            areaCode = info.area_code;
                        }
                    }

                    break;

                case 5:// 预生成订单获取编码
                    MatchGroupInfoModel = (BaseModel) result;
                    if (MatchGroupInfoModel.code == 1) {
                        // Payment opens only when attr is 1; any other value leaves the screen
                        // unchanged. Request 6000 is matched in onActivityResult.
                        if (((CreateOrderInfo) MatchGroupInfoModel.data).attr == 1) {
                            orderNumber = ((CreateOrderInfo) MatchGroupInfoModel.data).order_no;
                            startActivityForResult(new Intent(this, PayWxAliActivity.class).putExtra("order_no", orderNumber), 6000);
                            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        }

                    } else {
                        toastMsg(MatchGroupInfoModel.msg);
                    }
                    break;
            }
        }
    }

    /**
     * Builds a two-entry list, id 0 女 and id 1 男, and marks the current selectorSex as checked
     * (none while it is -1). The pick stores the id and shows its label.
     */
    public void SelectorSex() {
        dialogListInfoList = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            DialogListInfo dialogListInfo = new DialogListInfo();
            dialogListInfo.id = i;
            if (selectorSex == i) {
                dialogListInfo.is_check = true;
            } else {
                dialogListInfo.is_check = false;
            }
            if (i == 0) {
                dialogListInfo.name = "女";
            } else {
                dialogListInfo.name = "男";
            }

            dialogListInfoList.add(dialogListInfo);
        }
        listSelectorDialog.showSelectDialog("请选择性别", dialogListInfoList, new ListSelectorDialog.OnSelectItemListener() {
            @Override
            public void itemInfo(DialogListInfo dialogListInfo) {
                selectorSex = dialogListInfo.id;
                tvInfoSex.setText(dialogListInfo.name);
            }
        });
    }

    /**
     * Lists ages 1 to 99, each id equal to the age, with two-digit labels, so 7 shows as 07. The
     * current selectorAge is checked. flag true only marks selectorAge through setChooseItem, as
     * the prefill needs; false opens the dialog.
     */
    public void SelectorAge(boolean flag) {
        dialogListInfoList = new ArrayList<>();
        for (int i = 1; i < 100; i++) {
            DialogListInfo dialogListInfo = new DialogListInfo();
            dialogListInfo.id = i;
            if (i < 10) {
                dialogListInfo.name = "0" + i;
            } else {
                dialogListInfo.name = "" + i;
            }
            if (selectorAge == i) {
                dialogListInfo.is_check = true;
            } else {
                dialogListInfo.is_check = false;
            }
            dialogListInfoList.add(dialogListInfo);
        }
        listSelectorDialog.newSelectDialog("请选择年龄", dialogListInfoList, new ListSelectorDialog.OnSelectItemListener() {
            @Override
            public void itemInfo(DialogListInfo dialogListInfo) {
                selectorAge = dialogListInfo.id;
                tvInfoAge.setText(dialogListInfo.name);
            }
        });
        if(flag){
            listSelectorDialog.setChooseItem(selectorAge);
        }else{
            listSelectorDialog.show();
        }

    }

    /**
     * Same pattern for the prior-level question: id 0 否, id 1 是. The chosen id decides, in
     * checkDate and mHandler, whether a certificate photo is required and uploaded. flag true
     * marks the stored value without showing the dialog.
     */
    public void SelectorJoin(boolean flag) {
        dialogListInfoList = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            DialogListInfo dialogListInfo = new DialogListInfo();
            dialogListInfo.id = i;
            if (selectorJoin == i) {
                dialogListInfo.is_check = true;
            } else {
                dialogListInfo.is_check = false;
            }
            if (i == 0) {
                dialogListInfo.name = "否";
            } else {
                dialogListInfo.name = "是";
            }

            dialogListInfoList.add(dialogListInfo);
        }
        listSelectorDialog.newSelectDialog("请选等级测评情况", dialogListInfoList, new ListSelectorDialog.OnSelectItemListener() {
            @Override
            public void itemInfo(DialogListInfo dialogListInfo) {
                selectorJoin = dialogListInfo.id;
                tvInfoOver.setText(dialogListInfo.name);
            }
        });

        if (flag) {
            listSelectorDialog.setChooseItem(selectorJoin);
        } else {
            listSelectorDialog.show();
        }
    }

    /**
     * Reuses one photo-source dialog and sends a camera or gallery choice to startCamera with the
     * target image view. onClick must already have set picUtils for the slot.
     */
    public void SelectPhoto(final RoundImageView view) {
        if (photoSelectorDialog == null) {
            photoSelectorDialog = new PhotoSelectorDialog(this);
        }
        photoSelectorDialog.showSelectDialog(new PhotoSelectorDialog.OnPhotoSelectorListener() {
            @Override
            public void onCamera() {
                startCamera(view, true);
            }

            @Override
            public void onPhoto() {
                startCamera(view, false);
            }
        });
    }

    /*启动相机*/
    private void startCamera(final RoundImageView view, Boolean isCamera) {
        // Asks picUtils for both a Bitmap and a file path, delivered in that order as res[0] and
        // res[1]. The bitmap is shown at once. The path goes into the slot chosen by selectorType,
        // and the upload layout is swapped for the retake layout.
        picUtils.startSelect(isCamera, 0, new PicSelectUtils.OnSelectListener() {
            @Override
            public void select(int type, Object... res) {
                view.setImageBitmap((Bitmap) res[0]);
                if (selectorType == 0) {
                    userPhoto = res[1].toString();
                    rlInfoPhotoUpland.setVisibility(View.GONE);
                    rlInfoPhotoUplandAgain.setVisibility(View.VISIBLE);
                } else {
                    levelPhoto = res[1].toString();
                    rlInfoCcieUpland.setVisibility(View.GONE);
                    rlInfoCcieUplandAgain.setVisibility(View.VISIBLE);
                }
            }
        }, PicSelectUtils.PicType.Bitmap, PicSelectUtils.PicType.FilePath);
    }

    /*上传图片*/
    private void updateImg(final int type, String path) {
        // Uploads one local file as multipart form data together with the access token. On success
        // the returned url field is stored and the local path nulled, so checkDate treats that
        // photo as done. mHandler is then told which slot finished: what 0 for the ID photo, 1 for
        // the certificate. On failure only the loading dialog is dismissed, and the chain stops.
        showLoading();

        File file = new File(path);

        MultipartBody.Builder multipartBody = new MultipartBody.Builder();
        multipartBody.setType(MultipartBody.FORM);
        multipartBody.addFormDataPart("access_token", App.getInstance().getToken());
        multipartBody.addFormDataPart("file", file.getName(), uplodeUtils.createProgressRequestBody(null, file, null));

        uplodeUtils.update("https://app.upload.example/api/Upload/upload", multipartBody, new InternetCallBack() {
            @Override
            public void onGetting(Boolean tag, String response, int vol) {
                if (tag) {
                    try {
                        if (type == 0) {
                            userPhotoUrl = JsonPraise.optCode(response, "url");
                            userPhoto = null;
                            Message message = new Message();
                            message.what = 0;
                            mHandler.sendMessage(message);
                        } else {
                            levelPhotoUrl = JsonPraise.optCode(response, "url");
                            levelPhoto = null;
                            Message message = new Message();
                            message.what = 1;
                            mHandler.sendMessage(message);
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

    private void showCity() {
        // If the city list has not arrived yet, this only requests it again. The picker appears on
        // a later tap, once request code 2 has stored the list.
        if (cityInfoList == null) {
            getCityData();
        } else {
            new MaatchAreaPickerDialog.Builder(this)
                    .setData(cityInfoList)
                    .setOnDateSelectedListener(new MaatchAreaPickerDialog.OnDateSelectedListener() {
                        @Override
                        public void onDateSelected(int provincePosition, int sublistPosition, int twodayPosition) {
                            // The positions index a province, then its children, then theirs. The
                            // label joins the three names with '-' and areaCode joins the three
                            // ids the same way, so ids 3, 31 and 312 give areaCode 3-31-312.
                            if (cityInfoList != null) {
                                CityInfo vo1 = cityInfoList.get(provincePosition);
                                if (vo1 != null) {
                                    CityInfo vo2 = vo1.children.get(sublistPosition);
                                    CityInfo vo3 = vo2.children.get(twodayPosition);
                                    tvInfoConsumerCity.setText(vo1.name + "-" + vo2.name+ "-" + vo3.name);
                                    areaCode = vo1.id + "-" + vo2.id+ "-" + vo3.id;
                                }
                            }
                        }
                    })
                    .create().show();
        }
    }

    /**
     * Request 6000 with RESULT_OK is the payment screen returning. Its book_code becomes the level
     * code, the field is locked and its tag set to the paid order number for updateInfo. Any other
     * result that carries data goes to picUtils to complete a camera or gallery pick.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 6000) {
            if (data != null) {
                bookCode = data.getStringExtra("book_code");
                etInfNumber.setText(bookCode);
                etInfNumber.setEnabled(false);

                etInfNumber.setTag(orderNumber);
            } else {
                toastMsg("考级编码获取失败，请联系客服");
            }
        } else {
            if (null != data) {
                picUtils.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
