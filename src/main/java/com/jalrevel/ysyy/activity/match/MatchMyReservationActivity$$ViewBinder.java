/*
 * Binds the reservation RecyclerView from the layout onto the recyReservation field of a
 * MatchMyReservationActivity. bind returns an InnerUnbinder whose unbind nulls that field and
 * drops the target, so a second unbind throws IllegalStateException.
 */
package com.jalrevel.ysyy.activity.match;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;

public class MatchMyReservationActivity$$ViewBinder<T extends MatchMyReservationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.recyReservation = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recy_reservation, "field 'recyReservation'"), R.id.recy_reservation, "field 'recyReservation'");
    return unbinder;
  }

  /**
   * Overridable, so a subclass binder can supply an unbinder that also clears its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MatchMyReservationActivity> implements Unbinder {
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

    /**
     * Clears the one field assigned in bind.
     */
    protected void unbind(T target) {
      target.recyReservation = null;
    }
  }
}
