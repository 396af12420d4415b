/*
 * Wires MatchDetailsActivity to its views. It assigns seven display views to fields by id. The
 * apply button is both assigned to a field and given a click handler. The back and share icons
 * only get click handlers. All three clicks go through DebouncingOnClickListener to the single
 * onViewClicked method, which tells them apart by view id. Views that got a listener are kept on
 * the unbinder so unbind can detach those listeners as well as null the fields.
 */
package com.jalrevel.ysyy.activity.match;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;

public class MatchDetailsActivity$$ViewBinder<T extends MatchDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.ivMatchDetailsBanner = finder.castView(finder.findRequiredView(source, R.id.iv_match_details_banner, "field 'ivMatchDetailsBanner'"), R.id.iv_match_details_banner, "field 'ivMatchDetailsBanner'");
    target.tvMatchDetailsTitle = finder.castView(finder.findRequiredView(source, R.id.tv_match_details_title, "field 'tvMatchDetailsTitle'"), R.id.tv_match_details_title, "field 'tvMatchDetailsTitle'");
    target.tvMatchDetailsTime = finder.castView(finder.findRequiredView(source, R.id.tv_match_details_time, "field 'tvMatchDetailsTime'"), R.id.tv_match_details_time, "field 'tvMatchDetailsTime'");
    target.tvMatchDetailsDesc = finder.castView(finder.findRequiredView(source, R.id.tv_match_details_desc, "field 'tvMatchDetailsDesc'"), R.id.tv_match_details_desc, "field 'tvMatchDetailsDesc'");
    target.tvMatchDetailsExplain = finder.castView(finder.findRequiredView(source, R.id.tv_match_details_explain, "field 'tvMatchDetailsExplain'"), R.id.tv_match_details_explain, "field 'tvMatchDetailsExplain'");
    target.tvMatchDetailsRemind = finder.castView(finder.findRequiredView(source, R.id.tv_match_details_remind, "field 'tvMatchDetailsRemind'"), R.id.tv_match_details_remind, "field 'tvMatchDetailsRemind'");
    target.recyMatchDetailsModel = finder.castView(finder.findRequiredView(source, R.id.recy_match_details_model, "field 'recyMatchDetailsModel'"), R.id.recy_match_details_model, "field 'recyMatchDetailsModel'");
    // The apply button is looked up once and used twice: cast into the field, and kept as a plain
    // View for listener removal.
    View view = finder.findRequiredView(source, R.id.btn_match_details_apply, "field 'btnMatchDetailsApply' and method 'onViewClicked'");
    target.btnMatchDetailsApply = finder.castView(view, R.id.btn_match_details_apply, "field 'btnMatchDetailsApply'");
    // Stored on the unbinder, since the activity's own field is nulled first during unbind.
    unbinder.btnMatchDetailsApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Back has no field on the activity, so only the unbinder keeps a reference to it.
    unbinder.ivMatchDetailsBack = finder.findRequiredView(source, R.id.iv_match_details_back, "method 'onViewClicked'");
    unbinder.ivMatchDetailsBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    unbinder.ivMatchDetailsShare = finder.findRequiredView(source, R.id.iv_match_details_share, "method 'onViewClicked'");
    unbinder.ivMatchDetailsShare.setOnClickListener(new DebouncingOnClickListener() {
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

  protected static class InnerUnbinder<T extends MatchDetailsActivity> implements Unbinder {
    private T target;

    /**
     * These three hold the views that received click listeners; they are set only in bind.
     */
    View btnMatchDetailsApply;

    View ivMatchDetailsBack;

    View ivMatchDetailsShare;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is cleared after the first unbind, so a second call throws instead of nulling the
      // fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.ivMatchDetailsBanner = null;
      target.tvMatchDetailsTitle = null;
      target.tvMatchDetailsTime = null;
      target.tvMatchDetailsDesc = null;
      target.tvMatchDetailsExplain = null;
      target.tvMatchDetailsRemind = null;
      target.recyMatchDetailsModel = null;
      target.btnMatchDetailsApply = null;

      // Clearing the listeners drops the anonymous handlers, which hold the activity as target.
      btnMatchDetailsApply.setOnClickListener(null);
      ivMatchDetailsBack.setOnClickListener(null);
      ivMatchDetailsShare.setOnClickListener(null);
    }
  }
}
