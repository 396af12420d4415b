/*
 * Binds each view of ShopFragment's layout to its matching field by resource id, and returns an
 * unbinder that later sets those same fields back to null. bind creates the unbinder first. It
 * then looks up each id in source through the Finder, casts the view to the field's declared type
 * and assigns it. createUnbinder is the hook that supplies the unbinder. The InnerUnbinder keeps
 * the target until unbind is called once, then drops it, so the bindings can be cleared only one
 * time.
 */
package com.jalrevel.ysyy.fragment;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.xbanner.XBanner;

public class ShopFragment$$ViewBinder<T extends com.jalrevel.ysyy.fragment.ShopFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, but it is returned only if every lookup below
    // succeeds.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws when the id is absent from source, and castView throws when the
    // found view is not the declared type. Renaming or retyping any of these ids in the layout
    // therefore makes binding fail at the first bad one. The quoted field name is used in that
    // error message.
    target.edtShopMainSearch = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_shop_main_search, "field 'edtShopMainSearch'"), R.id.edt_shop_main_search, "field 'edtShopMainSearch'");
    target.relShopMainCart = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rel_shop_main_cart, "field 'relShopMainCart'"), R.id.rel_shop_main_cart, "field 'relShopMainCart'");
    target.tvShopMainCartNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_shop_main_cart_num, "field 'tvShopMainCartNum'"), R.id.tv_shop_main_cart_num, "field 'tvShopMainCartNum'");
    target.vpBanner = (XBanner) finder.castView((View) finder.findRequiredView(source, R.id.banner_shop_main, "field 'vpBanner'"), R.id.banner_shop_main, "field 'vpBanner'");
    // The four category entries are cast to LinearLayout, so the layout must use LinearLayout or a
    // subclass of it at these ids.
    target.tvClassBook = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.lin_shop_main_book, "field 'tvClassBook'"), R.id.lin_shop_main_book, "field 'tvClassBook'");
    target.tvClassCloth = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.lin_shop_main_cloth, "field 'tvClassCloth'"), R.id.lin_shop_main_cloth, "field 'tvClassCloth'");
    target.tvCalssBeauty = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.lin_shop_main_beauty, "field 'tvCalssBeauty'"), R.id.lin_shop_main_beauty, "field 'tvCalssBeauty'");
    target.tvClassPeriphery = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.lin_shop_main_periphery, "field 'tvClassPeriphery'"), R.id.lin_shop_main_periphery, "field 'tvClassPeriphery'");
    target.refresh_shop_main = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh_shop_main, "field 'refresh_shop_main'"), R.id.refresh_shop_main, "field 'refresh_shop_main'");
    target.recycler_shop_main = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_shop_main, "field 'recycler_shop_main'"), R.id.recycler_shop_main, "field 'recycler_shop_main'");
    target.mAppBarLayout = (AppBarLayout) finder.castView((View) finder.findRequiredView(source, R.id.appbar, "field 'mAppBarLayout'"), R.id.appbar, "field 'mAppBarLayout'");
    target.mFLayout = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_layout, "field 'mFLayout'"), R.id.fl_layout, "field 'mFLayout'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own InnerUnbinder subclass, for example one
   * whose unbind(T) also clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.jalrevel.ysyy.fragment.ShopFragment> implements Unbinder {
    /**
     * Non-null from construction until the first unbind(); null means the bindings were already
     * cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws instead of silently doing nothing, because the first call nulled
      // target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference after clearing means this unbinder no longer keeps the fragment
      // reachable.
      target = null;
    }

    /**
     * Clears exactly the twelve fields that bind assigns. A binding added in bind without a
     * matching line here would keep that view referenced after unbind.
     */
    protected void unbind(T target) {
      target.edtShopMainSearch = null;
      target.relShopMainCart = null;
      target.tvShopMainCartNum = null;
      target.vpBanner = null;
      target.tvClassBook = null;
      target.tvClassCloth = null;
      target.tvCalssBeauty = null;
      target.tvClassPeriphery = null;
      target.refresh_shop_main = null;
      target.recycler_shop_main = null;
      target.mAppBarLayout = null;
      target.mFLayout = null;
    }
  }
}
