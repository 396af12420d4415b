/*
 * Binds the single price EditText of TeachingMinutePriceActivity from the layout and clears it
 * again on unbind. It throws if the view is missing or has the wrong type.
 */
package com.jalrevel.ysyy.activity.mine.teacher;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;

public class TeachingMinutePriceActivity$$ViewBinder<T extends TeachingMinutePriceActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.ed_teaching_minute_price, "field 'edTeachingMinutePrice'");
    target.edTeachingMinutePrice = finder.castView(view, R.id.ed_teaching_minute_price, "field 'edTeachingMinutePrice'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends TeachingMinutePriceActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after clearing, so a second call throws instead of running twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.edTeachingMinutePrice = null;
    }
  }
}
