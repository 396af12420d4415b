/*
 * Shows a bottom payment confirmation dialog with a course title, a price, and the current user's
 * name and balance, and reports a tap on the confirm button through payConfirmListener. Both
 * constructors inflate the layout, bind views through ViewHolder, wire the button and then fill
 * the text, in that order, because the later steps need the bound views. The caller supplies the
 * listener separately and then calls showDialog.
 */
package com.jalrevel.ysyy.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrevel.mclibrary.views.CustomDialog;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.app.App;

import de.hdodenhof.circleimageview.CircleImageView;

public class PayBalanceDialog implements View.OnClickListener  {
    CustomDialog dialog;
    ViewHolder holder;
    private View view;
    private Context mContext;
    private String title;
    private String oldPrice;

    public interface payConfirmListener{
        void payConfirm();
    }

    payConfirmListener listener;
    /**
     * Leaves title and oldPrice null; string concatenation then renders the price text as "￥null".
     */
    public PayBalanceDialog(Context mContext){
        this.mContext = mContext;
        initView();
        setListener();
        setOthers();
    }

    public PayBalanceDialog(Context mContext, String title, String oldPrice){
        this.mContext = mContext;
        this.title = title;
        this.oldPrice = oldPrice;
        initView();
        setListener();
        setOthers();
    }

    private void initView(){
        view = LayoutInflater.from(mContext).inflate(R.layout.dialog_pay_balance, null);
        holder = new ViewHolder(view);
        dialog = new CustomDialog.DialogBuilder(mContext)
                .setView(view)
                .setGravity(Gravity.BOTTOM)
                .setCanceledOnTouchOutside(true)
                .create();
    }

    /**
     * Wires the confirm button to onClick; the public overload below only stores the callback.
     */
    private void setListener(){
        holder.btn_course_buy_confirm.setOnClickListener(this);
    }

    public void setListener(payConfirmListener listener){
        this.listener = listener;
    }

    /**
     * 设置固定样式数据
     */
    private void setOthers(){
        // Name and balance are read from the App singleton once, at construction, so a later
        // balance change is not shown until a new dialog is built.
        holder.tv_course_buy_name.setText(App.getInstance().getDataBasic().getUserInfo().username);
        holder.tv_course_buy_title.setText(title);
        holder.tv_course_buy_price_dis.setText("￥"+oldPrice);
        holder.tv_course_buy_balance.setText("当前余额 ￥"+App.getInstance().getDataBasic().getUserInfo().gold);
    }

    public void showDialog(){
        dialog.showView();
    }

    public void dismiss(){
        dialog.dismissView();
    }

    @Override
    public void onClick(View view) {
        // Only the confirm button is registered. The listener is called without a null check, so
        // setListener(payConfirmListener) must come before the user can tap it. The dialog is not
        // dismissed here, so the caller must call dismiss.
        switch (view.getId()){
            case R.id.btn_course_buy_confirm:
                listener.payConfirm();
                break;
        }
    }

    static class ViewHolder {
        @BindView(R.id.civ_course_buy_photo)
        CircleImageView civ_course_buy_photo;
        @BindView(R.id.tv_course_buy_title)
        TextView tv_course_buy_title;
        @BindView(R.id.tv_course_buy_name)
        TextView tv_course_buy_name;
        @BindView(R.id.tv_course_buy_prise_original)
        TextView tv_course_buy_prise_original;
        @BindView(R.id.tv_course_buy_price_dis)
        TextView tv_course_buy_price_dis;
        @BindView(R.id.tv_course_buy_balance)
        TextView tv_course_buy_balance;
        @BindView(R.id.btn_course_buy_confirm)
        Button btn_course_buy_confirm;

        /**
         * ButterKnife.bind fills the annotated fields from view through the matching ViewBinder.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
