/*
 * Binds the main screen's pager and tab bar from the activity layout into the two MainActivity
 * fields by view id, and returns an unbinder that later sets both fields back to null.
 * findRequiredView fails when a view with the given id is missing, and castView fails when the
 * view has the wrong type; the quoted field names appear in those error messages. The unbinder
 * works only once; a second unbind call throws.
 */
package com.jalrevel.ysyy.activity;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.views.CanScrollViewPager;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup and keeps the target, so unbind() can clear the
    // same fields that are set below.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.view_pager_main, "field 'viewPagerMain'");
    target.viewPagerMain = (CanScrollViewPager) finder.castView(view, R.id.view_pager_main, "field 'viewPagerMain'");
    view = finder.findRequiredView(source, R.id.tab_layout_main, "field 'tabLayoutMain'");
    target.tabLayoutMain = (TabLayout) finder.castView(view, R.id.tab_layout_main, "field 'tabLayoutMain'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MainActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means the bindings were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.viewPagerMain = null;
      target.tabLayoutMain = null;
    }
  }
}
