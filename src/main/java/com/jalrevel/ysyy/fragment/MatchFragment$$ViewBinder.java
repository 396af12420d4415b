/*
 * Binds MatchFragment's header text, list and swipe-refresh views from the given source and
 * returns an unbinder that nulls them again. No click listeners are attached here, so the unbinder
 * keeps no view of its own, only the target.
 */
package com.jalrevel.ysyy.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;

public class MatchFragment$$ViewBinder<T extends MatchFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.match_top = finder.castView((View) finder.findRequiredView(source, R.id.match_top, "field 'match_top'"), R.id.match_top, "field 'match_top'");
    // The list field is bound to the view with id rev_activity. The layout must contain that id,
    // along with match_top and swipe_refresh, or binding fails.
    target.recyWorksList = finder.castView((View) finder.findRequiredView(source, R.id.rev_activity, "field 'recyWorksList'"), R.id.rev_activity, "field 'recyWorksList'");
    target.swipeRefresh = finder.castView((View) finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'"), R.id.swipe_refresh, "field 'swipeRefresh'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MatchFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Throws on a second call, since target is cleared after the first unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * After this the fragment's view fields are null, which MatchFragment's response handler
     * checks for through swipeRefresh.
     */
    protected void unbind(T target) {
      target.match_top = null;
      target.recyWorksList = null;
      target.swipeRefresh = null;
    }
  }
}
