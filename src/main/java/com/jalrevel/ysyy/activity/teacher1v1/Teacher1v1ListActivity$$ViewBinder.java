/*
 * Links Teacher1v1ListActivity's list and refresh-layout fields to their views by id. It returns
 * an unbinder that clears both fields once; a second unbind throws IllegalStateException.
 */
package com.jalrevel.ysyy.activity.teacher1v1;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Teacher1v1ListActivity$$ViewBinder<T extends Teacher1v1ListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Both views are required. A missing id or a view of the wrong type makes bind fail instead of
    // leaving a field null.
    target.revTeacher1v1 = finder.castView(finder.<View>findRequiredView(source, R.id.rev_teacher_1v1, "field 'revTeacher1v1'"), R.id.rev_teacher_1v1, "field 'revTeacher1v1'");
    target.swipeRefresh = finder.castView(finder.<View>findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'"), R.id.swipe_refresh, "field 'swipeRefresh'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends Teacher1v1ListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.revTeacher1v1 = null;
      target.swipeRefresh = null;
    }
  }
}
