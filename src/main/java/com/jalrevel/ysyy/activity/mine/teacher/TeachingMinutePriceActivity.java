/*
 * Edits the teacher's price per minute. The current value arrives as an intent extra and is shown
 * in a field guarded by a MoneyInputFilter set to decimal length 1 and max value 10000. Save posts
 * the text to the server, and only a reply with code 1 closes the screen, returning the new price
 * with RESULT_OK. Cancel finishes without setting a result.
 */
package com.jalrevel.ysyy.activity.mine.teacher;

import android.app.Activity;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.jalrevel.mclibrary.utils.currency.Utils;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.base.BaseActivity;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.RtRxOkHttp;
import com.jalrevel.ysyy.utils.MoneyInputFilter;

import java.util.HashMap;
import java.util.Map;

public class TeachingMinutePriceActivity extends BaseActivity {
    @BindView(R.id.ed_teaching_minute_price)
    EditText edTeachingMinutePrice;
    private float minute_price;

    @Override
    public void initView() {
        setContentView(R.layout.activity_teaching_inute_price);
        // Defaults to 0 when the extra is missing, so the field then shows "0.0".
        minute_price = getIntent().getFloatExtra("minute_price", 0);
    }

    @Override
    public void setListener() {
        MoneyInputFilter inputFilter = new MoneyInputFilter();
        inputFilter.setDecimalLength(1);
        inputFilter.setMaxValue(10000);
        InputFilter[] filters = {inputFilter};
        edTeachingMinutePrice.setFilters(filters);
        // Concatenating a float always gives at least one decimal place, so a price of 12 is shown
        // as "12.0".
        edTeachingMinutePrice.setText(minute_price + "");
        setTopBar("取消", "选择价格", "保存");
        setTopBarLeftClick(new OnTopBarLeftClickListener() {
            @Override
            public void OnClickTopBar(View view) {
                finish();
            }
        });
        setTopBarRightClick(new OnTopBarRightClickListener() {
            @Override
            public void OnClickTopBar(View view) {
                editMinutePrice();
            }
        });
    }

    @Override
    public void setOthers() {
    }

    private void editMinutePrice() {
        // Only emptiness is checked; the text is sent as it stands, not parsed, along with the
        // stored access token.
        if (TextUtils.isEmpty(Utils.getText(edTeachingMinutePrice))) {
            toastMsg("请输入价格");
            return;
        }
        Map params = new HashMap<>();
        params.put("access_token", App.getInstance().getToken());
        params.put("minute_price", Utils.getText(edTeachingMinutePrice));
        RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService().editMinutePrice(CreateRequestBodyUtil.createRequestBody(params)), this, 1);
    }

    @Override
    public void httpResponse(Object object, boolean isSuccess, int requestCode) {
        // Only a successful call is handled. A code other than 1 shows the server message and
        // keeps the screen open for another try.
        if (isSuccess) {
            BaseModel model = (BaseModel) object;
            if (model.code == 1) {
                toastMsg(model.msg, 1);
                Intent intent = new Intent();
                // Parses the field text again when the reply arrives, so the returned float is
                // whatever the field holds at that moment.
                intent.putExtra("minute_price",Float.valueOf(Utils.getText(edTeachingMinutePrice)));
                setResult(Activity.RESULT_OK,intent);
                finish();
            } else {
                toastMsg(model.msg, 0);
            }
        }
    }
}
