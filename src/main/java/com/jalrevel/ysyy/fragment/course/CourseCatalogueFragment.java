/*
 * Shows a course's chapters and lessons as a fully expanded two-level list and turns a chosen
 * lesson into a posted CataItem event. The course comes from the fragment arguments or from an
 * OpenCourseEntity event, and the event starts a catalogue request. The reply arrives in
 * httpResponse under request code 1; it resets every lesson's purchase and playing flags, installs
 * a new adapter and expands all groups. onItemClick runs on a child tap or on the detail
 * activity's pay-over callback; it flags exactly one lesson as playing, posts that lesson's data
 * and redraws the list.
 */
package com.jalrevel.ysyy.fragment.course;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.BindView;

import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.course.CourseDetailsActivity;
import com.jalrevel.ysyy.adapter.CourseCatalogueAdapter;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.base.BaseFragment;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.bean.CataItem;
import com.jalrevel.ysyy.entity.CourseCatalogueChapterInfo;
import com.jalrevel.ysyy.entity.OpenCourseEntity;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.RtRxOkHttp;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseCatalogueFragment extends BaseFragment {

    /**
     * Replaced wholesale by each successful catalogue reply; onItemClick indexes into it by group
     * and child position.
     */
    List<CourseCatalogueChapterInfo> courseCatalogueChapterInfoList = new ArrayList<>();
    /**
     * Rebuilt with every successful reply, and onItemClick calls notifyDataSetChanged on it, so a
     * reply must have arrived before a lesson can be chosen.
     */
    CourseCatalogueAdapter adapter;
    @BindView(R.id.expend_list)
    ExpandableListView expend_list;

    /**
     * Course whose catalogue is shown; it stays null until an OpenCourseEntity event arrives if
     * the arguments lack the key.
     */
    private OpenCourseEntity openCourseEntity;

    @Override
    public void initView() {
        layoutView = inflater.inflate(R.layout.fragment_course_cata, null);
        userInfo = App.getInstance().getDataBasic().getUserInfo();


        // Guarded so a repeated call does not register the same subscriber twice, which EventBus
        // rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        Bundle bundle = getArguments();
        // The key is optional; without it the course is set only by the event handler.
        if (bundle.containsKey("openCourseEntity")) {
            openCourseEntity = bundle.getParcelable("openCourseEntity");
        }
    }

    @Override
    public void setListener() {
        // Registered through a static method of the detail activity; play() opens the first lesson
        // of the first chapter, position (0, 0).
        CourseDetailsActivity.setOnPayOverPlayListener(new CourseDetailsActivity.OnPayOverPlayListener() {
            @Override
            public void play() {
                if (isFastClick()) {
                    return;
                }
                onItemClick(0,0);
            }
        });
    }

    @Override
    public void setOthers() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void eventbus(OpenCourseEntity openCourseEntity) {
        // Null events are ignored; each non-null course replaces the current one and reloads the
        // catalogue.
        if (openCourseEntity != null) {
            this.openCourseEntity = openCourseEntity;
            getCourseCatalogue();
        }
    }


    private void getCourseCatalogue() {
        Map<String, Object> map = new HashMap<>();
        // The user id and token are sent only when a token exists, so a guest request carries just
        // the course id.
        if (!TextUtils.isEmpty(App.getInstance().getToken())) {
            map.put("user_id", App.getInstance().getDataBasic().getUserInfo().id);
            map.put("access_token", App.getInstance().getToken());
        }
        map.put("id", openCourseEntity.curriculum_id);
        Observable<BaseModel<List<CourseCatalogueChapterInfo>>> catalogList = RtRxOkHttp.getApiService()
                .catalogList(CreateRequestBodyUtil.createRequestBody(map));
        // Request code 1 routes the reply to the matching case in httpResponse.
        RtRxOkHttp.getInstance().createRtRx(catalogList, CourseCatalogueFragment.this, 1);
    }

    @Override
    public void httpResponse(Object response, boolean success, int requestCode) {
        if (success) {
            switch (requestCode) {
                case 1:
                    BaseModel<List<CourseCatalogueChapterInfo>> catalogueChapterModel =
                            (BaseModel<List<CourseCatalogueChapterInfo>>) response;
                    // Only code 1 is handled; any other code leaves the current list and adapter
                    // unchanged.
                    if (catalogueChapterModel.code == 1) {

                        // purchaseAmountState 1 marks every lesson as purchased, and any other
                        // value marks every lesson as not purchased. Both branches clear is_play,
                        // so no lesson shows as playing after a reload.
                        if(openCourseEntity.purchaseAmountState == 1){
                            for (int i = 0; i < catalogueChapterModel.data.size(); i++) {
                                for (int j = 0; j < catalogueChapterModel.data.get(i).summaryData.size(); j++) {
                                    catalogueChapterModel.data.get(i).summaryData.get(j).isPurchase = true;
                                    catalogueChapterModel.data.get(i).summaryData.get(j).is_play = false;
                                }
                            }
                        }else{
                            for (int i = 0; i < catalogueChapterModel.data.size(); i++) {
                                for (int j = 0; j < catalogueChapterModel.data.get(i).summaryData.size(); j++) {
                                    catalogueChapterModel.data.get(i).summaryData.get(j).isPurchase = false;
                                    catalogueChapterModel.data.get(i).summaryData.get(j).is_play = false;
                                }
                            }
                        }
                        courseCatalogueChapterInfoList = catalogueChapterModel.data;

                        // A new adapter is built for the new list instance, then each group is
                        // expanded one by one so every lesson is visible.
                        adapter = new CourseCatalogueAdapter(getActivity(), courseCatalogueChapterInfoList);
                        expend_list.setAdapter(adapter);
                        for (int i = 0; i < adapter.getGroupCount(); i++) {
                            expend_list.expandGroup(i);
                        }
                        // Set again on each reply. A fast repeat tap returns false, leaving the
                        // click unhandled; a normal tap selects the lesson and returns true to
                        // consume it.
                        expend_list.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                            @Override
                            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                                if (isFastClick()) {
                                    return false;
                                }
                                onItemClick(groupPosition,childPosition);

                                return true;
                            }
                        });
                    }
                    break;
            }
        }
    }

    public void onItemClick(int groupPosition, int childPosition){
        // Without a token, the chosen lesson's isPlay flag is cleared before it is copied into the
        // event.
        if (TextUtils.isEmpty(App.getInstance().getToken())) {
            courseCatalogueChapterInfoList.get(groupPosition).summaryData.get(childPosition).isPlay = false;
        }
        // Clears is_play everywhere first so only the chosen lesson ends up flagged; for example,
        // choosing group 1, child 2 leaves only data[1].summaryData[2].is_play true.
        for (int i = 0; i < courseCatalogueChapterInfoList.size(); i++) {
            for (int j = 0; j < courseCatalogueChapterInfoList.get(i).summaryData.size(); j++) {
                courseCatalogueChapterInfoList.get(i).summaryData.get(j).is_play = false;
            }
        }
        courseCatalogueChapterInfoList.get(groupPosition).summaryData.get(childPosition).is_play = true;
        // Carries the chapter's column_id and column_title plus the lesson's id, title, file_path,
        // type, mp3_content and isPlay.
        EventBus.getDefault().post(new CataItem(courseCatalogueChapterInfoList.get(groupPosition).column_id,
                courseCatalogueChapterInfoList.get(groupPosition).summaryData.get(childPosition).id,
                courseCatalogueChapterInfoList.get(groupPosition).column_title,
                courseCatalogueChapterInfoList.get(groupPosition).summaryData.get(childPosition).title,
                courseCatalogueChapterInfoList.get(groupPosition).summaryData.get(childPosition).file_path,
                courseCatalogueChapterInfoList.get(groupPosition).summaryData.get(childPosition).type,
                courseCatalogueChapterInfoList.get(groupPosition).summaryData.get(childPosition).mp3_content,
                courseCatalogueChapterInfoList.get(groupPosition).summaryData.get(childPosition).isPlay));
        adapter.notifyDataSetChanged();
        // Collapsing and re-expanding each open group keeps the expansion state the same while the
        // list lays out its child rows again; collapsed groups stay collapsed.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            if (expend_list.isGroupExpanded(i)) {
                expend_list.collapseGroup(i);
                expend_list.expandGroup(i);
            }
        }
    }
}
