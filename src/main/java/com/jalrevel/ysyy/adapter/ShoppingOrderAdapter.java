/*
 * Renders each shopping order as a card with its status, a nested list of goods, a total line and
 * action buttons chosen by the order's status value. Button taps and taps inside the nested list
 * go to an OrderStateCallBack when one is set. The exception is a tap on the card's own ll_view,
 * which opens ShoppingOrderDetailsActivity directly with the order number. Each card keeps its
 * nested OrderGoodAdapter in the nested RecyclerView's tag, so recycled cards reuse that adapter
 * and only swap in the new goods.
 */
package com.jalrevel.ysyy.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.mine.ShoppingOrderDetailsActivity;
import com.jalrevel.ysyy.entity.ShoppingOrderEntity;
import com.jalrevel.ysyy.views.NoTouchRecyclerView;

import java.util.List;

public class ShoppingOrderAdapter extends BaseQuickAdapter<ShoppingOrderEntity, BaseViewHolder> {

    /**
     * Receives all order actions; every call site checks it for null, so without it the buttons do
     * nothing.
     */
    private OrderStateCallBack callBack;

    public ShoppingOrderAdapter(List<ShoppingOrderEntity> data) {
        super(R.layout.recy_order, data);
    }

    public void setOrderStateCallBack(OrderStateCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShoppingOrderEntity item) {
        TextView tv_notification = helper.getView(R.id.tv_notification);
        TextView tv_delete = helper.getView(R.id.tv_delete);
        TextView tv_receipt = helper.getView(R.id.tv_receipt);
        TextView tv_cancel = helper.getView(R.id.tv_cancel);
        TextView tv_pay = helper.getView(R.id.tv_pay);
        NoTouchRecyclerView recy_good = helper.getView(R.id.recy_good);
        int value = item.order_status.value;
        // The status value decides which buttons show: 10 shows cancel and pay, 20 the
        // notification button, 30 the receipt button, 40 the delete button, and any other value
        // none. A value of 35 instead turns on the comment controls in the nested goods list.
        tv_notification .setVisibility(value == 20 ? View.VISIBLE : View.GONE);
        tv_delete       .setVisibility(value == 40 ? View.VISIBLE : View.GONE);
        tv_receipt      .setVisibility(value == 30 ? View.VISIBLE : View.GONE);
        tv_cancel       .setVisibility(value == 10 ? View.VISIBLE : View.GONE);
        tv_pay          .setVisibility(value == 10 ? View.VISIBLE : View.GONE);
        helper.setText(R.id.tv_status, item.order_status.text);
        helper.setTextColor(R.id.tv_status, Color.parseColor("#fffd5823"));
        // With total_goods_num 3 and total_price 59.00 this reads "共3件商品 合计：￥59.00".
        helper.setText(R.id.tv_total,"共"+item.total_goods_num+"件商品 合计：￥"+item.total_price);
        OrderGoodAdapter adapter;
        // A null tag means this card's nested list is being set up for the first time. It gets a
        // layout manager that refuses vertical scrolling, so it does not scroll on its own, and
        // the new adapter is stored in the tag for later binds.
        if (recy_good.getTag() == null) {
            recy_good.setLayoutManager(new LinearLayoutManager(mContext) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            adapter = new OrderGoodAdapter(item.goods);
            recy_good.setAdapter(adapter);
            recy_good.setTag(adapter);
        } else {
            adapter = ((OrderGoodAdapter) recy_good.getTag());
        }
        // Runs on every bind, including the first, so the nested list always shows the current
        // order's goods and comment state.
        adapter.setNewData(item.goods);
        adapter.setShowComment(value == 35);
        // The nested listener is replaced on each bind so it refers to the current order; position
        // is the index of the tapped good within that order.
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_view:
                        if (callBack != null) {
                            callBack.orderDetails(item);
                        }
                        break;
                    case R.id.tv_comment:
                        if (callBack != null) {
                            callBack.orderComment(item,position);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        // One handler serves all five buttons and the card's ll_view, telling them apart by view
        // id; it is rebuilt on each bind so it captures the current order.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_notification:
                        if (callBack != null) {
                            callBack.noticeOrder(item);
                        }
                        break;
                    case R.id.tv_delete:
                        if (callBack != null) {
                            callBack.deleteOrder(item);
                        }
                        break;
                    case R.id.tv_receipt:
                        if (callBack != null) {
                            callBack.receipeOrder(item);
                        }
                        break;
                    case R.id.tv_cancel:
                        if (callBack != null) {
                            callBack.cancelOrder(item);
                        }
                        break;
                    case R.id.tv_pay:
                        if (callBack != null) {
                            callBack.payOrder(item);
                        }
                        break;
                    // The outer card's ll_view opens the details screen itself, whereas an ll_view
                    // inside a nested good goes through callBack.orderDetails.
                    case R.id.ll_view:
                        mContext.startActivity(new Intent(mContext, ShoppingOrderDetailsActivity.class)
                                .putExtra("order_no", item.order_no)
                        );
                        break;
                    default:
                        break;
                }
            }
        };
        helper.setOnClickListener(R.id.ll_view, onClickListener);
        tv_notification.setOnClickListener(onClickListener);
        tv_delete.setOnClickListener(onClickListener);
        tv_receipt.setOnClickListener(onClickListener);
        tv_cancel.setOnClickListener(onClickListener);
        tv_pay.setOnClickListener(onClickListener);
    }

    public interface OrderStateCallBack {
        void noticeOrder(ShoppingOrderEntity entity);
        void deleteOrder(ShoppingOrderEntity entity);
        void receipeOrder(ShoppingOrderEntity entity);
        void cancelOrder(ShoppingOrderEntity entity);
        void payOrder(ShoppingOrderEntity entity);
        void orderDetails(ShoppingOrderEntity entity);
        void orderComment(ShoppingOrderEntity entity,int position);
    }
}
