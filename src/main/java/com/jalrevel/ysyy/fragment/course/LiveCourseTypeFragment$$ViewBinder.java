/*
 * Connects three views of LiveCourseTypeFragment to its fields and returns an unbinder that later
 * clears them. bind fills the banner, list and refresh fields from the source view, and the
 * unbinder's unbind nulls the same three fields, once only.
 */
package com.jalrevel.ysyy.fragment.course;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.xbanner.XBanner;

public class LiveCourseTypeFragment$$ViewBinder<T extends com.jalrevel.ysyy.fragment.course.LiveCourseTypeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    // findRequiredView throws if the id is absent from the layout, naming the field in its
    // message, and castView converts the found view to the field's declared type.
    target.home_banner = finder.castView(finder.findRequiredView(source, R.id.xb_live_home_banner, "field 'home_banner'"), R.id.xb_live_home_banner, "field 'home_banner'");
    target.revBase = finder.castView(finder.findRequiredView(source, R.id.rev_base, "field 'revBase'"), R.id.rev_base, "field 'revBase'");
    target.swipeRefresh = finder.castView(finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'"), R.id.swipe_refresh, "field 'swipeRefresh'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.jalrevel.ysyy.fragment.course.LiveCourseTypeFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind on the same unbinder throws here, because the target is nulled after the
      // first pass.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.home_banner = null;
      target.revBase = null;
      target.swipeRefresh = null;
    }
  }
}
