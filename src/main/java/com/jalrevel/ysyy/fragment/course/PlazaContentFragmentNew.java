/*
 * Shows a paged list of course groups for one category beneath an image banner, with
 * pull-to-refresh and load-more. A refresh can come from the refresh layout, from the fragment
 * becoming visible, or from PlazaFragment's online-change callback. It fetches the banner and
 * resets page before requesting page 1, while load-more requests the next page. Both requests go
 * through RtRxOkHttp and come back to httpResponse, told apart by tag 1 for the banner and TAG2
 * for the list. page is raised before each list request and lowered when that request fails, so
 * the next load retries the same page.
 */
package com.jalrevel.ysyy.fragment.course;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrevel.mclibrary.utils.currency.Utils;
import com.jalrevel.mclibrary.views.EmptyView;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.course.OpenCourseListActivity;
import com.jalrevel.ysyy.adapter.CoursePlazaGroupAdapter;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.base.BaseFragment;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.entity.BannerBean;
import com.jalrevel.ysyy.fragment.PlazaFragment;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.RtRxOkHttp;
import com.jalrevel.ysyy.utils.BannerSpikUtils;
import com.jalrevel.ysyy.utils.GlideUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.stx.xhb.xbanner.XBanner;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 广场
 */
public class PlazaContentFragmentNew extends BaseFragment implements OnRefreshLoadMoreListener {

    @BindView(R.id.xb_live_home_banner)
    XBanner home_banner;

    @BindView(R.id.rev_base)
    RecyclerView revBase;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout swipeRefresh;

    /**
     * Number of the last list page requested. It is 0 only between a refresh's reset and its
     * request.
     */
    private int page;

    private final int TAG2 = 2;
    private CoursePlazaGroupAdapter coursePlazaGroupAdapter;
    /**
     * Category sent as cate_id. It defaults to 1 unless the arguments carry an "id" int.
     */
    private int id = 1;

    @Override
    public void initView() {
        layoutView = inflater.inflate(R.layout.fragment_plaza_content_new, null);

        id = getArguments().getInt("id", id);

        // The adapter starts empty, and httpResponse later fills it with setNewData or addData.
        coursePlazaGroupAdapter = new CoursePlazaGroupAdapter(null);
    }

