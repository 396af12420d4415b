/*
 * Looks up the three views the address screen uses by id in the given source and stores them in
 * the activity's fields. It then returns an unbinder that nulls those same fields. bind must run
 * before the activity touches rview, swipeLayout or addNewAddress, and the unbinder may be used
 * only once.
 */
package com.jalrevel.ysyy.activity.mine.address;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;

public class AddressManageActivity$$ViewBinder<T extends AddressManageActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // Each lookup is required, so a layout missing one of these ids fails here, naming the quoted
    // field, instead of leaving a null field for later code.
    view = finder.findRequiredView(source, R.id.rview, "field 'rview'");
    target.rview = finder.castView(view, R.id.rview, "field 'rview'");
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipeLayout, "field 'swipeLayout'");
    view = finder.findRequiredView(source, R.id.tv_add, "field 'addNewAddress'");
    target.addNewAddress = finder.castView(view, R.id.tv_add, "field 'addNewAddress'");
    return viewBinding;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AddressManageActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because target is nulled after the first call clears the
      // fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the three fields assigned in bind and nothing else on the activity.
     */
    protected void unbind(T target) {
      target.rview = null;
      target.swipeLayout = null;
      target.addNewAddress = null;
    }
  }
}
