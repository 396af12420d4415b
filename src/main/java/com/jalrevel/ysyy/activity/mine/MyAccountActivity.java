/*
 * Shows the user's coin balance and a grid of recharge packages, and starts payment or a teacher
 * withdrawal. setOthers fetches account info, and httpResponse uses request type 1 to store the
 * balance in gold and refill rechargeList. Tapping a package marks only that package selected, and
 * the pay button opens the payment screen. For withdrawal, request type 2 fetches a signed auth
 * string, authV2 runs the Alipay auth on a worker thread, and mHandler opens WithdrawActivity on
 * success. Every activity result triggers a fresh getAccountInfo.
 */
package com.jalrevel.ysyy.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.AuthTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.common.PayWxAliActivity;
import com.jalrevel.ysyy.adapter.AccountRechargeAdapter;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.base.BaseActivity;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.entity.MyAccountInfoEntity;
import com.jalrevel.ysyy.entity.RechargeSetMealEntity;
import com.jalrevel.ysyy.event.UserInfoChangeEvent;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.RtRxOkHttp;
import com.jalrevel.ysyy.pay.AuthResult;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类名:我的账户

 */

public class MyAccountActivity extends BaseActivity {
    /**
     * Request type for the account info call; the Alipay sign request uses the literal 2, and
     * httpResponse switches on both.
     */
    private final int TAG1 = 1;
    private final static String TAG = "MyAccountActivity";

    private Context context;
    /**
     * Balance string from the last successful account info response; it stays null until that
     * arrives, and is passed on to the consume details and withdraw screens.
     */
    private String gold;

    @BindView(R.id.recy_recharge)
    RecyclerView recyRecharge;
    @BindView(R.id.tv_balance_num)
    TextView tvBalanceNum;
    @BindView(R.id.tv_explain_1)
    TextView tvExplain1;
    @BindView(R.id.tv_explain_2)
    TextView tvExplain2;
    @BindView(R.id.tv_account_withdraw)
    TextView tvAccountWithdraw;

    private AccountRechargeAdapter adapter;
    private List<RechargeSetMealEntity> rechargeList;   //充值套餐列表

