/*
 * Form for adding a shipping address or editing the one passed in as the "bean" extra. setOthers
 * fills the form in edit mode, and tapping the area field opens a cascading picker. On the first
 * tap the city tree is fetched with request code 1, and httpResponse caches it and reopens the
 * picker. The top bar's right button runs submit, which validates the fields in order and posts
 * either an add or an edit request with request code 2. On success the returned address goes back
 * to the caller with RESULT_OK.
 */
package com.jalrevel.ysyy.activity.mine.address;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrevel.mclibrary.utils.currency.EmptyUtil;
import com.jalrevel.mclibrary.utils.currency.Utils;
import com.jalrevel.mclibrary.utils.function.StatusbarUtil;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.base.BaseActivity;
import com.jalrevel.ysyy.bean.AddressBean;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.bean.CityInfo;
import com.jalrevel.ysyy.dialog.CityPickerDialog;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.RtRxOkHttp;

import io.reactivex.Observable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressAddActivity extends BaseActivity implements BaseActivity.OnTopBarRightClickListener {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.et_desc)
    EditText etDesc;
    @BindView(R.id.cb_default)
    CheckBox cbDefault;

    /**
     * Null until the city tree is first fetched; showCity uses null to decide between fetching and
     * showing the picker.
     */
    List<CityInfo> citys;
    private AddressBean addressBean;
    /**
     * Holds the selected area's three ids from the top level down; submit joins them with "-" to
     * build area_code.
     */
    String[] cityIds = new String[3];

    @Override
    public void initView() {
        setContentView(R.layout.activity_address_add);
        StatusbarUtil.setBgColorLight(this, R.color.white, true);
        // A non-null bean switches the screen into edit mode: the title, the prefilled fields, the
        // submit endpoint and the success message all depend on it.
        addressBean = (AddressBean) getIntent().getSerializableExtra("bean");
    }

    @Override
    public void setListener() {
        tvCity.setOnClickListener(this);
        setTopBarRightClick(this);
    }

    @Override
    public void setOthers() {
        // The add-mode title is set first and overwritten below when editing.
        setTopBar("", "新增收货地址", "保存");
        if (addressBean != null) {
            setTopBar("", "修改收货地址", "保存");
            // area_code is stored as ids joined by "-", so a value like "a-b-c" splits back into
            // the three ids submit rejoins.
            cityIds = addressBean.area_code.split("-");
            etName.setText(addressBean.name);
            etPhone.setText(addressBean.phone);
            tvCity.setText(addressBean.area_hz);
            etDesc.setText(addressBean.address);
            // The server uses 1 for the default address; any other value leaves the box unchecked.
            cbDefault.setChecked(addressBean.is_default == 1);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_city:
                showCity();
                break;
        }
    }

    private void showCity() {
        // If the fetch fails, citys stays null and the next tap tries again.
        if (citys == null) {
            showLoading();
            Observable<BaseModel<List<CityInfo>>> observable = RtRxOkHttp.getApiService()
                    .getCitys(CreateRequestBodyUtil.createRequestBody(new HashMap<String, String>()));

            // The reply comes back to httpResponse as request code 1, which stores the list and
            // calls this method again to open the picker.
            RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
        } else {
            CityPickerDialog.Builder builder = new CityPickerDialog.Builder(this);
            builder.setData(citys)
                    .setOnDateSelectedListener(new CityPickerDialog.OnDateSelectedListener() {
                        @Override
                        public void onDateSelected(int p, int c, int a) {
                            // p, c and a are indexes into the top list, its children and their
                            // children, so each level must have a children list for the chosen
                            // entry.
                            CityInfo pc = citys.get(p);
                            CityInfo cc = pc.children.get(c);
                            CityInfo ac = cc.children.get(a);
                            // The three names are shown back to back with no separator.
                            tvCity.setText(pc.name + cc.name + ac.name);
                            cityIds[0] = pc.id;
                            cityIds[1] = cc.id;
                            cityIds[2] = ac.id;
                        }
                    })
                    .create()
                    .show();
        }
    }

    private void submit() {
        // Checks run in order and stop at the first failure, so only one message is shown per
        // attempt.
        if (EmptyUtil.isEmpty(etName)) {
            toastMsg("请输入收货人");
            return;
        }
        if (EmptyUtil.isEmpty(etPhone)) {
            toastMsg("请输入联系电话");
            return;
        }
        // A phone number that is not empty but fails Utils.isMobileNO is rejected before anything
        // is sent.
        if (!Utils.isMobileNO(Utils.getText(etPhone))) {
            toastMsg("非大陆手机号暂不支持，请联系客服");
            return;
        }
        // For a new address the area text is set only by the picker, which also fills cityIds, so
        // passing this check also means the ids are set.
        if (EmptyUtil.isEmpty(tvCity)) {
            toastMsg("请选择所在地区");
            return;
        }
        if (EmptyUtil.isEmpty(etDesc)) {
            toastMsg("请输入详细地址");
            return;
        }

        showLoading();

        Map<String, String> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        map.put("name", Utils.getText(etName));
        map.put("phone", Utils.getText(etPhone));
        map.put("area_hz", Utils.getText(tvCity));
        map.put("area_code", cityIds[0] + "-" + cityIds[1] + "-" + cityIds[2]);
        map.put("address", Utils.getText(etDesc));
        // The checkbox is sent as "1" or "0", the same encoding setOthers reads back from
        // is_default.
        map.put("is_default", cbDefault.isChecked() ? "1" : "0");

        if (addressBean != null) {
            // dzid carries the id of the address being edited; only the edit request includes it.
            map.put("dzid", addressBean.id);
            //修改地址
            Observable<BaseModel<AddressBean>> observable = RtRxOkHttp.getApiService()
                    .editAddress(CreateRequestBodyUtil.createRequestBody(map));

            // Add and edit both use request code 2 because httpResponse handles their replies the
            // same way.
            RtRxOkHttp.getInstance().createRtRx(observable, this, 2);
        } else {
            //添加地址
            Observable<BaseModel<AddressBean>> observable = RtRxOkHttp.getApiService()
                    .addAddress(CreateRequestBodyUtil.createRequestBody(map));

            RtRxOkHttp.getInstance().createRtRx(observable, this, 2);
        }
    }

    @Override
    public void httpResponse(Object response, boolean isSuccess, int requestCode) {
        dismissLoading();

        if (isSuccess) {
            switch (requestCode) {
                case 1:
                    BaseModel baseModel = (BaseModel) response;
                    if (baseModel.code == 1) {
                        // The unchecked cast depends on the request code 1 reply carrying a list
                        // of CityInfo.
                        citys = (List<CityInfo>) baseModel.data;
                        showCity();
                    } else {
                        toastMsg(baseModel.msg);
                    }
                    break;
                case 2:
                    baseModel = (BaseModel) response;
                    if (baseModel.code == 1) {
                        // The message depends only on the screen's mode, not on the server's text.
                        toastMsg(addressBean != null ? "修改成功" : "保存成功");
                        Intent intent = new Intent();
                        // The address returned by the server is handed back to the calling screen
                        // as the "address" extra.
                        intent.putExtra("address", (Serializable) baseModel.data);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        toastMsg(baseModel.msg);
                    }
                    break;
            }
        }
    }

    /**
     * The top bar's right button is the only place submit is called from.
     */
    @Override
    public void OnClickTopBar(View v) {
        //保存
        submit();
    }
}
