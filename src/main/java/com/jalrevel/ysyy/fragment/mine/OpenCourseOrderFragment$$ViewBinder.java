/*
 * Binds the fragment's revBase list and swipeRefresh layout by finding rev_base and swipe_refresh
 * in the given source and casting them, then returns an unbinder that later nulls both fields;
 * findRequiredView fails on a missing id, so the layout must contain both views.
 */
package com.jalrevel.ysyy.fragment.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OpenCourseOrderFragment$$ViewBinder<T extends OpenCourseOrderFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.rev_base, "field 'revBase'");
    target.revBase = finder.castView(view, R.id.rev_base, "field 'revBase'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OpenCourseOrderFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding works once: target is cleared after the first call, so a second unbind throws
      // instead of touching a released fragment.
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
