/*
 * Lets the user enter a withdrawal amount and send a withdrawal request. initView reads an auth
 * code and a balance string from the launching intent and loads the stored user info. setOthers
 * shows the balance, and a text watcher enables the submit button only for valid amounts. A click
 * on submit first waits for LqfUtils to report an IP address, then posts the token, amount, IP and
 * auth code with request code 1. httpResponse handles that code and, when the server code is 1,
 * closes the screen with result 4022.
 */
package com.jalrevel.ysyy.activity.mine;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrevel.mclibrary.utils.currency.Utils;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.base.BaseActivity;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.entity.UserInfo;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.RtRxOkHttp;
import com.jalrevel.ysyy.utils.LqfUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class WithdrawActivity extends BaseActivity {

    @BindView(R.id.withdraw_money_tv)
    TextView withdraw_money_tv;

    @BindView(R.id.withdraw_money_edt)
    EditText withdraw_money_edt;

    @BindView(R.id.withdraw_submit_btn)
    Button withdraw_submit_btn;

    /**
     * getStringExtra returns null when the extra is missing, so these empty defaults are replaced
     * by null in that case.
     */
    String authCode = "";
    String balanceStr = "";
    String withdrawMoney = "";
    UserInfo userInfo;

    @Override
    public void initView() {
        setContentView(R.layout.activity_withdraw);

        // This value is sent unchanged as openid_code in the withdrawal request.
        authCode = getIntent().getStringExtra("AuthCode");

        balanceStr = getIntent().getStringExtra("Balance");

        // The text watcher reads mobile from this object, so it must be loaded before the user
        // types.
        userInfo = App.getInstance().getDataBasic().getUserInfo();
    }

    @Override
    public void setListener() {
        setTopBar("用户提现");

        setTopBarLeftClick(new OnTopBarLeftClickListener() {
            @Override
            public void OnClickTopBar(View v) {
                // The caller gets the same result code, 4022, whether the user backs out here or a
                // withdrawal succeeds.
                setResult(4022);

                finish();
            }
        });

        withdraw_submit_btn.setOnClickListener(this);
        withdraw_money_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field disables the button because Integer.parseInt("") throws. The account whose
                // mobile equals the value below skips the minimum; every other account must enter
                // at least 20 before the button is enabled.
                if (!s.toString().equals("")) {
                    int num;
                    try {
                        // For example, "50" parses and enables the button, and "19" parses and
                        // disables it. "1.5" or a value past int range throws, and the button is
                        // disabled.
                        num = Integer.parseInt(s + "");
                    } catch (NumberFormatException e) {
                        withdraw_submit_btn.setEnabled(false);
                        return;
                    }
                    // userInfo and its mobile must be non-null here or this line throws.
                    if (!userInfo.mobile.equals("13000000000")) {
                        if (num >= 20){
                            withdraw_submit_btn.setEnabled(true);
                        } else {
                            withdraw_submit_btn.setEnabled(false);
                        }
                    }else{
                        withdraw_submit_btn.setEnabled(true);
                    }
                } else {
                    withdraw_submit_btn.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void setOthers() {
        // The balance is shown exactly as passed in, with no formatting.
        withdraw_money_tv.setText(balanceStr);
    }

    public void getAliAuthInfo() {
        // The request is built only inside the IP callback, so nothing is sent until LqfUtils
        // delivers a value.
        new LqfUtils().setOnIpListener(new LqfUtils.onIpListener() {
            @Override
            public void getIp(String value) {
                Map<String, String> map = new HashMap<>();
                map.put("access_token", App.getInstance().getToken());
                // The amount is read from the field when the callback runs, not when the button
                // was clicked.
                map.put("money", Utils.getText(withdraw_money_edt));
                map.put("login_ip", value);
                map.put("openid_code", authCode);

                Observable<BaseModel<String>> observable = RtRxOkHttp.getApiService()
                        .startWithdrawAliPay(CreateRequestBodyUtil.createRequestBody(map));

                // Request code 1 routes the reply to the branch in httpResponse below.
                RtRxOkHttp.getInstance().createRtRx(observable, WithdrawActivity.this, 1);
            }
        });
    }

    @Override
    public void httpResponse(Object response, boolean isSuccess, int requestCode) {
        dismissLoading();

        // Failed requests and other request codes are ignored here without a message.
        if(isSuccess && requestCode==1){
            BaseModel baseModel = (BaseModel) response;
            if(baseModel.code==1){
                setResult(4022);
                finish();
            }
            // The server message is shown on success as well as on failure; on success it follows
            // the finish call.
            toastMsg(baseModel.msg);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.withdraw_submit_btn:
                getAliAuthInfo();
                break;
        }
    }
}
