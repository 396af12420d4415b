/*
 * Fetches one match's details by id and renders them. The screen shows a banner, text sections, a
 * grid of modules and an apply button whose label depends on the user's status. setOthers sends
 * the request, and httpResponse stores detailsInfo and calls showDetails. Module taps, apply and
 * share all read detailsInfo. Apply and share do nothing until it has loaded. A return under
 * LOGIN_CODE reloads the details, so the apply state reflects the logged-in user.
 */
package com.jalrevel.ysyy.activity.match;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrevel.mclibrary.utils.function.StatusbarUtil;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.common.PublicSucceedActivity;
import com.jalrevel.ysyy.adapter.MatchModelSwitchAdapter;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.base.BaseActivity;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.dialog.ShareMatchLiveDialog;
import com.jalrevel.ysyy.entity.MatchDetailsInfo;
import com.jalrevel.ysyy.entity.MatchModelSwitchInfo;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.RtRxOkHttp;
import com.jalrevel.ysyy.utils.ShareUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 大赛详情（大赛专区），各版块进入对应的大赛页面
 */
public class MatchDetailsActivity extends BaseActivity {

    @BindView(R.id.iv_match_details_banner)
    ImageView ivMatchDetailsBanner;
    @BindView(R.id.tv_match_details_title)
    TextView tvMatchDetailsTitle;
    @BindView(R.id.tv_match_details_time)
    TextView tvMatchDetailsTime;
    @BindView(R.id.tv_match_details_desc)
    TextView tvMatchDetailsDesc;
    @BindView(R.id.tv_match_details_explain)
    TextView tvMatchDetailsExplain;
    @BindView(R.id.tv_match_details_remind)
    TextView tvMatchDetailsRemind;
    @BindView(R.id.recy_match_details_model)
    RecyclerView recyMatchDetailsModel;
    @BindView(R.id.btn_match_details_apply)
    Button btnMatchDetailsApply;

