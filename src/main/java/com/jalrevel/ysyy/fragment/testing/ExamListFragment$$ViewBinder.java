/*
 * Connects ExamListFragment's annotated fields to views. bind looks up the rev_base and
 * swipe_refresh views in source, casts them and assigns them. It returns an Unbinder that sets
 * both fields back to null.
 */
package com.jalrevel.ysyy.fragment.testing;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;

public class ExamListFragment$$ViewBinder<T extends ExamListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws if the id is missing, and the description string names the field in
    // that error.
    target.revBase = finder.castView((View) finder.findRequiredView(source, R.id.rev_base, "field 'revBase'"), R.id.rev_base, "field 'revBase'");
    target.swipeRefresh = finder.castView((View) finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'"), R.id.swipe_refresh, "field 'swipeRefresh'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ExamListFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind can run only once; a second call throws because target has already been set to
      // null.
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
