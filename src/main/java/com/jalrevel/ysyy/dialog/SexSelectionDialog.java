/*
 * Shows a bottom sheet for choosing a sex, built in the constructor as an inflated layout inside a
 * CustomDialog that closes on an outside touch. Choosing men or women only forwards the clicked
 * view to the optional FinishListener and leaves the sheet open, so the caller closes it with
 * dismissDialog. The cancel item closes the sheet directly.
 */
package com.jalrevel.ysyy.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jalrevel.mclibrary.views.CustomDialog;
import com.jalrevel.ysyy.R;

public class SexSelectionDialog implements View.OnClickListener {
    /**
     * Optional; without it, the men and women items do nothing.
     */
    private FinishListener finishListener;
    private Context mContext;
    private View view;
    CustomDialog dialog;

    public interface FinishListener {
        void menListener(View v);
        void womenListener(View v);
    }

    public SexSelectionDialog(Context mContext) {
        this.mContext = mContext;
        initView();
    }

    /**
     * Runs once from the constructor, so showDialog can be called right after construction.
     */
    private void initView() {
        view = LayoutInflater.from(mContext).inflate(R.layout.dialog_sex_select, null);
        //参数都设置完之后把view传进来
        dialog = new CustomDialog.DialogBuilder(mContext).setView(view).setGravity(Gravity.BOTTOM).setCanceledOnTouchOutside(true).create();

        TextView tvMen = (TextView) view.findViewById(R.id.tv_men);
        TextView tvWomen = (TextView) view.findViewById(R.id.tv_women);
        TextView tvDiss = (TextView) view.findViewById(R.id.tv_diss);
        tvMen.setOnClickListener(this);
        tvWomen.setOnClickListener(this);
        tvDiss.setOnClickListener(this);
    }

    public void showDialog() {
        dialog.showView();
    }

    public void dismissDialog() {
        dialog.dismissView();
    }

    public void setFinishListener(FinishListener finishListener) {
        this.finishListener = finishListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Unlike the cancel item, these two choices do not dismiss the sheet.
            case R.id.tv_men:
                if (finishListener != null) {
                    finishListener.menListener(v);
                }
                break;
            case R.id.tv_women:
                if (finishListener != null) {
                    finishListener.womenListener(v);
                }
                break;
            case R.id.tv_diss:
                dialog.dismissView();
                break;
        }
    }
}
