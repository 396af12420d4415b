/*
 * Binds the comment list and swipe-refresh views found in a source into a GoodCommentActivity, and
 * hands back an unbinder that clears them later. bind looks up each required view by id, casts it
 * and stores it in the target's field. InnerUnbinder keeps the target until its first unbind call
 * nulls those fields.
 */
package com.jalrevel.ysyy.activity.shop;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;

public class GoodCommentActivity$$ViewBinder<T extends GoodCommentActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted field name is used only to describe the failure if the id is missing from the
    // source.
    view = finder.findRequiredView(source, R.id.recy_comment, "field 'recyComment'");
    target.recyComment = finder.castView(view, R.id.recy_comment, "field 'recyComment'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends GoodCommentActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is cleared after the first unbind, so a second call fails here instead of
      // touching the activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Subclasses can override this to clear more fields; it must null every field that bind
     * assigns.
     */
    protected void unbind(T target) {
      target.recyComment = null;
      target.swipeRefresh = null;
    }
  }
}
