/*
 * Shows the photo moments of one match as a paged three-column grid, filtered by a row of group
 * tabs. setOthers requests the groups for the match id from the intent; that response builds one
 * tab per group, selects the first and calls onRefresh, which requests page 1 of photos for the
 * selected group. Both responses arrive in httpResponse, told apart by TAG1 and TAG2. Photo pages
 * replace or extend the grid data and are mirrored into a parallel LocalMedia list used for
 * full-screen preview. Tapping a tab rebuilds all tabs with the new selection and refreshes, and
 * reaching the bottom of the grid calls onLoadMore for the next page.
 */
package com.jalrevel.ysyy.activity.match;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrevel.mclibrary.utils.function.StatusbarUtil;
import com.jalrevel.mclibrary.views.EmptyView;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.adapter.MatchMomentsPhotoAdapter;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.base.BaseActivity;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.entity.MatchMomentsPhoto;
import com.jalrevel.ysyy.entity.TeacherCourseInfo;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.RtRxOkHttp;
import com.jalrevel.ysyy.views.FlowGroupLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MatchMomentsActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    @BindView(R.id.flow_tab)
    FlowGroupLayout flowTab;
    @BindView(R.id.rev_match_moments_photo)
    RecyclerView revMatchMomentsPhoto;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout swipeRefresh;

    private Context context;
    /**
     * Read from the "matchID" intent extra, with -1 when the extra is absent, and sent as "cid"
     * when requesting groups.
     */
    private int matchID;
    /**
     * Id of the selected group, sent as "tid" with every photo request; it stays 0 until a group
     * response with at least one entry arrives.
     */
    private int tid;
    /**
     * Incremented before each request and taken back when it fails, so it holds the page last
     * loaded. onRefresh resets it to 0, so a refresh always asks for page 1.
     */
    private int page;
    private List<TeacherCourseInfo> groupingList;
    /**
     * Data shown by photoAdapter; photoList below holds one LocalMedia per entry in the same
     * order, so a grid position also indexes the preview list.
     */
    private List<MatchMomentsPhoto> matchPhotoList;
    private MatchMomentsPhotoAdapter photoAdapter;
    private List<LocalMedia> photoList;

    /**
     * Request tags passed to createRtRx and handed back to httpResponse: 1 marks the group
     * request, 2 the photo request.
     */
    private final int TAG2 = 2;
    private final int TAG1 = 1;

    @Override
    public void initView() {
        setContentView(R.layout.activity_match_moments);
        StatusbarUtil.setBgColorLight(this, R.color.white, true);

        context = this;

        groupingList = new ArrayList<>();
        matchPhotoList = new ArrayList<>();
        photoList = new ArrayList<>();
        // Starts with no data; the first photo response supplies it through setNewData.
        photoAdapter = new MatchMomentsPhotoAdapter(null);

        matchID = getIntent().getIntExtra("matchID", -1);
    }

    @Override
    public void setListener() {
        setRevMatchMomentsPhotoAdapter();
    }

    @Override
    public void setOthers() {
        //是否在列表滚动到底部时自动加载更多
        swipeRefresh.setEnableAutoLoadMore(true);
        //是否启用列表惯性滑动到底部时自动加载更多
        swipeRefresh.setEnableScrollContentWhenLoaded(true);
        //关闭内容不满一页时的上拉加载功能
        swipeRefresh.setEnableLoadMoreWhenContentNotFull(false);
        //onRefresh时禁止列表的操作
        swipeRefresh.setDisableContentWhenRefresh(true);
        //onLoading时禁止列表的操作
        swipeRefresh.setDisableContentWhenLoading(true);
        setTopBar("精彩瞬间");

        refreshOrLoadGroupingData();
    }

    @Override
    public void httpResponse(Object t, boolean http, int TAG) {
        // Both indicators are closed with zero delay on every response, successful or not. The
        // null check covers responses that arrive after the views are no longer bound.
        if (swipeRefresh != null) {
            swipeRefresh.finishRefresh(0);
            swipeRefresh.finishLoadMore(0);
        }
        dismissLoading();
        if (http) {
            switch (TAG) {
                case TAG1://获取分组
                    BaseModel<List<TeacherCourseInfo>> baseModelGroup = (BaseModel<List<TeacherCourseInfo>>) t;
                    if (baseModelGroup.code == 1) {
                        groupingList = baseModelGroup.data;
                        // With an empty group list no tab is selected and tid keeps its previous
                        // value, but onRefresh still runs below.
                        if (!groupingList.isEmpty()) {
                            tid = groupingList.get(0).id;
                            groupingList.get(0).isSelect = true;
                        }
                        for (int k = 0; k < groupingList.size(); k++) {
                            addTextView(groupingList.get(k));
                        }

                        // onRefresh ignores its RefreshLayout argument, so null is passed when
                        // refreshing from code.
                        onRefresh(null);
                    }
                    break;
                case TAG2://获取照片列表
                    BaseModel<List<MatchMomentsPhoto>> baseModel = (BaseModel<List<MatchMomentsPhoto>>) t;
                    if (baseModel.code == 1) {
                        //判断加载时创建新的对象或在原有基础上加入元素
                        if (page == 1) {
                            photoList.clear();
                            matchPhotoList.clear();
                            matchPhotoList.addAll(baseModel.data);
                        } else {
                            matchPhotoList.addAll(baseModel.data);
                        }

                        for (MatchMomentsPhoto pho : baseModel.data) {
                            LocalMedia localMedia = new LocalMedia();
                            localMedia.setPath(pho.pic);
                            localMedia.setPictureType("image/jpeg");
                            photoList.add(localMedia);
                        }

                        // A page shorter than the requested limit is treated as the last one. With
                        // 30 photos, page 1 returns 24 and page 2 returns 6, which switches off
                        // load-more. With exactly 48 photos, a third request returns 0 items
                        // before it stops.
                        if (baseModel.data.size() < 24) {//这里的24需要跟limit的值对应
                            swipeRefresh.finishLoadMoreWithNoMoreData();
                        }

                        // Both branches install the same data; the empty branch also attaches the
                        // empty view so an empty group shows the placeholder.
                        if (matchPhotoList.isEmpty()) {
                            photoAdapter.setNewData(matchPhotoList);
                            showEmptyView();
                        } else {
                            photoAdapter.setNewData(matchPhotoList);
                        }
                    } else {
                        // A response whose code is not 1 takes page back, so the next load-more
                        // asks for the same page again.
                        page--;
                        showEmptyView();
                    }
                    break;
            }
        } else if (TAG == TAG2) {
            page--;
        }
    }

    /**
     * 展示RecyclerView
     */
    private void setRevMatchMomentsPhotoAdapter() {
        swipeRefresh.setOnRefreshLoadMoreListener(this);

        // Three photos per row.
        revMatchMomentsPhoto.setLayoutManager(new GridLayoutManager(context, 3));
        revMatchMomentsPhoto.setAdapter(photoAdapter);

        photoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            // The clicked position is used directly as an index into photoList, which relies on
            // photoList matching the adapter data item for item.
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // 预览图片
                PictureSelector.create(MatchMomentsActivity.this)
                        .themeStyle(R.style.picture_default_style)
                        .openExternalPreview(position, "/DCIM/Camera/", photoList, true);
            }
        });
    }

    /**
     * 获取照片列表/加载照片列表
     */
    private void refreshOrLoadPhotoData() {
        showLoading();
        // Raised before sending, so the "page" value in the request is the page being loaded,
        // counted from 1.
        page++;

        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        map.put("tid", tid);
        map.put("page", page);
        // Must equal the 24 used in httpResponse to detect the last page.
        map.put("limit", 24);
        RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService().getMomentList(
                CreateRequestBodyUtil.createRequestBody(map)), this, TAG2);
    }

    /**
     * 获取分组数据
     */
    private void refreshOrLoadGroupingData() {
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        map.put("cid", matchID);
        RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService().getMomentCategory(
                CreateRequestBodyUtil.createRequestBody(map)), this, TAG1);
    }

    /**
     * 展示空布局
     */
    private void showEmptyView() {
        // Builds a new EmptyView on each call and hands it to the adapter, which shows it while
        // its data is empty.
        EmptyView emptyView = new EmptyView(context);
        emptyView.setEmptyPic(R.drawable.icon_empty_1);
        emptyView.setEmptyText("暂无相关数据");
        photoAdapter.setEmptyView(emptyView);
    }

    /**
     * 加入标签
     */
    private void addTextView(TeacherCourseInfo item) {
        TextView text = new TextView(this);
        /* 设置布局 */
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT
                , ViewGroup.MarginLayoutParams.WRAP_CONTENT);

        // setMargins and setPadding take pixels, so spacing varies with screen density; the text
        // size of 15 is in scaled pixels.
        layoutParams.setMargins(0, 10, 24, 10);//设置文本之间的间隔
        text.setLayoutParams(layoutParams);

        /* 居中 */
        text.setGravity(Gravity.CENTER);
        /* 设置颜色 */
        text.setTextColor(getResources().getColor(R.color.gray_999999));
        /* 设置内容与标签 */
        text.setText(item.name);
        text.setPadding(16, 6, 16, 6);
        text.setTextSize(15);
        text.setMaxLines(1);
        text.setEllipsize(TextUtils.TruncateAt.END);

        // Selected tabs get the yellow rounded background with white text; the others get the grey
        // outline with grey text.
        if (item.isSelect) {
            text.setBackground(App.getContext().getResources().getDrawable(R.drawable.shape_round_main_change_yellow50));
            text.setTextColor(App.getContext().getResources().getColor(R.color.white));
        } else {
            text.setBackground(App.getContext().getResources().getDrawable(R.drawable.ysyy_shape_stroke_cccccc_50));
            text.setTextColor(App.getContext().getResources().getColor(R.color.gray_999999));
        }

        /* 设置事件 */
        initEvents(item, text);
        flowTab.addView(text);
    }

    /**
     * 设置事件
     */
    private void initEvents(final TeacherCourseInfo item, final TextView view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick()) {
                    return;
                }
                // Rather than restyling two tabs, all tabs are removed and re-added from
                // groupingList, with isSelect set only on the entry whose id matches the tapped
                // one.
                flowTab.removeAllViews();

                for (TeacherCourseInfo info : groupingList) {
                    info.isSelect = false;
                    if (item.id == info.id) {
                        info.isSelect = true;
                        // The new selection becomes the filter for the refresh that follows.
                        tid = info.id;
                    }
                    addTextView(info);
                }

                onRefresh(null);
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        refreshOrLoadPhotoData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        //刷新
        page = 0;
        refreshOrLoadPhotoData();
        // Clears any no-more-data state left by a short page of the previous group, so loading
        // more works again for the new list.
        swipeRefresh.setNoMoreData(false);
    }
}
