/*
 * Shows the user's collected one-on-one teacher courses as a paged vertical list with
 * pull-to-refresh and load-more, and opens teacher details on an item child click.
 * refreshOrLoadData advances page and posts the request. httpResponse replaces the list for page
 * 1, appends later pages and turns load-more off after a short page. Returning from teacher
 * details with RESULT_OK reloads from page 1. setListener and setOthers rely on the views bound by
 * the ViewBinder.
 */
package com.jalrevel.ysyy.fragment.collection;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrevel.mclibrary.views.EmptyView;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.teacher1v1.Teacher1v1DetailsActivity;
import com.jalrevel.ysyy.adapter.Teacher1vlAdapter;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.base.BaseConstant;
import com.jalrevel.ysyy.base.BaseFragment;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.bean.CourseTeacherInfo;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.RtRxOkHttp;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 *  我收藏的1V1名师课程
 */
public class MyCollectionTeacher1V1Fragment extends BaseFragment implements OnRefreshLoadMoreListener {

    @BindView(R.id.rev_base)
    RecyclerView revBase;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout swipeRefresh;

    /**
     * Request code that tags this list's request; httpResponse acts only on replies whose what
     * equals it.
     */
    private final int TAG1 = 1;

    private Context context;
    private Teacher1vlAdapter adapter;
    /**
     * Page last requested; 0 before any request, so the first request is page 1.
     */
    private int page;

    @Override
    public void initView() {
        layoutView = inflater.inflate(R.layout.base_recyclerview_layout, null);

        context = getContext();
        // Built empty with item_teacher_1v1 rows; httpResponse supplies all its data.
        adapter = new Teacher1vlAdapter(R.layout.item_teacher_1v1, null);
    }

    @Override
    public void setListener() {

        setAdapter();

    }

    @Override
    public void setOthers() {
        swipeRefresh.setEnableAutoLoadMore(true);
        swipeRefresh.setEnableScrollContentWhenLoaded(true);
        // Auto load-more is enabled, except while the list is shorter than the screen.
        swipeRefresh.setEnableLoadMoreWhenContentNotFull(false);
        // 加载更多和刷新中，内容是否禁止点击（再刷新中点击会响应子view点击事件）
        swipeRefresh.setDisableContentWhenRefresh(true);
        swipeRefresh.setDisableContentWhenLoading(true);

        // Initial load follows the pull-down refresh path with a null layout argument.
        onRefresh(null);
    }

    private void refreshOrLoadData() {
        showLoading();
        page++;
        Map<String, Object> map = new HashMap<>();
        // The user id is read from App's basic data at every request rather than kept in a field.
        map.put("user_id",App.getInstance().getDataBasic().getUserInfo().id);//用户id
        map.put("page", page);
        map.put("limit", BaseConstant.LIST_ROWS);
        map.put("access_token", App.getInstance().getToken());
        RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService().getcollectionTeacher(CreateRequestBodyUtil.createRequestBody(map)), this, TAG1);
    }

    @Override
    public void httpResponse(Object o, boolean isSuccess, int what) {
        dismissLoading();
        // Guarded because the unbinder may have nulled swipeRefresh before the reply arrives; both
        // indicators end since the reply does not say which started.
        if (swipeRefresh != null) {
            swipeRefresh.finishLoadMore(0);
            swipeRefresh.finishRefresh(0);
        }

        if (isSuccess && what == TAG1) {
            BaseModel model = (BaseModel) o;
            if (model.code == 1) {
                // After onRefresh the request raises page from 0 to 1, so this reply replaces the
                // list; later pages are appended.
                if (page == 1) {
                    adapter.setNewData((List<CourseTeacherInfo>) model.data);
                } else {
                    adapter.addData((Collection<? extends CourseTeacherInfo>) model.data);
                }
                // A page with fewer than LIST_ROWS entries is the last, so load-more stops until
                // onRefresh clears the no-more-data state.
                if (((List<CourseTeacherInfo>) model.data).size() < BaseConstant.LIST_ROWS) {
                    if (swipeRefresh != null) {
                        swipeRefresh.finishLoadMoreWithNoMoreData();
                    }
                }
            } else {
                // Any code other than 1 clears the list so the empty view shows, and page is left
                // as it was.
                adapter.setNewData(null);
            }
        } else if (what == TAG1) {
            // Undoes the step from refreshOrLoadData, e.g. page 2 back to 1, so a retry asks for
            // page 2 again.
            page--;
        }
    }

    private void setAdapter() {

        swipeRefresh.setOnRefreshLoadMoreListener(this);
        revBase.setLayoutManager(new LinearLayoutManager(context));
        revBase.setAdapter(adapter);
        showEmptyView();

        adapter.setOnItemChildClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CourseTeacherInfo model = (CourseTeacherInfo) adapter.getItem(position);
                // Request code 2000 is the value onActivityResult checks to reload the list.
                startActivityForResult(new Intent(getContext(), Teacher1v1DetailsActivity.class)
                        .putExtra("teacher_id", model.teacher_id), 2000);
            }
        });
    }

    private void showEmptyView() {
        // The adapter shows this view whenever its data is empty.
        EmptyView emptyView = new EmptyView(context);
        emptyView.setEmptyText("暂无相关数据");
        emptyView.setEmptyPic(R.drawable.icon_empty_1);
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        refreshOrLoadData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Zero here makes refreshOrLoadData request page 1, which httpResponse treats as a
        // replace.
        page = 0;
        refreshOrLoadData();
        if (swipeRefresh != null) {
            swipeRefresh.setNoMoreData(false);//恢复上拉状态
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK for request 2000 reloads. It starts again from page 1, and the
        // load-more state is restored.
        if (requestCode == 2000 && resultCode == Activity.RESULT_OK) {
            onRefresh(null);
        }
    }
}
