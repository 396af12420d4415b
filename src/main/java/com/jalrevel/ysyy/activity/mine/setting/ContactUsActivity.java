/*
 * Shows the app's WeChat, Weibo, business cooperation and customer-service phone details fetched
 * from the server. setOthers fills the fixed titles and sends one request with an empty body under
 * TAG1. httpResponse copies the five returned strings into the content views when the reply code
 * is 1. Tapping one of the first three rows hands its content view to CopyButtonUtils, and the
 * contact row opens the dialer with the shown phone number.
 */
package com.jalrevel.ysyy.activity.mine.setting;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrevel.mclibrary.utils.currency.Utils;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.base.BaseActivity;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.entity.CustomerServiceEntity;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.RtRxOkHttp;
import com.jalrevel.ysyy.utils.CopyButtonUtils;

import java.util.HashMap;

public class ContactUsActivity extends BaseActivity {
    /**
     * Request tag used to match the customer-service reply in httpResponse.
     */
    private final int TAG1 = 1;

    @BindView(R.id.tv_official_we_chat_title)
    TextView tvOfficialWeChatTitle;
    @BindView(R.id.tv_official_we_chat_content)
    TextView tvOfficialWeChatContent;
    @BindView(R.id.tv_official_wei_bo_title)
    TextView tvOfficialWeiBoTitle;
    @BindView(R.id.tv_official_wei_bo_content)
    TextView tvOfficialWeiBoContent;
    @BindView(R.id.tv_cooperation_title)
    TextView tvCooperationTitle;
    @BindView(R.id.tv_cooperation_content)
    TextView tvCooperationContent;
    @BindView(R.id.tv_contact_title)
    TextView tvContactTitle;
    @BindView(R.id.tv_contact_content)
    TextView tvContactContent;
    @BindView(R.id.tv_contact_tips)
    TextView tvContactTips;

    private Context context;

    @Override
    public void initView() {
        setContentView(R.layout.activity_contact_us);
        context = this;
    }

    @Override
    public void setListener() {

    }

    @Override
    public void setOthers() {
        setTopBar("联系我们");
        tvOfficialWeChatTitle.setText("官方微信");
        tvOfficialWeiBoTitle.setText("官方微博");
        tvCooperationTitle.setText("商务合作");
        tvContactTitle.setText("联系客服");
        getCustomerService();
    }

    private void getCustomerService() {
        showLoading();
        // The request carries no parameters; the map only supplies an empty body.
        HashMap map = new HashMap<>();
        RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService().getCustomerService
                (CreateRequestBodyUtil.createRequestBody(map)), this, TAG1);
    }

    @Override
    public void httpResponse(Object o, boolean isSuccess, int tag) {
        // Dismissed on every reply, success or not, to balance showLoading in getCustomerService.
        dismissLoading();
        if (isSuccess) {
            switch (tag) {
                case TAG1:
                    BaseModel<CustomerServiceEntity> baseModel = (BaseModel<CustomerServiceEntity>) o;
                    // Any other code leaves the content views as they were, so their rows still
                    // act on whatever text they held.
                    if (baseModel.code == 1) {
                        tvOfficialWeChatContent.setText(baseModel.data.weChat);
                        tvOfficialWeiBoContent.setText(baseModel.data.microBlog);
                        tvCooperationContent.setText(baseModel.data.cooperation);
                        tvContactContent.setText(baseModel.data.phone);
                        tvContactTips.setText(baseModel.data.time);
                    }
                    break;
            }
        }
    }

    @OnClick({R.id.lly_official_we_chat_div, R.id.lly_official_wei_bo_div, R.id.lly_cooperation_div, R.id.lly_contact_div})
    public void onViewClicked(View view) {
        // Only the four rows bound to this method arrive here; any other id does nothing.
        switch (view.getId()) {
            case R.id.lly_official_we_chat_div:
                new CopyButtonUtils(context, tvOfficialWeChatContent).init();
                break;
            case R.id.lly_official_wei_bo_div:
                new CopyButtonUtils(context, tvOfficialWeiBoContent).init();
                break;
            case R.id.lly_cooperation_div:
                new CopyButtonUtils(context, tvCooperationContent).init();
                break;
            case R.id.lly_contact_div:
                call(tvContactContent);
                break;
        }
    }

    private void call(TextView textView) {
        // Nothing happens while the phone text is empty, such as before the reply arrives or when
        // phone was empty. Otherwise ACTION_DIAL opens the dialer with the number filled in,
        // without placing the call.
        if (!TextUtils.isEmpty(Utils.getText(textView))) {
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Utils.getText(textView))));
        }
    }
}
