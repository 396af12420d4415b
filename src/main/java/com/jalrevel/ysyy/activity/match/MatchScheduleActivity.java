/*
 * Shows the user's schedule for the day picked from a week strip, opens schedule details, and lets
 * the user cancel a booking. initView creates both adapters and the default date string;
 * setListener fills the fixed seven-day strip and sets up the schedule list, using those adapters.
 * setOthers requests the schedule for the date held in data. Requests go through RtRxOkHttp tagged
 * TAG1 for fetching and TAG2 for cancelling, and httpResponse dispatches on the tag. A successful
 * cancel calls setOthers again, which re-fetches the date currently held in data.
 */
package com.jalrevel.ysyy.activity.match;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrevel.mclibrary.utils.function.StatusbarUtil;
import com.jalrevel.mclibrary.views.EmptyView;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.adapter.MatchScheduleAdapter;
import com.jalrevel.ysyy.adapter.MatchScheduleDataAdapter;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.base.BaseActivity;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.dialog.PromptThemeDialog;
import com.jalrevel.ysyy.entity.MatchScheduleDataEntity;
import com.jalrevel.ysyy.entity.MatchScheduleInfo;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.RtRxOkHttp;
import com.jalrevel.ysyy.utils.LogUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：    我的日程
 */
public class MatchScheduleActivity extends BaseActivity {

    @BindView(R.id.tv_match_month)
    TextView tvMatchMonth;
    @BindView(R.id.rev_date)
    RecyclerView revDate;
    @BindView(R.id.tv_week_data)
    TextView tvWeekData;
    @BindView(R.id.rev_schedule_arrange)
    RecyclerView revScheduleArrange;
    @BindView(R.id.tv_makeup)
    TextView tv_makeup;
    /**
     * This holds the activity itself; it is used for layout managers, intents and the dialog.
     */
    private Context context;

    /**
     * These are the seven entries of the week strip; clicks update their isSelect flags in place.
     */
    private List<MatchScheduleDataEntity> matchScheduleDataEntityList;
    private MatchScheduleDataAdapter scheduleDataAdapter;

    /**
     * Each successful fetch replaces this list, and click positions in the schedule list index
     * into it, so it must be the list the adapter shows.
     */
    private List<MatchScheduleInfo> matchScheduleInfoList;
    private MatchScheduleAdapter matchScheduleAdapter;

    /**
     * The tag routes the schedule-fetch response in httpResponse.
     */
    private static final int TAG1 = 1;
    /**
     * The tag routes the cancel response in httpResponse.
     */
    private static final int TAG2 = 2;

    /**
     * This is the date of the last request, as year-month-day with a two-digit day; setOthers
     * re-fetches it.
     */
    private String data;

    private PromptThemeDialog themeDialog;
    //待取消的日程 id
    private int cancelSchId;

    @Override
    public void initView() {
        setContentView(R.layout.activity_match_schedule);
        StatusbarUtil.setBgColorLight(this, R.color.white, true);
        context = this;

        matchScheduleDataEntityList = new ArrayList<>();
        // The adapter starts with no data; setRevScheduleData supplies the entries later.
        scheduleDataAdapter = new MatchScheduleDataAdapter(R.layout.item_schedule_data, null);

        matchScheduleInfoList = new ArrayList<>();
        // The adapter starts empty and is filled by the TAG1 response.
        matchScheduleAdapter = new MatchScheduleAdapter(R.layout.item_schedule, null);

        //默认日期
        data = "2019-08-07";
    }

    @Override
    public void setListener() {
        // The strip and the list are set up before setOthers issues the first request, so the
        // response finds the adapter already attached.
        setRevScheduleData();
        setRevScheduleArrange();
    }

    @Override
    public void setOthers() {
        setTopBar("我的日程");

        // 获取日程
        getMatchScheduleInfo(data);
    }

    /**
     * 获取日程数据
     * @param data 日期
     */
    private void getMatchScheduleInfo(String data){
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("access_token",App.getInstance().getToken());
        params.put("date",data);
        // Passing this and TAG1 sends the result to httpResponse under that tag.
        Observable<BaseModel<List<MatchScheduleInfo>>> userSchedule = RtRxOkHttp.getApiService().getUserSchedule(CreateRequestBodyUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(userSchedule,this,TAG1);
    }

    /**
     * 取消报名
     */
    private void userCancelCoach(int sch_id){
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("access_token",App.getInstance().getToken());
        // The schedule id is sent under the key coach_id.
        params.put("coach_id",sch_id);
        RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService().userCancelCoach(CreateRequestBodyUtil.createRequestBody(params)),this,TAG2);
    }

