/*
 * Connects a PlazaContentFragmentNew to its layout views. bind finds the banner, the list and the
 * refresh layout by id, stores them in the fragment's fields, and sends clicks on the all-courses
 * button to onViewClicked. The returned InnerUnbinder keeps that button so that unbind can later
 * remove its listener and null the fragment's fields. Unbinding works once, and a second call
 * throws.
 */
package com.jalrevel.ysyy.fragment.course;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.xbanner.XBanner;

public class PlazaContentFragmentNew$$ViewBinder<T extends PlazaContentFragmentNew> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so that it can hold the button view found below.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.home_banner = (XBanner) finder.castView((View) finder.findRequiredView(source, R.id.xb_live_home_banner, "field 'home_banner'"), R.id.xb_live_home_banner, "field 'home_banner'");
    target.revBase = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rev_base, "field 'revBase'"), R.id.rev_base, "field 'revBase'");
    target.swipeRefresh = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'"), R.id.swipe_refresh, "field 'swipeRefresh'");
    // The button is stored on the unbinder rather than on the fragment, because only unbind needs
    // it later, to detach the listener.
    unbinder.tvAllCourseBtn = (View) finder.findRequiredView(source, R.id.tv_all_course_btn, "method 'onViewClicked'");
    // DebouncingOnClickListener forwards the click through doClick to the fragment's handler.
    unbinder.tvAllCourseBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    return unbinder;
  }

  /**
   * Subclasses can override this to return an unbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PlazaContentFragmentNew> implements Unbinder {
    private T target;

    View tvAllCourseBtn;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is nulled after the first call, this guard catches any repeated unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.home_banner = null;
      target.revBase = null;
      target.swipeRefresh = null;

      tvAllCourseBtn.setOnClickListener(null);
    }
  }
}
