/*
 * Links each view field of the program-details screen to its view in the layout, and clears those
 * links again. bind looks up every id in the source through the Finder, casts the view into the
 * matching field of the target, and returns an InnerUnbinder that holds the target. unbind sets
 * the same eight fields back to null. bind must run before the activity reads any of these fields,
 * and unbind may run only once per bind.
 */
package com.jalrevel.ysyy.activity.match;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;

public class MatchProgramDetailsActivity$$ViewBinder<T extends MatchProgramDetailsActivity> implements ViewBinder<T> {
  /**
   * The quoted description passed with each id is used only to build the error message when a
   * required view is absent or has the wrong type.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, so it already holds the target that the fields
    // are written into.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_program_details_status, "field 'tv_program_details_status'");
    target.tv_program_details_status = finder.castView(view, R.id.tv_program_details_status, "field 'tv_program_details_status'");
    view = finder.findRequiredView(source, R.id.tv_program_details_start, "field 'tv_program_details_start'");
    target.tv_program_details_start = finder.castView(view, R.id.tv_program_details_start, "field 'tv_program_details_start'");
    view = finder.findRequiredView(source, R.id.tv_program_details_end, "field 'tv_program_details_end'");
    target.tv_program_details_end = finder.castView(view, R.id.tv_program_details_end, "field 'tv_program_details_end'");
    view = finder.findRequiredView(source, R.id.iv_program_details_step3, "field 'iv_program_details_step3'");
    target.iv_program_details_step3 = finder.castView(view, R.id.iv_program_details_step3, "field 'iv_program_details_step3'");
    view = finder.findRequiredView(source, R.id.tv_program_details_notes3, "field 'tv_program_details_notes3'");
    target.tv_program_details_notes3 = finder.castView(view, R.id.tv_program_details_notes3, "field 'tv_program_details_notes3'");
    view = finder.findRequiredView(source, R.id.tv_program_details_title, "field 'tv_program_details_title'");
    target.tv_program_details_title = finder.castView(view, R.id.tv_program_details_title, "field 'tv_program_details_title'");
    view = finder.findRequiredView(source, R.id.tv_program_details_desc, "field 'tv_program_details_desc'");
    target.tv_program_details_desc = finder.castView(view, R.id.tv_program_details_desc, "field 'tv_program_details_desc'");
    view = finder.findRequiredView(source, R.id.recycler_program_details_video, "field 'recyclerProgramVideo'");
    target.recyclerProgramVideo = finder.castView(view, R.id.recycler_program_details_video, "field 'recyclerProgramVideo'");
    return unbinder;
  }

  /**
   * This is a protected factory, so a subclass binder can return its own InnerUnbinder that also
   * clears fields it adds.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * The target reference doubles as the bound/cleared flag: it is non-null after bind and null
   * after unbind.
   */
  protected static class InnerUnbinder<T extends MatchProgramDetailsActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target null and throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference marks the bindings as cleared and stops the unbinder from keeping
      // the activity alive.
      target = null;
    }

    /**
     * This clears exactly the fields that bind sets, so a new binding must be added in both
     * places.
     */
    protected void unbind(T target) {
      target.tv_program_details_status = null;
      target.tv_program_details_start = null;
      target.tv_program_details_end = null;
      target.iv_program_details_step3 = null;
      target.tv_program_details_notes3 = null;
      target.tv_program_details_title = null;
      target.tv_program_details_desc = null;
      target.recyclerProgramVideo = null;
    }
  }
}
