/*
 * Looks up each view the search screen needs in the given source, casts it into the matching field
 * of the activity, and attaches debounced click listeners that all forward to the activity's
 * single onViewClicked handler. bind returns an InnerUnbinder that keeps the five clickable views
 * so their listeners can be detached later. unbind may run only once: it nulls the activity's view
 * fields, and a second call throws.
 */
package com.jalrevel.ysyy.activity.shop;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;

public class ShopGoodSearchActivity$$ViewBinder<T extends ShopGoodSearchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before any lookup so each clickable view can be stored on it as it is found; the
    // protected factory lets a subclass supply its own unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description text goes into the error raised when the id is missing from the layout.
    // findRequiredView fails instead of returning null, so each field assigned in bind is non-null
    // once bind returns.
    view = finder.findRequiredView(source, R.id.ibt_public_shop_top_search_back, "field 'ibt_public_shop_top_search_back' and method 'onViewClicked'");
    target.ibt_public_shop_top_search_back = finder.castView(view, R.id.ibt_public_shop_top_search_back, "field 'ibt_public_shop_top_search_back'");
    // The unbinder keeps its own reference because unbind nulls the target field but still has to
    // detach this view's listener.
    unbinder.backView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled. A fast double tap therefore cannot, for example, open the cart screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are only found, cast and assigned, so the unbinder needs no
    // reference to them.
    target.publicShopTopSearchEdt = finder.castView(finder.findRequiredView(source, R.id.edt_public_shop_top_search_keyword, "field 'publicShopTopSearchEdt'"), R.id.edt_public_shop_top_search_keyword, "field 'publicShopTopSearchEdt'");
    view = finder.findRequiredView(source, R.id.rel_public_shop_top_search_cart, "field 'rel_public_shop_top_search_cart' and method 'onViewClicked'");
    target.rel_public_shop_top_search_cart = finder.castView(view, R.id.rel_public_shop_top_search_cart, "field 'rel_public_shop_top_search_cart'");
    unbinder.cartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_public_shop_top_search_cart_num = finder.castView(finder.findRequiredView(source, R.id.tv_public_shop_top_search_cart_num, "field 'tv_public_shop_top_search_cart_num'"), R.id.tv_public_shop_top_search_cart_num, "field 'tv_public_shop_top_search_cart_num'");
    target.linGoodsCategoryDesc = finder.castView(finder.findRequiredView(source, R.id.lin_goods_category_desc, "field 'linGoodsCategoryDesc'"), R.id.lin_goods_category_desc, "field 'linGoodsCategoryDesc'");
    target.ivGoodsDescCover = finder.castView(finder.findRequiredView(source, R.id.iv_goods_desc_cover, "field 'ivGoodsDescCover'"), R.id.iv_goods_desc_cover, "field 'ivGoodsDescCover'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_goods_desc_title, "field 'tvTitle'"), R.id.tv_goods_desc_title, "field 'tvTitle'");
    target.tvClassDesc = finder.castView(finder.findRequiredView(source, R.id.tv_goods_desc_content, "field 'tvClassDesc'"), R.id.tv_goods_desc_content, "field 'tvClassDesc'");
    target.tvSortSynthes = finder.castView(finder.findRequiredView(source, R.id.tv_shop_search_synthesis, "field 'tvSortSynthes'"), R.id.tv_shop_search_synthesis, "field 'tvSortSynthes'");
    target.tvSortSales = finder.castView(finder.findRequiredView(source, R.id.tv_shop_search_sales, "field 'tvSortSales'"), R.id.tv_shop_search_sales, "field 'tvSortSales'");
    target.ivShopSearchSalesSort = finder.castView(finder.findRequiredView(source, R.id.iv_shop_search_sales_sort, "field 'ivShopSearchSalesSort'"), R.id.iv_shop_search_sales_sort, "field 'ivShopSearchSalesSort'");
    target.tvShopSearchPrice = finder.castView(finder.findRequiredView(source, R.id.tv_shop_search_price, "field 'tvShopSearchPrice'"), R.id.tv_shop_search_price, "field 'tvShopSearchPrice'");
    target.ivShopSearchPriceSort = finder.castView(finder.findRequiredView(source, R.id.iv_shop_search_price_sort, "field 'ivShopSearchPriceSort'"), R.id.iv_shop_search_price_sort, "field 'ivShopSearchPriceSort'");
    target.recyGood = finder.castView(finder.findRequiredView(source, R.id.recycler_shop_search_goods, "field 'recyGood'"), R.id.recycler_shop_search_goods, "field 'recyGood'");
    target.swipeRefresh = finder.castView(finder.findRequiredView(source, R.id.swipe_refresh_shop_search_goods, "field 'swipeRefresh'"), R.id.swipe_refresh_shop_search_goods, "field 'swipeRefresh'");
    // These three row containers have no field on the activity. The unbinder's reference is the
    // only handle that can later clear their listeners.
    view = finder.findRequiredView(source, R.id.lin_shop_search_synthesis, "method 'onViewClicked'");
    unbinder.synthesisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lin_shop_search_sales, "method 'onViewClicked'");
    unbinder.salesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lin_shop_search_price, "method 'onViewClicked'");
    unbinder.priceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The caller must hold on to this unbinder to release the bindings.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the clickable views between bind and unbind. The target field doubles as
   * the bound flag: non-null means bindings are live.
   */
  protected static class InnerUnbinder<T extends ShopGoodSearchActivity> implements Unbinder {
    private T target;

    View backView;

    View cartView;

    View synthesisView;

    View salesView;

    View priceView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A repeated unbind is reported as an error rather than silently ignored.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the target releases the activity and makes the guard above reject any further
      // call.
      target = null;
    }

    /**
     * Detaches every listener, because each anonymous listener captures the target, and nulls each
     * bound field. It is protected so a subclass can clear extra bindings and then call this.
     */
    protected void unbind(T target) {
      backView.setOnClickListener(null);
      target.ibt_public_shop_top_search_back = null;
      target.publicShopTopSearchEdt = null;
      cartView.setOnClickListener(null);
      target.rel_public_shop_top_search_cart = null;
      target.tv_public_shop_top_search_cart_num = null;
      target.linGoodsCategoryDesc = null;
      target.ivGoodsDescCover = null;
      target.tvTitle = null;
      target.tvClassDesc = null;
      target.tvSortSynthes = null;
      target.tvSortSales = null;
      target.ivShopSearchSalesSort = null;
      target.tvShopSearchPrice = null;
      target.ivShopSearchPriceSort = null;
      target.recyGood = null;
      target.swipeRefresh = null;
      synthesisView.setOnClickListener(null);
      salesView.setOnClickListener(null);
      priceView.setOnClickListener(null);
    }
  }
}
