/*
 * Shows the messages of one category, whose title and id arrive as intent extras from the category
 * list. The first load, called directly from setOthers, and each pull-to-refresh send one request
 * with tag 1. On code 1 the list is replaced and scrolled to its last position. Otherwise the
 * empty placeholder is set again and the old data stays.
 */
package com.jalrevel.ysyy.activity.mine.message;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.jalrevel.mclibrary.utils.function.ItemDecortion;
import com.jalrevel.mclibrary.utils.function.StatusbarUtil;
import com.jalrevel.mclibrary.views.EmptyView;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.adapter.SystemMessageAdapter;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.base.BaseActivity;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.RtRxOkHttp;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * features：消息列表
 */

public class SystemMessageActivity extends BaseActivity implements OnRefreshLoadMoreListener {
    @BindView(R.id.recy_message)
    RecyclerView recyMessage;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout swipeRefresh;

    private String messageTitle;
    /**
     * Category id from "message_id". It is -1 when the extra is absent and is still sent to the
     * server as is.
     */
    private int  messageID;
    SystemMessageAdapter adapter;


    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white, true);
        setContentView(R.layout.activity_message);
        messageTitle =getIntent().getStringExtra("message_title");
        // Both extras are read here because setOthers, which runs later, uses messageTitle for the
        // top bar.
        messageID =getIntent().getIntExtra("message_id",-1);
        adapter = new SystemMessageAdapter(R.layout.recy_message_system, null);
    }

    @Override
    public void setListener() {
        setAdapter();
    }

    @Override
    public void setOthers() {
        setTopBar(messageTitle);
        swipeRefresh.setEnableLoadMore(false);
        swipeRefresh.setDisableContentWhenRefresh(true);
        // null is passed because onRefresh does not use its layout argument.
        onRefresh(null);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    private void getMessage(){
        Map<String, Object> parem = new HashMap<>();
        parem.put("access_token", App.getInstance().getToken());
        parem.put("id", messageID);
        parem.put("user_id", App.getInstance().getDataBasic().getUserInfo().id);
        RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp
                .getApiService().getNewsMessage(CreateRequestBodyUtil.createRequestBody(parem)), this, 1);
    }


    @Override
    public void httpResponse(Object response, boolean success, int request) {
        // The refresh animation is ended for every response. The null check skips this when the
        // field is not bound.
        if (swipeRefresh != null){
            swipeRefresh.finishRefresh(0);
        }
        dismissLoading();
        if (success) {
            switch (request) {
                case 1:
                    BaseModel baseModelO = (BaseModel) response;
                    if(baseModelO.code == 1){
                        adapter.setNewData((List) baseModelO.data);
                        // Jumps to the final position so the list opens at its end. For example,
                        // it goes to index 9 when the adapter reports 10 items.
                        recyMessage.scrollToPosition(adapter.getItemCount() -1);
                    }else{
                        setEmpty();
                    }
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * 配置列表
     */
    private void setAdapter() {
        swipeRefresh.setOnRefreshLoadMoreListener(this);
        recyMessage.setLayoutManager(new LinearLayoutManager(this));

        recyMessage.addItemDecoration(new ItemDecortion(dp(12), 0));
        recyMessage.setAdapter(adapter);
        // The placeholder is installed before the first response, so an empty list shows it
        // straight away.
        setEmpty();
    }

    private void setEmpty() {
        EmptyView emptyView = new EmptyView(this);
        emptyView.setEmptyPic(R.drawable.icon_empty_1);
        emptyView.setEmptyText("暂无相关消息");
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getMessage();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
    }
}
