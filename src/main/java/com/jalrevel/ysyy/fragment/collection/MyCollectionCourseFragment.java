/*
 * Shows the user's collected open courses as a paged vertical list with pull-to-refresh and
 * load-more, and opens course details when an item child view is clicked. initView inflates the
 * layout, creates the empty adapter and registers on EventBus. setListener attaches the adapter
 * and refresh listener. setOthers configures the refresh layout and starts the first load. Both of
 * them use swipeRefresh and revBase, which only exist once binding is done. Every request goes
 * through refreshOrLoadData, which advances page, and httpResponse replaces or appends from the
 * reply. A CollectionEvent reloads from page 1, and onDestroy unregisters.
 */
package com.jalrevel.ysyy.fragment.collection;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrevel.mclibrary.views.EmptyView;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.course.CourseDetailsActivity;
import com.jalrevel.ysyy.adapter.OpenCourseListAdapter;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.base.BaseConstant;
import com.jalrevel.ysyy.base.BaseFragment;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.entity.OpenCourseEntity;
import com.jalrevel.ysyy.event.CollectionEvent;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.RtRxOkHttp;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 *  我收藏的公开课列表
 */
public class MyCollectionCourseFragment extends BaseFragment implements OnRefreshLoadMoreListener {

    @BindView(R.id.rev_base)
    RecyclerView revBase;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout swipeRefresh;

    /**
     * Request code passed to createRtRx and checked as `what` in httpResponse, so replies for this
     * list are told apart.
     */
    private final int TAG1 = 1;

    private Context context;
    private OpenCourseListAdapter adapter;
    /**
     * Last page requested; 0 means none yet, so the next request asks for page 1.
     */
    private int page;

    @Override
    public void initView() {
        // This layout must hold rev_base and swipe_refresh, which the ViewBinder looks up.
        layoutView = inflater.inflate(R.layout.base_recyclerview_layout, null);

        context = getContext();
        // Starts with no data; items arrive only through setNewData or addData in httpResponse.
        adapter = new OpenCourseListAdapter(R.layout.item_open_course, null);

        // The check keeps the same subscriber from being registered a second time on the bus.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void setListener() {

        setAdapter();

    }

    @Override
    public void setOthers() {
        swipeRefresh.setEnableAutoLoadMore(true);
        swipeRefresh.setEnableScrollContentWhenLoaded(true);
        // Load-more triggers automatically near the end of the list, but not while the items do
        // not fill the screen.
        swipeRefresh.setEnableLoadMoreWhenContentNotFull(false);
        // 加载更多和刷新中，内容是否禁止点击（再刷新中点击会响应子view点击事件）
        swipeRefresh.setDisableContentWhenRefresh(true);
        swipeRefresh.setDisableContentWhenLoading(true);

        // First load uses the pull-down path; the layout argument is null because onRefresh does
        // not read it.
        onRefresh(null);
    }

    private void refreshOrLoadData() {
        showLoading();
        // page is advanced before sending; httpResponse reads it to choose between replacing and
        // appending, and steps it back on failure.
        page++;
        Map<String, Object> map = new HashMap<>();
        map.put("user_id",userInfo.id);//用户id
        map.put("page", page);
        map.put("limit", BaseConstant.LIST_ROWS);
        map.put("access_token", App.getInstance().getToken());
        // The reply arrives later in httpResponse with what equal to TAG1.
        RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService().getcollectionOpenCourse(CreateRequestBodyUtil.createRequestBody(map)), this, TAG1);
    }

    @Override
    public void httpResponse(Object o, boolean isSuccess, int what) {
        dismissLoading();
        // The null check covers a reply that lands after the unbinder has cleared the views; both
        // finish calls run because the reply does not record whether it was a refresh or a
        // load-more.
        if (swipeRefresh != null) {
            swipeRefresh.finishLoadMore(0);
            swipeRefresh.finishRefresh(0);
        }

        if (isSuccess && what == TAG1) {
            BaseModel model = (BaseModel) o;
            if (model.code == 1) {
                // Trace: onRefresh sets page to 0 and the request raises it to 1, so this reply
                // replaces the list; each onLoadMore raises it to 2, 3 and so on, and those
                // replies are appended. page is read when the reply arrives.
                if (page == 1) {
                    adapter.setNewData((List<OpenCourseEntity>) model.data);
                } else {
                    adapter.addData((Collection<? extends OpenCourseEntity>) model.data);
                }
                // A page shorter than LIST_ROWS is taken as the last one, so load-more stays off
                // until onRefresh calls setNoMoreData(false).
                if (((List<OpenCourseEntity>) model.data).size() < BaseConstant.LIST_ROWS) {
                    if (swipeRefresh != null) {
                        swipeRefresh.finishLoadMoreWithNoMoreData();
                    }
                }
            } else {
                // Any code other than 1 empties the list, which brings up the empty view, and page
                // keeps its value.
                adapter.setNewData(null);
            }
        } else if (what == TAG1) {
            // A failed request did not deliver its page, so the next one asks for it again.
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
                // Returns early when isFastClick reports true, so the detail screen is not opened
                // for that tap.
                if (isFastClick()) return;
                OpenCourseEntity model = (OpenCourseEntity) adapter.getItem(position);
                startActivityForResult(new Intent(context, CourseDetailsActivity.class)
                        .putExtra("openCourseId", model.curriculum_id), 2000);
            }
        });
    }

    private void showEmptyView() {
        // The adapter shows this view whenever it holds no items, for example after
        // setNewData(null).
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
        // Resetting to 0 makes the next request ask for page 1, which httpResponse treats as a
        // full replace.
        page = 0;
        refreshOrLoadData();
        if (swipeRefresh != null) {
            swipeRefresh.setNoMoreData(false);//恢复上拉状态
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Matches the registration in initView, so the bus stops delivering events to this
        // fragment once it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 收藏变化时刷新列表
     * @param situation
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void eventbus(CollectionEvent situation) {
        // Any non-null CollectionEvent reloads from page 1, whatever it carries.
        if (situation != null) {
            onRefresh(null);
        }
    }

}