    //----------支付宝提现 start---------------
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * A Handler created with no Looper argument binds to the creating thread's looper, here the UI
     * thread. That is why authV2's worker thread posts its result here instead of starting the
     * activity itself.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // msg.obj is the Map returned by AuthTask.authV2, so the unchecked cast matches
                // what authV2 puts in the message.
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功，具体状态码代表含义可参考授权接口文档
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        // 授权成功，带上授权码进入提现页面
                        startActivityForResult(new Intent(MyAccountActivity.this, WithdrawActivity.class)
                                .putExtra("AuthCode", authResult.getAuthCode())
                                .putExtra("Balance", gold), 4020);
                    } else {
                        // 其他状态值则为授权失败
                        toastMsg("授权失败！请稍后再试");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void initView() {
        setContentView(R.layout.activity_my_account);
        context = this;

        rechargeList = new ArrayList<>();
        // The adapter starts with no data; httpResponse fills it later through setNewData.
        adapter = new AccountRechargeAdapter(R.layout.item_account_recharge, null);
    }

    @Override
    public void setListener() {
        // gold is read when the button is clicked, so it carries the latest fetched balance, or
        // null if no response has arrived yet.
        setTopBar("", "我的账户", "消费明细");
        setTopBarRightClick(new OnTopBarRightClickListener() {
            @Override
            public void OnClickTopBar(View view) {
                startActivity(new Intent(context, MyAccountConsumeDetailsActivity.class)
                        .putExtra("gold", gold));
            }
        });
        // This must run after initView, because it attaches the adapter that initView creates.
        setEntityListAdapter();

        tvAccountWithdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click only requests the signed auth string; the SDK auth starts from
                // httpResponse once request type 2 succeeds.
                getAliAuthInfo();
            }
        });
    }

    @Override
    public void setOthers() {
        tvExplain1.setText("1.账户余额只可用于购买APP中虚拟内容（不含实物产品）。");
        tvExplain2.setText("2.充值的金币为虚拟币，充值后的金额不会过期，但无法提现或转赠他人。");
        getAccountInfo();

        // The withdraw entry is shown only to users whose teacher_status is 1; every other value
        // hides it.
        if (App.getInstance().getDataBasic().getUserInfo().teacher_status == 1) {   //老师
            tvAccountWithdraw.setVisibility(View.VISIBLE);
        } else {
            tvAccountWithdraw.setVisibility(View.GONE);
        }
    }

    /**
     * 获取账户信息
     */
    private void getAccountInfo() {
        // The loading indicator is dismissed in httpResponse whether the call succeeds or fails.
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("user_id", String.valueOf(App.getInstance().getDataBasic().getUserInfo().id));
        map.put("access_token", App.getInstance().getToken());
        Observable<BaseModel<MyAccountInfoEntity>> accountInfo = RtRxOkHttp.getApiService().getAccountInfo(CreateRequestBodyUtil.createRequestBody(map));
        // Passing TAG1 routes the response to the account info branch of httpResponse.
        RtRxOkHttp.getInstance().createRtRx(accountInfo, this, TAG1);
    }

    //----------支付宝提现 start---------------
    public void getAliAuthInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        Observable<BaseModel<String>> aliAuthInfo = RtRxOkHttp.getApiService()
                .getAliPaySign(CreateRequestBodyUtil.createRequestBody(map));
        // Type 2 routes the response to the branch that calls authV2 with the returned string.
        RtRxOkHttp.getInstance().createRtRx(aliAuthInfo, this, 2);
    }
    //----------支付宝提现 end---------------

    @Override
    public void httpResponse(Object result, boolean isSuccess, int type) {
        // Dismissal comes before the success check, so a failed request still clears the loading
        // indicator.
        dismissLoading();
        if (isSuccess) {
            switch (type) {
                case TAG1:
                    BaseModel<MyAccountInfoEntity> myAccountInfo = (BaseModel<MyAccountInfoEntity>) result;
                    // A code of 1 means the server succeeded; any other code leaves the balance
                    // and list unchanged.
                    if (myAccountInfo.code == 1) {
                        EventBus.getDefault().post(new UserInfoChangeEvent());
                        gold = myAccountInfo.data.gold;
                        tvBalanceNum.setText(myAccountInfo.data.gold);
                        // An empty package list keeps the previously shown packages instead of
                        // clearing them.
                        if (!myAccountInfo.data.data.isEmpty()) {
                            rechargeList.clear();
                            // The first package is preselected and all others cleared. For
                            // example, with three packages the flags become true, false, false.
                            for (int i = 0; i < myAccountInfo.data.data.size(); i++) {
                                if (i == 0) {
                                    myAccountInfo.data.data.get(i).isSelect = true;
                                } else {
                                    myAccountInfo.data.data.get(i).isSelect = false;
                                }
                                rechargeList.add(myAccountInfo.data.data.get(i));
                            }
                            // The adapter gets the same list instance that the item click listener
                            // iterates, so toggling isSelect there changes the adapter's items.
                            adapter.setNewData(rechargeList);
                        }
                    }
                    break;
                case 2: //支付宝授权
                    BaseModel<String> baseModel = (BaseModel<String>) result;
                    // data is the signed auth info string that the Alipay SDK expects.
                    authV2(baseModel.data);
                    break;
            }
        }
    }

    //确认支付
    @OnClick(R.id.tv_confirmation_pay)
    public void onViewClicked() {
        if (adapter != null) {
            // One payment screen is started for each entry in the adapter's map, using the key as
            // t_id and the value as money. Request code 5015 is checked in onActivityResult.
            if (!adapter.getMap().isEmpty()) {
                for (String key : adapter.getMap().keySet()) {
                    startActivityForResult(new Intent(this, PayWxAliActivity.class)
                            .putExtra("type", 1)
                            .putExtra("t_id", key)
                            .putExtra("money", adapter.getMap().get(key)), 5015);
                    //Activity跳转动画
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
            }
        }
    }

    private void setEntityListAdapter() {
        // A three-column grid with vertical scrolling turned off.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyRecharge.setLayoutManager(gridLayoutManager);
        recyRecharge.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Selection is single choice: every package in rechargeList is cleared, then the
                // tapped one is set, and the whole grid is redrawn.
                RechargeSetMealEntity entity = (RechargeSetMealEntity) adapter.getItem(position);
                for (RechargeSetMealEntity mEntity : rechargeList) {
                    mEntity.isSelect = false;
                }
                entity.isSelect = true;
                MyAccountActivity.this.adapter.notifyDataSetChanged();
            }
        });
    }

    //----------支付宝提现 start---------------
    public void authV2(final String authInfo) {
        // AuthTask.authV2 blocks until the user finishes authorizing, so it runs on a new thread
        // rather than the UI thread.
        Runnable authRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造AuthTask 对象
                AuthTask authTask = new AuthTask(MyAccountActivity.this);
                // 调用授权接口，获取结果
                Map<String, String> result = authTask.authV2(authInfo, true);

                // Wrapping the result in a message hands it back to mHandler on the UI thread,
                // where SDK_AUTH_FLAG selects the auth branch.
                Message msg = new Message();
                msg.what = SDK_AUTH_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }
    //----------支付宝提现 end---------------

    /**
     * 处理结果
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        Intent
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The account is refetched after any returned activity (withdraw with 4020, payment with
        // 5015, or others), whatever the result code. A successful refetch also posts
        // UserInfoChangeEvent.
        getAccountInfo();
        // An extra event is posted only when the payment screen returns RESULT_OK.
        if (requestCode == 5015 && resultCode == RESULT_OK) {
            EventBus.getDefault().post(new UserInfoChangeEvent());
        }
    }
}
