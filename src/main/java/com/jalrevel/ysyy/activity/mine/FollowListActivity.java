/*
 * Lists either the teacher's fans or the teachers the user follows, chosen once from the stored
 * user's teacher_status. setOthers starts the first load through onRefresh, refreshOrLoadData
 * posts the token, and httpResponse fills the adapter for TAG1 or removes a row for TAG2. An item
 * click records followEntity and pos, which teacherFollow and the TAG2 branch then read. Tapping a
 * row opens the teacher details for a result, and a RESULT_OK return reloads the list.
 */
package com.jalrevel.ysyy.activity.mine;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrevel.mclibrary.views.EmptyView;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.login.LoginActivity;
import com.jalrevel.ysyy.activity.teacher1v1.TeacherDetailsActivity;
import com.jalrevel.ysyy.adapter.FollowListAdapter;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.base.BaseActivity;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.entity.FollowEntity;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.RtRxOkHttp;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：关注的教师，我的粉丝
 */
public class FollowListActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    private static final int TAG1 = 1;//请求码，关注列表
    private static final int TAG2 = 2;//请求码，取消关注
    @BindView(R.id.rev_base_title)
    RecyclerView revMakeup;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout swipeRefresh;
    @BindView(R.id.lly_base_recycler)
    LinearLayout llyBaseRecycler;
    private FollowListAdapter adapter;
    /**
     * Item from the last child click; it supplies the uid for the TAG2 request and for the details
     * screen.
     */
    private FollowEntity followEntity;
    private boolean isTeacher;//true我的粉丝，false我的关注
    /**
     * Adapter position of the last clicked item, removed from the list when a TAG2 request
     * succeeds.
     */
    private int pos;

    @Override
    public void initView() {
        setContentView(R.layout.base_title_recyclerview_layout);
        adapter = new FollowListAdapter(null);
    }

    @Override
    public void setListener() {
        // Must be set before setAdapter, which passes it to the adapter, and before any load,
        // since it picks the endpoint.
        isTeacher = App.getInstance().getDataBasic().getUserInfo().teacher_status == 1;//1是老师
        llyBaseRecycler.setBackgroundResource(R.color.white);
        swipeRefresh.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止列表的操作
        swipeRefresh.setDisableContentWhenLoading(true);//是否在加载的时候禁止列表的操作
        swipeRefresh.setEnableLoadMoreWhenContentNotFull(false);//是否在列表不满一页时候开启上拉加载功能
        // Load more stays off, so the list is only ever reloaded whole; the request carries no
        // page parameters.
        swipeRefresh.setEnableLoadMore(false);//是否启用上拉加载功能true启用
        if (isTeacher) {
            setTopBar("我的粉丝");
        } else {
            setTopBar("我的关注");
        }
        setAdapter();
    }

    @Override
    public void setOthers() {
        onRefresh(swipeRefresh);
    }

    /**
     * Both branches send only the token and share TAG1, so one handler fills the list for either
     * mode.
     */
    private void refreshOrLoadData() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        if (isTeacher) {
            RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService().getFansList(
                    CreateRequestBodyUtil.createRequestBody(map)), this, TAG1);
        } else {
            RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService().getFollowList(
                    CreateRequestBodyUtil.createRequestBody(map)), this, TAG1);
        }
    }

    @SuppressWarnings("ConstantConditions")
    private void teacherFollow() {
        // Without a token the user is sent to login and nothing is sent, so pos and the list stay
        // as they are.
        if (TextUtils.isEmpty(App.getInstance().getToken())) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            showLoading();
            Map<String, Object> map = new HashMap<>();
            map.put("access_token", App.getInstance().getToken());
            map.put("teacher_id", followEntity.uid);
            RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService().follow(
                    CreateRequestBodyUtil.createRequestBody(map)), this, TAG2);
        }
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void httpResponse(Object response, boolean isSuccess, int flag) {//网络获取的数据
        // Loading and both refresh states end on every response, success or failure and for either
        // tag, so a failed call still re-enables the list that refreshing disabled.
        dismissLoading();
        // Guards against the field having been cleared by the unbinder.
        if (swipeRefresh != null) {
            swipeRefresh.finishRefresh(0);
            swipeRefresh.finishLoadMore(0);
        }
        if (isSuccess) {
            switch (flag) {
                case TAG1:
                    BaseModel<List<FollowEntity>> baseModel = (BaseModel<List<FollowEntity>>) response;
                    if (baseModel.code == 1) {
                        // setNewData replaces the whole list, so a reload after returning from the
                        // details screen drops stale rows.
                        adapter.setNewData(baseModel.data);
                    }
                    break;
                case TAG2:
                    BaseModel<Integer> model = (BaseModel<Integer>) response;
                    if (model.code == 1) {
                        // Removes the row recorded at click time, e.g. a tap at position 2 removes
                        // the third row once the server answers code 1.
                        adapter.remove(pos);
                        toastMsg(model.msg, 1);
                    } else {
                        toastMsg(model.msg, 2);
                    }
                    break;
            }
        }
    }

    private void setAdapter() {
        swipeRefresh.setOnRefreshLoadMoreListener(this);//刷新和加载
        revMakeup.setLayoutManager(new LinearLayoutManager(this));
        adapter.setTeacher(isTeacher);
        revMakeup.setAdapter(adapter);
        showEmptyView();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                followEntity = (FollowEntity) adapter.getItem(position);
                pos = position;
                switch (view.getId()) {
                    case R.id.tv_follow_cancel://取消关注
                        teacherFollow();
                        break;
                    case R.id.lly_follow_div://点击item
                        // Request code 2000 is matched in onActivityResult to reload after the
                        // details screen returns RESULT_OK.
                        startActivityForResult(new Intent(FollowListActivity.this, TeacherDetailsActivity.class)
                                .putExtra("teacher_id", followEntity.uid), 2000);
                        break;
                }
            }
        });
    }

    private void showEmptyView() {
        // The adapter shows this view whenever its list is empty, including before the first
        // response and when TAG1 returns no entries.
        EmptyView emptyView = new EmptyView(this);
        emptyView.setEmptyText("暂无相关数据");
        emptyView.setEmptyPic(R.drawable.icon_empty_1);
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {//上拉加载
        if (refreshlayout != null) {
            // Schedules the load-more animation to end after 3000 ms; httpResponse ends it at once
            // with finishLoadMore(0) when the reply arrives.
            refreshlayout.finishLoadMore(3000);
        }
        refreshOrLoadData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {//下拉刷新
        if (refreshlayout != null) {
            refreshlayout.setNoMoreData(false);//恢复没有更多数据的原始状态
        }
        if (refreshlayout != null) {
            // The 3000 ms delay is a fallback end for the refresh animation; the zero-delay
            // finishRefresh in httpResponse ends it sooner if the reply arrives within that time.
            refreshlayout.finishRefresh(3000);
        }
        refreshOrLoadData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2000://关注
                if (resultCode == RESULT_OK) {
                    refreshOrLoadData();
                }
                break;
        }
    }
}
