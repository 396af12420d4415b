/*
 * Binds ShopCarActivity's six view fields to their layout ids through Butter Knife, and returns an
 * InnerUnbinder that later clears them. bind finds each required id in the source, casts the view
 * to its field's type and assigns it. unbind nulls the same fields once and throws if called
 * again.
 */
package com.jalrevel.ysyy.activity.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;

public class ShopCarActivity$$ViewBinder<T extends ShopCarActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // If a layout lacks one of these ids, or holds a view of another type there, the lookup fails
    // with the quoted field name in its message. bind then stops without returning an unbinder.
    target.recyShopCar = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recy_shop_car, "field 'recyShopCar'"), R.id.recy_shop_car, "field 'recyShopCar'");
    target.linShopCartConfirm = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.lin_shop_cart_confirm, "field 'linShopCartConfirm'"), R.id.lin_shop_cart_confirm, "field 'linShopCartConfirm'");
    target.cbSelectAll = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.cb_select_all, "field 'cbSelectAll'"), R.id.cb_select_all, "field 'cbSelectAll'");
    target.btnSettle = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_settle, "field 'btnSettle'"), R.id.btn_settle, "field 'btnSettle'");
    target.tvPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'"), R.id.tv_price, "field 'tvPrice'");
    target.tvNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'"), R.id.tv_num, "field 'tvNum'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ShopCarActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The cleared target marks a finished unbind, so a repeated call throws
      // IllegalStateException instead of running twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must null the same six fields that bind assigns, so the activity holds no views after
     * unbinding.
     */
    protected void unbind(T target) {
      target.recyShopCar = null;
      target.linShopCartConfirm = null;
      target.cbSelectAll = null;
      target.btnSettle = null;
      target.tvPrice = null;
      target.tvNum = null;
    }
  }
}
