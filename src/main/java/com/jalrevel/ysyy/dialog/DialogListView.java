/*
 * Shows a titled list of DialogListInfo entries in a dialog and passes the tapped entry back
 * through a listener. The list given to the constructor is kept until onCreate builds the adapter
 * from it. setDate later replaces both the stored list and the adapter data, so item clicks look
 * up the same list the adapter shows.
 */
package com.jalrevel.ysyy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.adapter.DialogListAdapter;
import com.jalrevel.ysyy.entity.DialogListInfo;

import java.util.List;

public class DialogListView extends Dialog {

    public Context mContext;
    public String title;
    public RecyclerView recycler_match_group;

    public TextView tv_dialog_list_title;

    public OnSelectItemListener onSelectItemListener;

    public void setOnSelectItemListener(OnSelectItemListener onSelectItemListener) {
        this.onSelectItemListener = onSelectItemListener;
    }

    public List<DialogListInfo> dialogListInfoList;
    /**
     * Created in onCreate; null before the dialog is first shown.
     */
    public DialogListAdapter dialogListAdapter;

    public DialogListView(Context context, String title, List<DialogListInfo> dialogListInfoList) {
        super(context, R.style.CommonDialog);
        this.mContext = context;
        this.title = title;
        this.dialogListInfoList = dialogListInfoList;
    }

    /**
     * dialogListAdapter is only created in onCreate, so this must be called after the dialog has
     * been shown.
     */
    public void setDate(List<DialogListInfo> list){
        // Keeping this field in step with the adapter matters because the click handler indexes it
        // by adapter position. For example, position 2 returns list.get(2) of the newest list.
        this.dialogListInfoList = list;
        dialogListAdapter.setNewData(list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_list_view);
        recycler_match_group = (RecyclerView) findViewById(R.id.recycler_dialog_list);
        tv_dialog_list_title = (TextView) findViewById(R.id.tv_dialog_list_title);

        recycler_match_group.setLayoutManager(new LinearLayoutManager(mContext));

        tv_dialog_list_title.setText(title);

        dialogListAdapter = new DialogListAdapter(dialogListInfoList);
        recycler_match_group.setAdapter(dialogListAdapter);
        // Fires for child views the adapter registers for clicks, with the row position.
        dialogListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Without a listener a tap does nothing and the dialog stays open. With one, the
                // entry is delivered before dismiss.
                if (onSelectItemListener != null) {
                    onSelectItemListener.ItemInfo(dialogListInfoList.get(position));
                    dismiss();
                }
            }
        });

        // Outside touches close the dialog without any callback.
        setCanceledOnTouchOutside(true);
    }

    public interface OnSelectItemListener {
        void ItemInfo(DialogListInfo highSchoolInfo);
    }

}
