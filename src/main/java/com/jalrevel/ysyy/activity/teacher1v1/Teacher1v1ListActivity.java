/*
 * Shows a paged list of teachers with pull-to-refresh and load-more, and opens the details screen
 * for a tapped item. onRefresh resets page to 0, and refreshOrLoadData increments it before each
 * request, so the first request asks for page 1 and each load-more asks for the next page.
 * httpResponse replaces the list for page 1 and appends for later pages. It stops load-more once a
 * page comes back short, and it steps page back when a request fails.
 */
package com.jalrevel.ysyy.activity.teacher1v1;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrevel.mclibrary.views.EmptyView;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.adapter.Teacher1vlAdapter;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.base.BaseActivity;
import com.jalrevel.ysyy.base.BaseConstant;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.bean.CourseTeacherInfo;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.RtRxOkHttp;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 名师1V1列表
 */
public class Teacher1v1ListActivity extends BaseActivity implements OnRefreshLoadMoreListener {
    @BindView(R.id.rev_teacher_1v1)
    RecyclerView revTeacher1v1;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout swipeRefresh;

    private Context context;
    private List<CourseTeacherInfo> teacherInfoList;//名师列表
    private int page;//页码
    private Teacher1vlAdapter adapter;

    @Override
    public void initView() {
        setContentView(R.layout.activity_teacher_1v1);
        context = this;
        teacherInfoList = new ArrayList<>();
        adapter = new Teacher1vlAdapter(R.layout.item_teacher_1v1, null);
    }

    @Override
    public void setListener() {
        setTeacherInfoListAdapter();//设置名师列表适配器
    }

    @Override
    public void setOthers() {
        setTopBar("名师1V1");
        // Loads more automatically near the end, but never when the first page does not fill the
        // screen. Touches on the list are blocked while a refresh or load runs.
        swipeRefresh.setEnableAutoLoadMore(true);
        swipeRefresh.setEnableScrollContentWhenLoaded(true);
        swipeRefresh.setEnableLoadMoreWhenContentNotFull(false);
        swipeRefresh.setDisableContentWhenRefresh(true);
        swipeRefresh.setDisableContentWhenLoading(true);
        // Starts the first load as a refresh, passing no layout argument.
        onRefresh(null);
    }

    /**
     * 设置名师列表适配器
     */
    private void setTeacherInfoListAdapter() {
        swipeRefresh.setOnRefreshLoadMoreListener(this);
        revTeacher1v1.setLayoutManager(new LinearLayoutManager(context));
        revTeacher1v1.setAdapter(adapter);
        // The empty view shows whenever the adapter has no rows.
        showEmptyView();

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CourseTeacherInfo teacherInfo = (CourseTeacherInfo) adapter.getItem(position);
                // Opens details without the preview_or_not extra, so the actions there are
                // enabled.
                startActivity(new Intent(context, Teacher1v1DetailsActivity.class).
                        putExtra("teacher_id", teacherInfo.teacher_id));
            }
        });
    }

    /**
     * 暂无数据
     */
    private void showEmptyView() {
        EmptyView emptyView = new EmptyView(context);
        emptyView.setEmptyText("暂无相关数据");
        emptyView.setEmptyPic(R.drawable.icon_empty_1);
        adapter.setEmptyView(emptyView);
    }


    private void refreshOrLoadData() {
        showLoading();
        // Incremented before sending: 0 becomes 1 on a refresh, and 1 becomes 2 on the first
        // load-more.
        page++;
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(App.getInstance().getToken())) {
            map.put("access_token", App.getInstance().getToken());
        }
        map.put("page", page);
        // limit is the same LIST_ROWS that httpResponse uses to detect the last page. The reply
        // comes back with tag 1.
        map.put("limit", BaseConstant.LIST_ROWS);
        RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService().getTeacherList(CreateRequestBodyUtil.
                createRequestBody(map)), this, 1);
    }

    public void httpResponse(Object result, boolean isSuccess, int other) {
        dismissLoading();
        // Both indicators are stopped on every reply, whether it succeeded or not.
        if (swipeRefresh != null) {
            swipeRefresh.finishLoadMore(0);
            swipeRefresh.finishRefresh(0);
        }
        if (isSuccess) {
            switch (other) {
                case 1://名师列表
                    BaseModel baseModel = (BaseModel) result;
                    if (baseModel.code == 1) {
                        // Page 1 means a refresh, so its rows replace the list. Rows from later
                        // pages are appended.
                        if (page == 1) {
                            adapter.setNewData(((List<CourseTeacherInfo>) baseModel.data));
                        } else {
                            adapter.addData(((List<CourseTeacherInfo>) baseModel.data));
                        }
                        //本页不足一页时没有更多数据
                        if (swipeRefresh != null && (baseModel.data == null || ((List<CourseTeacherInfo>) baseModel.data).size() < BaseConstant.LIST_ROWS)) {
                            // A page shorter than LIST_ROWS, or no data at all, is the last one.
                            // With a limit of 10, a reply of 7 rows turns further load-more off.
                            swipeRefresh.finishLoadMoreWithNoMoreData();
                        }
                    } else {
                        // A non-success code installs a fresh empty view, and any rows already
                        // shown stay.
                        showEmptyView();
                    }
                    break;
            }
        } else if (other == 1 && page > 0) {
            // The request failed, so the next attempt asks for the same page again.
            page--;
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        refreshOrLoadData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 0 makes refreshOrLoadData request page 1.
        page = 0;
        refreshOrLoadData();
    }
}
