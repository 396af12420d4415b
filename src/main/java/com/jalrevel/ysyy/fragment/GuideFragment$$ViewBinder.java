/*
 * Binds GuideFragment's image and open-button views from the given source and routes the button's
 * clicks to onViewClicked. It returns an unbinder that undoes this. bind must run before the
 * fragment touches those views. The returned unbinder clears the same fields and removes the click
 * listener.
 */
package com.jalrevel.ysyy.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;

public class GuideFragment$$ViewBinder<T extends GuideFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with the given description if the id is absent, so iv_guide and
    // btn_open must both exist in the inflated layout.
    target.ivGuide = finder.castView((View) finder.findRequiredView(source, R.id.iv_guide, "field 'ivGuide'"), R.id.iv_guide, "field 'ivGuide'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.btn_open, "field 'btnOpen' and method 'onViewClicked'");
    target.btnOpen = finder.castView(view, R.id.btn_open, "field 'btnOpen'");
    // Kept so that unbind can detach the click listener from this same button.
    unbinder.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends GuideFragment> implements Unbinder {
    private T target;

    View view;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of running again, because target is set to null after the
      // first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.ivGuide = null;
      view.setOnClickListener(null);
      target.btnOpen = null;
    }
  }
}
