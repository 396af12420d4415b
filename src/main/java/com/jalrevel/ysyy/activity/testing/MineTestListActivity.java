/*
 * Lists the current user's exams. initView creates an empty adapter. setListener attaches the
 * adapter to the RecyclerView and sends the list request with the user's access token. A
 * successful reply with code 1 replaces the adapter data; any other code shows the server message.
 */
package com.jalrevel.ysyy.activity.testing;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.adapter.MiniTestListAdapter;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.base.BaseActivity;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.entity.TestListInfo;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.RtRxOkHttp;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述: 我的考级列表
 */

public class MineTestListActivity extends BaseActivity {
    @BindView(R.id.rlv_mint_test)
    RecyclerView rlv_mint_test;
    MiniTestListAdapter miniTestListAdapter;

    @Override
    public void initView() {
        setContentView(R.layout.activity_mine_test_list);
        // The adapter starts with null data and receives its rows only in httpResponse, through
        // setNewData.
        miniTestListAdapter = new MiniTestListAdapter(null);
    }

    @Override
    public void setListener() {
        setTopBar("我的考级");
        // The layout manager and adapter are set before the request is made, so the reply can fill
        // a list that is already attached.
        rlv_mint_test.setLayoutManager(new LinearLayoutManager(this));
        rlv_mint_test.setAdapter(miniTestListAdapter);
        getMineTestList();
    }

    @Override
    public void setOthers() {

    }

    public void getMineTestList() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        // The request is tied to the logged-in user through the token held by App.
        map.put("access_token", App.getInstance().getToken());
        Observable<BaseModel<List<TestListInfo>>> mineTestList = RtRxOkHttp.getApiService()
                .getMineTestList(CreateRequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(mineTestList, this, 1);
    }

    @Override
    public void httpResponse(Object tag,boolean result, int requestCode) {
        // The loading indicator started in getMineTestList is dismissed on every reply; a failed
        // request adds no message.
        dismissLoading();
        if (result) {
            if (requestCode == 1) {
                BaseModel<List<TestListInfo>> baseModel = (BaseModel<List<TestListInfo>>) tag;
                if (baseModel.code == 1) {
                    miniTestListAdapter.setNewData(baseModel.data);
                } else {
                    toastMsg(baseModel.msg);
                }
            }
        }
    }
}
