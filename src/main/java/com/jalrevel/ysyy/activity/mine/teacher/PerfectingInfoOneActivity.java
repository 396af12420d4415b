/*
 * Runs the first of four teacher-profile steps. It gathers photo, nickname, sex, area, title, real
 * name, ID number and ID photo into one BecomeTeacherInfo model and sends it to
 * PerfectingInfoTwoActivity. Edits flow into the model as they happen: text watchers copy trimmed
 * text, dialogs set sex and area, and the photo picker stores file paths. The shared headOrCard
 * flag tells the single picker callback which image was asked for. The model and picture helper
 * created in initView must exist before any listener added in setListener fires, and the next
 * step's result replaces the model.
 */
package com.jalrevel.ysyy.activity.mine.teacher;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrevel.mclibrary.dialog.SelectorDialog;
import com.jalrevel.mclibrary.utils.function.IDCardValidate;
import com.jalrevel.mclibrary.utils.function.PicSelectUtils;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.base.BaseActivity;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.bean.CityInfo;
import com.jalrevel.ysyy.dialog.CityPickerDialog;
import com.jalrevel.ysyy.dialog.ExitEditPromptDialog;
import com.jalrevel.ysyy.dialog.SexSelectionDialog;
import com.jalrevel.ysyy.entity.BecomeTeacherInfo;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.RtRxOkHttp;
import com.jalrevel.ysyy.utils.LogUtils;

import java.text.ParseException;
import java.util.HashMap;
import java.util.List;

/**
 * 成为名师
 */
public class PerfectingInfoOneActivity extends BaseActivity {

    /**
     * Log tag used when the finished model is sent to the next step.
     */
    private static final String TAG = "PerfectingInfoOneActivi";

    @BindView(R.id.iv_become_teacher_photo)
    ImageView ivTeacherPhoto;
    @BindView(R.id.ed_nick_name)
    EditText edNickName;
    @BindView(R.id.tv_become_teacher_sex)
    TextView tvTeacherSex;
    @BindView(R.id.tv_become_teacher_area)
    TextView tvTeacherArea;
    @BindView(R.id.ed_title_name)
    EditText edTProfession;
    @BindView(R.id.ed_card_name)
    EditText edCardName;
    @BindView(R.id.ed_card_number)
    EditText edCardNumber;
    @BindView(R.id.iv_become_teacher_card_id)
    ImageView ivTeacherCardId;
    @BindView(R.id.tv_become_teacher_card_notes)
    TextView tvCardNotes;

    private Context context;
    private SexSelectionDialog sexDialog;
    private ExitEditPromptDialog exitEditPromptDialog;
    private SelectorDialog selectorDialog;
    /**
     * Set in onClick just before the picker opens and read in startCamera's callback, so one
     * shared picker fills the right field.
     */
    private boolean headOrCard;   //true head  false card
    private PicSelectUtils picUtils;

    /**
     * Single model filled by every input on this screen. Because the watchers read this field at
     * each edit, they write into the new object after onActivityResult replaces it.
     */
    BecomeTeacherInfo becomeTeacherInfo;
    /**
     * Province list from getCity; each entry holds city children, and each city holds district
     * children. Stays unset until the request succeeds.
     */
    private List<CityInfo> citys;

    @Override
    public void initView() {
        setContentView(R.layout.activity_perfecting_info_one);
        becomeTeacherInfo = new BecomeTeacherInfo();
        picUtils = new PicSelectUtils(this, 5, 7);
        picUtils.setAvatar(true);
        context = this;
    }

    @Override
    public void setListener() {
        ivTeacherPhoto.setOnClickListener(this);
        tvTeacherSex.setOnClickListener(this);
        tvTeacherArea.setOnClickListener(this);
        ivTeacherCardId.setOnClickListener(this);
        // The number picks which model field each watcher updates; see getEditViewText.
        getEditViewText(edNickName, 1);
        getEditViewText(edTProfession, 2);
        getEditViewText(edCardName, 3);
        getEditViewText(edCardNumber, 4);

        // City data is fetched once here, so the area picker relies on this request having
        // returned before it opens.
        getCity();
    }

