/*
 * Binds the RecyclerView and SmartRefreshLayout of a MakeupHistoryReservationActivity by resource
 * ID and returns an unbinder that nulls both fields again. No listeners are attached, so unbinding
 * only clears fields. A second unbind throws IllegalStateException.
 */
package com.jalrevel.ysyy.activity.match;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MakeupHistoryReservationActivity$$ViewBinder<T extends MakeupHistoryReservationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // revMakeup is looked up under the rev_base_title ID, which the shared layout uses for its
    // list.
    target.revMakeup = finder.castView(finder.findRequiredView(source, R.id.rev_base_title, "field 'revMakeup'"), R.id.rev_base_title, "field 'revMakeup'");
    target.swipeRefresh = finder.castView(finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'"), R.id.swipe_refresh, "field 'swipeRefresh'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends MakeupHistoryReservationActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is cleared after the first call, so repeated unbinding is rejected.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.revMakeup = null;
      target.swipeRefresh = null;
    }
  }
}
