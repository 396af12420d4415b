/*
 * Shows the user's result remarks for one level of a match. It reads levelId, matchID and username
 * from the intent, fetches the remark list (code 1) and a share URL (code 2), and hands both to
 * MiniRemarkAdapter. A remark reply with code 1 fills the list and swaps the waiting panel for the
 * remark panel; any other code shows the waiting panel. The adapter's audio loading drives the
 * screen's loading indicator, and onDestroy releases the adapter.
 */
package com.jalrevel.ysyy.activity.testing;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.adapter.MiniRemarkAdapter;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.base.BaseActivity;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.entity.TestRemarkInfo;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.RtRxOkHttp;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述: 我的考级成绩
 */

public class MineTestResultActivity extends BaseActivity {
    @BindView(R.id.rl_test_result_wait)
    RelativeLayout rl_test_result_wait;
    @BindView(R.id.rl_test_result_remark)
    RelativeLayout rl_test_result_remark;
    @BindView(R.id.rlv_test_result_remark)
    RecyclerView rlv_test_result_remark;
    @BindView(R.id.btn_test_result_confirm)
    Button btn_test_result_confirm;

    MiniRemarkAdapter miniRemarkAdapter;

    /**
     * Both stay -1 when the intent lacks the extras, and are sent as "level" and "cid".
     */
    private int levelId = -1,matchID = -1;
    private String username;

    @Override
    public void initView() {
        setContentView(R.layout.activity_mine_test_result);
        levelId = getIntent().getIntExtra("levelId", levelId);
        matchID = getIntent().getIntExtra("matchID",matchID);
        username = getIntent().getStringExtra("username");
    }

    @Override
    public void setListener() {
        setTopBar("我的考级");
        // The adapter is created here rather than in initView. onDestroy depends on it having been
        // created, so it calls adapterDestroy on it.
        miniRemarkAdapter = new MiniRemarkAdapter(null);
        rlv_test_result_remark.setLayoutManager(new LinearLayoutManager(this));
        rlv_test_result_remark.setAdapter(miniRemarkAdapter);
        // Audio loading inside the adapter shows and hides the same indicator that the requests
        // use.
        miniRemarkAdapter.setOnLoadAudioListener(new MiniRemarkAdapter.OnLoadAudioListener() {
            @Override
            public void onShow() {
                showLoading();
            }

            @Override
            public void onDiss() {
                dismissLoading();
            }
        });
        // Two requests are started; each reply calls dismissLoading once.
        getMineTestRemarkList();
        getShareUrl();
    }

    @Override
    public void setOthers() {
        // The confirm button only closes this screen.
        btn_test_result_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MineTestResultActivity.this.finish();
            }
        });
    }

    public void getMineTestRemarkList() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        // The access token ties the remarks to the logged-in user, and cid and level choose the
        // match and level.
        map.put("access_token", App.getInstance().getToken());
        map.put("cid", matchID);
        map.put("level", levelId);
        Observable<BaseModel<List<TestRemarkInfo>>> mineTestRemarkList = RtRxOkHttp.getApiService()
                .getMineTestRemarkList(CreateRequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(mineTestRemarkList, this, 1);
    }

    public void getShareUrl() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("cid", matchID);
        Observable<BaseModel<String>> shareUrl = RtRxOkHttp.getApiService()
                .getShareUrl(CreateRequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(shareUrl, this, 2);
    }

    @Override
    public void httpResponse(Object tag,boolean result, int requestCode) {
        dismissLoading();
        if (result) {
            switch (requestCode) {
                case 1:
                    BaseModel<List<TestRemarkInfo>> baseModel = (BaseModel<List<TestRemarkInfo>>) tag;
                    if (baseModel.code == 1) {
                        miniRemarkAdapter.setNewData(baseModel.data);
                        // Success hides the waiting panel and shows the remark panel. A failed
                        // request changes neither, so the layout's defaults remain.
                        rl_test_result_wait.setVisibility(View.GONE);
                        rl_test_result_remark.setVisibility(View.VISIBLE);
                    } else {
                        rl_test_result_wait.setVisibility(View.VISIBLE);
                        rl_test_result_remark.setVisibility(View.GONE);
                    }
                    break;
                case 2:
                    BaseModel<String> baseModel2 = (BaseModel<String>) tag;
                    if (baseModel2.code == 1) {
                        // Concatenating with an empty string always gives a String; a null data
                        // value becomes the text "null".
                        String str = "" + baseModel2.data;
                        // The share URL is passed with the username, level and match, so the
                        // adapter has what it needs for sharing.
                        miniRemarkAdapter.setShareDate(str, username, levelId, matchID);
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // super.onDestroy runs first, then the adapter releases its own resources.
        miniRemarkAdapter.adapterDestroy();
    }
}
