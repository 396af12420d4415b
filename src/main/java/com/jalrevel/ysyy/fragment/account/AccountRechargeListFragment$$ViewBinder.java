/*
 * Fills an AccountRechargeListFragment's revBase and swipeRefresh with the RecyclerView and
 * SmartRefreshLayout found in source. The returned unbinder nulls both fields and throws if unbind
 * is called twice.
 */
package com.jalrevel.ysyy.fragment.account;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;

public class AccountRechargeListFragment$$ViewBinder<T extends AccountRechargeListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // With no click handlers to track, the unbinder holds only the fragment.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.revBase = finder.castView(finder.findRequiredView(source, R.id.rev_base, "field 'revBase'"), R.id.rev_base, "field 'revBase'");
    target.swipeRefresh = finder.castView(finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'"), R.id.swipe_refresh, "field 'swipeRefresh'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AccountRechargeListFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so a repeat call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulling swipeRefresh lets the fragment's httpResponse skip indicator work for replies that
     * arrive late.
     */
    protected void unbind(T target) {
      target.revBase = null;
      target.swipeRefresh = null;
    }
  }
}
