/*
 * Binds three views of a BookDetailsActivity to its swipeRefresh, recyBook and tvBookLook fields
 * by looking each one up by id in the source and casting it to the field's type. bind returns an
 * InnerUnbinder that can later clear those same three fields exactly once.
 */
package com.jalrevel.ysyy.activity.book;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;

public class BookDetailsActivity$$ViewBinder<T extends com.jalrevel.ysyy.activity.book.BookDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup and keeps the target so that unbind can reach the
    // same instance later.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the layout has no view with this id, so every id bound here must
    // exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
    view = finder.findRequiredView(source, R.id.recy_book, "field 'recyBook'");
    target.recyBook = finder.castView(view, R.id.recy_book, "field 'recyBook'");
    view = finder.findRequiredView(source, R.id.tv_book_details_scanning, "field 'tvBookLook'");
    target.tvBookLook = finder.castView(view, R.id.tv_book_details_scanning, "field 'tvBookLook'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.jalrevel.ysyy.activity.book.BookDetailsActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call finds target already null and throws, so each binding can be cleared
      // only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This clears exactly the fields that bind set, so any field added to bind also needs a line
     * here.
     */
    protected void unbind(T target) {
      target.swipeRefresh = null;
      target.recyBook = null;
      target.tvBookLook = null;
    }
  }
}
