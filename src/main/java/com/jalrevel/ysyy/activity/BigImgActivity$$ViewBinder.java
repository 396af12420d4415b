/*
 * Binds the banner, index text and download button of a BigImgActivity to their layout views, and
 * returns an unbinder that clears those fields again. bind looks each view up by id through the
 * Finder, casts it to the field's type and stores it on the target. The unbinder keeps the target
 * until its first unbind call.
 */
package com.jalrevel.ysyy.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.jalrevel.ysyy.R;

public class BigImgActivity$$ViewBinder<T extends BigImgActivity> implements ViewBinder<T> {


  @Override 
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
    target.convenientBanner = (ConvenientBanner) finder.castView(view, R.id.convenientBanner, "field 'convenientBanner'");
    view = finder.findRequiredView(source, R.id.image_magnify_tv, "field 'imageMagnify_tv'");
    target.imageMagnify_tv = (TextView) finder.castView(view, R.id.image_magnify_tv, "field 'imageMagnify_tv'");
    view = finder.findRequiredView(source, R.id.ibt_img_download, "field 'ibtImgDownload'");
    target.ibtImgDownload = (ImageButton) finder.castView(view, R.id.ibt_img_download, "field 'ibtImgDownload'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own InnerUnbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends BigImgActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws, so the fields are cleared once per
      // bind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.convenientBanner = null;
      target.imageMagnify_tv = null;
      target.ibtImgDownload = null;
    }
  }
}