    @Override
    public void httpResponse(Object data, boolean isSuccess, int tag) {
        // The loading indicator is dismissed for every response; a failed request shows nothing
        // else.
        dismissLoading();
        if (isSuccess){
            switch (tag){
                case TAG1:
                    BaseModel<List<MatchScheduleInfo>> model = (BaseModel<List<MatchScheduleInfo>>) data;
                    // Code 1 means success; any other code clears the list and shows an
                    // empty-state view.
                    if (model.code == 1){
                        matchScheduleInfoList = model.data;
                        matchScheduleAdapter.setNewData(matchScheduleInfoList);
                        matchScheduleAdapter.notifyDataSetChanged();
                    }else {
                        matchScheduleAdapter.setNewData(null);
                        matchScheduleAdapter.notifyDataSetChanged();

                        //加载空数据布局
                        EmptyView mEmptyView = new EmptyView(this);
                        mEmptyView.setEmptyPic(R.drawable.icon_empty_1);
                        mEmptyView.setEmptyText("暂无相关数据");
                        matchScheduleAdapter.setEmptyView(mEmptyView);
                    }
                    break;
                case TAG2:
                    BaseModel model2 = (BaseModel) data;
                    if (model2.code == 1){
                        // Re-fetching the current date refreshes the list after the cancel; the
                        // server message is toasted whatever the code.
                        setOthers();
                    }
                    toastMsg(model2.msg);
                    break;
            }
        }
    }

    /**
     * 日期集合渲染界面
     */
    private void setRevScheduleData() {
        //TODO 日期暂为固定数据
        matchScheduleDataEntityList.add(new MatchScheduleDataEntity("一",5,false,false));
        matchScheduleDataEntityList.add(new MatchScheduleDataEntity("二",6,false,false));
        matchScheduleDataEntityList.add(new MatchScheduleDataEntity("三",7,true,true));
        matchScheduleDataEntityList.add(new MatchScheduleDataEntity("四",8,false,true));
        matchScheduleDataEntityList.add(new MatchScheduleDataEntity("五",9,false,true));
        matchScheduleDataEntityList.add(new MatchScheduleDataEntity("六",10,false,true));
        matchScheduleDataEntityList.add(new MatchScheduleDataEntity("日",11,false,false));

        // Horizontal scrolling is disabled, so the seven days stay fixed in place.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context){
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        revDate.setLayoutManager(layoutManager);

        scheduleDataAdapter.setNewData(matchScheduleDataEntityList);
        revDate.setAdapter(scheduleDataAdapter);

        scheduleDataAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Only an entry whose isMatch is true can become selected. Clicking any other day
                // clears every selection but still fetches that day.
                for (int i = 0; i < matchScheduleDataEntityList.size(); i++) {
                    if (i == position && matchScheduleDataEntityList.get(i).isMatch)     {
                        matchScheduleDataEntityList.get(i).isSelect = true;
                    }else {
                        matchScheduleDataEntityList.get(i).isSelect = false;
                    }
                }

                int day = matchScheduleDataEntityList.get(position).day;

                // The day is zero-padded to two digits: day 5 gives "0" + 5 = "05", and day 11
                // gives "11".
                if (day < 10){
                    data = "2019-08-0" + day;
                    getMatchScheduleInfo(data);
                }else {
                    data = "2019-08-" + day;
                    getMatchScheduleInfo(data);
                }

                // The label uses a fixed month with the picked day.
                tvWeekData.setText("8月" + day + "日");
                LogUtils.LogE("选中日期","2019-08-" + day);
                // Passing the same list again redraws the strip with the new selection flags.
                scheduleDataAdapter.setNewData(matchScheduleDataEntityList);

            }
        });
    }

    /**
     * 日程安排列表
     */
    private void setRevScheduleArrange() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        revScheduleArrange.setLayoutManager(layoutManager);

        revScheduleArrange.setAdapter(matchScheduleAdapter);

        matchScheduleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.rel_schedule_content_div:
                        // Only schedule_type 1 opens the details screen; content clicks on other
                        // types do nothing.
                        if (matchScheduleInfoList.get(position).schedule_type == 1){
                            startActivity(new Intent(context,MatchScheduleDetailsActivity.class)
                                    .putExtra("matchScheduleInfo",(Parcelable) matchScheduleInfoList.get(position)));
                        }
                        break;

                    case R.id.tv_schedule_state_sever:
                        //取消预约
                        showCloseCourseDialog(matchScheduleInfoList.get(position).sch_id);
                        break;
                }

            }
        });
    }

    /**
     * 取消预约
     */
    private void showCloseCourseDialog(int sch_id) {
        // The id is stored before showing, because the reused dialog's callback reads it at click
        // time.
        cancelSchId = sch_id;

        // The dialog is created on the first cancel and reused afterwards.
        if (themeDialog == null){
            themeDialog = new PromptThemeDialog(context, "确定取消报名该课程？", "", "我再想想", "确定", new PromptThemeDialog.PromptClickSureListener() {
                @Override
                public void onLiftClick() {

                }

                @Override
                public void onRightClick() {
                    // This reads cancelSchId at click time, so it always cancels the most recently
                    // chosen row.
                    userCancelCoach(cancelSchId);
                }
            });
        }

        themeDialog.show();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed so it does not stay attached to the window of a destroyed
        // activity.
        if (themeDialog != null){
            themeDialog.dismiss();
        }
    }

    @OnClick(R.id.tv_makeup)
    public void onViewClicked() {
        startActivity(new Intent(context, MatchMakeupReservationActivity.class));
    }
}
