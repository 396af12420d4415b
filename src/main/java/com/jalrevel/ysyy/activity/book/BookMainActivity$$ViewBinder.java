/*
 * Binds a BookMainActivity's list view and refresh layout by id, casting each one to the field's
 * type. bind returns an InnerUnbinder that clears both fields once and throws if it is called
 * again.
 */
package com.jalrevel.ysyy.activity.book;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;

public class BookMainActivity$$ViewBinder<T extends com.jalrevel.ysyy.activity.book.BookMainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // The list's field is named recySearch, but it is bound to the id rev_book_list.
    // findRequiredView fails if that id is missing from the layout.
    view = finder.findRequiredView(source, R.id.rev_book_list, "field 'recySearch'");
    target.recySearch = finder.castView(view, R.id.rev_book_list, "field 'recySearch'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.jalrevel.ysyy.activity.book.BookMainActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first unbind, target is null, so any repeat call throws IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This must null the same fields that bind sets.
     */
    protected void unbind(T target) {
      target.recySearch = null;
      target.swipeRefresh = null;
    }
  }
}
