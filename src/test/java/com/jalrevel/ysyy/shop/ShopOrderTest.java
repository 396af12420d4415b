/*
 * Tests buying in the shop against the test server: adding goods to the cart, changing quantities
 * and settling, buying now with a default address, and reaching the payment screen. Other tests
 * build screens directly from intents to reach the refusals: empty selections, zero stock, a
 * guest, a missing address, an order the server refuses, and a balance too small for the order.
 * Results are checked both on screen and in the server's carts, orders, users and goods rows.
 */
package com.jalrevel.ysyy.shop;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.MainActivity;
import com.jalrevel.ysyy.activity.common.PayWxAliActivity;
import com.jalrevel.ysyy.activity.shop.GoodDetailsActivity;
import com.jalrevel.ysyy.activity.shop.OrderConfirmActivity;
import com.jalrevel.ysyy.activity.shop.ShopCarActivity;
import com.jalrevel.ysyy.views.AddAndSubView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cart, confirming and placing an order, the payment screen; the rules beneath them. */
public class ShopOrderTest extends ShopTestBase {

    /**
     * Opens a goods row from the shop list and waits until the details show its title, so later
     * taps act on loaded data.
     */
    private GoodDetailsActivity details(MainActivity main, String title) {
        clickRow(main, title, R.id.ll_view);
        GoodDetailsActivity details = openNext(main, GoodDetailsActivity.class);
        waitFor("the details", () -> screenTexts(details).contains(title));
        return details;
    }

    /**
     * Adds one unit and waits for the success toast before the test goes on.
     */
    private static void addToCart(GoodDetailsActivity details) {
        details.findViewById(R.id.tv_shopcar_add).performClick();
        waitFor("added", () -> "加入购物车成功".equals(lastToast()));
    }

    @Test
    public void addToCartChangeQuantityAndSettle() {
        loginAs("13800000002");
        MainActivity main = openShop();
        GoodDetailsActivity book = details(main, "声乐考级教程");
        addToCart(book);
        // The cart badge counts the one book just added.
        assertEquals("1", ((TextView) book.findViewById(R.id.tv_shop_cart_num)).getText().toString());
        GoodDetailsActivity workbook = details(main, "乐理基础练习册");
        addToCart(workbook);

        workbook.findViewById(R.id.rel_shop_cart_div).performClick();
        ShopCarActivity cart = openNext(workbook, ShopCarActivity.class);
        waitFor("the cart", () -> screenTexts(cart).contains("声乐考级教程") && screenTexts(cart).contains("乐理基础练习册"));
        // The stepper's third child raises the book from 1 to 2; select-all then counts 2 books
        // and 1 workbook as 共3件.
        AddAndSubView stepper = row(cart, "声乐考级教程").findViewById(R.id.view_cart_goods_num);
        stepper.getChildAt(2).performClick();
        cart.findViewById(R.id.cb_select_all).performClick();
        assertEquals("共3件", ((TextView) cart.findViewById(R.id.tv_num)).getText().toString());

        cart.findViewById(R.id.btn_settle).performClick();
        OrderConfirmActivity confirm = openNext(cart, OrderConfirmActivity.class);
        // Ids and quantities reach the confirmation as two comma lists in the cart's order, book
        // first: id 1 with 2 units, then id 2 with 1 unit.
        assertEquals("1,2", confirm.getIntent().getStringExtra("gID"));
        assertEquals("2,1", confirm.getIntent().getStringExtra("gnum"));
        waitFor("the order's total", () -> screenTexts(confirm).contains("共3件"));
        // Two books at 39.00 make 78.00 of the 103.50 total; the rest is the one workbook.
        assertTrue(screenTexts(confirm).contains("合计：￥103.50"));
    }

