/*
 * Binds the tab layout, view pager and balance text of the consume details screen onto the
 * activity's fields, and nulls them again on unbind. No click listeners are bound, so the unbinder
 * only clears fields.
 */
package com.jalrevel.ysyy.activity.mine;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.views.CanScrollViewPager;

public class MyAccountConsumeDetailsActivity$$ViewBinder<T extends MyAccountConsumeDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder holds the target so that unbind can clear the same activity that was bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.tabLayout = finder.castView(finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'"), R.id.tab_layout, "field 'tabLayout'");
    target.viewPager = finder.castView(finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'");
    // A missing view id makes findRequiredView fail at bind time instead of leaving a null field.
    target.tv_balance_num = finder.castView(finder.findRequiredView(source, R.id.tv_balance_num, "field 'tv_balance_num'"), R.id.tv_balance_num, "field 'tv_balance_num'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends MyAccountConsumeDetailsActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // Unbinding twice throws, because target is nulled after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.tabLayout = null;
      target.viewPager = null;
      target.tv_balance_num = null;
    }
  }
}