    /**
     * Request code sent with getMatchDetails and checked in httpResponse.
     */
    private final int TAG_DETAILS = 1;
    /**
     * The code given to checkLogin; onActivityResult reloads the details when a result arrives
     * with it.
     */
    private final int LOGIN_CODE = 1001;
    private Context context;
    private int matchID;
    private MatchDetailsInfo detailsInfo;
    private MatchModelSwitchAdapter modelAdapter;

    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.transparent, false);
        setContentView(R.layout.activity_match_details);
        context = this;
        // Defaults to -1 when the intent carries no matchID, and is sent to the server as cid.
        matchID = getIntent().getIntExtra("matchID", -1);
        // The adapter starts with no data; showDetails fills it through setNewData.
        modelAdapter = new MatchModelSwitchAdapter(null);
    }

    @Override
    public void setListener() {
        // Two columns, with vertical scrolling of the grid turned off so it does not take vertical
        // drags.
        recyMatchDetailsModel.setLayoutManager(new GridLayoutManager(context, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyMatchDetailsModel.setAdapter(modelAdapter);
        modelAdapter.setOnModeItemClickListner(new MatchModelSwitchAdapter.OnModeItemClickListner() {
            @Override
            public void ModelInfo(MatchModelSwitchInfo info) {
                openModel(info);
            }
        });
    }

    @Override
    public void setOthers() {
        getMatchDetails();
    }

    @OnClick({R.id.iv_match_details_back, R.id.iv_match_details_share, R.id.btn_match_details_apply})
    public void onViewClicked(View view) {
        // The back, share and apply clicks are all bound to this one method, so the view id picks
        // the action.
        switch (view.getId()) {
            case R.id.iv_match_details_back:
                finish();
                break;
            case R.id.iv_match_details_share:
                shareLive();
                break;
            case R.id.btn_match_details_apply:
                toApply();
                break;
        }
    }

    /**
     * 获取大赛详情
     */
    private void getMatchDetails() {
        // showLoading is paired with dismissLoading, which httpResponse calls for every response.
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        map.put("cid", matchID);
        RtRxOkHttp.getInstance()
                .createRtRx(RtRxOkHttp.getApiService().getMatchDetails(CreateRequestBodyUtil.createRequestBody(map)), this, TAG_DETAILS);
    }

    @Override
    public void httpResponse(Object result, boolean isSuccess, int TAG) {
        dismissLoading();
        // A failed call or another request code only dismisses the spinner; detailsInfo stays as
        // it was.
        if (isSuccess && TAG == TAG_DETAILS) {
            BaseModel<MatchDetailsInfo> model = (BaseModel<MatchDetailsInfo>) result;
            if (model.code == 1) {
                detailsInfo = model.data;
                showDetails();
            } else {
                toastMsg(model.msg);
            }
        }
    }

    private void showDetails() {
        App.setImage(context, detailsInfo.banner, ivMatchDetailsBanner);
        tvMatchDetailsTitle.setText(detailsInfo.title);
        tvMatchDetailsTime.setText("报名截止：" + detailsInfo.apply_end_time);
        tvMatchDetailsDesc.setText(detailsInfo.description);
        tvMatchDetailsExplain.setText(detailsInfo.explain_text);
        tvMatchDetailsRemind.setText(detailsInfo.remind_text);
        modelAdapter.setNewData(detailsInfo.module_switch);
        // 报名状态：0未报名，其它为已提交报名
        if (detailsInfo.apply_status != 0) {
            btnMatchDetailsApply.setText("查看报名结果");
            btnMatchDetailsApply.setEnabled(true);
        } else if (detailsInfo.is_end == 1) {
            btnMatchDetailsApply.setText("报名已结束");
            btnMatchDetailsApply.setEnabled(false);
        } else {
            btnMatchDetailsApply.setText("立即报名");
            btnMatchDetailsApply.setEnabled(true);
        }
    }

    /**
     * 版块 mid：1报名 2我的信息 3参赛指南 4详细步骤 5我的赛程 6赛事培训(教练) 7节目申报 8精彩瞬间 9成绩查询
     */
    private void openModel(MatchModelSwitchInfo info) {
        // Closed modules are refused before the login check, so they toast even for a logged-out
        // user.
        if (!info.isStatus()) {
            toastMsg("暂未开放");
            return;
        }
        if (!checkLogin(this, LOGIN_CODE)) {
            return;
        }
        switch (info.getMid()) {
            case 1:
                toApply();
                break;
            case 2:
                startActivity(new Intent(context, MatchMineInfoActivity.class).putExtra("matchID", matchID));
                break;
            case 3:
                startActivity(new Intent(context, MatchGuideActivity.class).putExtra("matchID", matchID));
                break;
            case 4:
                // Modules 4, 5 and 7 open without the match id; 9 also passes match_type from the
                // loaded details.
                startActivity(new Intent(context, MatchDetailedStepsActivity.class));
                break;
            case 5:
                startActivity(new Intent(context, MatchScheduleActivity.class));
                break;
            case 6:
                startActivity(new Intent(context, MatchCoachActivity.class).putExtra("matchID", matchID));
                break;
            case 7:
                startActivity(new Intent(context, MatchProgramActivity.class));
                break;
            case 8:
                startActivity(new Intent(context, MatchMomentsActivity.class).putExtra("matchID", matchID));
                break;
            case 9:
                startActivity(new Intent(context, MatchScoreActivity.class)
                        .putExtra("matchID", matchID)
                        .putExtra("matchType", detailsInfo.match_type));
                break;
            default:
                // Any mid outside 1..9 falls to defaultClick.
                defaultClick();
                break;
        }
    }

    /**
     * 未报名进入报名，已报名查看报名结果
     */
    private void toApply() {
        // Without loaded details a tap is ignored, which also covers taps before the request
        // returns.
        if (detailsInfo == null || !checkLogin(this, LOGIN_CODE)) {
            return;
        }
        // Same precedence as showDetails. The is_end branch still matters because module 1 reaches
        // here even while the button is disabled.
        if (detailsInfo.apply_status != 0) {
            startActivity(new Intent(context, PublicSucceedActivity.class)
                    .putExtra("whereCode", 2210)
                    .putExtra("matchID", matchID));
        } else if (detailsInfo.is_end == 1) {
            toastMsg("报名已结束");
        } else {
            startActivity(new Intent(context, MatchApplyActivity.class).putExtra("matchID", matchID));
        }
    }

    private void shareLive() {
        // Sharing needs the share_live block from the details; without it the tap does nothing.
        if (detailsInfo == null || detailsInfo.share_live == null) {
            return;
        }
        final ShareUtils shareUtils = new ShareUtils(context, detailsInfo.share_live);
        ShareMatchLiveDialog shareDialog = new ShareMatchLiveDialog(context);
        // The dialog's two choices each forward to a different ShareUtils method built on the same
        // share_live data.
        shareDialog.setShareClickListener(new ShareMatchLiveDialog.ShareClickListener() {
            @Override
            public void wx() {
                shareUtils.webShareWx();
            }

            @Override
            public void wxq() {
                shareUtils.webShareWxQ();
            }
        });
        shareDialog.showDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 登录返回后报名状态可能已变
        if (requestCode == LOGIN_CODE) {
            // Reloads even when resultCode is not OK, since only requestCode is checked.
            getMatchDetails();
        }
    }
}
