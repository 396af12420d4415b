/*
 * Binds the splash screen's advertisement image view into SplashActivity.splashAD by id, failing
 * if the view is missing or is not an ImageView. The returned unbinder clears that field once;
 * calling unbind again throws.
 */
package com.jalrevel.ysyy.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.splash_ad, "field 'splashAD'");
    target.splashAD = (ImageView) finder.castView(view, R.id.splash_ad, "field 'splashAD'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SplashActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means the bindings were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.splashAD = null;
    }
  }
}
