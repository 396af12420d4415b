/*
 * Binds the schedule-detail screen's views into the activity's fields by resource id, wires the
 * reservation button's click to the activity's handler, and returns an unbinder that can later
 * release them. bind looks up each view with findRequiredView, which fails if the id is missing
 * from the layout, then casts it into the matching field. The description strings name the field
 * so an error message identifies it. The reservation view is kept on the unbinder so that unbind
 * can detach its click listener. Each bind allows exactly one unbind; a second call throws because
 * the target has already been cleared.
 */
package com.jalrevel.ysyy.activity.match;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;

public class MatchScheduleDetailsActivity$$ViewBinder<T extends MatchScheduleDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookups so the reservation view can be stored on it
    // during binding.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_match_title, "field 'tvMatchTitle'");
    target.tvMatchTitle = finder.castView(view, R.id.tv_match_title, "field 'tvMatchTitle'");
    view = finder.findRequiredView(source, R.id.iv_match_schedule_details_status, "field 'ivScheduleDetailsStatus'");
    target.ivScheduleDetailsStatus = finder.castView(view, R.id.iv_match_schedule_details_status, "field 'ivScheduleDetailsStatus'");
    view = finder.findRequiredView(source, R.id.tv_match_group, "field 'tvMatchGroup'");
    target.tvMatchGroup = finder.castView(view, R.id.tv_match_group, "field 'tvMatchGroup'");
    view = finder.findRequiredView(source, R.id.tv_match_data, "field 'tvMatchData'");
    target.tvMatchData = finder.castView(view, R.id.tv_match_data, "field 'tvMatchData'");
    view = finder.findRequiredView(source, R.id.tv_match_time, "field 'tvMatchTime'");
    target.tvMatchTime = finder.castView(view, R.id.tv_match_time, "field 'tvMatchTime'");
    view = finder.findRequiredView(source, R.id.tv_match_place, "field 'tvMatchPlace'");
    target.tvMatchPlace = finder.castView(view, R.id.tv_match_place, "field 'tvMatchPlace'");
    view = finder.findRequiredView(source, R.id.lin_match_schedule_details_score, "field 'linScheduleDetailsScore'");
    target.linScheduleDetailsScore = finder.castView(view, R.id.lin_match_schedule_details_score, "field 'linScheduleDetailsScore'");
    view = finder.findRequiredView(source, R.id.tv_match_schedule_details_score, "field 'tvScheduleDetailsScore'");
    target.tvScheduleDetailsScore = finder.castView(view, R.id.tv_match_schedule_details_score, "field 'tvScheduleDetailsScore'");
    view = finder.findRequiredView(source, R.id.tv_match_schedule_details_score_notes, "field 'tvScheduleDetailsScoreNotes'");
    target.tvScheduleDetailsScoreNotes = finder.castView(view, R.id.tv_match_schedule_details_score_notes, "field 'tvScheduleDetailsScoreNotes'");
    view = finder.findRequiredView(source, R.id.tv_serial_number, "field 'tvSerialNumber'");
    target.tvSerialNumber = finder.castView(view, R.id.tv_serial_number, "field 'tvSerialNumber'");
    // The description names both the field and the click method, so a failed lookup for this id
    // reports both bindings.
    view = finder.findRequiredView(source, R.id.btn_match_schedule_details_reservation, "field 'btnScheduleDetailsReservation' and method 'onViewClicked'");
    target.btnScheduleDetailsReservation = finder.castView(view, R.id.btn_match_schedule_details_reservation, "field 'btnScheduleDetailsReservation'");
    // Kept separately because unbind nulls the activity's button field but still needs the view to
    // remove its listener.
    unbinder.reservationView = view;
    // The debouncing listener drops rapid repeat clicks before doClick runs, so one tap opens the
    // reservation screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  /**
   * Overridable hook that lets a subclass supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends MatchScheduleDetailsActivity> implements Unbinder {
    View reservationView;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means the bindings were already released, so a second call fails here
      // instead of touching the activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears every field that bind filled and removes the click listener, which breaks the link
     * from the button back to the activity.
     */
    protected void unbind(T target) {
      target.tvMatchTitle = null;
      target.ivScheduleDetailsStatus = null;
      target.tvMatchGroup = null;
      target.tvMatchData = null;
      target.tvMatchTime = null;
      target.tvMatchPlace = null;
      target.linScheduleDetailsScore = null;
      target.tvScheduleDetailsScore = null;
      target.tvScheduleDetailsScoreNotes = null;
      target.tvSerialNumber = null;
      reservationView.setOnClickListener(null);
      target.btnScheduleDetailsReservation = null;
    }
  }
}
