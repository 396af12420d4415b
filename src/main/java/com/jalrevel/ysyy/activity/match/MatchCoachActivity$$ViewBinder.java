/*
 * Connects a MatchCoachActivity to its inflated views. bind looks up each required view by
 * resource id, casts it and stores five of them on the activity's fields. It also puts debounced
 * click listeners on two more views, and both forward to the activity's onViewClicked. The
 * InnerUnbinder it returns keeps those two clickable views, so unbind can later clear the
 * activity's view fields and remove the listeners; unbind must follow bind and can run only once.
 */
package com.jalrevel.ysyy.activity.match;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MatchCoachActivity$$ViewBinder<T extends MatchCoachActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so the clickable views can be stored on it as they
    // are found; createUnbinder is the hook a subclass can override to supply its own
    // InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails if the id is not found in source, and the description string names
    // the field in that failure; castView then casts the view to the field's declared type.
    target.imHome = finder.castView(finder.findRequiredView(source, R.id.im_home, "field 'imHome'"), R.id.im_home, "field 'imHome'");
    target.recyDayList = finder.castView(finder.findRequiredView(source, R.id.recy_day_list, "field 'recyDayList'"), R.id.recy_day_list, "field 'recyDayList'");
    target.linMatchCoachTeacher = finder.castView(finder.findRequiredView(source, R.id.lin_match_coach_teacher, "field 'linMatchCoachTeacher'"), R.id.lin_match_coach_teacher, "field 'linMatchCoachTeacher'");
    target.recyEnvetTrain = finder.castView(finder.findRequiredView(source, R.id.recy_envet_train, "field 'recyEnvetTrain'"), R.id.recy_envet_train, "field 'recyEnvetTrain'");
    target.smartRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'"), R.id.smart_refresh_layout, "field 'smartRefreshLayout'");
    // This view is kept only on the unbinder, not on the activity, because the activity needs it
    // just as a click source.
    unbinder.btnMatchCoachMyReservation = finder.findRequiredView(source, R.id.btn_match_coach_my_reservation, "method 'onViewClicked'");
    // Both views share one handler, which tells them apart by view id; the debouncing listener
    // suppresses rapid repeat clicks.
    unbinder.btnMatchCoachMyReservation.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    unbinder.imBack = finder.findRequiredView(source, R.id.im_back, "method 'onViewClicked'");
    unbinder.imBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends MatchCoachActivity> implements Unbinder {
    private T target;

    View btnMatchCoachMyReservation;

    View imBack;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulling the fields stops the activity from holding views after unbinding, and removing the
     * listeners drops the anonymous classes that capture target.
     */
    protected void unbind(T target) {
      target.imHome = null;
      target.recyDayList = null;
      target.linMatchCoachTeacher = null;
      target.recyEnvetTrain = null;
      target.smartRefreshLayout = null;

      btnMatchCoachMyReservation.setOnClickListener(null);
      imBack.setOnClickListener(null);
    }
  }
}