    @Test
    public void buyNowWithTheDefaultAddressPlacesAnUnpaidOrder() {
        loginAs("13800000002");
        MainActivity main = openShop();
        GoodDetailsActivity details = details(main, "演出服 长裙");
        details.findViewById(R.id.tv_buy_now).performClick();
        OrderConfirmActivity confirm = openNext(details, OrderConfirmActivity.class);
        // User 2 has a default address, so the confirmation fills it in without a visit to the
        // address manager.
        waitFor("the default address", () -> screenTexts(confirm).contains("王老师"));
        assertTrue(screenTexts(confirm).contains("上海上海市徐汇区漕溪北路1号"));

        confirm.findViewById(R.id.btn_settle).performClick();
        // Placing the order waits on the server's answer, so the test waits for the started
        // activity before it opens the payment screen.
        waitFor("the payment screen", () -> org.robolectric.Shadows.shadowOf(confirm).peekNextStartedActivity() != null);
        PayWxAliActivity pay = openNext(confirm, PayWxAliActivity.class);
        // The payment screen's order_no finds the stored order, and the order keeps the address as
        // its own nested object.
        JsonObject order = server.state.find("orders", "order_no", pay.getIntent().getStringExtra("order_no"));
        // These assertions pin the placed-but-unpaid order's type and statuses. A shop status of
        // 10 here compares with 20 after the balance payment in the last test.
        assertEquals(2, order.get("type").getAsInt());
        assertEquals(0, order.get("status").getAsInt());
        assertEquals(10, order.get("shop_status").getAsInt());
        assertEquals("王老师", order.getAsJsonObject("address").get("name").getAsString());
    }

    /** The vocal book added to the teacher's cart from its details, whose cart icon is then tapped. */
    private GoodDetailsActivity bookInCartTapped() {
        loginAs("13800000002");
        MainActivity main = openShop();
        GoodDetailsActivity book = details(main, "声乐考级教程");
        addToCart(book);
        book.findViewById(R.id.rel_shop_cart_div).performClick();
        return book;
    }

    @Test
    public void cartRefusesEmptySelectionsAndDeletesTheSelectedGoods() {
        GoodDetailsActivity book = bookInCartTapped();
        ShopCarActivity cart = openNext(book, ShopCarActivity.class);
        waitFor("the cart", () -> screenTexts(cart).contains("声乐考级教程"));

        clickText(cart, "删除");
        assertEquals("请选中需要删除的商品", lastToast());
        cart.findViewById(R.id.btn_settle).performClick();
        assertEquals("请选择需要结算的商品", lastToast());

        // Once the single row is selected, delete asks for confirmation with the count of selected
        // goods, then removes the server's cart row.
        row(cart, "声乐考级教程").findViewById(R.id.cb_good).performClick();
        clickText(cart, "删除");
        confirm("确认要删除1本书吗？");
        waitFor("the emptied cart", () -> !screenTexts(cart).contains("声乐考级教程"));
        assertNull(server.state.find("carts", "goods_id", "1"));
    }

