/*
 * Binds the detail screen's nine required views from the source into the matching
 * GoodDetailsActivity fields, casting each to its declared widget type. It returns an unbinder
 * that holds the same target and later sets those nine fields back to null. Call bind before the
 * fields are used. The unbinder can be used only once, and a second unbind throws
 * IllegalStateException.
 */
package com.jalrevel.ysyy.activity.shop;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;

/**
 * T may be GoodDetailsActivity or a subclass, so the same binder fills the inherited fields of
 * either.
 */
public class GoodDetailsActivity$$ViewBinder<T extends GoodDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup and holds the target, so unbind later clears the
    // same object.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails when the id is absent from the source, and castView fails when the
    // view is not a RecyclerView; the quoted field name is used in those error messages.
    target.recyContent = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recy_content, "field 'recyContent'"), R.id.recy_content, "field 'recyContent'");
    target.relShopCartDiv = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rel_shop_cart_div, "field 'relShopCartDiv'"), R.id.rel_shop_cart_div, "field 'relShopCartDiv'");
    target.ibtShopBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ibt_shop_back, "field 'ibtShopBack'"), R.id.ibt_shop_back, "field 'ibtShopBack'");
    target.tvShopCartNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_shop_cart_num, "field 'tvShopCartNum'"), R.id.tv_shop_cart_num, "field 'tvShopCartNum'");
    target.swipeRefresh = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'"), R.id.swipe_refresh, "field 'swipeRefresh'");
    target.tvShare = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_share, "field 'tvShare'"), R.id.tv_share, "field 'tvShare'");
    target.cbCollection = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.cb_collection, "field 'cbCollection'"), R.id.cb_collection, "field 'cbCollection'");
    target.tvShopcarAdd = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_shopcar_add, "field 'tvShopcarAdd'"), R.id.tv_shopcar_add, "field 'tvShopcarAdd'");
    target.tvBuyNow = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_buy_now, "field 'tvBuyNow'"), R.id.tv_buy_now, "field 'tvBuyNow'");
    return unbinder;
  }

  /**
   * Kept protected so a subclass binder can return its own unbinder that also clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends GoodDetailsActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings as already cleared, so a repeated unbind fails loudly instead
      // of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference lets the activity be collected and arms the check above.
      target = null;
    }

    /**
     * Must clear exactly the fields that bind sets; one left out here stays referenced after
     * unbind.
     */
    protected void unbind(T target) {
      target.recyContent = null;
      target.relShopCartDiv = null;
      target.ibtShopBack = null;
      target.tvShopCartNum = null;
      target.swipeRefresh = null;
      target.tvShare = null;
      target.cbCollection = null;
      target.tvShopcarAdd = null;
      target.tvBuyNow = null;
    }
  }
}
