/*
 * Lists coach sessions by time, and each row holds a nested, non-scrolling seminar list driven by
 * MatchTeachersSeminarAdapter. Child clicks inside a nested list go to the SeminarAdapterListener.
 * A tap on the seminar block reports its details. A tap on the status button reports a status of
 * 1, 2 or 3, chosen by the button's text. The adapter field is overwritten on each convert call,
 * so getAdapter and refreshrData act on whichever nested adapter was bound last.
 * setAdapterListener must be called before any child click, because the listener is used without a
 * null check.
 */
package com.jalrevel.ysyy.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrevel.mclibrary.app.App;
import com.jalrevel.mclibrary.utils.currency.Utils;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.entity.MatchCoachEntity;
import com.jalrevel.ysyy.entity.MatchTeachersSeminarEntity;

import java.util.List;

public class MatchCoachAdapter extends BaseQuickAdapter<MatchCoachEntity, BaseViewHolder> {
    /**
     * Holds only the nested adapter of the most recently bound row.
     */
    private MatchTeachersSeminarAdapter adapter;
    private SeminarAdapterListener adapterListener;

    public MatchCoachAdapter(int layoutResId, @Nullable List<MatchCoachEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MatchCoachEntity item) {
        // A fresh nested adapter is built on every bind, backed by this item's own seminar list.
        adapter = new MatchTeachersSeminarAdapter(R.layout.item_teacher_seminar, item.list);
        helper.setText(R.id.tv_match_coach_time, item.time);
        RecyclerView recyclerView = helper.getView(R.id.recy_match_teacher_seminar);
        // Because canScrollVertically is false, the inner list does not take vertical scrolling,
        // and the outer list handles it.
        recyclerView.setLayoutManager(new LinearLayoutManager(App.getContext()) {
            @Override
            public boolean canScrollVertically() {
                //不让外部滑动
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter parameter here is the nested seminar adapter, which shadows the
                // field, so position indexes the seminar list.
                final MatchTeachersSeminarEntity entity = (MatchTeachersSeminarEntity) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.rel_seminar_div:
                        adapterListener.seminarDetailsListener(entity, position);
                        break;

                    case R.id.tv_full_people:
                        // The status comes from the button's visible text: 报名 (sign up) gives 1,
                        // 满员 (full) gives 2, 结束报名 (sign-up closed) gives 3, and any other text
                        // reports nothing.
                        if ("报名".equals(Utils.getText(view.findViewById(R.id.tv_full_people)))) {
                            adapterListener.fullPeopleListener(entity, position, 1);
                        } else if ("满员".equals(Utils.getText(view.findViewById(R.id.tv_full_people)))) {
                            adapterListener.fullPeopleListener(entity, position, 2);
                        } else if ("结束报名".equals(Utils.getText(view.findViewById(R.id.tv_full_people)))) {
                            adapterListener.fullPeopleListener(entity, position, 3);
                        }
                        break;

                    default:
                        break;
                }
            }
        });
    }

    public MatchTeachersSeminarAdapter getAdapter() {
        // Creates an empty nested adapter when no row has been bound yet; otherwise returns the
        // one from the last convert.
        if (adapter == null) {
            adapter = new MatchTeachersSeminarAdapter(R.layout.item_teacher_seminar, null);
        }
        return adapter;
    }

    public void setAdapterListener(SeminarAdapterListener adapterListener) {
        this.adapterListener = adapterListener;
    }

    public interface SeminarAdapterListener {
        /**
         * 条目的状态监听
         *
         * @param entity
         */
        void fullPeopleListener(MatchTeachersSeminarEntity entity, int position, int seminarStatus);

        /**
         * 条目点击监听
         *
         * @param entity
         */
        void seminarDetailsListener(MatchTeachersSeminarEntity entity, int position);
    }

    public void refreshrData(int position) {
        // Delegates to the nested adapter set by the most recent convert call.
        adapter.refreshrData(position);
    }
}
