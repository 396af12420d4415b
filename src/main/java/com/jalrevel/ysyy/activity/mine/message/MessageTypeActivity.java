/*
 * Lists message categories and, when a child view in a category row is tapped, sends a status
 * change for it before opening its messages. Requests go through RtRxOkHttp with TAG1 for the
 * category list and TAG2 for the status change, and httpResponse dispatches on the tag.
 * messageInfo carries the tapped category from the click to the TAG2 response. That response opens
 * SystemMessageActivity, saves whether other unread messages remain, posts an event for the badge
 * refresh and zeroes the category's count.
 */
package com.jalrevel.ysyy.activity.mine.message;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrevel.mclibrary.utils.currency.SPUtils;
import com.jalrevel.mclibrary.utils.function.StatusbarUtil;
import com.jalrevel.mclibrary.views.EmptyView;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.adapter.MessageTyPeAdapter;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.base.BaseActivity;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.bean.MessageInfo;
import com.jalrevel.ysyy.event.MessageEventy;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.RtRxOkHttp;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * features：消息列表
 */

public class MessageTypeActivity extends BaseActivity implements OnRefreshLoadMoreListener {
    @BindView(R.id.recy_message)
    RecyclerView recyMessage;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout swipeRefresh;
    
    private MessageTyPeAdapter adapter;
    private Context context;
    /**
     * Category last tapped. It is set before messageDtatus and read when that call's TAG2 response
     * arrives.
     */
    private MessageInfo messageInfo;
    private final int TAG2 = 2;
    private final int TAG1 = 1;


    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white, true);
        setContentView(R.layout.activity_message_type);
        // The adapter is built here because setListener, which runs setAdapter, attaches it to the
        // list and gives it an empty view.
        adapter = new MessageTyPeAdapter(R.layout.item_message_type_layout, null);
        context = this;
    }

    @Override
    public void setListener() {
        setAdapter();
    }

    /**
     * 配置列表
     */
    private void setAdapter() {
        swipeRefresh.setOnRefreshLoadMoreListener(this);
        recyMessage.setLayoutManager(new LinearLayoutManager(context));
        recyMessage.setAdapter(adapter);
        // The placeholder is installed before the first response, so an empty list shows it
        // straight away.
        setEmpty();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Returns early when isFastClick reports a fast click, so no status request is
                // sent for that tap.
                if(isFastClick()) return;
                messageInfo = (MessageInfo) adapter.getItem(position);
                messageDtatus();
            }
        });

    }

    @Override
    public void setOthers() {
        setTopBar("消息中心");
        // Only pull-to-refresh is used, so load more is turned off and onLoadMore stays empty.
        swipeRefresh.setEnableLoadMore(false);
        swipeRefresh.setDisableContentWhenRefresh(true);
        // null is passed because onRefresh does not use its layout argument.
        onRefresh(null);
    }


    /**
     * 获取消息分类
     */
    private void getMessageType() {
        Map<String, Object> parem = new HashMap<>();
        parem.put("user_id", App.getInstance().getDataBasic().getUserInfo().id);
        parem.put("access_token", App.getInstance().getToken());
        RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService().getNewsMessageType(CreateRequestBodyUtil.createRequestBody(parem)), this, TAG1);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void httpResponse(Object response, boolean success, int request) {
        if (swipeRefresh != null){
            // The refresh animation is ended for every response. The null check skips this when
            // the field is not bound.
            swipeRefresh.finishRefresh(0);
        }
        dismissLoading();
        if (success) {
            switch (request) {
                case TAG1:
                    BaseModel baseModel = (BaseModel) response;
                    if (baseModel.code == 1) {
                        adapter.setNewData((List) baseModel.data);
                    } else {
                        // On a code other than 1, the list data stays as it is, and setEmpty only
                        // swaps in a new placeholder view.
                        setEmpty();
                    }
                    break;
                case TAG2:
                    BaseModel baseModel2 = (BaseModel) response;
                    if (baseModel2.code == 1) {
                        if (messageInfo != null) {
                            Intent intent = new Intent(context, SystemMessageActivity.class);
                            intent.putExtra("message_title", messageInfo.name);
                            intent.putExtra("message_id", messageInfo.id);
                            startActivity(intent);
                            //保存是否还有其他未读消息
                            if((adapter.getMessageNum()-messageInfo.newsStatus) >0){
                                SPUtils.saveBoolean(context,"message_number",true);
                            }else{
                                SPUtils.saveBoolean(context,"message_number",false);
                            }
                            EventBus.getDefault().post(new MessageEventy());//通知刷新消息红点
                            // The tapped item's count is cleared locally and the list is redrawn,
                            // without reloading from the server.
                            messageInfo.newsStatus = 0;
                            adapter.notifyDataSetChanged();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void setEmpty() {
        EmptyView emptyView = new EmptyView(context);
        emptyView.setEmptyPic(R.drawable.icon_empty_1);
        emptyView.setEmptyText("暂无相关消息");
        adapter.setEmptyView(emptyView);
    }


    /**
     * 消息状态改变
     */
    private void messageDtatus() {
        Map<String, Object> parem = new HashMap<>();
        parem.put("user_id", App.getInstance().getDataBasic().getUserInfo().id);
        // The category id tells the server which entry the status change applies to.
        parem.put("id", messageInfo.id);
        parem.put("access_token", App.getInstance().getToken());
        RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService().messageDtatus(CreateRequestBodyUtil.createRequestBody(parem)), this, TAG2);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getMessageType();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }
}
