/*
 * Shows the competition fee for one match and records the user's fee-related choices for the
 * application. initView inflates the layout and reads matchID from the arguments, and it must run
 * before setOthers posts cid and access_token to getMatchFee with request code 1. httpResponse
 * stores the returned MatchFeeInfo and fills the price and note texts through setDate. The
 * listeners attached in setListener write the accompany choice, the parent count and the
 * offline-payment flag straight into the static MatchApplyActivity.matchApplyInfo, so these values
 * live outside this fragment.
 */
package com.jalrevel.ysyy.fragment.match;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.match.MatchApplyActivity;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.base.BaseFragment;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.dialog.PromptThemeDialog;
import com.jalrevel.ysyy.entity.MatchFeeInfo;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.RtRxOkHttp;
import com.jalrevel.ysyy.utils.LogUtils;
import com.jalrevel.ysyy.views.AddAndSubView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 竞赛费信息
 */

public class MatchFeeInfoFragment extends BaseFragment {

    @BindView(R.id.tv_match_fee_prise)
    TextView tv_match_fee_prise;
    @BindView(R.id.tv_match_fee_notes)
    TextView tv_match_fee_notes;
    @BindView(R.id.ibt_match_fee_offline)
    ImageButton ibt_match_fee_offline;

    @BindView(R.id.rgp_match_fee_accompany)
    RadioGroup rgp_match_fee_accompany;

    @BindView(R.id.rbt_match_fee_accompany_need)
    RadioButton rbt_match_fee_guardian_need;

    @BindView(R.id.rbt_match_fee_accompany_no)
    RadioButton rbt_match_fee_guardian_no;

    @BindView(R.id.lin_match_fee_accompany)
    LinearLayout lin_match_fee_accompany;

    @BindView(R.id.view_match_fee_accompany_num)
    AddAndSubView view_match_fee_accompany_num;

    @BindView(R.id.tv_match_fee_about_accompany)
    TextView tv_match_fee_about_accompany;

    @BindView(R.id.tv_match_fee_accompany_prise)
    TextView tv_match_fee_accompany_prise;

    /**
     * Last value reported by the counter, starting at 0; it survives a switch to "no" so that
     * choosing "need" again can put it back into parent_num.
     */
    int parentsNum = 0;

    /**
     * Sent as cid; it stays -1 when the arguments have no matchID entry, and the request is still
     * sent with that value.
     */
    int matchID = 0;

    /**
     * Null until a successful response arrives; setDate dereferences it, so setDate must only run
     * after httpResponse has assigned it.
     */
    MatchFeeInfo matchFeeInfo;

    @Override
    public void initView() {
        layoutView = inflater.inflate(R.layout.fragment_match_fee_info, null);
        // The fragment must be created with an arguments bundle, because getArguments() is
        // dereferenced without a check.
        matchID = getArguments().getInt("matchID", -1);
    }

