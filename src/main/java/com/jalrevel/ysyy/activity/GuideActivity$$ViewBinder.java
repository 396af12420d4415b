/*
 * Binds the pager and bottom dot row of a GuideActivity to their layout views by id, and returns
 * an unbinder that sets both fields back to null. Each lookup is required, so a missing or wrongly
 * typed view fails with the field name given here.
 */
package com.jalrevel.ysyy.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;

public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ViewBinder<T> {


  @Override 
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.vp_guide, "field 'vpGuide'");
    target.vpGuide = (ViewPager) finder.castView(view, R.id.vp_guide, "field 'vpGuide'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = (LinearLayout) finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends GuideActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second unbind, so the fields are cleared once per bind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.vpGuide = null;
      target.llBottom = null;
    }
  }
}
