/*
 * Shows a paged list of comments for the item whose id comes from the intent extra "id", with
 * pull-to-refresh and load-more. initView builds the adapter and reads the id, setListener
 * attaches the adapter and listeners, and setOthers starts the first load. onRefresh and
 * onLoadMoreRequested both go through getCommentList, which increments the shared page counter
 * before each request. httpResponse replaces the list on page 1 and appends on later pages. On
 * failure it rolls the counter back, so the same page is asked for again.
 */
package com.jalrevel.ysyy.activity.shop;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrevel.mclibrary.utils.function.StatusbarUtil;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.adapter.PublicCommentAdapter;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.base.BaseActivity;
import com.jalrevel.ysyy.base.BaseConstant;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.bean.CommentInfo;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.RtRxOkHttp;

import io.reactivex.Observable;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodCommentActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recy_comment)
    RecyclerView recyComment;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    PublicCommentAdapter adapter;
    int id = 0;
    int page = 0;

    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white, true);
        setContentView(R.layout.activity_comment_good);

        // Starts with no data; the first successful page-1 response fills it through setNewData.
        adapter = new PublicCommentAdapter(null);
        adapter.setGood(true);
        // Falls back to -1 when the extra is absent, and that value is then sent unchanged as pid.
        id = getIntent().getIntExtra("id", -1);
    }

    @Override
    public void setListener() {
        recyComment.setLayoutManager(new LinearLayoutManager(this));
        recyComment.setAdapter(adapter);

        swipeRefresh.setColorSchemeResources(R.color.colorSchool, R.color.colorPaper, R.color.colorShop);
        swipeRefresh.setOnRefreshListener(this);
        adapter.setOnLoadMoreListener(this, recyComment);
    }

    @Override
    public void setOthers() {
        setTopBar("评价");

        // Calling onRefresh directly does not show the spinner, so it is switched on first.
        swipeRefresh.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Reset to 0 because getCommentList increments before use, so a refresh always requests
        // page 1, which httpResponse treats as a replacement.
        page = 0;
        getCommentList();
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is blocked during a load-more so the two cannot race on the page
        // counter; httpResponse turns it back on.
        swipeRefresh.setEnabled(false);
        getCommentList();
    }

    private void getCommentList() {
        page++;
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        map.put("pid", id);
        map.put("type", 2);
        map.put("page", page);
        map.put("pagerows", BaseConstant.LIST_ROWS);

        // Request tag 3 identifies the comment list response in httpResponse
        Observable<BaseModel<List<CommentInfo>>> observable = RtRxOkHttp.getApiService().getCommentList(CreateRequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 3);
    }

    @Override
    public void httpResponse(Object data, boolean isSuccess, int tag) {
        // Every response, successful or not, ends both loading indicators and re-enables refresh.
        adapter.loadMoreComplete();//数据请求完毕
        swipeRefresh.setRefreshing(false);
        swipeRefresh.setEnabled(true);
        // When isSuccess is false, the trailing else rolls page back in the same way as a non-1
        // code.
        if (isSuccess) {
            switch (tag) {
                case 3:
                    BaseModel<List<CommentInfo>> result = (BaseModel<List<CommentInfo>>) data;
                    if (result.code == 1) {
                        // Page 1 comes from a refresh or the first load and replaces the list;
                        // later pages append to it.
                        if (page == 1) {
                            adapter.setNewData(result.data);
                        } else {
                            adapter.addData(result.data);
                        }

                        // A page shorter than the page size means there is nothing more to load
                        if (result.data.size() < BaseConstant.LIST_ROWS)
                            adapter.loadMoreEnd();
                    } else {
                        // Undoes the increment, so page 3 failing leaves page at 2 and the next
                        // load-more asks for 3 again.
                        page--;
                        toastMsg(result.msg);
                    }
                    break;
            }
        } else page--;
    }
}
