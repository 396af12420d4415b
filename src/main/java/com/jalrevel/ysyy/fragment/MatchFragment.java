/*
 * Shows a paged list of MatchListInfo items with pull-to-refresh and load-more. Each page is
 * fetched through RtRxOkHttp and answered in httpResponse under request code 1. onRefresh resets
 * the inherited page counter to 0, and getMatchList increments it before each request, so a
 * refresh asks for page 1. A posted MatchListEvent triggers the same refresh. Tapping the header
 * text opens BookMainActivity.
 */
package com.jalrevel.ysyy.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrevel.mclibrary.views.EmptyView;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.book.BookMainActivity;
import com.jalrevel.ysyy.adapter.MatchListAdapter;
import com.jalrevel.ysyy.base.BaseConstant;
import com.jalrevel.ysyy.base.BaseFragment;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.entity.MatchListInfo;
import com.jalrevel.ysyy.event.MatchListEvent;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.RtRxOkHttp;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MatchFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.rev_activity)
    RecyclerView recyWorksList;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.match_top)
    TextView match_top;

    MatchListAdapter matchListAdapter;

    @Override
    public void initView() {
        layoutView = View.inflate(getActivity(), R.layout.fragment_match, null);
        // EventBus throws when the same subscriber registers twice, so the check lets initView run
        // again without failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Starts with no data; the first successful response fills it through setNewData.
        matchListAdapter = new MatchListAdapter(null);

    }

    @Override
    public void setListener() {
        recyWorksList.setLayoutManager(new GridLayoutManager(getContext(), 1));
        matchListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pull-to-refresh is disabled while a page loads, so a refresh cannot reset page
                // between this request and its response; httpResponse enables it again.
                swipeRefresh.setEnabled(false);
                getMatchList();
            }
        }, recyWorksList);
        recyWorksList.setAdapter(matchListAdapter);

        // 刷新
        swipeRefresh.setColorSchemeResources(R.color.colorSchool, R.color.colorPaper, R.color.colorShop);
        swipeRefresh.setOnRefreshListener(this);

        match_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    Intent intent = new Intent(MatchFragment.this.getActivity(), BookMainActivity.class);
                    MatchFragment.this.startActivity(intent);
            }
        });

    }

    @Override
    public void setOthers() {
        swipeRefresh.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        page = 0;
        getMatchList();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void matchListChange(MatchListEvent event) {
        if (event != null) {
            swipeRefresh.setRefreshing(true);
            onRefresh();
        }
    }


    private void getMatchList() {
        // Incremented before the request, so page holds the number being asked for; httpResponse
        // compares it with 1 to choose between replacing and appending.
        page++;
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("pagerows", BaseConstant.LIST_ROWS);
        Observable<BaseModel<List<MatchListInfo>>> observable = RtRxOkHttp.getApiService().getMatchList(CreateRequestBodyUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    @Override
    public void httpResponse(Object info, boolean success, int what) {
        // swipeRefresh is null once the views are unbound, so a response arriving after that skips
        // these view updates.
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
            swipeRefresh.setEnabled(true);
            matchListAdapter.loadMoreComplete();
        }
        dismissLoading();
        if (success) {
            if (what == 1) {
                BaseModel<List<MatchListInfo>> data = (BaseModel<List<MatchListInfo>>) info;
                if (data.code == 1) {
                    // Page 1 replaces the list, so a refresh drops old rows, while later pages
                    // append. For example, with LIST_ROWS at 10, a third page of 7 rows is
                    // appended and then loading more stops.
                    if (page == 1) {
                        matchListAdapter.setNewData(data.data);
                    } else {
                        matchListAdapter.addData(data.data);
                    }

                    // fewer rows than a full page means there is nothing more to load
                    if (data.data.size() < BaseConstant.LIST_ROWS) {
                        matchListAdapter.loadMoreEnd();
                    }
                } else {
                    // A code other than 1 keeps the current rows and installs a placeholder empty
                    // view with a picture and text.
                    EmptyView empty = new EmptyView(getContext());
                    empty.setEmptyPic(R.drawable.icon_empty_1);
                    empty.setEmptyText("暂无相关数据");
                    matchListAdapter.setEmptyView(empty);
                }
            }
        } else if (what == 1) {
            // Undoes the increment so the next load asks for the same page again. A failed page 3
            // leaves page at 2, and the next load-more requests 3 once more.
            page--;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }
}
