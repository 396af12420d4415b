/*
 * Shows a paged list of books, with pull-to-refresh, load-more and an empty view reading "暂无相关书籍"
 * (no related books). onRefresh resets the page counter, and each getBooks call moves to the next
 * page and posts the token, type, key, page and page size. httpResponse replaces the list for page
 * 1, appends it for later pages, ends load-more on a short page and rolls the counter back on
 * failure.
 */
package com.jalrevel.ysyy.activity.book;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrevel.mclibrary.utils.function.StatusbarUtil;
import com.jalrevel.mclibrary.views.EmptyView;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.adapter.BookMainAdapter;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.base.BaseActivity;
import com.jalrevel.ysyy.base.BaseConstant;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.entity.BookInfo;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.RtRxOkHttp;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 电子书列表
 */

public class BookMainActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.rev_book_list)
    RecyclerView recySearch;

    BookMainAdapter adapter;

    /**
     * id is sent as "type" and key as "key". Both start empty and are not changed in this class.
     */
    private String id = "";
    /**
     * page holds the last requested page. getBooks increments it before sending, so a refresh
     * resets it to 0 and then requests page 1.
     */
    int page = 0;//当前页数，上拉下拉使用
    String key = ""; //搜索

    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white, true);
        setContentView(R.layout.activity_book_main);
        adapter = new BookMainAdapter(null);
    }

    @Override
    public void setListener() {
        recySearch.setLayoutManager(new LinearLayoutManager(this));
        recySearch.setAdapter(adapter);

        swipeRefresh.setColorSchemeResources(R.color.colorSchool, R.color.colorPaper, R.color.colorShop);
        swipeRefresh.setOnRefreshListener(this);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pull-to-refresh is turned off during load-more, so the two cannot run together.
                // httpResponse turns it back on.
                swipeRefresh.setEnabled(false);
                getBooks();
            }
        }, recySearch);
        adapter.openLoadAnimation();

        EmptyView emptyView = new EmptyView(this);
        emptyView.setEmptyPic(R.drawable.icon_empty_1);
        emptyView.setEmptyText("暂无相关书籍");
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void setOthers() {
        setTopBar("看书");
        swipeRefresh.setRefreshing(true);
        // setRefreshing does not call the listener, so onRefresh is called directly for the first
        // load.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        page = 0;
        getBooks();
    }

    private void getBooks() {
        page = page + 1;
        Map<String, Object> body = new HashMap<>();
        body.put("access_token", App.getInstance().getToken());
        body.put("type", id);
        body.put("key", key);
        body.put("page", page);
        body.put("pagerows", BaseConstant.LIST_ROWS);
        Observable<BaseModel<List<BookInfo>>> observable = RtRxOkHttp.getApiService().getBookList(CreateRequestBodyUtil.createRequestBody(body));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    @Override
    public void httpResponse(Object data, boolean isSuccess, final int code) {
        // The views are only touched when swipeRefresh is non-null.
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
            swipeRefresh.setEnabled(true);
            adapter.loadMoreComplete();
        }
        dismissLoading();
        if (isSuccess) {
            BaseModel<List<BookInfo>> model = (BaseModel<List<BookInfo>>) data;
            if (model.code == 1) {
                // Page 1 replaces the data and turns load-more off if the items do not fill the
                // screen. Later pages are appended.
                if (page == 1) {
                    adapter.setNewData(model.data);
                    adapter.disableLoadMoreIfNotFullPage();
                } else {
                    adapter.addData(model.data);
                }
                // A short page means there are no more pages. For example, if LIST_ROWS is 10 and
                // 7 books come back, load-more ends.
                if (model.data.size() < BaseConstant.LIST_ROWS) {
                    adapter.loadMoreEnd();
                }
            } else {
                // The counter is rolled back so that a retry asks for the same page again. For
                // example, if page 3 fails, page drops to 2, and the next load-more asks for 3
                // again.
                page = page - 1;
                toastMsg(model.msg);
            }
        } else {
            page = page - 1;
        }
    }
}
