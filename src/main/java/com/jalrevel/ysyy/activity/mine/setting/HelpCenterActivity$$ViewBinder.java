/*
 * Connects HelpCenterActivity to its inflated layout. bind looks up three required views and
 * stores them in the activity's fields, then finds three clickable views and routes their clicks
 * to onViewClicked. The returned InnerUnbinder keeps the clickable views so unbind can detach
 * their listeners and clear the activity's fields in one pass, and it can be used only once.
 */
package com.jalrevel.ysyy.activity.mine.setting;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.views.CanScrollViewPager;

public class HelpCenterActivity$$ViewBinder<T extends HelpCenterActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails when the id is missing from source, and castView checks the view
    // against the field type, so a layout mismatch surfaces at bind time instead of as a null or
    // wrongly typed field later.
    target.tabLayout = (TabLayout) finder.castView(finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'"), R.id.tab_layout, "field 'tabLayout'");
    target.viewPager = (CanScrollViewPager) finder.castView(finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'");
    target.tvBarText = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_bar_text, "field 'tvBarText'"), R.id.tv_bar_text, "field 'tvBarText'");
    // Click-only views are kept on the unbinder because the activity has no field for them, yet
    // unbind still needs them to remove their listeners.
    unbinder.llyFeedbackDivView = finder.findRequiredView(source, R.id.lly_feedback_div, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast double
    // tap reaches onViewClicked once.
    unbinder.llyFeedbackDivView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    unbinder.llyContactDivView = finder.findRequiredView(source, R.id.lly_contact_div, "method 'onViewClicked'");
    unbinder.llyContactDivView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    unbinder.imLeftBackView = finder.findRequiredView(source, R.id.im_left_back, "method 'onViewClicked'");
    unbinder.imLeftBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends HelpCenterActivity> implements Unbinder {
    private T target;

    View llyFeedbackDivView;

    View llyContactDivView;

    View imLeftBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks a spent unbinder, so a second call throws instead of touching views
      // that were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulling the fields lets the activity drop its view references, and removing the listeners
     * stops clicks from reaching a released target.
     */
    protected void unbind(T target) {
      target.tabLayout = null;
      target.viewPager = null;
      target.tvBarText = null;
      llyFeedbackDivView.setOnClickListener(null);
      llyContactDivView.setOnClickListener(null);
      imLeftBackView.setOnClickListener(null);
    }
  }
}
