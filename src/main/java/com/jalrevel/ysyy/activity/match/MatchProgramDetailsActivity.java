/*
 * Shows the review progress and the submitted videos of one match entry that arrives in the
 * launching Intent. initView inflates the layout and reads the MatchProgramInfo extra. setOthers
 * then calls setProgramDetails, which maps the status to a label, a step icon and a note, and
 * fills in the title and description. It then turns the comma-separated video and cover strings
 * into MatchProgramVideoInfo items and shows them in a three-column grid whose item clicks open
 * VideoPlayActivity. setOthers needs the entry read in initView, and this screen sends no request,
 * so httpResponse has nothing to handle.
 */
package com.jalrevel.ysyy.activity.match;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrevel.mclibrary.utils.function.ItemGridDecoration;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.book.VideoPlayActivity;
import com.jalrevel.ysyy.adapter.MatchProgramVideoAdapter;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.base.BaseActivity;
import com.jalrevel.ysyy.entity.MatchProgramInfo;
import com.jalrevel.ysyy.entity.MatchProgramVideoInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 比赛报名审核详情
 */
public class MatchProgramDetailsActivity extends BaseActivity {

    /**
     * 审核状态
     */
    @BindView(R.id.tv_program_details_status)
    TextView tv_program_details_status;
    /**
     * 提交审核
     */
    @BindView(R.id.tv_program_details_start)
    TextView tv_program_details_start;
    /**
     * 报名成功
     */
    @BindView(R.id.tv_program_details_end)
    TextView tv_program_details_end;
    /**
     * This is the icon of the third step; its drawable changes with the review status.
     */
    @BindView(R.id.iv_program_details_step3)
    ImageView iv_program_details_step3;
    /**
     * This is the note under the third step; its text and colour are set per status.
     */
    @BindView(R.id.tv_program_details_notes3)
    TextView tv_program_details_notes3;
    /**
     * 标题
     */
    @BindView(R.id.tv_program_details_title)
    TextView tv_program_details_title;
    /**
     * 描述
     */
    @BindView(R.id.tv_program_details_desc)
    TextView tv_program_details_desc;
    /**
     * 视频视频列表
     */
    @BindView(R.id.recycler_program_details_video)
    RecyclerView recyclerProgramVideo;

    /**
     * 赛事视频资料、缩略图
     */
    List<MatchProgramVideoInfo> matchProgramVideoInfoList;
    /**
     * 视频资料、缩略图数组
     */
    private String[] splitVideoUrl;
    /**
     * Each array stays null when its source string has no comma, and the covers are paired with
     * URLs by index only when both arrays have the same length.
     */
    private String[] splitVideoCover;

    //报名节目参赛 Adapter
    private MatchProgramVideoAdapter matchProgramVideoAdapter;
    //报名节目详情
    private MatchProgramInfo matchProgramInfo;


    @Override
    public void setListener() {

    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_match_program_details);

