/*
 * Shows one group's questions, chosen by the tid argument, as a single-choice list. initView reads
 * tid and creates an empty adapter. setListener wires up the list and turns off pull-to-refresh
 * and load-more, and setOthers fetches the questions once. Tapping a child view in an item marks
 * that question as shown, stores it as examInfo and passes it to the registered listener. A
 * successful reload replaces the data and clears the selection.
 */
package com.jalrevel.ysyy.fragment.testing;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.adapter.ExamListAdapter;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.base.BaseFragment;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.entity.ExamListInfo;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.RtRxOkHttp;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 某一分组下的考题列表，点击题目即选中并展开
 */
public class ExamListFragment extends BaseFragment {

    @BindView(R.id.rev_base)
    RecyclerView revBase;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout swipeRefresh;

    private Context mContext;
    /**
     * Stays -1 unless the arguments carry tid. getArguments must be non-null, or initView throws.
     */
    private int tid = -1;
    private ExamListAdapter examListAdapter;
    private ExamListInfo examInfo;     // 当前选中的题目
    private OnExamListClickListener onExamListClickListener;

    public interface OnExamListClickListener {
        void Item(ExamListInfo examInfo);
    }

    public void setOnExamListClickListener(OnExamListClickListener onExamListClickListener) {
        this.onExamListClickListener = onExamListClickListener;
    }

    /**
     * null until a question of this tab is tapped
     */
    public ExamListInfo getExamInfo() {
        return examInfo;
    }

    @Override
    public void initView() {
        // Inflated without a parent; BaseFragment returns it from onCreateView.
        layoutView = inflater.inflate(R.layout.base_recyclerview_layout, null);
        mContext = getContext();
        tid = getArguments().getInt("tid", tid);
        // Starts empty; the data arrives later through setNewData in httpResponse.
        examListAdapter = new ExamListAdapter(null);
    }

    @Override
    public void setListener() {
        revBase.setLayoutManager(new LinearLayoutManager(mContext));
        revBase.setAdapter(examListAdapter);
        examListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // 单选：只展开被点的题目
                List<ExamListInfo> list = examListAdapter.getData();
                // Clearing every flag first leaves exactly one question with isShow true.
                // notifyDataSetChanged redraws all rows because two of them may have changed.
                for (ExamListInfo info : list) {
                    info.isShow = false;
                }
                examInfo = list.get(position);
                examInfo.isShow = true;
                examListAdapter.notifyDataSetChanged();
                if (onExamListClickListener != null) {
                    onExamListClickListener.Item(examInfo);
                }
            }
        });
        // Both gestures are off, so the list loads only once, from setOthers.
        swipeRefresh.setEnableLoadMore(false);
        swipeRefresh.setEnableRefresh(false);
    }

    @Override
    public void setOthers() {
        getExamList();
    }

    /**
     * 获取题目列表
     */
    private void getExamList() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        // The token and tid go into the JSON body. With no stored token, an empty string is sent.
        map.put("access_token", App.getInstance().getToken());
        map.put("tid", tid);
        Observable<BaseModel<List<ExamListInfo>>> examList = RtRxOkHttp.getApiService().getExamListInfo(CreateRequestBodyUtil.createRequestBody(map));
        // Request code 1 identifies this call in httpResponse, and the fragment itself is the
        // listener.
        RtRxOkHttp.getInstance().createRtRx(examList, this, 1);
    }

    @Override
    public void httpResponse(Object data, boolean isSuccess, int requestCode) {
        // Runs on both outcomes. On failure, data is a Throwable, so the cast below happens only
        // when isSuccess is true.
        dismissLoading();
        if (isSuccess && requestCode == 1) {
            BaseModel<List<ExamListInfo>> baseModel = (BaseModel<List<ExamListInfo>>) data;
            if (baseModel.code == 1) {
                // The selection is cleared because the old object is not part of the new list.
                examInfo = null;
                examListAdapter.setNewData(baseModel.data);
            } else {
                // Any code other than 1 shows the server message. For code -1 with a stored token,
                // RtRxOkHttp has already posted its re-login event.
                toastMsg(baseModel.msg);
            }
        }
    }
}
