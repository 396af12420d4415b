/*
 * Binds the guide list fragment's recycler view and refresh layout to the views with ids rev_base
 * and swipe_refresh, failing if either is missing. bind returns an unbinder that later sets both
 * fields back to null.
 */
package com.jalrevel.ysyy.fragment.match;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MatchGuideListFragment$$ViewBinder<T extends MatchGuideListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.revBase = finder.castView((View) finder.findRequiredView(source, R.id.rev_base, "field 'revBase'"), R.id.rev_base, "field 'revBase'");
    target.swipeRefresh = finder.castView((View) finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'"), R.id.swipe_refresh, "field 'swipeRefresh'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MatchGuideListFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first unbind nulls target below, so a second call throws here.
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