    @Override
    public void setListener() {
        // Integer division happens before the multiply, so a 1080 px wide display gives 1080/16 =
        // 67, then 67*7 = 469 px of banner height.
        int height = Utils.getDisplayWidth(getActivity()) / 16 * 7;
        home_banner.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, height));

        swipeRefresh.setEnableLoadMoreWhenContentNotFull(false);//刷新后未满页不能加载更多。
        swipeRefresh.setDisableContentWhenRefresh(true);//当正在刷新的时候是否可以继续滚动（越界回弹）
        swipeRefresh.setDisableContentWhenLoading(true);//当正在加载的时候是否可以继续滚动（越界回弹）
        swipeRefresh.setOnRefreshLoadMoreListener(this);

        setAdapter();
    }

    @Override
    public void setOthers() {

        // Each online change reported by PlazaFragment reloads the banner and page 1.
        PlazaFragment.setOnTeacherOnlineChangeListener(new PlazaFragment.OnTeacherOnlineChangeListener() {
            @Override
            public void OnlineChange() {
                onRefresh(swipeRefresh);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            // Reloads page 1 each time the fragment becomes visible. onRefresh tolerates a null
            // layout here. The id is read first: the page made as the visible one gets here before
            // initView.
            id = getArguments().getInt("id", id);
            onRefresh(swipeRefresh);
        }
    }

    //刷新
    @Override
    public void onRefresh(final RefreshLayout refreshLayout) {
        getBanner();
        // page is reset to 0 because refreshOrLoadData increments it before sending, so the
        // request asks for page 1.
        page = 0;
        refreshOrLoadData();
        if(refreshLayout!=null){
            // This clears an earlier no-more-data state, so load-more works again after a refresh.
            refreshLayout.setNoMoreData(false);
        }
        if(refreshLayout!=null){
            // The 3000 ms finish is only a fallback, because httpResponse ends the refresh at once
            // with finishRefresh(0) when any response arrives.
            refreshLayout.finishRefresh(3000);
        }
    }

    //加载更多
    @Override
    public void onLoadMore(final RefreshLayout refreshLayout) {
        refreshOrLoadData();
        if(refreshLayout!=null){
            refreshLayout.finishLoadMore(3000);
        }
    }

    private void getBanner(){
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(App.getInstance().getToken())) {
            map.put("access_token", App.getInstance().getToken());
        }
        // The token is added only when it is non-empty, so a guest still gets a banner request.
        map.put("label", 6);

        RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService().getBanner(CreateRequestBodyUtil.createRequestBody(map)),this, 1);
    }

    private void refreshOrLoadData() {
        showLoading();
        // After a refresh, page goes from 0 to 1, and each load-more then asks for 2, 3 and so on.
        page++;

        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(App.getInstance().getToken())) {
            map.put("user_id", App.getInstance().getDataBasic().getUserInfo().id);
            map.put("access_token", App.getInstance().getToken());
        }
        // Five rows per page, which httpResponse compares against the returned size to detect the
        // last page.
        map.put("pagerows", 5);
        map.put("page", page);
        map.put("cate_id", id);

        RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService().getPlazaCourseGroup(CreateRequestBodyUtil.createRequestBody(map)),this, TAG2);
    }

    @Override
    public void httpResponse(Object response, boolean isSuccessful, final int tag) {
        // Both finish calls run for every tag and outcome, ending whichever spinner onRefresh or
        // onLoadMore started.
        if(swipeRefresh!=null){
            swipeRefresh.finishLoadMore(0);
            swipeRefresh.finishRefresh(0);
        }
        dismissLoading();
        if(isSuccessful){
            switch (tag){
                case 1:
                    BaseModel bannerModel = (BaseModel) response;
                    if(bannerModel.code == 1){
                        setHomeBanner((List) bannerModel.data);
                    }
                    break;

                case TAG2:
                    BaseModel listBaseModel = (BaseModel) response;
                    if(listBaseModel.code == 1){
                        // Page 1 replaces the adapter's rows, so a refresh drops the old list, and
                        // later pages append.
                        if(page==1){
                            coursePlazaGroupAdapter.setNewData((List) listBaseModel.data);
                        } else {
                            coursePlazaGroupAdapter.addData((Collection) listBaseModel.data);
                        }

                        // Fewer than 5 rows means there is no further page. For example, 3 rows on
                        // page 2 turns off load-more until the next refresh re-enables it.
                        if(((List) listBaseModel.data).size()<5){
                            if(swipeRefresh!=null){
                                swipeRefresh.finishLoadMoreWithNoMoreData();
                            }
                        }
                    } else {
                        // Undoes the increment from refreshOrLoadData, so the next load-more
                        // requests this page again.
                        page--;
                        showEmptyView();
                    }
                    break;

            }
        } else if(tag == TAG2){
            // Only list failures adjust page, and a failed banner call leaves it untouched.
            page--;
        }
    }

    /**
     * Banner
     */
    public void setHomeBanner(final List<BannerBean> homeBannerData) {
        home_banner.setBannerData(homeBannerData);
        home_banner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // Each banner slot is an ImageView, and its image URL comes from the list passed
                // in, indexed by the slot's position.
                ImageView imageView = (ImageView) view;
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                GlideUtils.loadImage(getContext(), homeBannerData.get(position).image, imageView, getResources().getDrawable(R.drawable.bg_default_img));
            }
        });

        home_banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, final int position) {
                if(isFastClick()){
                    return;
                }

                // The helper is given this context through getInstance before the static
                // bannerTypeSpik call receives the tapped entry.
                BannerSpikUtils.getInstance(getContext());
                BannerSpikUtils.bannerTypeSpik(homeBannerData.get(position));
            }
        });
    }

    private void setAdapter() {
        revBase.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                // Vertical scrolling is disabled in the list's own layout manager, so the
                // RecyclerView does not scroll by itself.
                return false;
            }
        });
        revBase.setAdapter(coursePlazaGroupAdapter);
    }

    private void showEmptyView(){
        EmptyView emptyView = new EmptyView(getContext());
        emptyView.setEmptyText("暂无相关数据");
        emptyView.setEmptyPic(R.drawable.icon_empty_1);
        // Handed to the adapter after a list response whose code is not 1.
        coursePlazaGroupAdapter.setEmptyView(emptyView);
    }

    @OnClick({R.id.tv_all_course_btn})
    public void onViewClicked(View view) {
        // Quick repeated taps return early, before the course list screen is opened.
        if(isFastClick()){
            return;
        }

        switch (view.getId()){

            case R.id.tv_all_course_btn:
                startActivity(new Intent(getActivity(), OpenCourseListActivity.class));
                break;
        }
    }

}
