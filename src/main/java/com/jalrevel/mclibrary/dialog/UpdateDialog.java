/*
 * Shows a title and message in the mc_dialog_update layout, with a cancel button and a confirm
 * button that dismisses the dialog before calling the listener. setOnlyInfo hides the cancel
 * button and blocks Back and outside cancellation together.
 */
package com.jalrevel.mclibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jalrevel.mclibrary.R;

/**
 * 版本更新提示：点“立即更新”回调 onSure；强制更新（setOnlyInfo(true)）时只有“立即更新”且不能取消
 */
public class UpdateDialog extends Dialog {

    private final View cancel;

    public UpdateDialog(Context context, String title, String msg, final PromptClickSureListener listener) {
        super(context, R.style.mc_dialog);
        setContentView(R.layout.mc_dialog_update);
        ((TextView) findViewById(R.id.mc_update_title)).setText(title);
        ((TextView) findViewById(R.id.mc_update_msg)).setText(msg);
        cancel = findViewById(R.id.mc_update_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.mc_update_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the listener runs with the dialog already closed; a null
                // listener throws here.
                dismiss();
                listener.onSure();
            }
        });
    }

    public void setOnlyInfo(boolean onlyInfo) {
        cancel.setVisibility(onlyInfo ? View.GONE : View.VISIBLE);
        // Back and outside touches follow cancelability, so hiding the button alone would still
        // leave those two ways to close the dialog.
        setCancelable(!onlyInfo);
    }

    public interface PromptClickSureListener {
        void onSure();
    }
}
