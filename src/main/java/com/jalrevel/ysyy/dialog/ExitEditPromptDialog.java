/*
 * Wraps a library CustomDialog, shown from the bottom, with two text actions. The layout and
 * dialog are built once in the constructor and reused by showDialog and dismissDialog. tv_out
 * forwards the tap to the optional FinishListener without closing the dialog; tv_diss only closes
 * it.
 */
package com.jalrevel.ysyy.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jalrevel.mclibrary.views.CustomDialog;
import com.jalrevel.ysyy.R;

public class ExitEditPromptDialog implements View.OnClickListener{

    private Context mContext;
    private View view;
    CustomDialog dialog;
    /**
     * Optional; when null, tapping tv_out does nothing.
     */
    private FinishListener finishListener;

    public ExitEditPromptDialog(Context context){
        mContext = context;
        initView();
    }

    /**
     * Runs once from the constructor. The dialog therefore exists before showDialog or
     * dismissDialog can be called.
     */
    private void initView(){
        // 获取Dialog布局
        view = LayoutInflater.from(mContext).inflate(R.layout.dialog_exit_edit_prompt, null);
        dialog = new CustomDialog.DialogBuilder(mContext)
                .setView(view)
                .setGravity(Gravity.BOTTOM)//弹出方向（下面）
                .setCanceledOnTouchOutside(true)//外部区域可点击
                .create();
        // 初始化控件
        TextView out = (TextView) view.findViewById(R.id.tv_out);
        TextView diss = (TextView) view.findViewById(R.id.tv_diss);

        out.setOnClickListener(this);
        diss.setOnClickListener(this);
    }

    public void showDialog(){
        dialog.showView();
    }

    public void dismissDialog(){
        dialog.dismissView();
    }

    public void setFinishListener(FinishListener finishListener) {
        this.finishListener = finishListener;
    }

    public interface FinishListener{
        void inputFinish(View v);
    }

    /**
     * The switch handles only the two ids registered in initView.
     */
    @Override
    public void onClick(View v){
        switch (v.getId()){
            case R.id.tv_out:
                // The dialog stays open here; the listener decides whether to call dismissDialog.
                if (finishListener != null){
                    finishListener.inputFinish(v);
                }
                break;
            case R.id.tv_diss:
                dialog.dismissView();
                break;
        }
    }
}