    @Test
    public void cartShownAgainAfterSettlingHasNothingSelected() {
        GoodDetailsActivity book = bookInCartTapped();
        // The cart is built from the intent the details screen started, through a controller, so
        // its lifecycle can be driven by hand below.
        ActivityController<ShopCarActivity> controller = Robolectric.buildActivity(ShopCarActivity.class, shadowOf(book).getNextStartedActivity()).setup();
        ShopCarActivity cart = controller.get();
        waitFor("the cart", () -> screenTexts(cart).contains("声乐考级教程"));
        row(cart, "声乐考级教程").findViewById(R.id.cb_good).performClick();
        // With only the book selected, the price shows its single price of 39.0.
        assertEquals("￥39.0", ((TextView) cart.findViewById(R.id.tv_price)).getText().toString());
        cart.findViewById(R.id.btn_settle).performClick();
        openNext(cart, OrderConfirmActivity.class).onBackPressed();

        // back on the cart, which reloads its goods unselected
        controller.pause().stop().restart().resume();
        // Pausing, stopping, restarting and resuming run the same lifecycle path as returning to
        // the screen. The test then waits until the reload has cleared the selection, price and
        // count.
        waitFor("the reloaded cart", () -> !((CheckBox) row(cart, "声乐考级教程").findViewById(R.id.cb_good)).isChecked());
        assertEquals("￥0.0", ((TextView) cart.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("共0件", ((TextView) cart.findViewById(R.id.tv_num)).getText().toString());
        clickText(cart, "删除");
        assertEquals("请选中需要删除的商品", lastToast());
    }

    @Test
    public void addressOfAnOrderTheShopRefusedOpensNothing() {
        loginAs("13800000002");
        // more workbooks than the 3 in stock
        Intent workbooks = new Intent(context(), OrderConfirmActivity.class).putExtra("gID", "2").putExtra("gnum", "4");
        OrderConfirmActivity confirm = Robolectric.buildActivity(OrderConfirmActivity.class, workbooks).setup().get();
        // waitForAnswers lets the server refuse the order; with no order loaded, tapping the
        // address row starts nothing.
        waitForAnswers();
        confirm.findViewById(R.id.tv_address_no).performClick();
        assertNull(shadowOf(confirm).getNextStartedActivity());
    }

    @Test
    public void stockGuestsAndMissingAddressAreRefused() {
        // Goods 4, the metronome, has stock 0. A guest is refused with the login prompt, while a
        // logged-in user gets the stock refusal and no cart row is created.
        Intent metronome = new Intent(context(), GoodDetailsActivity.class).putExtra("id", 4);
        GoodDetailsActivity guest = Robolectric.buildActivity(GoodDetailsActivity.class, metronome).setup().get();
        waitFor("the details", () -> screenTexts(guest).contains("库存0"));
        guest.findViewById(R.id.tv_shopcar_add).performClick();
        waitFor("the refusal", () -> "请先登录".equals(lastToast()));

        loginAs("13800000001");
        GoodDetailsActivity details = Robolectric.buildActivity(GoodDetailsActivity.class, metronome).setup().get();
        waitFor("the details", () -> screenTexts(details).contains("库存0"));
        details.findViewById(R.id.tv_shopcar_add).performClick();
        waitFor("the refusal", () -> "库存不足".equals(lastToast()));
        assertNull(server.state.find("carts", "goods_id", "4"));

        // User 1 has no default address, so settling one book is refused until an address is
        // chosen.
        Intent book = new Intent(context(), OrderConfirmActivity.class).putExtra("gID", "1").putExtra("gnum", "1");
        OrderConfirmActivity confirm = Robolectric.buildActivity(OrderConfirmActivity.class, book).setup().get();
        waitFor("the order's total", () -> screenTexts(confirm).contains("合计：￥39.00"));
        confirm.findViewById(R.id.btn_settle).performClick();
        assertEquals("请选择收货地址", lastToast());
    }

    @Test
    public void balancePaysAndShipsTheOrderOnlyWhenItCovers() throws Exception {
        loginAs("13800000002");
        // An order for one dress alone can be paid from the balance. An order for 6 dresses and a
        // book is refused as over the balance, and the refusal is read from the pay answer's msg.
        String dress = placeOrder("3", "1", "1");
        assertEquals("余额不足", pay(placeOrder("3,1", "6,1", "1")).get("msg").getAsString());

        // A covered payment ships the order (shop status 20), leaves 1001.00 as user 2's gold, and
        // moves one dress from stock into sales. Paying the same order again is refused as already
        // paid.
        JsonObject paid = pay(dress);
        assertEquals(4, paid.getAsJsonObject("data").get("type").getAsInt());
        JsonObject order = server.state.find("orders", "order_no", dress);
        assertEquals(20, order.get("shop_status").getAsInt());
        assertEquals("1001.00", server.state.find("users", "id", "2").get("gold").getAsString());
        JsonObject goods = server.state.find("goods", "id", "3");
        assertEquals(19, goods.get("stock").getAsInt());
        assertEquals(16, goods.get("sell_num").getAsInt());
        assertEquals("订单已支付", pay(dress).get("msg").getAsString());
    }
}
