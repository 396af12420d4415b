/*
 * Binds the one image view of ShopFragment's header holder and returns an unbinder that sets it
 * back to null. It follows the fragment's own binder: find by id, cast, assign, then a one-time
 * clear, with a single field instead of twelve.
 */
package com.jalrevel.ysyy.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;

public class ShopFragment$ViewHolder$$ViewBinder<T extends com.jalrevel.ysyy.fragment.ShopFragment.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Throws if the header view passed as source lacks this id, or if the view there is not an
    // ImageView.
    target.ivShopMainNew = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_shop_main_new, "field 'ivShopMainNew'"), R.id.iv_shop_main_new, "field 'ivShopMainNew'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.jalrevel.ysyy.fragment.ShopFragment.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A repeated unbind throws, because target is nulled after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.ivShopMainNew = null;
    }
  }
}
