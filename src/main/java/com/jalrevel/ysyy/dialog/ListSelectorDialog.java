/*
 * Shows one reusable dialog at the bottom of the screen that either lists DialogListInfo entries
 * for selection or shows a block of text. The content view is inflated once and reused by every
 * call. showSelectDialog and newSelectDialog fill its list part and hide the text part, and
 * showTextDialog does the reverse. Each of the three sizes the view, sets it as content and
 * positions the window through setShowPosition. showSelectDialog and showTextDialog also show the
 * dialog; newSelectDialog only prepares it.
 */
package com.jalrevel.ysyy.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrevel.mclibrary.utils.currency.Utils;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.adapter.DialogListAdapter;
import com.jalrevel.ysyy.entity.DialogListInfo;

import java.util.List;

public class ListSelectorDialog extends Dialog {

    private DialogListAdapter dialogListAdapter;
    /**
     * An Activity is needed for the isFinishing check before showing and for the display height in
     * setShowPosition.
     */
    private Activity mContext;
    /**
     * Null until the first show or prepare call. Later calls reuse it and overwrite the title,
     * visibility and adapter left by the previous call.
     */
    private View mSelectorView;
    public String title;

    public List<DialogListInfo> dialogListInfoList;
    /**
     * Replaced by each list call and read by both the item click handler and setChooseItem.
     */
    private OnSelectItemListener selectorListener;

    public ListSelectorDialog(Activity context) {
        super(context, R.style.transparentFrameWindowStyle);
        this.mContext = context;
    }

    /**
     * Each call builds a new adapter and replaces the stored list and listener, so a later tap
     * always uses the data from the newest call.
     */
    public void showSelectDialog(String title, List<DialogListInfo> dialogListInfoList, final OnSelectItemListener selectorListener){
        if (mSelectorView == null) {
            mSelectorView = LayoutInflater.from(mContext).inflate(R.layout.dialog_list_selector, null);
        }
        this.selectorListener = selectorListener;
        this.dialogListInfoList = dialogListInfoList;
        ImageView close = (ImageView) mSelectorView.findViewById(R.id.iv_dialog_list_close);
        TextView tv_dialog_list_title = (TextView) mSelectorView.findViewById(R.id.tv_dialog_list_title);
        RecyclerView rlv_dialog_list = (RecyclerView) mSelectorView.findViewById(R.id.rlv_dialog_list);
        tv_dialog_list_title.setText(title);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // List and text share one layout, so each mode shows its part and hides the other.
        rlv_dialog_list.setVisibility(View.VISIBLE);
        mSelectorView.findViewById(R.id.tv_dialog_text).setVisibility(View.GONE);
        rlv_dialog_list.setLayoutManager(new LinearLayoutManager(mContext));
        dialogListAdapter = new DialogListAdapter(dialogListInfoList);
        rlv_dialog_list.setAdapter(dialogListAdapter);
        dialogListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Without a listener a tap neither reports nor dismisses. With one, the entry is
                // delivered before dismiss.
                if (selectorListener != null) {
                    selectorListener.itemInfo(ListSelectorDialog.this.dialogListInfoList.get(position));
                    dismiss();
                }
            }
        });

        setCanceledOnTouchOutside(true);
        // The view is full width, with a height from Utils.dp2Px applied to 500.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, Utils.dp2Px(mContext, 500.0F));
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        mSelectorView.setLayoutParams(layoutParams);
        setContentView(mSelectorView);
        setShowPosition();
        // Does not show while the activity is finishing. If the dialog is already showing, only
        // its content is updated in place.
        if (mContext != null && !mContext.isFinishing() && !isShowing()) {
            show();
        }
    }

    /**
     * Does the same setup as showSelectDialog but never shows the dialog; the caller has to call
     * show() itself.
     */
    public void newSelectDialog(String title, List<DialogListInfo> dialogListInfoList, final OnSelectItemListener selectorListener){
        if (mSelectorView == null) {
            mSelectorView = LayoutInflater.from(mContext).inflate(R.layout.dialog_list_selector, null);
        }
        this.selectorListener = selectorListener;
        this.dialogListInfoList = dialogListInfoList;
        ImageView close = (ImageView) mSelectorView.findViewById(R.id.iv_dialog_list_close);
        TextView tv_dialog_list_title = (TextView) mSelectorView.findViewById(R.id.tv_dialog_list_title);
        RecyclerView rlv_dialog_list = (RecyclerView) mSelectorView.findViewById(R.id.rlv_dialog_list);
        tv_dialog_list_title.setText(title);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        rlv_dialog_list.setVisibility(View.VISIBLE);
        mSelectorView.findViewById(R.id.tv_dialog_text).setVisibility(View.GONE);
        rlv_dialog_list.setLayoutManager(new LinearLayoutManager(mContext));
        tv_dialog_list_title.setText(title);

        dialogListAdapter = new DialogListAdapter(dialogListInfoList);
        rlv_dialog_list.setAdapter(dialogListAdapter);
        dialogListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (selectorListener != null) {
                    selectorListener.itemInfo(ListSelectorDialog.this.dialogListInfoList.get(position));
                    dismiss();
                }
            }
        });

        setCanceledOnTouchOutside(true);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, Utils.dp2Px(mContext, 500.0F));
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        mSelectorView.setLayoutParams(layoutParams);
        setContentView(mSelectorView);
        setShowPosition();
    }

    /**
     * Passes the entry at index id of the list from the last list call to the listener, without
     * dismissing. If no listener was stored, nothing happens.
     */
    public void setChooseItem(int id){
        if (selectorListener != null){
            selectorListener.itemInfo(dialogListInfoList.get(id));
        }
    }

    /**
     * Text mode leaves the stored list and listener from any earlier list call in place.
     */
    public void showTextDialog(String head_title, String t){
        if (mSelectorView == null) {
            mSelectorView = LayoutInflater.from(mContext).inflate(R.layout.dialog_list_selector, null);
        }
        ImageView close = (ImageView) mSelectorView.findViewById(R.id.iv_dialog_list_close);
        TextView tv_dialog_list_title = (TextView) mSelectorView.findViewById(R.id.tv_dialog_list_title);
        TextView dialog_text = (TextView)mSelectorView.findViewById(R.id.tv_dialog_text);
        RecyclerView rlv_dialog_list = (RecyclerView) mSelectorView.findViewById(R.id.rlv_dialog_list);
        rlv_dialog_list.setVisibility(View.GONE);
        dialog_text.setVisibility(View.VISIBLE);
        tv_dialog_list_title.setText(head_title);
        dialog_text.setText(t);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setCanceledOnTouchOutside(true);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, Utils.dp2Px(mContext, 500.0F));
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        mSelectorView.setLayoutParams(layoutParams);
        setContentView(mSelectorView);
        setShowPosition();
        if (mContext != null && !mContext.isFinishing() && !isShowing()) {
            show();
        }
    }

    /**
     * Setting y to the display height pushes the window as low as the window manager allows, so it
     * sits at the bottom at full width. onWindowAttributesChanged then applies the changed
     * attributes.
     */
    private void setShowPosition() {
        Window window = getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = mContext.getWindowManager().getDefaultDisplay().getHeight();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(wl);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Called with the tapped entry.
     */
    public interface OnSelectItemListener {
        /**
         * 点击列表的回调
         */
        void itemInfo(DialogListInfo dialogListInfo);
    }
}
