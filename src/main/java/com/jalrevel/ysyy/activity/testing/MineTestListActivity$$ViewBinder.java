/*
 * Binds the single RecyclerView of MineTestListActivity by resource id and returns an unbinder
 * that clears it again. The unbinder is created through the overridable createUnbinder before the
 * lookup.
 */
package com.jalrevel.ysyy.activity.testing;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;

public class MineTestListActivity$$ViewBinder<T extends MineTestListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // A missing id fails with the quoted field name, and the view is cast to RecyclerView.
    target.rlv_mint_test = finder.castView(finder.<View>findRequiredView(source, R.id.rlv_mint_test, "field 'rlv_mint_test'"), R.id.rlv_mint_test, "field 'rlv_mint_test'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MineTestListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so repeating the call throws instead of
      // clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.rlv_mint_test = null;
    }
  }
}
