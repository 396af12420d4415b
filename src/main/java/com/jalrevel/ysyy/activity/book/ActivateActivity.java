/*
 * Screen where the user enters an activation code for one book and submits it. initView reads the
 * book id from the launching intent. A confirm tap goes through onClick to activateConfirm, which
 * posts the token, the code and that id under request code 1. The reply arrives in httpResponse,
 * which toasts the server message. On code 1 it returns RESULT_OK to the caller and closes; on any
 * other code the screen stays open.
 */
package com.jalrevel.ysyy.activity.book;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.jalrevel.mclibrary.utils.currency.Utils;
import com.jalrevel.mclibrary.utils.function.StatusbarUtil;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.base.BaseActivity;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.RtRxOkHttp;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class ActivateActivity extends BaseActivity {
    @BindView(R.id.et_activation_code)
    EditText etActivationCode;
    @BindView(R.id.btn_activate_confirm)
    Button btnActivateConfirm;

    int id;

    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white, true);
        setContentView(R.layout.activity_book_activation);
        // When the caller passed no "id" extra this is -1, and that -1 is sent as bookid
        // unchanged.
        id = getIntent().getIntExtra("id", -1);
    }

    @Override
    public void setListener() {
        btnActivateConfirm.setOnClickListener(this);
    }

    @Override
    public void setOthers() {
        setTopBar("激活图书");
    }

    @Override
    public void httpResponse(Object object, boolean success, int requestCode) {
        // The loading indicator is hidden for every response, failures included; only a successful
        // request 1 is handled further.
        dismissLoading();
        if (success && requestCode == 1) {
            BaseModel model = (BaseModel) object;
            toastMsg(model.msg);
            // Any other code leaves the screen open so the user can correct the code after reading
            // the toast.
            if (model.code == 1) {
                // The empty Intent carries no data; the caller learns only that activation
                // succeeded.
                setResult(RESULT_OK, new Intent());
                finish();
            }
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_activate_confirm:
                activateConfirm();
                break;
        }
    }

    private void activateConfirm() {
        // Stops before any network call when the field is empty.
        if (TextUtils.isEmpty(Utils.getText(etActivationCode))) {
            toastMsg("请填写激活码！");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        map.put("string_code", Utils.getText(etActivationCode));
        map.put("bookid", id);

        Observable<BaseModel> observable = RtRxOkHttp.getApiService().bookActivate(CreateRequestBodyUtil.createRequestBody(map));
        // Request code 1 is what routes the reply into the branch in httpResponse.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }
}
