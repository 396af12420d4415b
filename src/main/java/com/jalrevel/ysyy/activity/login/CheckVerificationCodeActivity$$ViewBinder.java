/*
 * Binds the login screen's two text inputs and two clickable views onto a
 * CheckVerificationCodeActivity, and sends clicks on both clickable views to the target's single
 * onViewClicked handler. bind looks up each required view, casts it into the matching target
 * field, and keeps each clickable view in the returned unbinder. unbind can run only once: it
 * clears those listeners and fields, then drops the target, so a second call throws
 * IllegalStateException.
 */
package com.jalrevel.ysyy.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;

public class CheckVerificationCodeActivity$$ViewBinder<T extends CheckVerificationCodeActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.etPhone = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'"), R.id.et_phone, "field 'etPhone'");
    target.etCode = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_code, "field 'etCode'"), R.id.et_code, "field 'etCode'");
    // The description names both the field and the click method, so a failed lookup reports both
    // uses of this view.
    view = (View) finder.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = (TextView) finder.castView(view, R.id.tv_get_code, "field 'tvGetCode'");
    // The view is kept in the unbinder so its listener can still be detached after the target's
    // field has been nulled.
    unbinder.view2131297399 = view;
    // A debouncing listener keeps a quick double tap from running onViewClicked twice for one
    // gesture.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'onViewClicked'");
    target.btnComplete = (TextView) finder.castView(view, R.id.btn_complete, "field 'btnComplete'");
    unbinder.view2131296341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Subclasses can override this to return an extended unbinder that bind then fills.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CheckVerificationCodeActivity> implements Unbinder {
    private T target;

    View view2131297399;
    View view2131296341;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is nulled after the first unbind, so this guard rejects any repeat call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.etPhone = null;
      target.etCode = null;
      // The listener is cleared through the stored view, not through the target field.
      view2131297399.setOnClickListener(null);
      target.tvGetCode = null;
      view2131296341.setOnClickListener(null);
      target.btnComplete = null;
    }
  }
}
