/*
 * Shows a competition's coach reservation page: a banner image, a two-column grid of training
 * items and, for users with a token, a list of coach sessions that can be booked. BaseActivity's
 * hooks split the setup: initView sets the layout, reads the match id and creates empty adapters;
 * setListener attaches them to the two non-scrolling lists; setOthers configures refresh and
 * starts both requests, and a pull-to-refresh reruns setOthers. Every request carries TAG1, TAG2
 * or TAG3, and httpResponse branches on that tag. A successful booking, or a RESULT_OK return from
 * the reservation page, reloads the coach list.
 */
package com.jalrevel.ysyy.activity.match;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrevel.mclibrary.utils.function.StatusbarUtil;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.common.WebActivity;
import com.jalrevel.ysyy.activity.login.LoginActivity;
import com.jalrevel.ysyy.adapter.MatchCoachAdapter;
import com.jalrevel.ysyy.adapter.MatchEnvetTrainAdapter;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.base.BaseActivity;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.dialog.PromptThemeDialog;
import com.jalrevel.ysyy.entity.MatchCoachBannerTrainEntity;
import com.jalrevel.ysyy.entity.MatchEnvetTrainEntity;
import com.jalrevel.ysyy.entity.MatchCoachEntity;
import com.jalrevel.ysyy.entity.MatchTeachersSeminarEntity;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.RtRxOkHttp;
import com.jalrevel.ysyy.utils.GlideUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 大赛教练
 */
public class MatchCoachActivity extends BaseActivity implements OnRefreshListener {

    @BindView(R.id.im_home)
    ImageView imHome;
    @BindView(R.id.recy_day_list)
    RecyclerView recyDayList;
    @BindView(R.id.lin_match_coach_teacher)
    LinearLayout linMatchCoachTeacher;
    @BindView(R.id.recy_envet_train)
    RecyclerView recyEnvetTrain;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Both adapters start empty in initView and are filled with setNewData when replies arrive.
     */
    private MatchCoachAdapter adapter;
    private MatchEnvetTrainAdapter trainAdapter;

    /**
     * Tags sent with each request and matched in httpResponse: 1 for banner and training, 2 for
     * the coach list, 3 for a booking.
     */
    private final int TAG1 = 1;
    private final int TAG2 = 2;
    private final int TAG3 = 3;
    private Context context;

