/*
 * Shows a bottom share sheet with two share targets and a cancel button, built once in the
 * constructor inside a CustomDialog that also closes on an outside touch. Each share target calls
 * its method on the optional ShareClickListener and then closes the sheet. Cancel only closes it.
 */
package com.jalrevel.ysyy.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jalrevel.mclibrary.views.CustomDialog;
import com.jalrevel.ysyy.R;

public class ShareMatchLiveDialog implements View.OnClickListener {
    private Context mContext;
    private View view;
    CustomDialog dialog;
    /**
     * May be set at any time before a tap, since it is read only on click. When it is null, the
     * share targets just close the sheet.
     */
    private ShareClickListener shareClickListener;

    public void setShareClickListener(ShareClickListener shareClickListener) {
        this.shareClickListener = shareClickListener;
    }

    public interface ShareClickListener {
        void wx();

        void wxq();
    }

    public ShareMatchLiveDialog(Context mContext) {
        this.mContext = mContext;
        initView();
    }

    /**
     * The constructor runs this first, so every view is wired to this object before showDialog can
     * be called.
     */
    private void initView() {
        view = LayoutInflater.from(mContext).inflate(R.layout.dialog_share_match_live, null);
        //参数都设置完之后把view传进来
        dialog = new CustomDialog.DialogBuilder(mContext).setView(view).setGravity(Gravity.BOTTOM).setCanceledOnTouchOutside(true).create();
        LinearLayout layoutWx = (LinearLayout) view.findViewById(R.id.lin_match_details_live_wx);
        LinearLayout layoutWxq = (LinearLayout) view.findViewById(R.id.lin_match_details_live_wxq);
        Button btnCancel = (Button) view.findViewById(R.id.btn_match_details_live_share_cancel);

        layoutWx.setOnClickListener(this);
        layoutWxq.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The first layout calls wx and the second calls wxq. Both then dismiss, whether or
            // not a listener is set.
            case R.id.lin_match_details_live_wx:
                if (null != shareClickListener) {
                    shareClickListener.wx();
                }
                dialog.dismissView();
                break;
            case R.id.lin_match_details_live_wxq:
                if (null != shareClickListener) {
                    shareClickListener.wxq();
                }
                dialog.dismissView();
                break;
            case R.id.btn_match_details_live_share_cancel:
                dialog.dismissView();
                break;
        }
    }

    public void showDialog() {
        dialog.showView();
    }

    public void dismissDialog() {
        dialog.dismissView();
    }
}
