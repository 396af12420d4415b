/*
 * Builds a bottom sheet from parallel arrays of labels and listeners, adds a cancel row, and shows
 * it full width at the bottom of the screen. Option rows run only the caller's listener, so the
 * caller must dismiss the dialog. The cancel row or an outside touch dismisses it.
 */
package com.jalrevel.mclibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrevel.mclibrary.R;

/**
 * 底部选项框：若干选项加“取消”，选项的点击由调用方处理（含关闭）
 */
public class SelectorDialog extends Dialog {

    public SelectorDialog(Context context) {
        super(context, R.style.mc_dialog);
    }

    /**
     * @param count     选项个数
     * @param names     各选项文字
     * @param listeners 各选项点击
     */
    public void showSelectDialog(int count, String[] names, View.OnClickListener[] listeners) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#F2F2F2"));
        // names and listeners must each hold at least count entries; extra entries are ignored,
        // and fewer throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < count; i++) {
            TextView item = addItem(root, names[i], 1);
            item.setOnClickListener(listeners[i]);
        }
        // An 8dp gap sets cancel apart, while options sit 1dp apart so the grey root shows through
        // as divider lines.
        TextView cancel = addItem(root, "取消", 8);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Each call builds a fresh view tree and replaces the content, so the same dialog can be
        // shown again with other options.
        setContentView(root);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        show();
    }

    private TextView addItem(LinearLayout root, String text, int topGapDp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        TextView item = new TextView(getContext());
        item.setText(text);
        item.setGravity(Gravity.CENTER);
        item.setTextColor(Color.parseColor("#333333"));
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        item.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * density));
        // The first row gets no top margin, so with count 0 the cancel row sits flush at the top.
        lp.topMargin = root.getChildCount() == 0 ? 0 : (int) (topGapDp * density);
        root.addView(item, lp);
        return item;
    }
}