    @Override
    public void setOthers() {
        // Step label 1/4. The left button goes through the exit prompt, and the right button runs
        // validation before moving on.
        setTopBar("", "完善资料1/4", "下一步");
        setTopBarLeftClick(new OnTopBarLeftClickListener() {
            @Override
            public void OnClickTopBar(View v) {
                showOutDialog();
            }
        });

        setTopBarRightClick(new OnTopBarRightClickListener() {
            @Override
            public void OnClickTopBar(View v) {
                checkDate();
            }
        });
        tvCardNotes.setText("1.照片为身份证正面与本人头部合影\n2.照片质量需确保放大后文本信息和证件号清晰无遮挡\n3.照片需真实有效，不得涂改");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_become_teacher_photo:                  //头像
                headOrCard = true;
                // Head photo uses 16:9 and ID photo 7:5. Ratio and headOrCard are both set before
                // the dialog opens, because the picker result arrives later through one shared
                // callback.
                picUtils.setPicSelectRatio(16, 9);
                showSelectDialog();
                break;
            case R.id.tv_become_teacher_sex:                    //性别
                showSexDiloage();
                break;
            case R.id.tv_become_teacher_area:                   //选择地区
                showCity();
                break;
            case R.id.iv_become_teacher_card_id:                //身份证
                headOrCard = false;
                picUtils.setPicSelectRatio(7, 5);
                showSelectDialog();
                break;
        }
    }

    /**
     * Copies non-empty model values back into the views. Sex is shown only when it is not -1, with
     * 0 shown as 女 and any other value as 男. The ID-photo notes are set again at the end even when
     * the model is null.
     */
    private void setDate() {
        if (becomeTeacherInfo != null) {
            if (!TextUtils.isEmpty(becomeTeacherInfo.getPhoto()))
                App.setImage(this, becomeTeacherInfo.getPhoto(), ivTeacherPhoto);
            if (!TextUtils.isEmpty(becomeTeacherInfo.getNickname()))
                edNickName.setText(becomeTeacherInfo.getNickname());
            if (becomeTeacherInfo.getSex() != -1) {
                tvTeacherSex.setText(becomeTeacherInfo.getSex() == 0 ? "女" : "男");
            }
            if (!TextUtils.isEmpty(becomeTeacherInfo.getAddress()))
                tvTeacherArea.setText(becomeTeacherInfo.getAddress());
            if (!TextUtils.isEmpty(becomeTeacherInfo.getProfession()))
                edTProfession.setText(becomeTeacherInfo.getProfession());
            if (!TextUtils.isEmpty(becomeTeacherInfo.getName()))
                edCardName.setText(becomeTeacherInfo.getName());
            if (!TextUtils.isEmpty(becomeTeacherInfo.getCard_id()))
                edCardNumber.setText(becomeTeacherInfo.getCard_id());
            if (!TextUtils.isEmpty(becomeTeacherInfo.getCard_id_img()))
                App.setImage(this, becomeTeacherInfo.getCard_id_img(), ivTeacherCardId);
        }
        tvCardNotes.setText("1.照片为身份证正面与本人头部合影\n2.照片质量需确保放大后文本信息和证件号清晰无遮挡\n3.照片需真实有效，不得涂改");
    }

    /**
     * 监听输入内容
     */
    private void getEditViewText(final EditText edNickName, final int type) {
        edNickName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed text is stored on every change, so clearing a field stores an empty
                // string that checkDate treats as missing. Type 1 reads the passed view, while
                // types 2 to 4 read their fields directly.
                switch (type) {
                    case 1:
                        becomeTeacherInfo.nickname = edNickName.getText().toString().trim();
                        break;
                    case 2:
                        becomeTeacherInfo.profession = edTProfession.getText().toString().trim();
                        break;
                    case 3:
                        becomeTeacherInfo.name = edCardName.getText().toString().trim();
                        break;
                    case 4:
                        becomeTeacherInfo.card_id = edCardNumber.getText().toString().trim();
                        break;
                }
            }
        });
    }

    /**
     * Checks the model in screen order and stops at the first gap with one toast. Example: with a
     * photo set but an empty nickname, only the nickname message shows, even if later fields are
     * also empty.
     */
    private void checkDate() {
        if (TextUtils.isEmpty(becomeTeacherInfo.photo)) {
            toastMsg("请选择头像！");
            return;
        } else if (TextUtils.isEmpty(becomeTeacherInfo.nickname)) {
            toastMsg("昵称不能为空！");
            return;
        } else if (becomeTeacherInfo.sex == -1) {
            toastMsg("请选择性别！");
            return;
        } else if (TextUtils.isEmpty(becomeTeacherInfo.address)) {
            toastMsg("请选择所在地区！");
            return;
        } else if (TextUtils.isEmpty(becomeTeacherInfo.profession)) {
            toastMsg("请填写头衔！");
            return;
        } else if (TextUtils.isEmpty(becomeTeacherInfo.name)) {
            toastMsg("请填写真实姓名！");
            return;
        } else if (TextUtils.isEmpty(becomeTeacherInfo.card_id)) {
            toastMsg("请填身份证号！");
            return;
        } else {
            try {
                // IDCardValidate returns an empty string for a valid number and otherwise a
                // message, which becomes the toast. A ParseException is only printed, and checking
                // goes on to the ID photo.
                if (!IDCardValidate.IDCardValidate(becomeTeacherInfo.card_id).equals("")) {
                    toastMsg(IDCardValidate.IDCardValidate(becomeTeacherInfo.card_id));
                    return;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(becomeTeacherInfo.card_id_img)) {
                toastMsg("请选择身份证照！");
                return;
            } else {
                // The whole model travels as the extra becomeTeacherInfo. The request code is the
                // activity title parsed as an integer, and the reply comes back through
                // onActivityResult.
                startActivityForResult(new Intent(context, PerfectingInfoTwoActivity.class)
                        .putExtra("becomeTeacherInfo", becomeTeacherInfo), Integer.parseInt("" + getTitle()));
                LogUtils.LogE(TAG, becomeTeacherInfo.toString());
            }
        }
    }

    /**
     * 获取城市
     */
    public void getCity() {
        RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService().getCitys(
                CreateRequestBodyUtil.createRequestBody(new HashMap<String, Object>())), this, 1);
    }

    /**
     * Only the city request is made from this screen, so type is not checked. On success with code
     * 1 the data becomes the city list; any other code shows the server message, and a failed call
     * does nothing.
     */
    @Override
    public void httpResponse(Object o, boolean b, int type) {
        if (b) {
            BaseModel json = (BaseModel) o;
            if (json.code == 1) {
                citys = (List<CityInfo>) json.data;
            } else {
                toastMsg(json.msg);
            }
        }
    }

    private void showSelectDialog() {
        if (selectorDialog == null)
            selectorDialog = new SelectorDialog(this);
        // The first option calls startCamera(true) to shoot a photo, and the second calls
        // startCamera(false) for the album. The dialog is built once and reused.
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

    private void startCamera(Boolean flag){
        // The callback reads values in the order of the requested types: values[0] is the Bitmap
        // shown in the view, and values[1] is the file path kept in the model.
        picUtils.startSelect(flag, 0, new PicSelectUtils.OnSelectListener() {
            @Override
            public void select(int type, Object... values) {
                if (headOrCard){
                    becomeTeacherInfo.photo = values[1].toString();
                    ivTeacherPhoto.setImageBitmap((Bitmap)values[0]);
                }else {
                    becomeTeacherInfo.card_id_img = values[1].toString();
                    ivTeacherCardId.setImageBitmap((Bitmap)values[0]);
                }
            }
        }, PicSelectUtils.PicType.Bitmap, PicSelectUtils.PicType.FilePath);
    }

    /**
     * 选择性别
     */
    private void showSexDiloage() {
        if (sexDialog == null)
            sexDialog = new SexSelectionDialog(context);
        // The listener is replaced on each open. Women store 0 and men store 1, the same coding
        // setDate reads back.
        sexDialog.setFinishListener(new SexSelectionDialog.FinishListener() {
            @Override
            public void womenListener(View v) {
                tvTeacherSex.setText("女");
                sexDialog.dismissDialog();
                becomeTeacherInfo.sex = 0;
            }

            @Override
            public void menListener(View v) {
                tvTeacherSex.setText("男");
                sexDialog.dismissDialog();
                becomeTeacherInfo.sex = 1;
            }
        });
        sexDialog.showDialog();
    }
    /**
     * 选择城市
     */
    private void showCity() {
        CityPickerDialog.Builder builder = new CityPickerDialog.Builder(this);
        // The picker returns three indices into the nested list. For example, (0, 2, 1) takes the
        // first province, its third city and that city's second district, joined as
        // province-city-district for both the label and the model.
        CityPickerDialog cityPicker = builder.setData(citys).setOnDateSelectedListener(new CityPickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int provinceIndex, int cityIndex, int districtIndex) {
                CityInfo province = citys.get(provinceIndex);
                CityInfo city = province.children.get(cityIndex);
                CityInfo district = city.children.get(districtIndex);
                tvTeacherArea.setText(province.name + "-" + city.name + "-" + district.name);
                becomeTeacherInfo.address = province.name + "-" + city.name + "-" + district.name;
            }
        }).create();
        cityPicker.show();
    }

    public void showOutDialog() {
        if (null == exitEditPromptDialog)
            exitEditPromptDialog = new ExitEditPromptDialog(this);

        // Confirming the prompt finishes this screen; the listener is set again on every open.
        exitEditPromptDialog.setFinishListener(new ExitEditPromptDialog.FinishListener() {
            @Override
            public void inputFinish(View v) {
                finish();
            }
        });
        exitEditPromptDialog.showDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result carrying the second step's code brings the model back under the same extra
        // name. Any other result goes to the picture helper, which handles the camera and album
        // returns.
        if (resultCode == PerfectingInfoTwoActivity.PerfectingInfoTwoActivityCode) {
            becomeTeacherInfo = data.getParcelableExtra("becomeTeacherInfo");
        }else {
            picUtils.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each dialog is created only on first use, so each is dismissed only if it exists.
        if (null != exitEditPromptDialog)
            exitEditPromptDialog.dismissDialog();
        if (null != sexDialog)
            sexDialog.dismissDialog();
        if (selectorDialog != null){
            selectorDialog.dismiss();
        }
    }
}
