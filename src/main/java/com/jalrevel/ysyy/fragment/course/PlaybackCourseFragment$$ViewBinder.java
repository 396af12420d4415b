/*
 * Wires the tv_open_course view of PlaybackCourseFragment to its onViewClicked method and returns
 * an unbinder that removes that click listener. The view is kept in the unbinder's view2131297595
 * field so that unbind can still reach it after the target is released.
 */
package com.jalrevel.ysyy.fragment.course;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;

public class PlaybackCourseFragment$$ViewBinder<T extends com.jalrevel.ysyy.fragment.course.PlaybackCourseFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_open_course, "method 'onViewClicked'");
    unbinder.view2131297595 = view;
    // DebouncingOnClickListener drops clicks that come right after an accepted one, so a double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.jalrevel.ysyy.fragment.course.PlaybackCourseFragment> implements Unbinder {
    private T target;

    View view2131297595;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws, since target is cleared after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Only the listener is removed; no field of the fragment is touched.
      view2131297595.setOnClickListener(null);
    }
  }
}
