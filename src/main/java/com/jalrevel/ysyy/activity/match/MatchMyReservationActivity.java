/*
 * Lists the current user's course reservations and lets the user cancel one. setOthers loads the
 * list, tagged TAG1. Tapping an item's cancel view opens a confirm dialog, and its right-hand
 * callback sends the cancel request, tagged TAG2. A successful cancel sets isClickColos and calls
 * setOthers again to reload the list. Leaving through the back key or the top-bar button then
 * returns RESULT_OK to the caller; otherwise no result is set.
 */
package com.jalrevel.ysyy.activity.match;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrevel.mclibrary.views.EmptyView;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.adapter.MatchMyReservationAdapter;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.base.BaseActivity;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.dialog.PromptThemeDialog;
import com.jalrevel.ysyy.entity.MatchMyReservationEntity;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.RtRxOkHttp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MatchMyReservationActivity extends BaseActivity implements BaseActivity.OnTopBarLeftClickListener {

    @BindView(R.id.recy_reservation)
    RecyclerView recyReservation;

    private Context context;
    private MatchMyReservationAdapter adapter;
    private final int TAG2 = 2;
    private final int TAG1 = 1;
    /**
     * Becomes true after any successful cancel in this screen and is never reset; it decides
     * whether RESULT_OK is returned on exit.
     */
    private boolean isClickColos = false;

    @Override
    public void initView() {
        setContentView(R.layout.activity_match_reservation);
        context = this;

        adapter = new MatchMyReservationAdapter(R.layout.item_match_reservtion, null);
    }

    @Override
    public void setListener() {
        setAdapter();
    }

    @Override
    public void setOthers() {
        setTopBar("我的预约");
        setTopBarLeftClick(this);

        getUserCoachList();
    }

    @Override
    public void httpResponse(Object t, boolean http, int TAG) {
        dismissLoading();
        if (http) {
            switch (TAG) {
                case TAG1:
                    BaseModel<List<MatchMyReservationEntity>> baseModel = (BaseModel<List<MatchMyReservationEntity>>) t;
                    // Both branches pass baseModel.data to the adapter, so a response with a code
                    // other than 1 also replaces the list; an empty result shows the empty view
                    // attached in setAdapter.
                    if (baseModel.code == 1) {
                        adapter.setNewData(baseModel.data);
                    } else {
                        adapter.setNewData(baseModel.data);
                    }
                    break;
                case TAG2:
                    BaseModel baseModel2 = (BaseModel) t;
                    if (baseModel2.code == 1) {
                        isClickColos = true;
                        // Re-running setOthers also repeats setTopBar and setTopBarLeftClick
                        // before reloading the list.
                        setOthers();
                    }
                    // The server message is shown whether the cancel succeeded or not.
                    toastMsg(baseModel2.msg);
                    break;
            }
        }
    }

    /**
     * 加入Adapter
     */
    private void setAdapter() {
        recyReservation.setLayoutManager(new LinearLayoutManager(context));

        recyReservation.setAdapter(adapter);

        // Attached before any data arrives, so the placeholder appears whenever the list is empty.
        showEmptyView();

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The coach_id of the tapped row is what the confirm dialog will cancel.
                MatchMyReservationEntity entity = (MatchMyReservationEntity) adapter.getItem(position);
                if (view.getId() == R.id.tv_cancel_registration) {
                    cancelDilaog(entity.coach_id);
                }
            }
        });

    }

    /**
     * 获取用户报名的教练课程列表
     */
    private void getUserCoachList() {
        showLoading();

        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());

        RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService().getUserCoachList(CreateRequestBodyUtil.createRequestBody(map)), this, TAG1);
    }

    /**
     * 显示空布局
     */
    private void showEmptyView() {
        EmptyView emptyView = new EmptyView(context);
        emptyView.setEmptyText("暂无相关数据");
        emptyView.setEmptyPic(R.drawable.icon_empty_1);
        adapter.setEmptyView(emptyView);
    }

    /**
     * 取消报名提示Dialog
     */
    private void cancelDilaog(final int coach_id) {
        PromptThemeDialog promptThemeDialog = new PromptThemeDialog(context, "取消预约", "确定取消报名该课程？", "我再想想", "取消报名", new PromptThemeDialog.PromptClickSureListener() {
            @Override
            public void onRightClick() {
                // Only the right-hand callback sends the cancel request; the other callback is
                // left empty, so that choice only closes the dialog.
                userCancelCoach(coach_id);
            }

            @Override
            public void onLiftClick() {
            }
        });
        promptThemeDialog.show();
    }

    /**
     * 用户取消报名
     */
    private void userCancelCoach(int coach_id) {
        showLoading();

        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        map.put("coach_id", coach_id);

        RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService().userCancelCoach(CreateRequestBodyUtil.createRequestBody(map)), this, TAG2);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; the result is set here and the activity is finished
        // directly.
        if (isClickColos){
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    public void OnClickTopBar(View view) {
        // Same exit path as the back key, so both ways out report a completed cancel.
        if (isClickColos){
            setResult(RESULT_OK);
        }
        finish();
    }
}
