/*
 * Shows a course's comment summary and a paged comment list, and opens the comment input screen
 * for enrolled users. A page counter is shared by the request method and the reply handler. Each
 * request advances the counter and a failed reply rolls it back; page 1 replaces the list and
 * later pages append to it. A course event or a comment event resets the counter and reloads from
 * the first page, and reaching the end of the list asks for the next page. Replies arrive under
 * request code 3.
 */
package com.jalrevel.ysyy.fragment.course;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrevel.mclibrary.views.EmptyView;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.course.CourseCommentInputActivity;
import com.jalrevel.ysyy.adapter.CourseCommentAdapter;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.base.BaseConstant;
import com.jalrevel.ysyy.base.BaseFragment;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.entity.CourseCommentEntity;
import com.jalrevel.ysyy.entity.OpenCourseEntity;
import com.jalrevel.ysyy.event.CommentEvent;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.HttpRxListener;
import com.jalrevel.ysyy.http.RtRxOkHttp;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 公开课评论
 */
public class CourseCommentFragment extends BaseFragment implements HttpRxListener {


    @BindView(R.id.lin_course_comment)
    LinearLayout courseComment;
    @BindView(R.id.recy_comment)
    RecyclerView recyComment;
    @BindView(R.id.tv_course_comment_score)
    TextView tvCourseCommentScore;
    @BindView(R.id.tv_course_comment_num)
    TextView tvCourseCommentNum;
    @BindView(R.id.tv_course_comment_good)
    TextView tvCourseCommentGood;
    @BindView(R.id.llr_commit_div)
    LinearLayout llr_commit_div;

    CourseCommentAdapter adapter;

    /**
     * Number of the last page requested; 0 means nothing has been requested yet, and
     * getCommentList advances it before building the request.
     */
    int page = 0;

    /**
     * Read from the arguments or replaced by a course event; the click handler and each request
     * read its fields.
     */
    private OpenCourseEntity openCourseEntity;

    @Override
    public void initView() {
        layoutView = inflater.inflate(R.layout.fragment_course_comment, null);

        Bundle bundle = getArguments();
        if (bundle.containsKey("openCourseEntity")) {
            openCourseEntity = bundle.getParcelable("openCourseEntity");
        }

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Created with no data so that setListener can attach it and its empty view before the
        // first reply.
        adapter = new CourseCommentAdapter(null);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void eventbus(OpenCourseEntity openCourseEntity) {
        if (openCourseEntity != null) {
            this.openCourseEntity = openCourseEntity;
            // Reset to 0 so the next request asks for page 1, and httpResponse replaces the list
            // rather than appending to it.
            page = 0;
            getCommentList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void eventComment(CommentEvent commentEvent) {
        if (commentEvent != null) {
            // A comment event triggers the same reload from page 1, so the summary and the list
            // are fetched again.
            page = 0;
            getCommentList();
        }
    }

    @Override
    public void setListener() {
        recyComment.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyComment.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new CourseCommentAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page still holds the last loaded number, so this asks for the page after it.
                getCommentList();
            }
        }, recyComment);
        // Shows the empty placeholder and hides the summary bar until a reply fills them.
        showNoData();

        courseComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick()) {
                    return;
                }
                // Only purchaseAmountState 1 opens the input screen, passing the course's thumb,
                // title and curriculum_id; any other value shows a toast instead.
                if (openCourseEntity.purchaseAmountState == 1) {
                    startActivity(new Intent(getActivity(), CourseCommentInputActivity.class)
                            .putExtra("thumb", openCourseEntity.thumb)
                            .putExtra("title", openCourseEntity.title)
                            .putExtra("course_id", openCourseEntity.curriculum_id));
                    getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                } else {
                    toastMsg("请先报名哦！");
                }
            }
        });
    }

    @Override
    public void setOthers() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the guarded registration in initView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void getCommentList() {
        // Incremented first: a fresh load moves 0 to 1, and a load-more moves 1 to 2; httpResponse
        // undoes this on a failed reply.
        page += 1;
        Map<String, Object> map = new HashMap<>();
        map.put("id", openCourseEntity.curriculum_id);
        map.put("page", page);
        // limit is LIST_ROWS, which httpResponse also uses to detect the last page.
        map.put("limit", BaseConstant.LIST_ROWS);
        if (!TextUtils.isEmpty(App.getInstance().getToken())) {
            map.put("access_token", App.getInstance().getToken());
            map.put("user_id", App.getInstance().getDataBasic().getUserInfo().id);
        }
        Observable<BaseModel<CourseCommentEntity>> observable = RtRxOkHttp.getApiService()
                .getCourseCommentList(CreateRequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 3);
    }

    @Override
    public void httpResponse(Object response, boolean success, int requestCode) {
        // Called before the success check so the adapter leaves its loading state whatever the
        // outcome.
        adapter.loadMoreComplete();
        if (success) {
            switch (requestCode) {
                case 3:
                    BaseModel<CourseCommentEntity> courseCommentEntity = (BaseModel<CourseCommentEntity>) response;
                    if (courseCommentEntity.code == 1) {
                        llr_commit_div.setVisibility(View.VISIBLE);
                        tvCourseCommentScore.setText(courseCommentEntity.data.sum);
                        tvCourseCommentNum.setText(courseCommentEntity.data.count + "人评价");
                        tvCourseCommentGood.setText(courseCommentEntity.data.rateOfAcclaim);
                        // userComm 1 hides the write-comment entry; any other value shows it.
                        courseComment.setVisibility(courseCommentEntity.data.userComm == 1 ? View.GONE : View.VISIBLE);
                        // Page 1 replaces the data and turns off load-more if that page does not
                        // fill the list; later pages append.
                        if (page == 1) {
                            adapter.setNewData(courseCommentEntity.data.comment_data);
                            adapter.disableLoadMoreIfNotFullPage();
                        } else {
                            adapter.addData(courseCommentEntity.data.comment_data);
                        }
                        // A page shorter than LIST_ROWS is treated as the last one. For example,
                        // if LIST_ROWS were 10, a reply of 7 comments ends load-more.
                        if (courseCommentEntity.data.comment_data.size() < BaseConstant.LIST_ROWS) {
                            adapter.loadMoreEnd();
                        }
                    } else {
                        // A code other than 1 shows the empty placeholder and the server's
                        // message, and page keeps its advanced value.
                        showNoData();
                        toastMsg(courseCommentEntity.msg);
                    }
                    break;
            }
        } else {
            // Rolls back the increment so the next request asks for the same page again.
            page--;
        }
    }

    /**
     * 无数据布局
     */
    private void showNoData() {
        // Hides the score, count and praise-rate bar while the list shows the empty view.
        llr_commit_div.setVisibility(View.GONE);
        EmptyView emptyView = new EmptyView(getContext());
        emptyView.setEmptyPic(R.drawable.icon_empty_1);
        emptyView.setEmptyText("暂无相关数据");
        adapter.setEmptyView(emptyView);
    }
}
