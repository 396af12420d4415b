/*
 * Drives the shop order screens end to end against the test server: orders are created and paid by
 * direct requests, setStatus edits the server's stored order to move it along, and openOrders
 * walks from the app's mine tab to the orders screen and returns the list of one status tab.
 * orderRow climbs from a matching text to the list's direct child, so each button is looked up
 * inside that order's row. Each test then checks the toasts and the server's stored data, and
 * pickPhoto answers the system picker with a generated PNG.
 */
package com.jalrevel.ysyy.shop;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.MainActivity;
import com.jalrevel.ysyy.activity.common.PayWxAliActivity;
import com.jalrevel.ysyy.activity.mine.ShoppingMallOrdersActivity;
import com.jalrevel.ysyy.activity.mine.ShoppingOrderCommentActivity;
import com.jalrevel.ysyy.activity.mine.ShoppingOrderDetailsActivity;
import com.jalrevel.ysyy.entity.OrderPayInfo;
import com.jalrevel.ysyy.entity.ShoppingOrderEntity;
import com.jalrevel.mclibrary.views.RatingBar;
import com.jalrevel.ysyy.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paying from the order list, tracking and managing shop orders, reviewing with photos. */
public class ShopOrdersTest extends ShopTestBase {

    /** 我的 › 商城订单, on the tab of this status (0 全部 … 4 待评价); the tab's list. */
    private ViewGroup openOrders(int status, ShoppingMallOrdersActivity[] out) {
        // Set before startApp, as openShop in the base class does, so the app starts with the shop
        // switch on.
        server.state.data.addProperty("goods_status", "1");
        MainActivity main = startApp();
        TabLayout tabs = main.findViewById(R.id.tab_layout_main);
        ((View) tabs.getTabAt(3).getCustomView().getParent()).performClick();
        waitFor("the mine tab", () -> main.findViewById(R.id.tv_mine_public_shop) != null);
        main.findViewById(R.id.tv_mine_public_shop).performClick();
        ShoppingMallOrdersActivity orders = openNext(main, ShoppingMallOrdersActivity.class);
        // The activity goes back through the array because the method already returns the list;
        // callers need it to catch the screens it starts next.
        out[0] = orders;
        ((TabLayout) orders.findViewById(R.id.tab_layout)).getTabAt(status).select();
        // The condition is true at once, so this only gives the tab selection a turn before the
        // fragments are scanned.
        waitFor("the tab", () -> true);
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            // The default of -1 keeps a fragment without a status argument from matching, even for
            // status 0.
            if (f.getArguments() != null && f.getArguments().getInt("status", -1) == status) {
                return f.getView().findViewById(R.id.rev_base);
            }
        }
        throw new AssertionError("no page " + status);
    }

    /** The order row of the list that shows these goods. */
    private static View orderRow(ViewGroup list, String goods) {
        // The list fills asynchronously, so the row is waited for before it is searched.
        waitFor("the order of " + goods, () -> find(list, goods) != null);
        View view = find(list, goods);
        // Stopping at the list's direct child confines the later id lookups to this one order,
        // since every row has the same button ids.
        while (view.getParent() != list) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * Besides shop_status it stores an express company, tracking number and a receipt time that
     * the details screen shows.
     */
    private void setStatus(String orderNo, int status) {
        JsonObject order = server.state.find("orders", "order_no", orderNo);
        order.addProperty("shop_status", status);
        order.addProperty("express_company", "顺丰速运");
        order.addProperty("express_no", "SF1001");
        // Unix seconds: a clock of 12,345 ms gives 12.
        order.addProperty("receipt_time", System.currentTimeMillis() / 1000);
    }

    @Test
    public void payingAnUnpaidOrderWithAlipayOrWechatIsCancelled() throws Exception {
        loginAs("13800000002");
        // Goods 3, one unit, address 1; its row shows 演出服 长裙 at ￥199.0.
        String orderNo = placeOrder("3", "1", "1");
        ShoppingMallOrdersActivity[] orders = new ShoppingMallOrdersActivity[1];
        ViewGroup unpaid = openOrders(1, orders);
        orderRow(unpaid, "演出服 长裙").findViewById(R.id.tv_pay).performClick();
        PayWxAliActivity pay = openNext(orders[0], PayWxAliActivity.class);
        // The confirm button is waited on as the sign that the price has loaded.
        waitFor("the price", () -> pay.findViewById(R.id.btn_pay_confirm).isEnabled());
        assertEquals("￥199.0", ((TextView) pay.findViewById(R.id.tv_pay_price)).getText().toString());

        // No method has been chosen yet, so this confirm takes the Alipay path, whose answer here
        // is the cancel toast.
        pay.findViewById(R.id.btn_pay_confirm).performClick();
        waitFor("Alipay's answer", () -> "用户取消了支付".equals(lastToast()));

        pay.findViewById(R.id.lin_pay_weixin).performClick();
        pay.findViewById(R.id.btn_pay_confirm).performClick();
        // orderPayInfo is private, so it is read by reflection; type 2 marks the prepay answer for
        // WeChat.
        waitFor("the prepay answer", () -> ((OrderPayInfo) ReflectionHelpers.getField(pay, "orderPayInfo")).getType() == 2);
        assertFalse(pay.isFinishing());
        // A status of 0 shows the order stayed unpaid.
        assertEquals(0, server.state.find("orders", "order_no", orderNo).get("status").getAsInt());

        // WeChat answers the app's wxapi.WXPayEntryActivity: the user cancelled
        int toasts = ShadowToast.shownToastCount();
        // The cancel answer is packed the way the WeChat SDK carries it: a PayResp written into
        // the message bundle with the token key.
        PayResp cancelled = new PayResp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        MMessageActV2.Args answer = new MMessageActV2.Args();
        answer.targetPkgName = context().getPackageName();
        answer.targetClassName = answer.targetPkgName + ".wxapi.WXPayEntryActivity";
        answer.bundle = new Bundle();
        cancelled.toBundle(answer.bundle);
        answer.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        // The wrapper reports WeChat's package, so the message looks as if it came from WeChat.
        MMessageActV2.send(new ContextWrapper(context()) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, answer);
        // Robolectric records the start instead of running it, so the intent is taken from the
        // application and the activity is built by hand below.
        Intent delivered = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(answer.targetClassName, delivered.getComponent().getClassName());
        Activity wx = Robolectric.buildActivity(WXPayEntryActivity.class, delivered).setup().get();
        // The count must grow because the Alipay step already left the same text as the last
        // toast.
        waitFor("WeChat's answer on the pay screen", () -> ShadowToast.shownToastCount() > toasts && "用户取消了支付".equals(lastToast()));
        // The entry activity finishes once it has passed the answer on.
        assertTrue(wx.isFinishing());
    }

    @Test
    public void remindReceiveCancelAndSeeTheDetails() throws Exception {
        loginAs("13800000002");
        // Three orders, one per step below: unpaid goods 1, paid goods 2, and goods 3 paid and
        // moved to 30 as shipped.
        String unpaid = placeOrder("1", "1", "1");
        String paid = placeOrder("2", "1", "1");
        pay(paid);
        String shipped = placeOrder("3", "1", "1");
        pay(shipped);
        setStatus(shipped, 30);
        ShoppingMallOrdersActivity[] orders = new ShoppingMallOrdersActivity[1];
        // Tab 0 lists every status, so all three rows are on one page.
        ViewGroup all = openOrders(0, orders);

        orderRow(all, "乐理基础练习册").findViewById(R.id.tv_notification).performClick();
        confirm("是否提醒商家尽快发货？");
        waitFor("the reminder", () -> "提醒发货成功".equals(lastToast()));

        orderRow(all, "演出服 长裙").findViewById(R.id.tv_receipt).performClick();
        confirm("是否确认收货？");
        waitFor("the receipt", () -> "确认收货成功".equals(lastToast()));
        // Confirming receipt moves the order from 30 to 35.
        assertEquals(35, server.state.find("orders", "order_no", shipped).get("shop_status").getAsInt());

        orderRow(all, "声乐考级教程").findViewById(R.id.tv_cancel).performClick();
        confirm("确定取消订单？");
        waitFor("the cancelling", () -> "操作成功".equals(lastToast()));
        // Cancelling deletes the order on the server rather than marking it.
        assertNull(server.state.find("orders", "order_no", unpaid));
        waitFor("the list without it", () -> find(all, "声乐考级教程") == null);

        // The row's ll_view opens the details with the express data set by setStatus.
        orderRow(all, "演出服 长裙").findViewById(R.id.ll_view).performClick();
        ShoppingOrderDetailsActivity details = openNext(orders[0], ShoppingOrderDetailsActivity.class);
        waitFor("the details", () -> screenTexts(details).contains("快件已签收，很高兴为您服务期待下次合作"));
        assertTrue(screenTexts(details).contains("顺丰速运 SF1001"));
        assertTrue(screenTexts(details).contains(shipped));
    }

    @Test
    public void reviewAReceivedItemWithAPhoto() throws Exception {
        loginAs("13800000002");
        String orderNo = placeOrder("1", "1", "1");
        pay(orderNo);
        // 35, the status after receipt, puts the order on the 待评价 tab opened below.
        setStatus(orderNo, 35);
        ShoppingMallOrdersActivity[] orders = new ShoppingMallOrdersActivity[1];
        ViewGroup toReview = openOrders(4, orders);
        orderRow(toReview, "声乐考级教程").findViewById(R.id.tv_comment).performClick();
        ShoppingOrderCommentActivity comment = openNext(orders[0], ShoppingOrderCommentActivity.class);

        ((RatingBar) comment.findViewById(R.id.rb_star)).getChildAt(3).performClick();
        ((EditText) comment.findViewById(R.id.et_comment)).setText("印刷清楚");
        pickPhoto(comment);
        clickText(comment, "发布");
        waitFor("the review", () -> "评论成功".equals(lastToast()));

        JsonObject review = server.state.find("goods_comments", "order_no", orderNo);
        assertEquals(4, review.get("star").getAsInt());
        assertEquals("印刷清楚", review.get("content").getAsString());
        // The photo is uploaded first, and the review stores its URL on the server.
        assertTrue(review.getAsJsonArray("simg").get(0).getAsString().startsWith(server.url() + "files/uploads/"));
        // A review moves the order from 35 to 40.
        assertEquals(40, server.state.find("orders", "order_no", orderNo).get("shop_status").getAsInt());
    }

    @Test
    public void reviewNeedsStarsAndTextAndTakesAtMostNinePhotos() throws Exception {
        loginAs("13800000002");
        // The screen is built from a hand-made goods bean and order number, with no server order,
        // since only the form checks are tested.
        ShoppingOrderEntity.GoodsBean good = new ShoppingOrderEntity.GoodsBean();
        good.goods_id = 1;
        good.goods_name = "声乐考级教程";
        Intent intent = new Intent(context(), ShoppingOrderCommentActivity.class).putExtra("good", good).putExtra("order_no", "YS1");
        ShoppingOrderCommentActivity comment = Robolectric.buildActivity(ShoppingOrderCommentActivity.class, intent).setup().get();

        // Each check is met in turn: no stars, then stars but no text.
        clickText(comment, "发布");
        assertEquals("请根据商品相符度，填写相应星级", lastToast());
        ((RatingBar) comment.findViewById(R.id.rb_star)).getChildAt(4).performClick();
        clickText(comment, "发布");
        assertEquals("请填写您的评论信息", lastToast());

        for (int i = 0; i < 9; i++) {
            pickPhoto(comment);
        }
        RecyclerView images = comment.findViewById(R.id.recy_img);
        images.scrollToPosition(9);
        // After nine photos at positions 0 to 8, the add tile sits at position 9.
        waitFor("the add tile", () -> images.findViewHolderForAdapterPosition(9) != null);
        images.findViewHolderForAdapterPosition(9).itemView.findViewById(R.id.iv_img).performClick();
        assertEquals("最多上传9张图片", lastToast());
    }

    /** The add tile → 从手机相册选择 → the system picker answers with a small PNG. */
    private static void pickPhoto(Activity activity) throws Exception {
        RecyclerView images = activity.findViewById(R.id.recy_img);
        // The add tile is always the last item, so an empty list has one item and last is 0.
        int last = images.getAdapter().getItemCount() - 1;
        images.scrollToPosition(last);
        waitFor("the add tile", () -> images.findViewHolderForAdapterPosition(last) != null);
        images.findViewHolderForAdapterPosition(last).itemView.findViewById(R.id.iv_img).performClick();
        // The dialog's album choice starts the system picker, recorded as a start for a result.
        find(shownDialogWith("从手机相册选择").getWindow().getDecorView(), "从手机相册选择").performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // A real 8 by 8 PNG file, so the screen can read it back from the returned Uri.
        File png = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers the picked file as the picker's OK result.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // One more photo is inserted before the add tile: a count of 1 with last 0 becomes 2.
        waitFor("the photo", () -> images.getAdapter().getItemCount() == last + 2);
    }
}
