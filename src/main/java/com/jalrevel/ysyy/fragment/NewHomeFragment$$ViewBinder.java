/*
 * Butter Knife binding code for NewHomeFragment. bind looks up the top bar, tab layout, pager and
 * empty-view container in source by resource id, casts each view to its field type and stores it
 * on the target. It then returns an unbinder that later nulls those same four fields. The string
 * given with each lookup names the field in the error raised when the view is missing or has the
 * wrong type.
 */
package com.jalrevel.ysyy.fragment;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.views.CanScrollViewPager;

public class NewHomeFragment$$ViewBinder<T extends NewHomeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.topbat, "field 'topbat'");
    target.topbat = view;
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.ll_empty_view_div, "field 'llEmptyView'");
    target.llEmptyView = finder.castView(view, R.id.ll_empty_view_div, "field 'llEmptyView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until unbind runs. After the first call target is null, so a second unbind
   * throws IllegalStateException instead of clearing the fields again.
   */
  protected static class InnerUnbinder<T extends NewHomeFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.topbat = null;
      target.tabLayout = null;
      target.viewPager = null;
      target.llEmptyView = null;
    }
  }
}
