/*
 * Attaches CourseOrdersActivity's tab bar and pager fields to their layout views and returns an
 * Unbinder that nulls both fields once. Both lookups are required, so a layout lacking either id
 * fails in bind rather than leaving a null field.
 */
package com.jalrevel.ysyy.activity.mine;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.views.CanScrollViewPager;

public class CourseOrdersActivity$$ViewBinder<T extends CourseOrdersActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The cast uses the field's declared type, so the view with this id must be a TabLayout.
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CourseOrdersActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because the first one drops the target reference after
      // clearing the fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tabLayout = null;
      target.viewPager = null;
    }
  }
}
