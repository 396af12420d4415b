/*
 * Binds the exam-choosing screen's tab strip and pager fields to their views, then clears them
 * again. bind looks up each required view by id in the source and casts it into the target's
 * field. It returns an unbinder that holds the target until unbind nulls both fields. Calling
 * unbind a second time throws, because by then the held target is null.
 */
package com.jalrevel.ysyy.activity.testing;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.views.CanScrollViewPager;

public class ChooseExamActivity$$ViewBinder<T extends ChooseExamActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ChooseExamActivity> implements Unbinder {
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
     * This method is separate from the final unbind() so that a subclass unbinder can clear more
     * fields. It runs while the target reference is still held.
     */
    protected void unbind(T target) {
      target.tabLayout = null;
      target.viewPager = null;
    }
  }
}
