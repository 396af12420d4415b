/*
 * A fragment form for a match registration that writes every entered value straight into the
 * static MatchApplyActivity.matchApplyInfo object and keeps no copy of its own. initView reads the
 * matchID argument and creates the picture picker. setListener wires the radio groups and routes
 * clicks to onClick. setOthers starts two RtRxOkHttp requests, groups as type 1 and areas as type
 * 2, whose replies reach httpResponse and fill dialogListInfoList and citys. The click handlers
 * then open dialogs for the area, the group, the birthday and the photo, and each choice updates
 * both the visible view and matchApplyInfo.
 */
package com.jalrevel.ysyy.fragment.match;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrevel.mclibrary.dialog.SelectorDialog;
import com.jalrevel.mclibrary.utils.currency.Utils;
import com.jalrevel.mclibrary.utils.function.PicSelectUtils;
import com.jalrevel.mclibrary.views.pickerview.DatePickerDialog;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.match.MatchApplyActivity;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.base.BaseFragment;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.bean.CityInfo;
import com.jalrevel.ysyy.bean.MatchAreaInfo;
import com.jalrevel.ysyy.dialog.DialogListView;
import com.jalrevel.ysyy.dialog.MaatchAreaPickerDialog;
import com.jalrevel.ysyy.entity.DialogListInfo;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.RtRxOkHttp;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MatchApplyInfoFragment extends BaseFragment {

    @BindView(R.id.civ_apply_photo)
    CircleImageView civ_apply_photo;
    @BindView(R.id.rgp_apply_type)
    RadioGroup rgp_apply_type;
    @BindView(R.id.rbt_apply_mine)
    RadioButton rbt_apply_mine;
    @BindView(R.id.rbt_apply_guardian)
    RadioButton rbt_apply_guardian;
    @BindView(R.id.tv_apply_area)
    TextView tv_apply_area;
    @BindView(R.id.tv_apply_group)
    TextView tv_apply_group;
    @BindView(R.id.edt_apply_name)
    EditText edt_apply_name;
    @BindView(R.id.rgp_apply_sex)
    RadioGroup rgp_apply_sex;
    @BindView(R.id.rbt_apply_sex_man)
    RadioButton rbt_apply_sex_man;
    @BindView(R.id.rbt_apply_sex_woman)
    RadioButton rbt_apply_sex_woman;
    @BindView(R.id.edt_apply_phone)
    EditText edt_apply_phone;
    @BindView(R.id.tv_apply_birthday)
    TextView tv_apply_birthday;
    @BindView(R.id.edt_apply_card)
    EditText edt_apply_card;
    @BindView(R.id.edt_apply_guardian_name)
    EditText edt_apply_guardian_name;
    @BindView(R.id.edt_apply_guardian_phone)
    EditText edt_apply_guardian_phone;
    @BindView(R.id.edt_apply_tutor_name)
    EditText edt_apply_tutor_name;
    @BindView(R.id.edt_apply_tutor_phone)
    EditText edt_apply_tutor_phone;
    @BindView(R.id.edt_apply_school)
    EditText edt_apply_school;
    /**
     * Created in initView. onActivityResult forwards activity results to it so that picks started
     * from startCamera can complete.
     */
    private PicSelectUtils picUtils;
    /**
     * Created on the first photo click and reused for later clicks.
     */
    private SelectorDialog selectorDialog;
    /**
     * Stays null until the type 1 group request succeeds. showCenterDialog passes it to the dialog
     * as it is.
     */
    List<DialogListInfo> dialogListInfoList;
    DialogListInfo dialogListInfo;
    /**
     * File path of the last picked photo. It is set even when the network check in startCamera
     * fails.
     */
    private String imgPath;
    private List<MatchAreaInfo> matchAreaInfoList = new ArrayList<>();
    /**
     * Area tree from the type 2 request, or null until that request succeeds. showCity requests it
     * again while it is null.
     */
    List<CityInfo> citys;
    /**
     * A value of -1 means the fragment was given no matchID argument.
     */
    int matchID = -1;

    @Override
    public void initView() {
        layoutView = inflater.inflate(R.layout.fragment_match_apply_info, null);
        // The default -1 applies when the arguments carry no "matchID" key. getMatchApplyGroup
        // then shows a message and sends no request.
        matchID = getArguments().getInt("matchID", -1);
        picUtils = new PicSelectUtils(getActivity(), 4, 8);
        picUtils.setAvatar(true);
    }

    @Override
    public void setListener() {
        // The fragment is itself the click listener, so the area, group, photo and birthday clicks
        // all go through onClick.
        tv_apply_area.setOnClickListener(this);
        rgp_apply_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The guardian button stores apply_type 0 and the own-entry button stores 1. Any
                // other id leaves the value unchanged.
                switch (checkedId) {
                    case R.id.rbt_apply_guardian:
                        MatchApplyActivity.matchApplyInfo.apply_type = 0;
                        break;
                    case R.id.rbt_apply_mine:
                        MatchApplyActivity.matchApplyInfo.apply_type = 1;
                        break;
                }
            }
        });
        rgp_apply_sex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The man button stores apply_sex 1 and the woman button stores 0.
                switch (checkedId) {
                    case R.id.rbt_apply_sex_man:
                        MatchApplyActivity.matchApplyInfo.apply_sex = 1;
                        break;
                    case R.id.rbt_apply_sex_woman:
                        MatchApplyActivity.matchApplyInfo.apply_sex = 0;
                        break;
                }
            }
        });

        tv_apply_group.setOnClickListener(this);
        civ_apply_photo.setOnClickListener(this);
        tv_apply_birthday.setOnClickListener(this);
    }

    /**
     * Both requests are started one after the other without waiting. setDate then attaches the
     * text watchers, so typing is recorded whether or not the requests succeed.
     */
    @Override
    public void setOthers() {
        // 获取比赛报名组别
        getMatchApplyGroup();
        // 获取赛区信息
        getMatchAreaData();
        // 设置内容
        setDate();
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then the view id picks the dialog to open.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_apply_area: // 选择赛区
                showCity();
                break;
            case R.id.tv_apply_birthday: // 选择生日
                showDate();
                break;
            case R.id.tv_apply_group: // 选择组别
                showCenterDialog();
                break;
            case R.id.civ_apply_photo: // 选择头像
                showSelectDialog();
                break;
        }
    }

    /**
     * 获取比赛报名组别
     */
    public void getMatchApplyGroup() {
        // With no matchID the group list is never requested, so dialogListInfoList stays null.
        if (matchID == -1) {
            toastMsg("暂时无法获取组别信息，请联系管理员");
            return;
        }
        showLoading();
        Map<String, Object> param = new HashMap<>();
        param.put("access_token", App.getInstance().getToken());
        param.put("cid", matchID);
        Observable<BaseModel<List<DialogListInfo>>> observable = RtRxOkHttp.getApiService().
                getMatchApplyGroup(CreateRequestBodyUtil.createRequestBody(param));
        // Request type 1 ties the reply to the group case in httpResponse.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    /**
     * 获取赛区信息
     */
    private void getMatchAreaData() {
        // Unlike the group request, this one has no matchID check and sends cid as it stands.
        showLoading();
        Map<String, Object> param = new HashMap<>();
        param.put("cid", matchID);
        param.put("access_token", App.getInstance().getToken());
        Observable<BaseModel<List<CityInfo>>> observable = RtRxOkHttp.getApiService().
                getMatchAreaList(CreateRequestBodyUtil.createRequestBody(param));
        // Request type 2 ties the reply to the area case in httpResponse.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 2);
    }

    @Override
    public void httpResponse(Object o, boolean isHideDialog, int requestType) {
        // The loading view is dismissed for every reply before the result is checked.
        dismissLoading();
        // The result is read only when isHideDialog is true. Otherwise the reply is ignored after
        // the dismiss above.
        if (isHideDialog) {
            BaseModel model;
            switch (requestType) {
                case 1: // 比赛组别
                    model = (BaseModel) o;
                    // A code of 1 means success and replaces the stored group list. Any other code
                    // shows the server message and keeps the previous list, which may still be
                    // null.
                    if (model.code == 1) {
                        dialogListInfoList = (List<DialogListInfo>) model.data;
                    } else {
                        toastMsg(model.msg);
                    }
                    break;
                case 2: // 赛区
                    model = (BaseModel) o;
                    // Same success rule as for groups. On failure citys keeps its old value, so
                    // showCity asks again on the next tap.
                    if (model.code == 1) {
                        citys = (List<CityInfo>) model.data;
                    } else {
                        toastMsg(model.msg);
                    }
                    break;
            }
        }
    }

    /**
     * Each watcher copies the whole field text into matchApplyInfo on every change. Calling this
     * method twice would add a second, identical set of watchers.
     */
    public void setDate() {

        edt_apply_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This reads the EditText itself rather than s, but the result is the same: the
                // full current text, including an empty string once the field is cleared.
                MatchApplyActivity.matchApplyInfo.apply_name = edt_apply_name.getText().toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edt_apply_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                MatchApplyActivity.matchApplyInfo.apply_phone = edt_apply_phone.getText().toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edt_apply_card.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any text is accepted here. No format or length check is done before it is
                // stored.
                MatchApplyActivity.matchApplyInfo.apply_card = edt_apply_card.getText().toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edt_apply_guardian_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                MatchApplyActivity.matchApplyInfo.apply_guardian_name = edt_apply_guardian_name.getText().toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edt_apply_guardian_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Guardian fields are recorded whatever apply_type is selected.
                MatchApplyActivity.matchApplyInfo.apply_guardian_phone = edt_apply_guardian_phone.getText().toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edt_apply_tutor_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                MatchApplyActivity.matchApplyInfo.apply_tutor_name = edt_apply_tutor_name.getText().toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edt_apply_tutor_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                MatchApplyActivity.matchApplyInfo.apply_tutor_phone = edt_apply_tutor_phone.getText().toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edt_apply_school.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The last watcher follows the same pattern, so matchApplyInfo always mirrors the
                // latest text of all eight fields.
                MatchApplyActivity.matchApplyInfo.apply_school = edt_apply_school.getText().toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 显示选择头像的Dialog
     */
    private void showSelectDialog() {
        // The dialog is built once, but its two options and listeners are passed again on every
        // show.
        if (selectorDialog == null)
            selectorDialog = new SelectorDialog(getActivity());
        // The first option opens the camera with startCamera(true) and the second opens the album
        // with false. Both close the dialog after starting the pick.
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
     * 开启相机相册
     *
     * @param isCamera true 拍摄，false 从手机相册选择
     */
    private void startCamera(Boolean isCamera) {
        // Bitmap and FilePath are both requested, and the callback reads result[0] as the Bitmap
        // and result[1] as the path, matching the order of these arguments. The request code
        // passed is 0.
        picUtils.startSelect(isCamera, 0, new PicSelectUtils.OnSelectListener() {
            @Override
            public void select(int requestCode, Object... result) {
                //此处可优化为根据不同的 requestCode 进行操作
                civ_apply_photo.setImageBitmap((Bitmap) result[0]);
                imgPath = result[1].toString();
                // The photo is shown and imgPath is set in every case. It is copied into
                // apply_photo only when the network is available; otherwise the user sees a
                // message and the previous apply_photo stays.
                if (Utils.isNetworkAvailable(getActivity())) {
                    //保存报名照片路径
                    MatchApplyActivity.matchApplyInfo.apply_photo = imgPath;
                } else {
                    toastMsg("请检查您的网络！");
                }
            }
        }, PicSelectUtils.PicType.Bitmap, PicSelectUtils.PicType.FilePath);
    }

    /**
     * 显示比赛组别Dialog
     */
    private void showCenterDialog() {
        // A new dialog is built on every click from the current list. If the group request never
        // succeeded, the list is still null and nothing requests it again here.
        DialogListView centerListDialog = new DialogListView(getActivity(), "选择组别", dialogListInfoList);
        centerListDialog.setOnSelectItemListener(new DialogListView.OnSelectItemListener() {
            @Override
            public void ItemInfo(DialogListInfo info) {
                tv_apply_group.setText(info.name);
                // The name is shown to the user, but the id is what gets stored in apply_group.
                MatchApplyActivity.matchApplyInfo.apply_group = info.id;
            }
        });
        centerListDialog.show();
    }

    private void showCity() {
        // While the areas are missing, a tap only starts a new request. The user must tap again
        // after it succeeds to see the picker.
        if (citys == null) {
            getMatchAreaData();
        } else {
            MaatchAreaPickerDialog.Builder builder = new MaatchAreaPickerDialog.Builder(getActivity());
            builder.setData(citys);
            builder.setOnDateSelectedListener(new MaatchAreaPickerDialog.OnDateSelectedListener() {
                @Override
                public void onDateSelected(int firstIndex, int secondIndex, int thirdIndex) {
                    // Checked again because citys can change between opening the picker and
                    // picking.
                    if (citys == null) {
                        return;
                    }
                    CityInfo cityInfo = citys.get(firstIndex);
                    if (cityInfo == null) {
                        return;
                    }
                    // The picker gives one index per level of the tree. For example, indices 0, 1,
                    // 2 select citys[0].children[1].children[2], and that node's name and id are
                    // used.
                    cityInfo = cityInfo.children.get(secondIndex).children.get(thirdIndex);
                    tv_apply_area.setText(cityInfo.name + "赛区");
                    // Only the third-level node's id is stored as cityid. The first two levels
                    // just lead to it.
                    MatchApplyActivity.matchApplyInfo.cityid = cityInfo.id;
                }
            });
            MaatchAreaPickerDialog datePickerDialog = builder.create();
            datePickerDialog.show();
        }
    }

    /**
     * 选择日期
     */
    private void showDate() {
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(getActivity());
        builder.setTitle("选择出生日期");
        builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] dateStr) {
                // The stored form joins the three ints with slashes with no zero padding, so [y,
                // m, d] becomes "y/m/d". The visible text uses the same numbers with Chinese unit
                // characters instead.
                MatchApplyActivity.matchApplyInfo.apply_birthday = dateStr[0] + "/" + dateStr[1] + "/" + dateStr[2];
                tv_apply_birthday.setText(dateStr[0] + "年" + dateStr[1] + "月" + dateStr[2] + "日");
            }
        });
        DatePickerDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on to picUtils, whatever the request code, so it can finish
        // camera or album picks it started.
        picUtils.onActivityResult(requestCode, resultCode, data);
    }
}
