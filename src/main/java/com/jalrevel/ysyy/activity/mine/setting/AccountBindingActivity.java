/*
 * Shows whether the signed-in user's QQ and WeChat accounts are linked, and lets the user act on
 * each one. setOthers asks the server for the link state (tag 1), and httpResponse paints each
 * row's label and color. Tapping a row starts a UMShareAPI platform authorization. Its onComplete
 * callback stores the returned uid and a type code, then either asks for confirmation (when
 * already linked) or sends the unbound request (tag 2) at once. A tag 2 reply shows its message
 * and re-queries the state, and the fields uid, type and baseModel carry data between these
 * callbacks.
 */
package com.jalrevel.ysyy.activity.mine.setting;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrevel.mclibrary.views.MyToast;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.base.BaseActivity;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.dialog.PromptThemeDialog;
import com.jalrevel.ysyy.entity.BindingQWEntity;
import com.jalrevel.ysyy.entity.UserInfo;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.RtRxOkHttp;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class AccountBindingActivity extends BaseActivity implements UMAuthListener {

    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.lly_we_chat_div)
    LinearLayout lly_we_chat_div;
    @BindView(R.id.lly_qq_div)
    LinearLayout lly_qq_div;
    @BindView(R.id.tv_we_char_bind)
    TextView tvWeCharBind;
    @BindView(R.id.tv_qq_bind)
    TextView tvQqBind;

    private Context context;

    private UMShareAPI mShareAPI;

    /**
     * uid and type are filled by onComplete and read later by unbound, which may run only after
     * the user confirms the dialog.
     */
    private String uid;
    private String type;
    /**
     * Holds the last state reply. onComplete needs it non-null to choose between confirming and
     * sending directly, so an authorization that completes before the first reply leads to no
     * request.
     */
    private BaseModel<BindingQWEntity> baseModel;
    private UserInfo userInfo;

    @Override
    public void initView() {
        setContentView(R.layout.activity_account_binding);
        // userInfo may be null; then no state query is sent and onComplete never reaches unbound.
        userInfo = App.getInstance().getDataBasic().getUserInfo();
        mShareAPI = UMShareAPI.get(this);
        context = this;
    }

    @Override
    public void setListener() {
        lly_qq_div.setOnClickListener(this);
        lly_we_chat_div.setOnClickListener(this);
    }

    @Override
    public void setOthers() {
        setTopBar("第三方账号绑定");
        tvTips.setText("绑定后可使用以下第三方账号快捷登录");
        getTripartiteState();
    }

    @Override
    public void httpResponse(Object o, boolean isSuccess, int tag) {
        dismissLoading();
        if (isSuccess) {
            switch (tag) {
                case 1:
                    baseModel = (BaseModel<BindingQWEntity>) o;
                    if (baseModel.code == 1) {
                        // An empty or null qqState means not linked, so the row shows the "go
                        // bind" label in color_f59851; any other value shows the "bound" label in
                        // gray.
                        if (TextUtils.isEmpty(baseModel.data.qqState)) {//qq
                            tvQqBind.setText("去绑定");
                            tvQqBind.setTextColor(getResources().getColor(R.color.color_f59851));
                        } else {
                            tvQqBind.setText("已绑定");
                            tvQqBind.setTextColor(getResources().getColor(R.color.gray_999999));
                        }

                        if (TextUtils.isEmpty(baseModel.data.wxState)) {//微信
                            tvWeCharBind.setText("去绑定");
                            tvWeCharBind.setTextColor(getResources().getColor(R.color.color_f59851));
                        } else {
                            tvWeCharBind.setText("已绑定");
                            tvWeCharBind.setTextColor(getResources().getColor(R.color.gray_999999));
                        }
                    }
                    break;
                case 2:
                    // This local shadows the field, so the field keeps the last state reply and is
                    // replaced only by the follow-up query.
                    BaseModel baseModel = (BaseModel) o;
                    toastMsg(baseModel.msg);
                    // Re-queries so the rows reflect whatever the server now reports.
                    getTripartiteState();
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.lly_we_chat_div:
                mShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, this);
                break;
            case R.id.lly_qq_div:
                mShareAPI.getPlatformInfo(this, SHARE_MEDIA.QQ, this);
                break;
        }
    }

    /**
     * 查询第三方登录
     */
    private void getTripartiteState() {
        // Without a user nothing is sent, and the rows keep whatever text the layout gave them.
        if (userInfo != null) {
            Map map = new HashMap<>();
            map.put("id", userInfo.id);
            map.put("access_token", App.getInstance().getToken());
            Observable<BaseModel<BindingQWEntity>> getTripartiteState = RtRxOkHttp.getApiService().tripartiteState
                    (CreateRequestBodyUtil.createRequestBody(map));
            RtRxOkHttp.getInstance().createRtRx(getTripartiteState, this, 1);
        }
    }

    private void showTipe(String content) {
        new PromptThemeDialog(this, "解除绑定", content, "取消", "解除绑定", new PromptThemeDialog
                .PromptClickSureListener() {
            @Override
            public void onRightClick() {
                unbound();
            }

            @Override
            public void onLiftClick() {

            }
        }).show();
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
        if (map != null) {
            // A null map leaves uid at its previous value, possibly null, and that value is still
            // sent as openid.
            uid = map.get("uid");
        }
        // Any platform other than WEIXIN is treated as QQ with type "1", matching the codes noted
        // in unbound.
        if (share_media == SHARE_MEDIA.WEIXIN) {
            type = "2";
            if (userInfo != null && baseModel != null) {
                // A non-empty wxState means already linked, so the user must confirm in the dialog
                // first; otherwise the same request is sent without asking.
                if (!TextUtils.isEmpty(baseModel.data.wxState)) {
                    showTipe("解除后将将无法使用微信快捷登录本账户");
                } else {
                    unbound();
                }
            }
        } else {
            type = "1";
            if (userInfo != null && baseModel != null) {
                if (!TextUtils.isEmpty(baseModel.data.qqState)) {
                    showTipe("解除后将将无法使用QQ快捷登录本账户");
                } else {
                    unbound();
                }
            }
        }
    }

    private void unbound() {
        // The loading indicator is dismissed in httpResponse whether the request succeeds or not.
        showLoading();
        Map map = new HashMap<>();
        map.put("type", type);//1 QQ 2 微信
        map.put("openid", uid);
        map.put("id", userInfo.id);
        map.put("access_token", App.getInstance().getToken());
        Observable<BaseModel> unbound = RtRxOkHttp.getApiService().unbound(CreateRequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(unbound, this, 2);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        // throwable.getMessage() may be null, which string concatenation renders as "null".
        MyToast.showShort(context, "授权失败了" + throwable.getMessage());
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        MyToast.showShort(context, "取消授权");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result goes to mShareAPI as well as to the base class.
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
    }

}
