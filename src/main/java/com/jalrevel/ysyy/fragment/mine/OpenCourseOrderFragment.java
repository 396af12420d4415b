/*
 * Shows the current user's open-course orders as a paged list with pull-to-refresh and load-more.
 * Refresh resets page to 0 and refreshOrLoadData raises it before each request, so httpResponse
 * can tell the first page (page 1, replace the list) from later pages (append). Row taps open
 * course details or the comment form, and a CommentEvent posted on the bus reloads from page 1.
 * The fragment stays registered on EventBus from initView until onDestroy.
 */
package com.jalrevel.ysyy.fragment.mine;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrevel.mclibrary.views.EmptyView;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.course.CourseCommentInputActivity;
import com.jalrevel.ysyy.activity.course.CourseDetailsActivity;
import com.jalrevel.ysyy.adapter.CourseOrdersAdapter;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.base.BaseConstant;
import com.jalrevel.ysyy.base.BaseFragment;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.entity.CourseOrderEntity;
import com.jalrevel.ysyy.event.CommentEvent;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.RtRxOkHttp;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 公开课订单页面
 */
public class OpenCourseOrderFragment extends BaseFragment implements OnRefreshLoadMoreListener {

    @BindView(R.id.rev_base)
    RecyclerView revBase;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout swipeRefresh;

    private Context context;

    /**
     * Request code sent with the order-list call; httpResponse switches on it to route the reply.
     */
    private final int TAG1 = 0x001;

    private CourseOrdersAdapter adapter;

    /**
     * Number of the last page requested; 0 means nothing requested yet, and it is raised before
     * the request goes out.
     */
    private int page;

    @Override
    public void initView() {
        layoutView = inflater.inflate(R.layout.base_recyclerview_layout, null);
        context = getContext();
        adapter = new CourseOrdersAdapter(R.layout.fragment_course_order, null);
        // The guard keeps a repeated initView from registering the same subscriber twice;
        // onDestroy undoes the registration.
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
        // Load-more triggers only once the list fills the screen, and the content is locked while
        // a refresh or a load is running, so a second request cannot start mid-flight.
        swipeRefresh.setEnableLoadMoreWhenContentNotFull(false);
        swipeRefresh.setDisableContentWhenRefresh(true);
        swipeRefresh.setDisableContentWhenLoading(true);
        // The first load takes the same path as a pull-down refresh and starts from page 1.
        onRefresh(null);
    }

    @Override
    public void httpResponse(Object response, boolean isOnSucceed, int what) {
        dismissLoading();
        if (isOnSucceed) {
            switch (what) {
                case TAG1:
                    BaseModel model = (BaseModel) response;
                    // A code of 1 marks success; any other code only swaps in the empty-state
                    // view.
                    if (model.code == 1) {
                        if (page == 1)
                            adapter.setNewData((List<CourseOrderEntity>) model.data);
                        else adapter.addData((List<CourseOrderEntity>) model.data);
                        // A page shorter than LIST_ROWS is the last one: if LIST_ROWS were 10, a
                        // reply of 7 rows tells the layout to stop offering load-more.
                        if (((List<CourseOrderEntity>) model.data).size() < BaseConstant.LIST_ROWS)
                            swipeRefresh.finishLoadMoreWithNoMoreData();
                    } else {
                        showEmptyView();
                    }
                    swipeRefresh.finishLoadMore();
                    swipeRefresh.finishRefresh();
                    break;
            }
        } else if (what == TAG1) {
            // Rolls back the increment from refreshOrLoadData so the next load-more asks for the
            // same page again; a failed page 3 leaves page at 2, and the retry requests 3.
            page--;
            swipeRefresh.finishLoadMore();
            swipeRefresh.finishRefresh();
        }
    }

    private void setAdapter() {
        swipeRefresh.setOnRefreshLoadMoreListener(this);
        revBase.setLayoutManager(new LinearLayoutManager(context));
        revBase.setAdapter(adapter);
        // Attaches the empty-state view up front so an empty list shows the placeholder before the
        // first reply arrives.
        showEmptyView();

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The clicked row's order supplies the course id, and the child view's id decides
                // whether to open details or the comment form.
                CourseOrderEntity orderEntity = (CourseOrderEntity) baseQuickAdapter.getItem(i);
                switch (view.getId()) {
                    case R.id.rel_order_div:
                        startActivity(new Intent(context, CourseDetailsActivity.class)
                                .putExtra("openCourseId", orderEntity.curriculum_id));
                        break;
                    case R.id.tv_appraise:
                        startActivity(new Intent(getActivity(), CourseCommentInputActivity.class)
                                .putExtra("thumb", orderEntity.thumb)
                                .putExtra("title", orderEntity.title)
                                .putExtra("course_id", orderEntity.curriculum_id));
                        getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        break;
                }
            }
        });
    }

    /**
     * 显示空数据布局
     */
    private void showEmptyView() {
        EmptyView emptyView = new EmptyView(context);
        emptyView.setEmptyText("暂无相关数据");
        emptyView.setEmptyPic(R.drawable.icon_empty_1);
        adapter.setEmptyView(emptyView);
    }

    private void refreshOrLoadData() {
        showLoading();
        // The page is raised here, not by the callers: onRefresh zeroes page first so this yields
        // 1, while onLoadMore moves to the next page.
        page++;
        Map<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("page", page);
        jsonParams.put("user_id", userInfo.id);
        jsonParams.put("limit", BaseConstant.LIST_ROWS);
        jsonParams.put("access_token", App.getInstance().getToken());
        Observable<BaseModel<List<CourseOrderEntity>>> observable2 = RtRxOkHttp.getApiService().getCourseOrders(CreateRequestBodyUtil
                .createRequestBody(jsonParams));
        RtRxOkHttp.getInstance().createRtRx(observable2, this, TAG1);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void eventComment(CommentEvent event) {
        // A comment posted anywhere reapplies the layout settings and reloads from page 1, so the
        // list is fetched again from the server.
        if (event != null)
            setOthers();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        refreshOrLoadData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 0;
        refreshOrLoadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }
}
