/*
 * Shows a dropdown list for picking one sort option under a TextView, which shows the current
 * choice and keeps its index as its tag. showPopup must be called before any item click or
 * dismissal, because it binds the TextView and the option list those handlers use. Picking an item
 * writes the option text and index back to the TextView, closes the popup and reports the index to
 * the optional OnDataChangeListener. The TextView's end drawable is bg_sort_top while the popup is
 * open and goes back to bg_sort_bottom in onDismiss.
 */
package com.jalrevel.ysyy.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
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
import com.jalrevel.ysyy.adapter.ShopSearchScreenAdapter;

import java.util.List;

public class ShopSearchScreenPopup implements PopupWindow.OnDismissListener {
    public View popupView;
    private LinearLayout llView;
    private TextView tv;
    private RecyclerView recyList;
    private Context context;
    public CustomPopWindow popWindow;
    ShopSearchScreenAdapter adapter;
    /**
     * Optional anchor; when it is null, the popup drops down under the TextView given to
     * showPopup.
     */
    public View drowView;
    String sortName;
    List<String> list;
    OnDataChangeListener dataChangeListener;

    public interface OnDataChangeListener {
        void select(int id);
    }

    public void setDataChangeListener(OnDataChangeListener listener) {
        this.dataChangeListener = listener;
    }

    public void setDrowView(View drowView) {
        this.drowView = drowView;
    }

    public ShopSearchScreenPopup(final Context context) {
        this.context = context;
        initView();
        setListener();
    }

    private void initView() {
        popupView = LayoutInflater.from(context).inflate(R.layout.popup_list, null);
        recyList = (RecyclerView) popupView.findViewById(R.id.recy_list);
        llView = (LinearLayout) popupView.findViewById(R.id.llr_view);
        // The adapter starts with no data; showPopup supplies the list each time it opens.
        adapter = new ShopSearchScreenAdapter(null);
    }

    private void setListener() {
        llView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dissmiss();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
                // pos indexes the list last passed to showPopup, which is also the adapter's data.
                sortName = list.get(pos);
                tv.setText(sortName);
                // The next showPopup parses this tag back to mark the row. For example, pos 2
                // becomes tag 2 and then selectPosition 2.
                tv.setTag(pos);
                popWindow.dissmiss();
                if (dataChangeListener != null) {
                    dataChangeListener.select(pos);
                }
            }
        });
        recyList.setLayoutManager(new LinearLayoutManager(context));
        recyList.setAdapter(adapter);
    }

    @Override
    public void onDismiss() {
        Drawable drawable = context.getResources().getDrawable(R.drawable.bg_sort_bottom);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables(null, null, drawable, null);
    }

    public void showPopup(TextView view, List<String> list) {
        this.tv = view;
        this.list = list;
        Drawable drawable = context.getResources().getDrawable(R.drawable.bg_sort_top);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        view.setCompoundDrawables(null, null, drawable, null);
        // The window is built once and reused, so later calls share the same window and dismiss
        // listener.
        if (popWindow == null) {
            popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                    .setAnimal(false)
                    .setOnDissmissListener(this)
                    .setView(popupView)
                    .create();
        }
        // The tag must already hold a value whose string parses as an int, such as Integer 0. A
        // null tag throws NullPointerException, and a non-numeric one throws
        // NumberFormatException.
        adapter.setSelectPosition(Integer.parseInt(view.getTag().toString()));
        adapter.setNewData(list);
        popWindow.showAsDropDown(drowView != null ? drowView : view);
    }
}
