/*
 * Shows a drop-down list of TeacherCourseInfo names under a title view or a TextView and writes
 * the user's pick back into that TextView. The constructor inflates the popup and wires the
 * adapter. showPopup must run before any click or dismiss, because it stores the TextView and list
 * those handlers use and lazily creates the popup window. The TextView's tag carries the selected
 * position between calls: showPopup reads it to highlight the current row, and an item click
 * writes the new position back.
 */
package com.jalrevel.ysyy.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrevel.mclibrary.views.CustomPopWindow;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.adapter.PopupAdapter;
import com.jalrevel.ysyy.entity.TeacherCourseInfo;

import java.util.List;

public class OpenCourseSelectPopupWindow implements PopupWindow.OnDismissListener {
    public View popupView;
    private RecyclerView recyList;
    private LinearLayout llView;
    private Context context;
    PopupAdapter adapter;
    public CustomPopWindow popWindow;
    public View drowView;
    /**
     * 1 selects a single-column list; any other value selects a two-column grid, as set up in
     * setListener.
     */
    private int layoutManager;
    private TextView tv;
    List<TeacherCourseInfo> list;
    /**
     * 点击item时回调选中的位置
     */
    public interface OnDataChangeListener {
        // 点击某一行的接口
        void select(int position);
    }

    /**
     * 设置选中回调
     */
    public void setDataChangeListener(OnDataChangeListener dataChangeListener) {
        this.dataChangeListener = dataChangeListener;
    }

    OnDataChangeListener dataChangeListener;
    /**
     * 弹窗下拉依附的view 比如title的view
     */
    public void setDrowView(View drowView) {
        this.drowView = drowView;
    }

    /**
     * layoutManager 如果为1 解释为listlayout管理器
     * 如果不为1解释为了gridlayout的管理器(两列)
     */
    public OpenCourseSelectPopupWindow(Context context, int layoutManager) {
        this.context = context;
        this.layoutManager = layoutManager;
        initView();
        setListener();
    }

    /**
     * 设置view和popupview
     */
    private void initView() {
        popupView = LayoutInflater.from(context).inflate(R.layout.popup_list, null);
        recyList = (RecyclerView) popupView.findViewById(R.id.recy_list);
        llView = (LinearLayout) popupView.findViewById(R.id.llr_view);
        // The adapter starts with no data; showPopup supplies the list through setNewData.
        adapter = new PopupAdapter(R.layout.item_select_type_popup, null);
    }

    /**
     * 设置监听
     */
    private void setListener() {
        llView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // popWindow is only created in showPopup, so this backdrop tap relies on the popup
                // having been shown.
                popWindow.dissmiss();
            }
        });
        adapter.setlayoutManager(layoutManager);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Text and tag are updated before dismissing, so the next showPopup highlights the
                // same row. For example, choosing position 3 stores tag 3, which Integer.parseInt
                // reads back as 3.
                tv.setText(list.get(position).name);
                tv.setTag(position);
                popWindow.dissmiss();
                if (dataChangeListener!=null){
                    dataChangeListener.select(position);
                }
            }
        });
        if (layoutManager==1){
            recyList.setLayoutManager(new LinearLayoutManager(context));
        }else {
            GridLayoutManager mLayoutManager = new GridLayoutManager(context,2);
            recyList.setLayoutManager(mLayoutManager);
        }
        recyList.setAdapter(adapter);
    }

    @Override
    public void onDismiss() {
        // Restores icon_arrow_t as the right-hand drawable, replacing the icon_arrow_b set in
        // showPopup. setBounds is needed because setCompoundDrawables does not size the drawable
        // itself.
        Drawable drawable = context.getResources().getDrawable(R.drawable.icon_arrow_t);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables(null, null, drawable, null);
    }
    public void showPopup(TextView tv,List<TeacherCourseInfo> list ) {
       this.tv = tv;
        this.list = list;
        Drawable drawable = context.getResources().getDrawable(R.drawable.icon_arrow_b);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables(null, null, drawable, null);
        // The window is built once and reused, so the dismiss listener and content view are
        // attached only on the first call.
        if (popWindow == null)
            popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setAnimal(false)
                .setOnDissmissListener(this)
                .setView(popupView)
                .create();
        // The TextView must already carry a tag whose string form is an integer, such as "0"; a
        // missing tag throws NullPointerException and non-numeric text throws
        // NumberFormatException.
        adapter.setSelectPosition(Integer.parseInt(tv.getTag().toString()));
        adapter.setNewData(list);
        // Anchors under drowView when one is set, otherwise under the TextView itself.
        if (drowView!=null){
            popWindow.showAsDropDown(drowView);
        }else {
            popWindow.showAsDropDown(tv);
        }

    }
}