    @Override
    public void setListener() {

        // The choice is written straight into the shared MatchApplyActivity.matchApplyInfo.
        // Choosing "no" also resets parent_num to 0 and disables the counter; choosing "need"
        // again restores the count the counter still shows.
        rgp_match_fee_accompany.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rbt_match_fee_accompany_need:
                        lin_match_fee_accompany.setVisibility(View.VISIBLE);
                        MatchApplyActivity.matchApplyInfo.is_accompany = 1;
                        view_match_fee_accompany_num.setEnabled(true);
                        MatchApplyActivity.matchApplyInfo.parent_num = parentsNum;
                        break;
                    case R.id.rbt_match_fee_accompany_no:
                        lin_match_fee_accompany.setVisibility(View.GONE);
                        MatchApplyActivity.matchApplyInfo.is_accompany = 0;
                        view_match_fee_accompany_num.setEnabled(false);
                        MatchApplyActivity.matchApplyInfo.parent_num = 0;
                        break;
                    // Any other id, such as the -1 a RadioGroup reports after clearCheck, leaves
                    // the shared application info unchanged.
                    default:
                        break;
                }
            }
        });


        ibt_match_fee_offline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The image button acts as a checkbox backed by is_applied: from 0 it asks for
                // confirmation before setting 1, while from 1 a single tap clears it to 0 without
                // asking.
                if (MatchApplyActivity.matchApplyInfo.is_applied == 0) {

                    // The left button keeps is_applied at 0 and the right button sets it to 1, and
                    // each also sets the checkbox icon, so the icon always follows the stored
                    // flag.
                    new PromptThemeDialog(getContext(), "确定已交纳报名费", "若您没有交纳过报名费请不要勾选\n否则将会影响您的报名", "取消", "我已交纳", new PromptThemeDialog.PromptClickSureListener() {
                        @Override
                        public void onLiftClick() {
                            // 取消
                            MatchApplyActivity.matchApplyInfo.is_applied = 0;
                            ibt_match_fee_offline.setImageResource(R.drawable.icon_cb_square_unselected);
                        }

                        @Override
                        public void onRightClick() {
                            // 我已交纳
                            MatchApplyActivity.matchApplyInfo.is_applied = 1;
                            ibt_match_fee_offline.setImageResource(R.drawable.icon_cb_square_selected);
                        }
                    }).show();

                } else {
                    MatchApplyActivity.matchApplyInfo.is_applied = 0;
                    ibt_match_fee_offline.setImageResource(R.drawable.icon_cb_square_unselected);
                }
            }
        });

        view_match_fee_accompany_num.setonNumChangeListener(new AddAndSubView.OnNumChangeListener() {
            @Override
            public void returnNum(int num) {
                // Every counter change overwrites parent_num and is remembered in parentsNum so
                // choosing "need" again can restore it.
                parentsNum = num;
                MatchApplyActivity.matchApplyInfo.parent_num = num;
                LogUtils.LogI("参赛家长陪同数", MatchApplyActivity.matchApplyInfo.parent_num);
            }
        });
    }

    @Override
    public void setOthers() {
        // Loads the fee data as soon as the fragment is set up; despite the method name, it calls
        // getMatchFee.
        getMatchApplyHotel();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    /**
     * 赛事费用相关
     */
    private void getMatchApplyHotel() {

        // httpResponse dismisses this indicator first, whatever isSuccess is.
        showLoading();

        Map<String, Object> map = new HashMap<>();

        map.put("cid", matchID);
        map.put("access_token", App.getInstance().getToken());

        Observable<BaseModel<MatchFeeInfo>> matchFeeInfo = RtRxOkHttp.getApiService().getMatchFee(CreateRequestBodyUtil.createRequestBody(map));

        // Request code 1 routes the reply to the matching branch in httpResponse, with this
        // fragment receiving the callback.
        RtRxOkHttp.getInstance().createRtRx(matchFeeInfo, this, 1);

    }


    @Override
    public void httpResponse(Object data, boolean isSuccess, int requestCode) {
        dismissLoading();

        if (isSuccess) {

            // When isSuccess is false or the code is not 1, nothing happens beyond dismissing the
            // loading indicator.
            if (requestCode == 1) {

                BaseModel<MatchFeeInfo> baseModel = (BaseModel<MatchFeeInfo>) data;
                // Only code 1 counts as success; any other code shows the server's msg as a toast
                // and leaves the texts as they were.
                if (baseModel.code == 1) {
                    matchFeeInfo = baseModel.data;
                    setDate();
                } else {
                    toastMsg(baseModel.msg);
                }
            }
        }

    }

    /**
     * Prices get a yuan-sign prefix, and the parent price also gets a per-person suffix: a
     * booth_fee of 200 shows as ￥200, and a parent_price of 50 shows as ￥50/位.
     */
    public void setDate() {
        tv_match_fee_prise.setText("￥" + matchFeeInfo.booth_fee);
        tv_match_fee_notes.setText(matchFeeInfo.booth_desc);
        tv_match_fee_about_accompany.setText(matchFeeInfo.about_accompany);
        tv_match_fee_accompany_prise.setText("￥" + matchFeeInfo.parent_price + "/位");
    }


}