    /**
     * Read from the launching Intent's "matchID" extra; it is -1 when the extra is absent and is
     * sent as cid in getEventTrain.
     */
    private int matchID;

    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.transparent, false);
        setContentView(R.layout.activity_match_coach);
        context = this;

        matchID = getIntent().getIntExtra("matchID", -1);
        // The adapters must exist before setListener attaches them to the RecyclerViews, so they
        // are created here with null data.
        adapter = new MatchCoachAdapter(R.layout.item_match_coach_layout, null);
        trainAdapter = new MatchEnvetTrainAdapter(null);
    }

    @Override
    public void setListener() {
        // Relies on initView having already created both adapters.
        setAdapter();

        setEnvetTrainAdapter();

    }

    @Override
    public void setOthers() {
        //禁止加载更多
        smartRefreshLayout.setEnableLoadMore(false);
        // The activity is its own refresh listener, so a pull calls onRefresh, which reruns
        // setOthers and both requests.
        smartRefreshLayout.setOnRefreshListener(this);
        // Content is disabled while refreshing, so rows and booking buttons cannot be tapped while
        // the lists reload.
        smartRefreshLayout.setDisableContentWhenRefresh(true);

        // The coach list returns early when there is no token, so a guest still gets the banner
        // and training grid from getEventTrain.
        getEventCoachList();

        getEventTrain();

    }

    @OnClick({R.id.btn_match_coach_my_reservation, R.id.im_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Request code 2001 is matched in onActivityResult, which reloads the coach list when
            // the reservation page returns RESULT_OK.
            case R.id.btn_match_coach_my_reservation:
                startActivityForResult(new Intent(context, MatchMyReservationActivity.class), 2001);
                break;
            case R.id.im_back:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reusing setOthers means a refresh also repeats the refresh-layout settings; httpResponse
        // ends the refresh animation.
        setOthers();
    }

    /**
     * 获取banner和赛事培训
     */
    private void getEventTrain() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        // The token is sent even when it is empty, because this request is made for guests too.
        map.put("access_token", App.getInstance().getToken());
        map.put("cid", matchID);
        RtRxOkHttp.getInstance()
                .createRtRx(RtRxOkHttp.getApiService().getEventTrain(CreateRequestBodyUtil.createRequestBody(map)), this, TAG1);
    }

    /**
     * 获取教练预约列表
     */
    private void getEventCoachList() {
        // Without a token the coach list is skipped entirely, with no loading indicator and no
        // request.
        if (TextUtils.isEmpty(App.getInstance().getToken())) {
            return;
        }
        showLoading();
        Map<String, Object> map = new HashMap<>();
        if (TextUtils.isEmpty(App.getInstance().getToken())) {
            startActivity(new Intent(context, LoginActivity.class));
        }
        map.put("access_token", App.getInstance().getToken());
        RtRxOkHttp.getInstance()
                .createRtRx(RtRxOkHttp.getApiService().getEventCoachList(CreateRequestBodyUtil.createRequestBody(map)), this, TAG2);

    }

    @Override
    public void httpResponse(Object result, boolean isSuccess, int TAG) {
        // finishRefresh(0) ends any pull-to-refresh animation with no delay for every reply,
        // success or failure, before the tag is examined.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh(0);
        }
        dismissLoading();
        // A failed call only stops the indicators, and the banner and lists keep what they showed
        // before.
        if (isSuccess) {
            switch (TAG) {
                case TAG1:
                    BaseModel<MatchCoachBannerTrainEntity> model1 = (BaseModel<MatchCoachBannerTrainEntity>) result;
                    // Only code 1 counts as success; any other code leaves the banner and the
                    // training grid unchanged.
                    if (model1.code == 1) {
                        GlideUtils.loadImage(context, model1.data.banner, imHome);
                        trainAdapter.setNewData(model1.data.train);
                    }
                    break;
                case TAG2:
                    BaseModel<List<MatchCoachEntity>> model2 = (BaseModel<List<MatchCoachEntity>>) result;
                    // The coach section is shown only for code 1 and hidden for any other code, so
                    // a reply with code 0, for example, hides it.
                    if (model2.code == 1) {
                        linMatchCoachTeacher.setVisibility(View.VISIBLE);
                        adapter.setNewData(model2.data);
                    } else {
                        linMatchCoachTeacher.setVisibility(View.GONE);
                    }
                    break;
                case TAG3:
                    BaseModel model3 = (BaseModel) result;
                    // After a successful booking the coach list is fetched again so the booked
                    // session's state updates, and the server's msg is shown.
                    if (model3.code == 1) {
                        getEventCoachList();
                        toastMsg(model3.msg, 1);
                    } else {
                        toastMsg(0);
                    }
                    break;
            }
        }
    }

    private void setAdapter() {
        // Vertical scrolling is turned off so the page, not this list, handles the vertical drag.
        recyDayList.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false; //禁止滑动
            }
        });
        recyDayList.setAdapter(adapter);
        adapter.setAdapterListener(new MatchCoachAdapter.SeminarAdapterListener() {
            @Override
            public void seminarDetailsListener(MatchTeachersSeminarEntity item, int position) {

            }

            @Override
            public void fullPeopleListener(final MatchTeachersSeminarEntity item, int position, int type) {
                if (type == 1) {//点击预约
                    if (item.apply_status == 0) {
                        noSignupDilaog();
                    } else if (item.time_stat == 1) {//时间冲突
                        signupTimeDilaog(item);
                    } else if (item.is_enough == 0) {//没有空余人数了
                        signupNumberDilaog(item);
                    } else {
                        signupDilaog(item);
                    }
                } else if (type == 2) {//满员
                    toastMsg("该课程已经满员啦");
                } else if (type == 3) {//结束
                    toastMsg("该课程已经结束报名啦");
                }
            }

        });
    }

    private void setEnvetTrainAdapter() {
        // A two-column grid that does not scroll vertically, for the same reason as the day list.
        recyEnvetTrain.setLayoutManager(new GridLayoutManager(context, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyEnvetTrain.setAdapter(trainAdapter);
        trainAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MatchEnvetTrainEntity item = (MatchEnvetTrainEntity) adapter.getItem(position);
                // Items without an h5Url ignore the child click; otherwise the URL and title go to
                // WebActivity.
                if (!TextUtils.isEmpty(item.h5Url)) {//跳转web
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra("webUrl", item.h5Url);
                    intent.putExtra("webTitle", item.h5Title);
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Confirmation dialog: the right button books item.id through userBookCoach, and the left
     * callback does nothing.
     */
    private void signupDilaog(final MatchTeachersSeminarEntity item) {
        new PromptThemeDialog(context,
                "正在报名", "确定报名" + item.start_time + item.during + item.content,
                "取消", "报名", new PromptThemeDialog.PromptClickSureListener() {
            @Override
            public void onLiftClick() {
            }

            @Override
            public void onRightClick() {
                userBookCoach(item.id);
            }
        }).show();
    }

    /**
     * Used when is_enough is 0. It shows the seats left (people) against the seats needed
     * (need_people) and still lets the user book.
     */
    private void signupNumberDilaog(final MatchTeachersSeminarEntity item) {
        new PromptThemeDialog(context,
                "确认报名", "本场仅剩[" + item.people + "]席，不足您需要的席位[" + item.need_people + "]个（含家长陪同），是否继续预约？",
                "取消", "确定预约", new PromptThemeDialog.PromptClickSureListener() {
            @Override
            public void onLiftClick() {
            }

            @Override
            public void onRightClick() {
                userBookCoach(item.id);
            }
        }).show();
    }

    /**
     * Time-clash dialog that offers no booking. Its right button opens the reservation page with
     * the same code 2001 as the button on the page, so a RESULT_OK return reloads the list.
     */
    private void signupTimeDilaog(MatchTeachersSeminarEntity item) {
        new PromptThemeDialog(context,
                "报名失败", "当前时间您已经有其他课程预约" + item.start_time + item.during,
                "知道了", "查看我的预约", new PromptThemeDialog.PromptClickSureListener() {
            @Override
            public void onRightClick() {//查看我的预约
                startActivityForResult(new Intent(context, MatchMyReservationActivity.class), 2001);
            }

            @Override
            public void onLiftClick() {
            }
        }).show();
    }

    private void noSignupDilaog() {
        new PromptThemeDialog(context,
                "课程只向参赛选手们开放哦", true, null).show();
    }

    //预约课程
    private void userBookCoach(int id) {
        Map<String, Object> map = new HashMap<>();
        // Booking needs a token; without one the user is sent to LoginActivity and no request is
        // made.
        if (TextUtils.isEmpty(App.getInstance().getToken())) {
            startActivity(new Intent(context, LoginActivity.class));
            return;
        }
        map.put("access_token", App.getInstance().getToken());
        map.put("coach_id", id);
        RtRxOkHttp.getInstance()
                .createRtRx(RtRxOkHttp.getApiService().userBookCoach(CreateRequestBodyUtil.createRequestBody(map)), this, TAG3);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return with code 2001 reloads; any other result leaves the list as it
        // is.
        if (requestCode == 2001 && resultCode == Activity.RESULT_OK) {
            getEventCoachList();
        }
    }
}