        // The key must match the one used by the screen that starts this activity.
        matchProgramInfo = getIntent().getParcelableExtra("matchProgramInfo");

    }

    @Override
    public void setOthers() {
        setTopBar("节目详情");

        //设置参赛节目详情
        setProgramDetails();
    }

    /**
     * 设置参赛节目详情
     */
    public void setProgramDetails(){
        // The creation time is shown at the submit step, whatever the status.
        tv_program_details_start.setText(matchProgramInfo.getCreate_time());

        // Status -1 shows the failure label, the second icon and the update time at the end step.
        // Statuses 0, 1 and 2 each have a branch below, and any other value leaves these views as
        // they are in the layout.
        if (matchProgramInfo.getStatus() == -1){
            tv_program_details_status.setText(getString(R.string.program_failure));
            App.setImage(this,R.drawable.icon_program2,iv_program_details_step3);
            tv_program_details_end.setText(matchProgramInfo.getUpdate_time());
            tv_program_details_notes3.setTextColor(getResources().getColor(R.color.black_333333));
            tv_program_details_notes3.setText("未通过");
        }else if (matchProgramInfo.status == 0){
            tv_program_details_status.setText(getString(R.string.program_check));
            App.setImage(this,R.drawable.icon_program1,iv_program_details_step3);
            tv_program_details_notes3.setTextColor(getResources().getColor(R.color.black_333333));
            tv_program_details_notes3.setText("审核结果");
        }else if (matchProgramInfo.status == 1){
            tv_program_details_status.setText(getString(R.string.program_check));
            App.setImage(this,R.drawable.icon_program2,iv_program_details_step3);
            tv_program_details_notes3.setTextColor(getResources().getColor(R.color.black_333333));
            tv_program_details_notes3.setText("审核中");
        }else if (matchProgramInfo.status == 2){
            tv_program_details_status.setText(getString(R.string.program_succeed));
            App.setImage(this,R.drawable.icon_program3,iv_program_details_step3);
            tv_program_details_notes3.setTextColor(getResources().getColor(R.color.black_333333));
            tv_program_details_end.setText(matchProgramInfo.getUpdate_time());
            tv_program_details_notes3.setText("通过审核");
        }

        tv_program_details_title.setText(matchProgramInfo.getTitle());
        tv_program_details_desc.setText(matchProgramInfo.getDesc());

        // With an empty or null video URL no list is built here, and the adapter below receives
        // the field as it stands, which is null on a first call.
        if (!TextUtils.isEmpty(matchProgramInfo.getVideo_url())){
            matchProgramVideoInfoList = new ArrayList<>();

            String program_video ;
            String program_cover ;

            program_video = matchProgramInfo.getVideo_url();
            // For example, "a,b" splits into ["a","b"], while "a," gives ["a"], because split
            // drops trailing empty strings.
            if ( program_video != null && program_video.contains(",")){
                splitVideoUrl = program_video.split(",");
            }

            program_cover = matchProgramInfo.video_cover;
            if (program_cover != null && program_cover.contains(",")){
                splitVideoCover = program_cover.split(",");
            }

            // The per-URL path needs at least two parts. A single part, or no comma at all, falls
            // to the else branch, which uses that single part or the raw strings.
            if (splitVideoUrl != null && splitVideoUrl.length > 1){
                for (int i = 0; i < splitVideoUrl.length; i++) {
                    MatchProgramVideoInfo matchProgramVideoInfo = new MatchProgramVideoInfo();
                    matchProgramVideoInfo.url = splitVideoUrl[i];

                    // Covers are taken only when both counts match: three URLs with two covers
                    // leaves every cover null.
                    if (splitVideoCover != null && splitVideoUrl.length == splitVideoCover.length){
                        matchProgramVideoInfo.cover = splitVideoCover[i];
                    }

                    matchProgramVideoInfoList.add(matchProgramVideoInfo);
                }
            }else {
                MatchProgramVideoInfo matchProgramVideoInfo = new MatchProgramVideoInfo();
                // The cover is always the raw video_cover string here, not a split part.
                matchProgramVideoInfo.url = (splitVideoUrl != null && splitVideoUrl.length == 1)
                        ? splitVideoUrl[0] : matchProgramInfo.video_url;
                matchProgramVideoInfo.cover = matchProgramInfo.video_cover;

                matchProgramVideoInfoList.add(matchProgramVideoInfo);
            }
        }

        //赛事视频资料
        matchProgramVideoAdapter = new MatchProgramVideoAdapter(matchProgramVideoInfoList);
        // The grid has three columns, and its own vertical scrolling is turned off.
        recyclerProgramVideo.setLayoutManager(new GridLayoutManager(MatchProgramDetailsActivity.this,3){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerProgramVideo.addItemDecoration(new ItemGridDecoration(MatchProgramDetailsActivity.this,dp(15),dp(10),true));
        recyclerProgramVideo.setAdapter(matchProgramVideoAdapter);

        // The click position indexes matchProgramVideoInfoList, the same list given to the
        // adapter, so positions line up with items.
        matchProgramVideoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                startActivity(new Intent(MatchProgramDetailsActivity.this,VideoPlayActivity.class)
                        .putExtra("url",matchProgramVideoInfoList.get(position).url)
                        .putExtra("urlThumb",matchProgramVideoInfoList.get(position).cover));

            }
        });
    }

    /**
     * No request is issued from this screen, so there is no response to handle.
     */
    @Override
    public void httpResponse(Object data, boolean isSuccess, int tag) {

    }
}
