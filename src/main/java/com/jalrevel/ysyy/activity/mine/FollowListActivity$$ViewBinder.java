/*
 * Binds FollowListActivity's list, refresh layout and container fields to layout views and returns
 * an Unbinder that clears them once. The list field revMakeup is filled from the rev_base_title
 * id, the refresh layout from swipe_refresh and the container from lly_base_recycler, each cast to
 * its field's type.
 */
package com.jalrevel.ysyy.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FollowListActivity$$ViewBinder<T extends FollowListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // If any of the three ids is missing from the layout, findRequiredView throws here and names
    // the field from the quoted text.
    view = finder.findRequiredView(source, R.id.rev_base_title, "field 'revMakeup'");
    target.revMakeup = finder.castView(view, R.id.rev_base_title, "field 'revMakeup'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
    view = finder.findRequiredView(source, R.id.lly_base_recycler, "field 'llyBaseRecycler'");
    target.llyBaseRecycler = finder.castView(view, R.id.lly_base_recycler, "field 'llyBaseRecycler'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends FollowListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first unbind the target is null, so repeating the call throws instead of nulling
      // fields on a released activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.revMakeup = null;
      target.swipeRefresh = null;
      target.llyBaseRecycler = null;
    }
  }
}
