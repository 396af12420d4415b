/*
 * Shows a paged, pull-to-refresh list of courses, with a category and a sort drop-down when no
 * course id comes in the intent. Requests go through RtRxOkHttp with this activity as the
 * callback, and httpResponse dispatches on the tag: TAG1 and TAG2 carry filter lists, TAG3 a page
 * of courses. page is shared state: onRefresh resets it to 0, refreshOrLoadData increments it
 * before each request, and a failed TAG3 request decrements it. Filter lists are fetched on the
 * first tap and their popup opens when the reply arrives; after that the cached list is reused.
 */
package com.jalrevel.ysyy.activity.course;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrevel.mclibrary.utils.function.StatusbarUtil;
import com.jalrevel.mclibrary.views.EmptyView;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.adapter.OpenCourseListAdapter;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.base.BaseActivity;
import com.jalrevel.ysyy.base.BaseConstant;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.dialog.OpenCourseSelectPopupWindow;
import com.jalrevel.ysyy.entity.OpenCourseEntity;
import com.jalrevel.ysyy.entity.TeacherCourseInfo;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.RtRxOkHttp;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 公开课列表界面
 */

public class OpenCourseListActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    @BindView(R.id.tv_all_course)
    TextView tvAllCourse;
    @BindView(R.id.tv_comprehensive_sorting)
    TextView tvComprehensiveSorting;
    @BindView(R.id.rev_open_course)
    RecyclerView revOpenCourse;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout swipeRefresh;
    @BindView(R.id.ll_lable)
    LinearLayout ll_lable;
    /**
     * Created with null data; showNoData gives it an empty view for when no rows are present.
     */
    private OpenCourseListAdapter adapte;

    private List<TeacherCourseInfo> allCourseData;//全部课程分类

    private List<TeacherCourseInfo> comprehensiveSortingData;//综合排序分类

    private Context context;
    /**
     * Request tags passed to createRtRx and handed back to httpResponse to tell which call
     * answered.
     */
    private final int TAG1 = 1;
    private final int TAG2 = 2;
    private final int TAG3 = 3;

    /**
     * Last requested page; 0 means nothing requested yet, so the first request sends 1, which
     * httpResponse treats as replace rather than append.
     */
    int page = 0;
    /**
     * -1 means no filter and is sent as an empty string; the placeholder first entry of each
     * filter list also has id -1, so picking it clears the filter.
     */
    private int category_id = -1;   //课程分类id
    /**
     * Stays -1 when the intent has no "id", and then the filter bar is shown.
     */
    private int id = -1;   //课程id，
    /**
     * Null after initView when the intent has no "title"; null picks the open-course endpoint and
     * the default top bar text.
     */
    private String title = "";

    @Override
    public void initView() {
        setContentView(R.layout.activity_open_course_list);
        StatusbarUtil.setBgColorLight(this, R.color.white, true);
        title = getIntent().getStringExtra("title");
        //精品课列表的标题
        id = getIntent().getIntExtra("id", id);
        allCourseData = new ArrayList<>();
        comprehensiveSortingData = new ArrayList<>();
        adapte = new OpenCourseListAdapter(R.layout.item_open_course, null);
        context = this;
    }

    @Override
    public void setListener() {
        setRevOpenCourseAdapter();
        // Only the id decides whether the filter bar appears; the title alone decides which
        // endpoint is called.
        if (id == -1) {
            ll_lable.setVisibility(View.VISIBLE);
        } else {
            ll_lable.setVisibility(View.GONE);

        }
    }

    private void setRevOpenCourseAdapter() {
        swipeRefresh.setOnRefreshLoadMoreListener(this);
        revOpenCourse.setLayoutManager(new LinearLayoutManager(context));
        revOpenCourse.setAdapter(adapte);
        showNoData();
        adapte.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores repeated taps in quick succession.
                if (isFastClick()) return;
                OpenCourseEntity listBeanX = (OpenCourseEntity) adapter.getItem(position);
                // The item's curriculum_id is passed to the details screen as "openCourseId".
                startActivity(new Intent(context, CourseDetailsActivity.class).putExtra("openCourseId", listBeanX.curriculum_id));
            }
        });
    }

    private void showNoData() {
        EmptyView emptyView = new EmptyView(this);
        emptyView.setEmptyPic(R.drawable.icon_empty_1);
        emptyView.setEmptyText("暂无相关课程");
        adapte.setEmptyView(emptyView);
    }

    @Override
    public void setOthers() {
        if (title == null) {
            setTopBar("公开课");
        } else {
            setTopBar(title);
        }
        // Load-more stays off while the list does not fill the screen, and the content is disabled
        // during refresh and load so items cannot be tapped mid-request.
        swipeRefresh.setEnableLoadMoreWhenContentNotFull(false);
        swipeRefresh.setDisableContentWhenRefresh(true);
        swipeRefresh.setDisableContentWhenLoading(true);
        // onRefresh never reads its argument, so null is enough to trigger the first load.
        onRefresh(null);
    }

    /**
     * 获取课程标签
     * type = 1 全部分类
     * type = 2 综合排序
     */
    private void getCourseLabel(int type) {
        Map<String, Object> params = new HashMap<>();
        // The token is optional; without it the request is sent without access_token.
        if (!TextUtils.isEmpty(App.getInstance().getToken())) {
            params.put("access_token", App.getInstance().getToken());
        }
        params.put("type", type);
        // Type 1 is tagged TAG1 and any other type TAG2.
        RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService().getClassification(
                CreateRequestBodyUtil.createRequestBody(params)), this, type == 1 ? TAG1 : TAG2);
    }

    private void refreshOrLoadData() {
        showLoading();
        // Incremented before sending, so a refresh asks for page 1 and each load-more for the next
        // page; httpResponse rolls it back on failure.
        page++;
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(App.getInstance().getToken())) {
            params.put("access_token", App.getInstance().getToken());
            params.put("user_id", App.getInstance().getDataBasic().getUserInfo().id);
        }
        // The two endpoints name the page size differently (limit versus pagerows), and only the
        // open-course list takes a category filter.
        if (title == null) {
            params.put("limit", BaseConstant.LIST_ROWS);
            params.put("page", page);
            params.put("category_id", category_id == -1 ? "" : category_id);
            RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService().getopenClassList(
                    CreateRequestBodyUtil.createRequestBody(params)), this, TAG3);
        } else {
            params.put("id", id);
            params.put("page", page);
            params.put("pagerows", BaseConstant.LIST_ROWS);
            RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService().getPlazaCourseGroupMore(
                    CreateRequestBodyUtil.createRequestBody(params)), this, TAG3);
        }
    }

    @Override
    public void httpResponse(Object responseBean, boolean isSuccess, int tag) {
        // Stops both indicators, since either a refresh or a load-more may be the one in progress.
        if (swipeRefresh != null) {
            swipeRefresh.finishLoadMore(0);
            swipeRefresh.finishRefresh(0);
        }
        dismissLoading();
        if (isSuccess) {
            switch (tag) {
                case TAG1:
                    BaseModel model1 = (BaseModel) responseBean;
                    if (model1.code == 1) {
                        // The server list replaces the cache and a placeholder with id -1 goes
                        // first; calling showAllCourse again now finds the list non-empty and
                        // opens the popup the tap asked for.
                        allCourseData = (List<TeacherCourseInfo>) model1.data;
                        allCourseData.add(0, new TeacherCourseInfo(-1, "全部分类"));
                        showAllCourse();
                    }
                    break;

                case TAG2:
                    BaseModel model2 = (BaseModel) responseBean;
                    if (model2.code == 1) {
                        comprehensiveSortingData = (List<TeacherCourseInfo>) model2.data;
                        comprehensiveSortingData.add(0, new TeacherCourseInfo(-1, "综合排序"));
                        showComprehensiveSortingCourse();
                    }
                    break;

                case TAG3:
                    BaseModel model3 = (BaseModel) responseBean;
                    if (model3.code == 1) {
                        // Page 1 replaces the adapter's rows, and later pages append to them.
                        if (page == 1) {
                            adapte.setNewData((List<OpenCourseEntity>) model3.data);
                        } else {
                            adapte.addData((List<OpenCourseEntity>) model3.data);
                        }
                        // A page shorter than LIST_ROWS is taken as the last one, and load-more
                        // stays off until onRefresh calls setNoMoreData(false).
                        if (((List<OpenCourseEntity>) model3.data).size() < BaseConstant.LIST_ROWS) {
                            if (swipeRefresh != null) {
                                swipeRefresh.finishLoadMoreWithNoMoreData();
                            }
                        }
                    } else {
                        // Only the empty view is reset; rows already shown stay.
                        showNoData();
                    }
                    break;
            }
        } else if (tag == TAG3) {
            // Only course-page failures roll back, so a retry asks for the same page: if page 3
            // fails, page goes back to 2 and the next load-more sends 3 again.
            page--;
        }
    }

    @OnClick({R.id.public_left_text, R.id.llr_all_course, R.id.llr_comprehensive_sorting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.public_left_text:
                finish();
                break;

            case R.id.llr_all_course:
                if (isFastClick()) return;
                showAllCourse();
                break;

            case R.id.llr_comprehensive_sorting:
                if (isFastClick()) return;
                showComprehensiveSortingCourse();
                break;
        }
    }

    private void showAllCourse() {
        if (allCourseData.isEmpty()) {
            getCourseLabel(1);
        } else {
            // Highlights this filter's label and resets the other one.
            tvAllCourse.setTextColor(getResources().getColor(R.color.color_f59851));
            tvComprehensiveSorting.setTextColor(getResources().getColor(R.color.black_333333));
            OpenCourseSelectPopupWindow popupWindow = new OpenCourseSelectPopupWindow(context, 2);
            popupWindow.showPopup(tvAllCourse, allCourseData);
            popupWindow.setDataChangeListener(new OpenCourseSelectPopupWindow.OnDataChangeListener() {
                @Override
                public void select(int index) {
                    // Both popups write the same category_id, so a choice in one replaces the
                    // choice made in the other before reloading from page 1.
                    category_id = allCourseData.get(index).id;
                    onRefresh(null);
                }
            });
        }
    }

    private void showComprehensiveSortingCourse() {
        if (comprehensiveSortingData.isEmpty()) {
            getCourseLabel(2);
        } else {
            tvComprehensiveSorting.setTextColor(getResources().getColor(R.color.color_f59851));
            tvAllCourse.setTextColor(getResources().getColor(R.color.black_333333));
            OpenCourseSelectPopupWindow popupWindow = new OpenCourseSelectPopupWindow(context, 1);
            popupWindow.showPopup(tvComprehensiveSorting, comprehensiveSortingData);
            popupWindow.setDataChangeListener(new OpenCourseSelectPopupWindow.OnDataChangeListener() {
                @Override
                public void select(int index) {
                    category_id = comprehensiveSortingData.get(index).id;
                    onRefresh(null);
                }
            });
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Continues from the current page without resetting it.
        refreshOrLoadData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resetting to 0 makes the next request page 1, and clearing no-more-data re-enables
        // load-more after an earlier last page.
        page = 0;
        swipeRefresh.setNoMoreData(false);
        refreshOrLoadData();
    }
}
