/*
 * Links the view fields of the schedule screen to their views and wires the make-up button's click
 * to the activity. bind looks up each id in the source through the Finder and casts it into the
 * target's field. For tv_makeup it also attaches a click listener that calls onViewClicked, and it
 * keeps that view in the unbinder. unbind nulls the fields and detaches that listener, and it may
 * run only once per bind.
 */
package com.jalrevel.ysyy.activity.match;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;

public class MatchScheduleActivity$$ViewBinder<T extends MatchScheduleActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_match_month, "field 'tvMatchMonth'");
    target.tvMatchMonth = finder.castView(view, R.id.tv_match_month, "field 'tvMatchMonth'");
    view = finder.findRequiredView(source, R.id.rev_date, "field 'revDate'");
    target.revDate = finder.castView(view, R.id.rev_date, "field 'revDate'");
    view = finder.findRequiredView(source, R.id.tv_week_data, "field 'tvWeekData'");
    target.tvWeekData = finder.castView(view, R.id.tv_week_data, "field 'tvWeekData'");
    // The description names both the field and the method, so a missing view is reported against
    // the click handler too.
    view = finder.findRequiredView(source, R.id.tv_makeup, "field 'tv_makeup' and method 'onViewClicked'");
    target.tv_makeup = finder.castView(view, R.id.tv_makeup, "field 'tv_makeup'");
    // The clickable view is kept so that unbind can remove its listener later.
    unbinder.view = view;
    // The debouncing listener ignores clicks that arrive before the previous click has been reset
    // on the main thread, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.rev_schedule_arrange, "field 'revScheduleArrange'");
    target.revScheduleArrange = finder.castView(view, R.id.rev_schedule_arrange, "field 'revScheduleArrange'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MatchScheduleActivity> implements Unbinder {
    private T target;

    View view;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvMatchMonth = null;
      target.revDate = null;
      target.tvWeekData = null;
      // Removing the listener stops the view from reaching the activity through the anonymous
      // listener after unbinding.
      view.setOnClickListener(null);
      target.tv_makeup = null;
      target.revScheduleArrange = null;
    }
  }
}
