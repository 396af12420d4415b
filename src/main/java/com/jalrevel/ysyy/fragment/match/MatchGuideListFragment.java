/*
 * Lists the guide entries of one match in a recycler view, where a child click toggles each entry
 * open or closed. initView reads tid and creates an adapter with no data. setListener attaches the
 * list and shows an empty view until data arrives. setOthers calls onRefresh, which resets page to
 * 0 and requests the list with code 1. httpResponse replaces the adapter data when page is 1 and
 * appends it otherwise. Pull-to-refresh and load-more are both switched off, so in this code only
 * that first load runs.
 */
package com.jalrevel.ysyy.fragment.match;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrevel.mclibrary.views.EmptyView;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.adapter.MatchGuideAdapter;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.base.BaseFragment;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.entity.MatchGuideInfo;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.RtRxOkHttp;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 展示指定赛事的指南结构
 */

public class MatchGuideListFragment extends BaseFragment implements OnRefreshLoadMoreListener {

    private Context mContext;


    @BindView(R.id.rev_base)
    RecyclerView revBase;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout swipeRefresh;

    /**
     * Defaults to -1 and keeps that value when the arguments have no tid.
     */
    private int tid = -1;
    private MatchGuideAdapter matchGuideAdapter;

    private int page;

    /**
     * Holds only the latest response's list, which the click handler indexes by adapter position;
     * it is null until a response succeeds.
     */
    private List<MatchGuideInfo> matchGuideInfoList;

    @Override
    public void initView() {
        layoutView = inflater.inflate(R.layout.base_recyclerview_layout, null);

        mContext = getContext();

        tid = getArguments().getInt("tid", tid);

        matchGuideAdapter = new MatchGuideAdapter(null);

    }

    @Override
    public void setListener() {

        revBase.setLayoutManager(new LinearLayoutManager(mContext));
        revBase.setAdapter(matchGuideAdapter);

        //暂无数据
        showEmptyView();

        matchGuideAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Flips isShow on the clicked entry and redraws just that row, so the adapter can
                // render it from the new flag.
                MatchGuideInfo matchGuideInfo = matchGuideInfoList.get(position);
                if (matchGuideInfo.isShow) {
                    matchGuideInfo.isShow = false;
                } else {
                    matchGuideInfo.isShow = true;
                }

                matchGuideAdapter.notifyItemChanged(position);

            }
        });

        swipeRefresh.setEnableLoadMore(false);

        swipeRefresh.setEnableRefresh(false);

    }

    @Override
    public void setOthers() {
        onRefresh(null);
    }


    /**
     * 获取赛事指南相关信息列表
     */
    private void getMatchGuideList() {

        // page counts requests since the last refresh: onRefresh sets it to 0, so this first call
        // makes it 1 and the reply replaces the data, while later calls make it 2, 3 and so on,
        // and their replies are appended.
        page++;

        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());

        map.put("tid", tid);

        Observable<BaseModel<List<MatchGuideInfo>>> matchGuideList = RtRxOkHttp.getApiService().getMatchGuideList(CreateRequestBodyUtil.createRequestBody(map));

        RtRxOkHttp.getInstance().createRtRx(matchGuideList, this, 1);

    }


    @Override
    public void httpResponse(Object data, boolean isSuccess, int requestCode) {
        if (isSuccess) {

            if (requestCode == 1) {

                BaseModel<List<MatchGuideInfo>> baseModel = (BaseModel<List<MatchGuideInfo>>) data;

                if (baseModel.code == 1) {

                    matchGuideInfoList = baseModel.data;

                    // Page 1 means a fresh load, so the adapter's data is replaced rather than
                    // extended.
                    if (page == 1) {
                        matchGuideAdapter.setNewData(matchGuideInfoList);
                    } else {
                        matchGuideAdapter.addData(matchGuideInfoList);
                    }

                    matchGuideInfoList.size();

                } else {
                    toastMsg(baseModel.msg);
                    // On a server error code the empty view is installed again alongside the
                    // toast.
                    showEmptyView();

                }

            }

        }
    }

    private void showEmptyView() {
        // A new EmptyView is built on each call and handed to the adapter, which displays it
        // whenever it holds no items.
        EmptyView emptyView = new EmptyView(mContext);
        emptyView.setEmptyText("暂无相关数据");
        emptyView.setEmptyPic(R.drawable.icon_empty_1);
        matchGuideAdapter.setEmptyView(emptyView);
    }


    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        getMatchGuideList();

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resetting to 0 before the request makes getMatchGuideList raise page to 1, which selects
        // the replace branch in httpResponse.
        page = 0;
        getMatchGuideList();


    }
}
