/*
 * Lists the user's programme declarations in a pull-to-refresh list. initView must run before
 * setListener, because setListener attaches the adapter that initView creates. Each refresh posts
 * the access token through RtRxOkHttp with request code 1. httpResponse then stops the refresh
 * and, when the model code is 1, fills the adapter; any other code shows the empty-state layout.
 * Tapping an item child opens its details, and a RESULT_OK return from the add screen reloads the
 * list.
 */
package com.jalrevel.ysyy.activity.match;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrevel.mclibrary.utils.function.StatusbarUtil;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.adapter.MatchProgramAdapter;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.base.BaseActivity;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.entity.MatchProgramInfo;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.RtRxOkHttp;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MatchProgramActivity extends BaseActivity implements OnRefreshLoadMoreListener {
    @BindView(R.id.smart_refresh_match_program)
    SmartRefreshLayout smartRefreshMatchProgram;
    @BindView(R.id.rev_program)
    RecyclerView revProgram;
    @BindView(R.id.tv_remind)
    TextView tvRemind;
    @BindView(R.id.lly_no_data)
    LinearLayout llyNoData;
    /**
     * Holds this activity and is used as the Context for every Intent built here.
     */
    private Context context;
    private MatchProgramAdapter matchProgramAdapter;

    /**
     * 取消沉浸状态栏
     */
    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white, true);
        setContentView(R.layout.activity_match_program);
        context = this;
        // The adapter starts with no data and is only filled from httpResponse.
        matchProgramAdapter = new MatchProgramAdapter(R.layout.item_program_declaration, null);

    }

    @Override
    public void setListener() {
        setAdapter();
        // Content cannot be touched during a refresh, and load-more is off because the whole list
        // arrives in one request.
        smartRefreshMatchProgram.setDisableContentWhenRefresh(true);
        smartRefreshMatchProgram.setEnableLoadMore(false);
    }

    @Override
    public void setOthers() {
        setTopBar("节目申报");
        tvRemind.setText("还没有申请过节目哦\n" +
                "您可现在提交节目申报 在大赛闭幕式上展现风采哦");
        // The first load calls onRefresh directly; passing null is harmless because onRefresh
        // ignores its argument.
        onRefresh(null);
    }

    @OnClick({R.id.btn_match_program_add_confirm, R.id.tv_match_program_guide})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_match_program_guide:
                startActivity(new Intent(context, MatchGuideActivity.class));
                break;
            case R.id.btn_match_program_add_confirm:
                // Request code 2012 is matched in onActivityResult to decide whether to reload.
                startActivityForResult(new Intent(context, MatchProgramAddActivity.class), 2012);
                break;
        }
    }

    /**
     * 申报列表
     */
    private void getMatchProgramList() {
        showLoading();
        Map<String, Object> maps = new HashMap<>();
        maps.put("access_token", App.getInstance().getToken());
        Observable<BaseModel<List<MatchProgramInfo>>> observable = RtRxOkHttp.getApiService()
                .getMatchProgramList(CreateRequestBodyUtil.createRequestBody(maps));

        // Request code 1 sends the result to the matching branch in httpResponse.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    @Override
    public void httpResponse(Object o, boolean successful, int requestCode) {
        dismissLoading();
        if (smartRefreshMatchProgram != null) {
            // Ends the refresh with no delay, whether the request succeeded or failed.
            smartRefreshMatchProgram.finishRefresh(0);
        }
        // A failed request only stops the spinners; the list and empty-state visibility keep their
        // earlier state.
        if (successful && requestCode == 1) {
            BaseModel<List<MatchProgramInfo>> model = (BaseModel<List<MatchProgramInfo>>) o;
            // Code 1 shows the list even when the returned list is empty; any other code shows the
            // empty-state layout instead.
            if (model.code == 1) {
                matchProgramAdapter.setNewData(model.data);
                matchProgramAdapter.notifyDataSetChanged();
                smartRefreshMatchProgram.setVisibility(View.VISIBLE);
                llyNoData.setVisibility(View.GONE);
            } else {
                smartRefreshMatchProgram.setVisibility(View.GONE);
                llyNoData.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setAdapter() {
        smartRefreshMatchProgram.setOnRefreshLoadMoreListener(this);
        revProgram.setLayoutManager(new LinearLayoutManager(context));
        revProgram.setAdapter(matchProgramAdapter);
        matchProgramAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Rapid repeat taps are ignored so the details screen does not open twice.
                if (isFastClick()) {
                    return;
                }
                MatchProgramInfo matchProgramInfo = (MatchProgramInfo) adapter.getItem(position);
                Intent intent = new Intent(context, MatchProgramDetailsActivity.class);
                // The tapped item travels as an extra under "matchProgramInfo" for the details
                // screen to read.
                intent.putExtra("matchProgramInfo", matchProgramInfo);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2012 && resultCode == RESULT_OK) {
            // setOthers resets the title and reminder text, then calls onRefresh, which fetches
            // the list again.
            setOthers();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getMatchProgramList();
    }

    /**
     * Left empty because load-more is disabled in setListener.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }
}
