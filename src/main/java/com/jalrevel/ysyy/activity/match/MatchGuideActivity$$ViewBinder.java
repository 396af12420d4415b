/*
 * Wires MatchGuideActivity to its layout with ButterKnife. bind looks up the tab layout and the
 * pager by id, casts them into the activity's fields and returns an InnerUnbinder that holds the
 * activity. Calling unbind on that object nulls both fields and drops the reference, so it works
 * once and a second call throws.
 */
package com.jalrevel.ysyy.activity.match;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.views.CanScrollViewPager;

public class MatchGuideActivity$$ViewBinder<T extends com.jalrevel.ysyy.activity.match.MatchGuideActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    MatchGuideActivity$$ViewBinder.InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted field description when the layout has no view with
    // this id, so a renamed id shows up at bind time.
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return its own InnerUnbinder subclass that clears
   * extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.jalrevel.ysyy.activity.match.MatchGuideActivity> implements Unbinder {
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

    protected void unbind(T target) {
      target.tabLayout = null;
      target.viewPager = null;
    }
  }
}
