/*
 * Tests the shipping-address screens against the test server: adding an address from order
 * confirmation, the add form's field checks, and setting a default, editing and deleting in the
 * manager. Each step checks either the server's stored address rows or what the screens pass back
 * through returnResult. This covers both the stored fields and what the calling screen then shows.
 */
package com.jalrevel.ysyy.shop;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.MainActivity;
import com.jalrevel.ysyy.activity.mine.address.AddressAddActivity;
import com.jalrevel.ysyy.activity.mine.address.AddressManageActivity;
import com.jalrevel.ysyy.activity.shop.GoodDetailsActivity;
import com.jalrevel.ysyy.activity.shop.OrderConfirmActivity;
import com.jalrevel.ysyy.bean.AddressBean;
import com.jalrevel.ysyy.dialog.CityPickerDialog;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Shipping addresses, from the order confirmation's address row. */
public class AddressTest extends ShopTestBase {

    private static void type(AddressAddActivity add, int id, String text) {
        ((EditText) add.findViewById(id)).setText(text);
    }

    /**
     * Opens the area picker and confirms its first choice without scrolling; the tests below
     * expect that choice to be stored as 北京北京市朝阳区.
     */
    private static void pickFirstArea(AddressAddActivity add) {
        add.findViewById(R.id.tv_city).performClick();
        shownDialog(CityPickerDialog.class).findViewById(R.id.tx_finish).performClick();
    }

    @Test
    public void addTheFirstAddressWhileConfirmingAnOrder() {
        loginAs("13800000001");
        MainActivity main = openShop();
        clickRow(main, "声乐考级教程", R.id.ll_view);
        GoodDetailsActivity details = openNext(main, GoodDetailsActivity.class);
        details.findViewById(R.id.tv_buy_now).performClick();
        OrderConfirmActivity confirm = openNext(details, OrderConfirmActivity.class);
        waitFor("the order", () -> screenTexts(confirm).contains("合计：￥39.00"));

        // With no address yet, the confirmation's empty address row opens the manager, and the
        // manager's add button opens the form.
        confirm.findViewById(R.id.tv_address_no).performClick();
        AddressManageActivity manage = openNext(confirm, AddressManageActivity.class);
        manage.findViewById(R.id.tv_add).performClick();
        AddressAddActivity add = openNext(manage, AddressAddActivity.class);
        type(add, R.id.et_name, "李妈妈");
        type(add, R.id.et_phone, "13900000009");
        pickFirstArea(add);
        type(add, R.id.et_desc, "建国路8号");
        clickText(add, "保存");
        waitFor("saved", () -> "保存成功".equals(lastToast()));
        // The area is stored twice: once as the joined place names, and once as the three level
        // codes joined by dashes.
        JsonObject saved = server.state.find("addresses", "name", "李妈妈");
        assertEquals("北京北京市朝阳区", saved.get("area_hz").getAsString());
        assertEquals("110000-110100-110105", saved.get("area_code").getAsString());

        // Results are handed back from the innermost screen first: form to manager, then manager
        // to confirmation. The confirmation then shows the area and the street line as one string.
        returnResult(manage, add);
        returnResult(confirm, manage);
        assertTrue(screenTexts(confirm).contains("北京北京市朝阳区建国路8号"));
    }

    @Test
    public void addingChecksEveryField() {
        loginAs("13800000001");
        AddressAddActivity add = Robolectric.buildActivity(AddressAddActivity.class).setup().get();
        // Each pair holds the toast expected on save and the field filled just before that save,
        // so the checks are met in order: receiver, phone, mainland mobile number, area, detailed
        // address. The nine-digit number fills the phone field but fails the mobile check. The
        // last save is still refused because no detailed address is ever typed.
        String[][] steps = {{"请输入收货人", null}, {"请输入联系电话", "name"}, {"非大陆手机号暂不支持，请联系客服", "phone"},
                {"请选择所在地区", "mobile"}, {"请输入详细地址", "area"}};
        for (String[] step : steps) {
            if ("name".equals(step[1])) type(add, R.id.et_name, "李妈妈");
            if ("phone".equals(step[1])) type(add, R.id.et_phone, "852123456");
            if ("mobile".equals(step[1])) type(add, R.id.et_phone, "13900000009");
            if ("area".equals(step[1])) pickFirstArea(add);
            clickText(add, "保存");
            assertEquals(step[0], lastToast());
        }
        // None of the five saves may create a server row.
        assertNull(server.state.find("addresses", "name", "李妈妈"));
    }

    @Test
    public void setDefaultEditAndDeleteTheChosenAddress() {
        loginAs("13800000002");
        // Adds a second, non-default address for user 2, so the manager lists it beside the seeded
        // address with id 1.
        JsonObject second = new JsonObject();
        second.addProperty("user_id", 2);
        second.addProperty("name", "王助教");
        second.addProperty("phone", "13800000003");
        second.addProperty("area_hz", "广东深圳市南山区");
        second.addProperty("area_code", "440000-440300-440305");
        second.addProperty("address", "科技园");
        second.addProperty("is_default", 0);
        server.state.add("addresses", second);
        // The manager is opened as if from an order that already chose address 1, which matters
        // once that address is deleted below.
        AddressBean chosen = new AddressBean();
        chosen.id = "1";
        AddressManageActivity manage = Robolectric.buildActivity(AddressManageActivity.class,
                new Intent(context(), AddressManageActivity.class).putExtra("address", chosen)).setup().get();
        waitFor("the addresses", () -> screenTexts(manage).contains("王助教"));

        // Checking default on the second row moves the flag on the server: the new row gets 1,
        // address 1 drops to 0, and the reloaded list shows the box checked.
        row(manage, "王助教").findViewById(R.id.cb_default).performClick();
        waitFor("the new default", () -> second.get("is_default").getAsInt() == 1);
        assertEquals(0, server.state.find("addresses", "id", "1").get("is_default").getAsInt());
        waitFor("the list again", () -> ((CheckBox) row(manage, "王助教").findViewById(R.id.cb_default)).isChecked());

        // Editing reuses the add form, and the rename reaches the same server row.
        row(manage, "王助教").findViewById(R.id.tv_edit).performClick();
        AddressAddActivity edit = openNext(manage, AddressAddActivity.class);
        type(edit, R.id.et_name, "王助理");
        clickText(edit, "保存");
        waitFor("edited", () -> "修改成功".equals(lastToast()));
        assertEquals("王助理", second.get("name").getAsString());

        // Deleting address 1 asks for confirmation first. After the deletion, back press is
        // refused with 请选择地址 and the manager stays open, because the address it was given no
        // longer exists.
        row(manage, "王老师").findViewById(R.id.tv_delete).performClick();
        confirm("是否确认删除");
        waitFor("deleted", () -> !screenTexts(manage).contains("王老师"));
        assertNull(server.state.find("addresses", "id", "1"));
        manage.onBackPressed();
        assertEquals("请选择地址", lastToast());
        assertFalse(manage.isFinishing());
    }
}
