/*
 * Connects a MatchDetailedStepsActivity to its views. bind stores the eight required TextViews in
 * the activity's tvMatchInfo fields and puts debounced click listeners on two more views, both of
 * which call onViewClicked. The InnerUnbinder it returns keeps those two views, so unbind can null
 * the eight fields and remove both listeners; it refuses a second call.
 */
package com.jalrevel.ysyy.activity.match;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;

public class MatchDetailedStepsActivity$$ViewBinder<T extends MatchDetailedStepsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so the two listener views can be stored on it;
    // createUnbinder can be overridden to supply a different InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails if the id is missing from source, and the string names the field in
    // that failure; castView then casts the view to TextView.
    target.tvMatchInfo1 = finder.castView(finder.findRequiredView(source, R.id.tv_match_info_1, "field 'tvMatchInfo1'"), R.id.tv_match_info_1, "field 'tvMatchInfo1'");
    target.tvMatchInfo2 = finder.castView(finder.findRequiredView(source, R.id.tv_match_info_2, "field 'tvMatchInfo2'"), R.id.tv_match_info_2, "field 'tvMatchInfo2'");
    target.tvMatchInfo3 = finder.castView(finder.findRequiredView(source, R.id.tv_match_info_3, "field 'tvMatchInfo3'"), R.id.tv_match_info_3, "field 'tvMatchInfo3'");
    target.tvMatchInfo4 = finder.castView(finder.findRequiredView(source, R.id.tv_match_info_4, "field 'tvMatchInfo4'"), R.id.tv_match_info_4, "field 'tvMatchInfo4'");
    target.tvMatchInfo5 = finder.castView(finder.findRequiredView(source, R.id.tv_match_info_5, "field 'tvMatchInfo5'"), R.id.tv_match_info_5, "field 'tvMatchInfo5'");
    target.tvMatchInfo6 = finder.castView(finder.findRequiredView(source, R.id.tv_match_info_6, "field 'tvMatchInfo6'"), R.id.tv_match_info_6, "field 'tvMatchInfo6'");
    target.tvMatchInfo7 = finder.castView(finder.findRequiredView(source, R.id.tv_match_info_7, "field 'tvMatchInfo7'"), R.id.tv_match_info_7, "field 'tvMatchInfo7'");
    target.tvMatchInfo8 = finder.castView(finder.findRequiredView(source, R.id.tv_match_info_8, "field 'tvMatchInfo8'"), R.id.tv_match_info_8, "field 'tvMatchInfo8'");
    // This view is kept only on the unbinder, because the activity uses it just as a click source.
    unbinder.tvMatchClone = finder.findRequiredView(source, R.id.tv_match_clone, "method 'onViewClicked'");
    // Both views forward to one method, which tells them apart by view id; debouncing suppresses
    // rapid repeat clicks.
    unbinder.tvMatchClone.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    unbinder.tvMatchClone1 = finder.findRequiredView(source, R.id.tv_match_clone_1, "method 'onViewClicked'");
    unbinder.tvMatchClone1.setOnClickListener(new DebouncingOnClickListener() {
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

  protected static class InnerUnbinder<T extends MatchDetailedStepsActivity> implements Unbinder {
    private T target;

    View tvMatchClone;

    View tvMatchClone1;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a repeated call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulling the fields stops the activity from holding views after unbinding, and removing the
     * listeners drops the anonymous classes that capture target.
     */
    protected void unbind(T target) {
      target.tvMatchInfo1 = null;
      target.tvMatchInfo2 = null;
      target.tvMatchInfo3 = null;
      target.tvMatchInfo4 = null;
      target.tvMatchInfo5 = null;
      target.tvMatchInfo6 = null;
      target.tvMatchInfo7 = null;
      target.tvMatchInfo8 = null;

      tvMatchClone.setOnClickListener(null);
      tvMatchClone1.setOnClickListener(null);
    }
  }
}
