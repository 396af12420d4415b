/*
 * Browses the shop as a guest or a logged-in user: the home page, keyword search with its sort
 * controls, a category page, goods details with reviews, and collecting. Lists are read through
 * their visible texts and compared with the server's goods. Collecting is checked against the
 * server's collection rows. A guest's taps on the cart or the collect box are expected to lead to
 * LoginActivity.
 */
package com.jalrevel.ysyy.shop;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;

import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.MainActivity;
import com.jalrevel.ysyy.activity.login.LoginActivity;
import com.jalrevel.ysyy.activity.shop.GoodCommentActivity;
import com.jalrevel.ysyy.activity.shop.GoodDetailsActivity;
import com.jalrevel.ysyy.activity.shop.ShopGoodSearchActivity;
import com.stx.xhb.xbanner.XBanner;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop home, search and categories with sorting, goods details and reviews, collecting. */
public class ShopBrowseTest extends ShopTestBase {

    @Test
    public void shopHomeShowsBannerAndGoodsAndOpensDetailsCategoriesAndCart() {
        MainActivity main = openShop();
        // The banner's first child is its ViewPager; an adapter with one page shows that the
        // banner data has arrived.
        XBanner banner = main.findViewById(R.id.banner_shop_main);
        waitFor("the shop banner", () -> ((ViewPager) banner.getChildAt(0)).getAdapter() != null
                && ((ViewPager) banner.getChildAt(0)).getAdapter().getCount() == 1);
        // No one is logged in, so the cart badge stays hidden.
        assertEquals(View.GONE, main.findViewById(R.id.tv_shop_main_cart_num).getVisibility());

        clickRow(main, "声乐考级教程", R.id.ll_view);
        GoodDetailsActivity details = openNext(main, GoodDetailsActivity.class);
        // The details screen receives the goods id through the "id" extra, which is 1 for the
        // vocal book.
        assertEquals(1, details.getIntent().getIntExtra("id", -1));

        // The clothing category lists the dress but not the book.
        main.findViewById(R.id.lin_shop_main_cloth).performClick();
        ShopGoodSearchActivity cloth = openNext(main, ShopGoodSearchActivity.class);
        waitFor("clothes", () -> screenTexts(cloth).contains("演出服 长裙"));
        assertFalse(screenTexts(cloth).contains("声乐考级教程"));

        main.findViewById(R.id.rel_shop_main_cart).performClick();
        assertEquals("请先登录", lastToast());
        openNext(main, LoginActivity.class);
    }

    @Test
    public void searchByKeywordAndSortByPriceBothWays() {
        MainActivity main = openShop();
        EditText search = main.findViewById(R.id.edt_shop_main_search);
        // Searching 乐 finds the two titles that contain it and leaves out the metronome.
        search.setText("乐");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ShopGoodSearchActivity result = openNext(main, ShopGoodSearchActivity.class);
        waitFor("the found goods", () -> screenTexts(result).contains("乐理基础练习册"));
        assertTrue(screenTexts(result).contains("声乐考级教程"));
        assertFalse(screenTexts(result).contains("节拍器"));

        // The price header toggles direction: the first tap puts the workbook first (cheapest),
        // and the second puts the book first (dearest).
        result.findViewById(R.id.lin_shop_search_price).performClick();
        waitFor("cheapest first", () -> titles(result).indexOf("乐理基础练习册") == 0);
        result.findViewById(R.id.lin_shop_search_price).performClick();
        waitFor("dearest first", () -> titles(result).indexOf("声乐考级教程") == 0);
        result.findViewById(R.id.lin_shop_search_synthesis).performClick();
        // The synthesis header opens a popup window. Its choices are found in Robolectric's latest
        // popup, and the test clicks the row holding the text rather than the text view itself.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        waitFor("the sort choices", () -> find(popup, "新品优先") != null);
        View newest = find(popup, "新品优先");
        ((View) newest.getParent()).performClick();
        waitFor("newest first", () -> titles(result).indexOf("乐理基础练习册") == 0);

        result.findViewById(R.id.rel_public_shop_top_search_cart).performClick();
        assertEquals("请先登录", lastToast());
    }

    /**
     * Drops the price and sold-count texts from the goods list, leaving the titles in list order,
     * so index 0 is the top row's title.
     */
    private static List<String> titles(Activity activity) {
        List<String> texts = texts(activity.findViewById(R.id.recycler_shop_search_goods));
        texts.removeIf(t -> t.startsWith("￥") || t.startsWith("已售"));
        return texts;
    }

    @Test
    public void detailsShowReviewsAndCollectingToggles() {
        loginAs("13800000001");
        MainActivity main = openShop();
        clickRow(main, "声乐考级教程", R.id.ll_view);
        GoodDetailsActivity details = openNext(main, GoodDetailsActivity.class);
        waitFor("the details", () -> screenTexts(details).contains("库存50"));
        assertTrue(screenTexts(details).contains("内容很全，发货也快"));

        // Each tap on the collect box toggles a server row: the first tap adds a collection for
        // goods 1, and the second removes it.
        CheckBox collect = details.findViewById(R.id.cb_collection);
        collect.performClick();
        waitFor("collected", () -> "收藏成功".equals(lastToast()));
        assertNotNull(server.state.find("goods_collections", "goods_id", "1"));
        collect.performClick();
        waitFor("uncollected", () -> "取消收藏成功".equals(lastToast()));
        assertNull(server.state.find("goods_collections", "goods_id", "1"));

        details.findViewById(R.id.tv_comment_more).performClick();
        GoodCommentActivity comments = openNext(details, GoodCommentActivity.class);
        waitFor("the reviews", () -> screenTexts(comments).contains("内容很全，发货也快"));
    }

    @Test
    public void guestCollectingRevertsAndOpensLogin() {
        MainActivity main = openShop();
        clickRow(main, "声乐考级教程", R.id.ll_view);
        GoodDetailsActivity details = openNext(main, GoodDetailsActivity.class);
        waitFor("the details", () -> screenTexts(details).contains("库存50"));
        CheckBox collect = details.findViewById(R.id.cb_collection);
        collect.performClick();
        assertFalse(collect.isChecked());
        openNext(details, LoginActivity.class);
    }
}
