/*
 * Binds recharge package rows, showing gold and a money label, with a highlighted background for
 * selected items. While binding, it also records the money of each selected item in a map keyed by
 * item id. The map is exposed through getMap, and inside this class it changes only when rows are
 * bound, so it reflects the selection as of the last redraw.
 */
package com.jalrevel.ysyy.adapter;

import android.support.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.entity.RechargeSetMealEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountRechargeAdapter extends BaseQuickAdapter<RechargeSetMealEntity, BaseViewHolder> {

    /**
     * Keys are the item id turned into a string and values are its money, so an item with id 7 and
     * money "30" is stored as "7" -> "30".
     */
    private Map<String, String> map = new HashMap<>();

    public AccountRechargeAdapter(int layoutResId, @Nullable List<RechargeSetMealEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeSetMealEntity item) {
        LinearLayout llSetmeal = (LinearLayout) helper.getView(R.id.ll_setmeal);
        TextView tvPrice = (TextView) helper.getView(R.id.tv_price);
        TextView tvRechargeNum = (TextView) helper.getView(R.id.tv_recharge_num);

        // Registers the whole row as a child click target, so the adapter's child-click listener
        // receives taps on it.
        helper.addOnClickListener(R.id.ll_setmeal);
        tvPrice.setText(item.gold);
        // Appends the yuan unit, so money "30" is shown as "30元".
        tvRechargeNum.setText(item.money + "元");

        //选中
        if (item.isSelect) {
            llSetmeal.setBackground(App.getContext().getResources().getDrawable(R.drawable.shape_line_main_change_yellow5));

            // Selected items are added on bind and deselected ones are removed on bind, so a row
            // that is never rebound after a change keeps its old entry.
            map.put(item.id + "", item.money);      //添加
        } else {
            llSetmeal.setBackground(App.getContext().getResources().getDrawable(R.drawable.shape_line_main_white5));

            map.remove(item.id + "");       //删除
        }
    }

    public Map<String, String> getMap() {
        return map;
    }
}
