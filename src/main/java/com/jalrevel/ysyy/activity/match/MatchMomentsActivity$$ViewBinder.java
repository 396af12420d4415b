/*
 * Binds three views from the activity's layout onto fields of a MatchMomentsActivity and clears
 * them again. bind looks up each view by resource id through the Finder, casts it to the field's
 * type and stores it, then returns an InnerUnbinder that holds the target. Its unbind nulls the
 * same three fields and drops the target, so calling unbind a second time throws
 * IllegalStateException.
 */
package com.jalrevel.ysyy.activity.match;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.views.FlowGroupLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MatchMomentsActivity$$ViewBinder<T extends MatchMomentsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.flowTab = (FlowGroupLayout) finder.castView((View) finder.findRequiredView(source, R.id.flow_tab, "field 'flowTab'"), R.id.flow_tab, "field 'flowTab'");
    target.revMatchMomentsPhoto = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rev_match_moments_photo, "field 'revMatchMomentsPhoto'"), R.id.rev_match_moments_photo, "field 'revMatchMomentsPhoto'");
    target.swipeRefresh = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'"), R.id.swipe_refresh, "field 'swipeRefresh'");
    return unbinder;
  }

  /**
   * Protected and overridable, so a subclass binder can return an unbinder whose unbind(T) also
   * clears its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MatchMomentsActivity> implements Unbinder {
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
     * Clears exactly the fields that bind assigned; a field added to bind needs a matching line
     * here.
     */
    protected void unbind(T target) {
      target.flowTab = null;
      target.revMatchMomentsPhoto = null;
      target.swipeRefresh = null;
    }
  }
}
