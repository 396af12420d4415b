/*
 * Shows a user's result in a match round together with the round's ranking list, reloading from
 * the server when the user pulls to refresh or switches round. initView reads the match id and
 * round type from the launching intent. setOthers picks the title style and empty message for that
 * type and starts the first load. Every load goes through getMatchScoreInfo, whose answer returns
 * to httpResponse under tag 1. A successful answer is kept in matchScoreInfo, given to the ranking
 * adapter and spread over the views by setMatchScoreInfo, which also picks the poster type that a
 * tap on the card image later puts into the web page address.
 */
package com.jalrevel.ysyy.activity.match;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jalrevel.mclibrary.utils.function.StatusbarUtil;
import com.jalrevel.mclibrary.views.EmptyView;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.common.WebActivity;
import com.jalrevel.ysyy.adapter.MatchScoreRankingAdapter;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.base.BaseActivity;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.entity.MatchScoreInfo;
import com.jalrevel.ysyy.http.Constant;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.RtRxOkHttp;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 赛事比分页
 */
public class MatchScoreActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    /**
     * Last successful server answer; null until the first load succeeds, and read again by the
     * card click handler.
     */
    MatchScoreInfo matchScoreInfo;
    //赛事id
    int matchID;

    @BindView(R.id.tv_match_score_back)
    TextView tv_match_score_back;
    @BindView(R.id.tv_match_score_title)
    TextView tv_match_score_title;
    @BindView(R.id.rgp_match_score_title)
    RadioGroup rgp_match_score_title;
    @BindView(R.id.rbt_match_score_title_final)
    RadioButton rbt_match_score_title_final;
    @BindView(R.id.rel_match_score_empty)
    RelativeLayout rel_match_score_empty;
    @BindView(R.id.iv_match_score_empty)
    ImageView iv_match_score_empty;
    @BindView(R.id.tv_match_score_empty)
    TextView tv_match_score_empty;
    @BindView(R.id.lly_my_num_div)
    LinearLayout lly_my_num_div;
    @BindView(R.id.tv_match_score_group)
    TextView tv_match_score_group;
    @BindView(R.id.tv_match_score_group1)
    TextView tv_match_score_group1;
    @BindView(R.id.tv_match_score_status)
    TextView tv_match_score_status;
    @BindView(R.id.tv_match_score_status1)
    TextView tv_match_score_status1;
    @BindView(R.id.tv_match_score_name)
    TextView tv_match_score_name;
    @BindView(R.id.tv_match_score_number)
    TextView tv_match_score_number;
    @BindView(R.id.tv_match_score_judge)
    TextView tv_match_score_judge;
    @BindView(R.id.tv_match_score_total)
    TextView tv_match_score_total;
    @BindView(R.id.iv_match_score_card)
    ImageView iv_match_score_card;
    @BindView(R.id.tv_match_score_explain)
    TextView tv_match_score_explain;
    @BindView(R.id.lly_explain)
    LinearLayout llyExplain;
    @BindView(R.id.recycler_match_score_ranking)
    RecyclerView recyclerMatchScoreRanking;
    /**
     * Not bound from the layout; created empty in initView and attached to the RecyclerView in
     * setListener, so initView must run before setListener.
     */
    MatchScoreRankingAdapter matchScoreRankingAdapter;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefresh;
    //赛事类型：0 半决赛，1 决赛
    int type;
    /**
     * Poster type appended to the poster address as its type parameter; starts at 4 and is
     * replaced in setMatchScoreInfo according to the round and result.
     */
    private int xiBaotype=4;
    @Override
    public void initView() {
        // The layout is set first so its views exist for the other setup methods.
        setContentView(R.layout.activity_match_score);
        StatusbarUtil.setBgColorLight(this, R.color.white, true);
        // Missing extras give match id 1 and type -1; -1 matches neither round, so setOthers shows
        // the single-title style and the request sends type -1.
        matchID = getIntent().getIntExtra("matchID", 1);
        type = getIntent().getIntExtra("matchType", -1);
        // Starts with no data; the first successful response supplies the list through setNewData.
        matchScoreRankingAdapter = new MatchScoreRankingAdapter(null);

    }

    @Override
    public void setListener() {
        // The activity answers both pull-to-refresh and load-more, and both simply repeat
        // getMatchScoreInfo.
        smartRefresh.setOnRefreshLoadMoreListener(this);
        tv_match_score_back.setOnClickListener(this);
        iv_match_score_card.setOnClickListener(this);
        // Switching tab sets type before reloading, because getMatchScoreInfo reads type when it
        // builds the request; picking the final tab, for example, sets type 1 and then requests
        // the final round's data.
        rgp_match_score_title.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rbt_match_score_title_semifinal:
                        type = 0;
                        onRefresh(null);
                        break;
                    case R.id.rbt_match_score_title_final:
                        type = 1;
                        onRefresh(null);
                        break;
                }
            }
        });
        recyclerMatchScoreRanking.setLayoutManager(new LinearLayoutManager(this));
        recyclerMatchScoreRanking.setAdapter(matchScoreRankingAdapter);
    }

    @Override
    public void setOthers() {
        // Load-more is switched off two lines later, so only pull-to-refresh starts loads; the
        // content cannot be touched while a refresh runs.
        smartRefresh.setEnableAutoLoadMore(true);
        smartRefresh.setDisableContentWhenRefresh(true);
        smartRefresh.setEnableLoadMore(false);
        // Only the final round (type 1) shows the round tabs, with the final tab preselected; any
        // other type shows the plain title and the generic empty message.
        if (type == 1) {
            tv_match_score_title.setVisibility(View.GONE);
            rgp_match_score_title.setVisibility(View.VISIBLE);
            rbt_match_score_title_final.setChecked(true);
            App.setImage(this, R.drawable.icon_empty_2, iv_match_score_empty);
            tv_match_score_empty.setText("恭喜晋级总决赛 祝你好运哦！");
        } else {
            tv_match_score_title.setVisibility(View.VISIBLE);
            rgp_match_score_title.setVisibility(View.GONE);
            App.setImage(this, R.drawable.icon_empty_1, iv_match_score_empty);
            tv_match_score_empty.setText("这里什么都没有哦");
        }
        // Starts the first load with a null layout argument, which onRefresh never reads.
        onRefresh(null);
    }

    @Override
    public void onClick(View v) {
        // The base class sees each click first; only the back text and the card image are handled
        // here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_match_score_back:
                finish();
                break;
            case R.id.iv_match_score_card:
                // The poster page address is built from the user's name and xiBaotype, so this
                // relies on a successful load having set matchScoreInfo; Constant.LogOpen chooses
                // which of the two page paths is used.
                Intent intent = new Intent(this, WebActivity.class);
                if (Constant.LogOpen) {
                    intent.putExtra("webUrl", "http://app.poster-host.example/web/0625poster/poster.html?userName=" + matchScoreInfo.name + "&type=" + xiBaotype);
                } else {
                    intent.putExtra("webUrl", "http://app.poster-host.example/web/stepsDetails/poster.html?userName=" + matchScoreInfo.name + "&type=" + xiBaotype);
                }
                startActivity(intent);
                break;
        }
    }

    //获取赛事成绩信息
    private void getMatchScoreInfo() {
        // The loading indicator shown here is dismissed in httpResponse whether or not the call
        // succeeds.
        showLoading();
        Map<String, Object> map = new HashMap<>();
        // The body carries the user's token, the match id as cid and the current round type, so
        // changing type before this call changes which round is returned.
        map.put("access_token", App.getInstance().getToken());
        map.put("cid", matchID);
        map.put("type", type);//判断是半决赛和决赛
        Observable<BaseModel<MatchScoreInfo>> matchScore = RtRxOkHttp.getApiService()
                .getMatchScoreInfo(CreateRequestBodyUtil.createRequestBody(map));
        // Tag 1 travels with the request and comes back as the method argument of httpResponse,
        // which only handles that tag.
        RtRxOkHttp.getInstance().createRtRx(matchScore, this, 1);
    }

    @Override
    public void httpResponse(Object o, boolean isSucceed, int method) {
        // The refresh animation is closed with zero delay before success is checked, so a failed
        // call does not leave it running; the null check covers a response arriving when the field
        // is no longer bound.
        if (smartRefresh != null) {
            smartRefresh.finishRefresh(0);
        }
        dismissLoading();
        // A failed call only stops the indicators; the previous data and views stay as they were.
        if (!isSucceed) {
            return;
        }
        if (method == 1) {
            BaseModel baseModel = (BaseModel) o;
            // Only code 1 counts as success; any other code shows the server's message and leaves
            // the screen unchanged.
            if (baseModel.code == 1) {
                matchScoreInfo = (MatchScoreInfo) baseModel.data;
                matchScoreRankingAdapter.setNewData(matchScoreInfo.score_list);
                // An empty list installs the empty view on the adapter, while the user's own block
                // is still filled in by setMatchScoreInfo below.
                if (matchScoreInfo.score_list.size() == 0) {
                    showEmptyView();
                }
                setMatchScoreInfo();
            } else {
                toastMsg(baseModel.msg);
            }
        }
    }

    /**
     * Applies matchScoreInfo to the screen in two stages. First, status sets panel visibility and
     * the status label. Then type and result choose the poster type, and outside the final round
     * they override the card visibility that the status stage set.
     */
    public void  setMatchScoreInfo(){
        // Status 0 hides the list behind the empty panel, 1 shows the list without the card, and
        // any other value shows both; status 2, for example, shows the card unless the semi-final
        // branch below hides it.
        if (matchScoreInfo.status == 0){
            rel_match_score_empty.setVisibility(View.VISIBLE);
            smartRefresh.setVisibility(View.GONE);
            setTitleStatus("未开始",R.color.black_333333);
        }else if (matchScoreInfo.status ==1){
            rel_match_score_empty.setVisibility(View.GONE);
            smartRefresh.setVisibility(View.VISIBLE);
            iv_match_score_card.setVisibility(View.GONE);
            setTitleStatus("进行中",R.color.main_color_tv);
        }else {
            rel_match_score_empty.setVisibility(View.GONE);
            smartRefresh.setVisibility(View.VISIBLE);
            iv_match_score_card.setVisibility(View.VISIBLE);
            setTitleStatus("已结束",R.color.black_333333);
        }

        // A true no_show hides the user's own result block; false shows it again after an earlier
        // response hid it.
        if (matchScoreInfo.no_show){
            lly_my_num_div.setVisibility(View.GONE);
        }else {
            lly_my_num_div.setVisibility(View.VISIBLE);
        }
        tv_match_score_group.setText(matchScoreInfo.group);
        tv_match_score_group1.setText(matchScoreInfo.group);
        tv_match_score_name.setText(matchScoreInfo.name);
        tv_match_score_number.setText(matchScoreInfo.user_code);
        tv_match_score_judge.setText(matchScoreInfo.score);
        // Appending an empty string turns total_score into text before it reaches setText.
        tv_match_score_total.setText(matchScoreInfo.total_score + "");
        tv_match_score_explain.setText(matchScoreInfo.explain);

        // The default picture stands in both while loading and on failure, and the image is cached
        // on disk both as fetched and as resized.
        RequestOptions options = new RequestOptions()
                .placeholder(getResources().getDrawable(R.drawable.bg_default_img))
                .error(getResources().getDrawable(R.drawable.bg_default_img))
                .centerInside()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(this)
                .load(matchScoreInfo.promotion_url)
                .apply(options)
                .into(iv_match_score_card);
        // In the final round, result becomes the poster type directly and the card keeps its
        // status-based visibility. In any other round, result 1 gives poster type 5 and -1 gives
        // 4, while any other result hides the card and keeps the previous poster type.
        if (type==1){
            llyExplain.setVisibility(View.GONE);
            xiBaotype=matchScoreInfo.result;
        }else {
            llyExplain.setVisibility(View.VISIBLE);
            switch (matchScoreInfo.result){
                case 1://决赛晋级
                    iv_match_score_card.setVisibility(View.VISIBLE);
                    xiBaotype=5;
                    break;
                case -1://决赛出局
                    iv_match_score_card.setVisibility(View.VISIBLE);
                    xiBaotype=4;
                    break;
                default:
                    iv_match_score_card.setVisibility(View.GONE);
                    break;
            }
        }
        // Asks the adapter to redraw every row once the new data and views are in place.
        matchScoreRankingAdapter.notifyDataSetChanged();
    }

    /**
     * Both status labels get the same text and colour; id is a colour resource resolved through
     * getResources.
     */
    private void setTitleStatus(String msg,int id){
        tv_match_score_status.setText(msg);
        tv_match_score_status1.setText(msg);
        tv_match_score_status.setTextColor(getResources().getColor(id));
        tv_match_score_status1.setTextColor(getResources().getColor(id));
    }

    //设置空布局
    private void showEmptyView() {
        // Only attached when a response has an empty list, and nothing here removes it when later
        // data arrives.
        EmptyView emptyView = new EmptyView(this);
        emptyView.setEmptyText("暂无相关数据");
        emptyView.setEmptyPic(R.drawable.icon_empty_1);
        matchScoreRankingAdapter.setEmptyView(emptyView);
    }

    /**
     * Load-more is disabled in setOthers, but if triggered it reloads the whole answer rather than
     * a next page.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        getMatchScoreInfo();
    }

    /**
     * refreshLayout is never read, which is why setOthers and the tab listener can pass null.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getMatchScoreInfo();
    }
}
