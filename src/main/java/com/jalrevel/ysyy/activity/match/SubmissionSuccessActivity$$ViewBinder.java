/*
 * Binds SubmissionSuccessActivity's reminder text field and sends taps on the add-program view to
 * onViewClicked; unbinding undoes both.
 */
package com.jalrevel.ysyy.activity.match;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;

public class SubmissionSuccessActivity$$ViewBinder<T extends com.jalrevel.ysyy.activity.match.SubmissionSuccessActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_remind, "field 'tvRemind'");
    target.tvRemind = finder.castView(view, R.id.tv_remind, "field 'tvRemind'");
    // The clicked view is not a field of the activity, so the unbinder keeps it in order to remove
    // the listener later.
    view = finder.findRequiredView(source, R.id.tv_add_program1, "method 'onViewClicked'");
    unbinder.tvAddProgram1 = view;
    // The debouncing listener ignores a second tap arriving before the next frame, so a quick
    // double tap calls onViewClicked once.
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

  protected static class InnerUnbinder<T extends com.jalrevel.ysyy.activity.match.SubmissionSuccessActivity> implements Unbinder {
    private T target;

    View tvAddProgram1;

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
      target.tvRemind = null;
      // Clearing the listener stops the view from keeping the activity reachable through it.
      tvAddProgram1.setOnClickListener(null);
    }
  }
}
