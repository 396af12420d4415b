/*
 * Shows one category of teachers as a paged two-column grid under an image banner, with
 * pull-to-refresh and load-more. The category comes from the "id" argument and goes as "type" into
 * both the banner request and the teacher-list request. onRefresh resets the page counter and
 * fetches the banner plus the first page, and onLoadMore fetches the next page. Both responses
 * come back through httpResponse, told apart by tag 1 or TAG2. The page field links each list
 * request to its response and decides whether a response replaces or extends the adapter data.
 */
package com.jalrevel.ysyy.fragment.course;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrevel.mclibrary.utils.currency.Utils;
import com.jalrevel.mclibrary.views.EmptyView;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.teacher1v1.TeacherDetailsActivity;
import com.jalrevel.ysyy.adapter.LiveClassTypeListAdapter;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.base.BaseConstant;
import com.jalrevel.ysyy.base.BaseFragment;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.bean.CourseTeacherInfo;
import com.jalrevel.ysyy.entity.BannerBean;
import com.jalrevel.ysyy.fragment.NewHomeFragment;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.RtRxOkHttp;
import com.jalrevel.ysyy.utils.BannerSpikUtils;
import com.jalrevel.ysyy.utils.GlideUtils;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.stx.xhb.xbanner.XBanner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveCourseTypeFragment extends BaseFragment implements OnRefreshLoadMoreListener {

    @BindView(R.id.xb_live_home_banner)
    XBanner home_banner;
    @BindView(R.id.rev_base)
    RecyclerView revBase;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout swipeRefresh;
    private LiveClassTypeListAdapter classMainListAdapter;
    private CourseTeacherInfo courseTeacherInfo;
    /**
     * Number of the last teacher-list page requested: 0 right after a refresh reset, incremented
     * before each list request and decremented when one fails.
     */
    private int page;
    /**
     * Tag for teacher-list responses; banner responses use the literal tag 1.
     */
    private final int TAG2 = 2;

    /**
     * Category sent as "type", 1 unless the fragment's arguments give an "id".
     */
    private int id = 1;

    @Override
    public void initView() {
        layoutView = inflater.inflate(R.layout.fragment_live_course_type, null);
        id = getArguments().getInt("id", id);
        // The adapter starts with no data; it is created here so that setAdapter, run from
        // setListener, can attach it to the RecyclerView.
        classMainListAdapter = new LiveClassTypeListAdapter(null);

    }

    @Override
    public void setListener() {
        // Banner height is seven sixteenths of the screen width, divided first in integers: a
        // width of 1080 gives 1080 / 16 = 67, then 67 * 7 = 469 pixels.
        int imageHeight = Utils.getDisplayWidth(getActivity()) / 16 * 7;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, imageHeight);
        home_banner.setLayoutParams(layoutParams);
        // Load-more stays off while the list does not fill the screen.
        swipeRefresh.setEnableLoadMoreWhenContentNotFull(false);
        swipeRefresh.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止内容的一切手势操作（默认false） 如果设置成true，当内容在刷新的时候，内容将不能再滚动/拖拽，直到刷新完成。
        swipeRefresh.setDisableContentWhenLoading(true);//是否在加载的时候禁止内容的一切手势操作（默认false） 如果设置成true，当内容在刷新的时候，内容将不能再滚动/拖拽，直到加载完成。
        swipeRefresh.setOnRefreshLoadMoreListener(this);
        setAdapter();
    }

    @Override
    public void setOthers() {
        // Each teacher online change reported through NewHomeFragment reloads the banner and the
        // first page of this list.
        NewHomeFragment.setOnTeacherOnlineChangeListener(new NewHomeFragment.OnTeacherOnlineChangeListener() {
            @Override
            public void OnlineChange() {
                onRefresh(swipeRefresh);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The page made as the visible one gets here before initView has read its id.
            id = getArguments().getInt("id", id);
            // swipeRefresh can still be null here, which onRefresh allows by checking the layout
            // before each use.
            onRefresh(swipeRefresh);
        }
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getBanner();
        // Reset to 0 so that the increment in refreshOrLoadData asks for page 1, which
        // httpResponse treats as a replacement of the list.
        page = 0;
        refreshOrLoadData();
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(false);
        }
        if (refreshLayout != null) {
            // The animation is set to end after 3000 ms at most; httpResponse ends it at once when
            // any response arrives.
            refreshLayout.finishRefresh(3000);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // page is not reset here, so this asks for the page after the last one requested, e.g.
        // page 2 after a refresh.
        refreshOrLoadData();
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore(3000);
        }
    }

    //获取banner图
    private void getBanner() {
        Map<String, Object> map = new HashMap<>();
        // The token is sent only when there is one; a null or empty token leaves the key out.
        if (!TextUtils.isEmpty(App.getInstance().getToken())) {
            map.put("access_token", App.getInstance().getToken());
        }
        map.put("label", 1);
        map.put("type", id);
        RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService().getBanner(CreateRequestBodyUtil.createRequestBody(map)), this, 1);
    }

    //获取老师信息
    private void refreshOrLoadData() {
        // The loading indicator shown here is hidden by the next httpResponse call of either tag.
        showLoading();
        // Incremented before the request so that httpResponse sees the page that was asked for.
        page++;
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(App.getInstance().getToken())) {
            map.put("access_token", App.getInstance().getToken());
        }
        map.put("limit", BaseConstant.LIST_ROWS);
        map.put("page", page);
        map.put("type", id);
        RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService().getTeacherList(CreateRequestBodyUtil.createRequestBody(map)), this, TAG2);
    }


    @Override
    public void httpResponse(Object body, boolean flag, int tag) {
        // Refresh and load-more animations both end as soon as any response arrives, success or
        // not.
        if (swipeRefresh != null) {
            swipeRefresh.finishLoadMore(0);
            swipeRefresh.finishRefresh(0);
        }
        dismissLoading();
        if (!flag && tag == TAG2) {
            // The request failed, so the page it asked for was not loaded.
            page--;
        }
        if (flag) {
            switch (tag) {
                case 1:
                    BaseModel<List<BannerBean>> baseModel1 = (BaseModel<List<BannerBean>>) body;
                    if (baseModel1.code == 1) {
                        setHomeBanner(baseModel1.data);
                    }
                    break;
                case TAG2:
                    BaseModel<List<CourseTeacherInfo>> baseModel2 = (BaseModel<List<CourseTeacherInfo>>) body;
                    if (baseModel2.code == 1) {
                        // Page 1 replaces the adapter data, so a refresh drops earlier pages;
                        // later pages are appended. Example: a refresh then two load-mores give
                        // pages 1, 2 and 3, the last two appended to the first.
                        if (page == 1) {
                            classMainListAdapter.setNewData(baseModel2.data);
                        } else {
                            classMainListAdapter.addData(baseModel2.data);
                        }
                        // A page shorter than LIST_ROWS is taken as the last one and turns off
                        // load-more until the next onRefresh clears the no-more-data flag.
                        if (baseModel2.data.size() < BaseConstant.LIST_ROWS) {
                            if (swipeRefresh != null) {
                                swipeRefresh.finishLoadMoreWithNoMoreData();
                            }
                        }
                    } else {
                        // A list response with a code other than 1 installs the empty view and
                        // leaves the adapter data as it was.
                        showEmptyView();
                    }
                    break;
            }
        }
    }

    /**
     * 主页banner条
     */
    public void setHomeBanner(final List<BannerBean> homeBannerData) {
        // The list passed in is kept by the image loader and the click listener below, which both
        // index it by banner position.
        home_banner.setBannerData(homeBannerData);
        home_banner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                ImageView imageView = (ImageView) view;
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                GlideUtils.loadImage(getContext(), homeBannerData.get(position).image, imageView, getResources().getDrawable(R.drawable.bg_default_img));
            }
        });
        home_banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // isFastClick drops rapid repeat taps so that one tap acts once.
                if (isFastClick()) {
                    return;
                }
                // The instance call is made with the current context before the static
                // bannerTypeSpik handles the tapped item.
                BannerSpikUtils.getInstance(getContext());
                BannerSpikUtils.bannerTypeSpik(homeBannerData.get(position));
            }
        });
    }

    private void setAdapter() {
        // Two columns, and the grid never scrolls vertically on its own.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        revBase.setLayoutManager(layoutManager);
        // Adds 10 dp of spacing between the two columns of cells.
        revBase.addItemDecoration(new GridSpacingItemDecoration(2, dp(10), false));
        revBase.setAdapter(classMainListAdapter);
        // 点击老师列表卡片
        classMainListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (isFastClick()) {
                    return;
                }
                // The item at the tapped position supplies teacher_id for the details screen.
                CourseTeacherInfo item = (CourseTeacherInfo) adapter.getItem(position);
                startActivity(new Intent(getContext(), TeacherDetailsActivity.class).putExtra("teacher_id", item.teacher_id));
            }
        });
    }

    private void showEmptyView() {
        // A new empty view is built on each failed list response.
        EmptyView emptyView = new EmptyView(getContext());
        emptyView.setEmptyText("暂无相关数据");
        emptyView.setEmptyPic(R.drawable.icon_empty_1);
        classMainListAdapter.setEmptyView(emptyView);
    }
}
