/*
 * Attaches a Course1V1OrderFragment's list and refresh views from a layout source and returns an
 * Unbinder that clears them. bind must run before the fragment uses revBase or swipeRefresh, and
 * the returned InnerUnbinder keeps the target until unbind is called once.
 */
package com.jalrevel.ysyy.fragment.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Course1V1OrderFragment$$ViewBinder<T extends Course1V1OrderFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with the quoted field description when the id is absent, and castView
    // fails when the view does not match the field's type. A layout lacking either id therefore
    // breaks binding at this point.
    target.revBase = finder.castView((View) finder.findRequiredView(source, R.id.rev_base, "field 'revBase'"), R.id.rev_base, "field 'revBase'");
    target.swipeRefresh = finder.castView((View) finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'"), R.id.swipe_refresh, "field 'swipeRefresh'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends Course1V1OrderFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means an earlier unbind already ran, so a second call throws instead of
      // clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.revBase = null;
      target.swipeRefresh = null;
    }
  }
}
