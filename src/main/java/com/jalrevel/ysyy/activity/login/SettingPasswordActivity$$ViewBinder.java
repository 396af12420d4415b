/*
 * Binds the two password EditText fields and the completion button of a SettingPasswordActivity,
 * and returns an unbinder that undoes those bindings. bind finds each view by resource ID through
 * the Finder and assigns the fields on the target. It gives the button a debouncing click listener
 * that forwards to onViewClicked. The button view is kept on the unbinder so that unbind can
 * detach that listener later.
 */
package com.jalrevel.ysyy.activity.login;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;

public class SettingPasswordActivity$$ViewBinder<T extends SettingPasswordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    SettingPasswordActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    target.etPassword1 = finder.castView(finder.findRequiredView(source, R.id.et_password_1, "field 'etPassword1'"), R.id.et_password_1, "field 'etPassword1'");
    target.etPassword2 = finder.castView(finder.findRequiredView(source, R.id.et_password_2, "field 'etPassword2'"), R.id.et_password_2, "field 'etPassword2'");
    View view;
    // The description string is used in the error message if the view is missing from the layout.
    view = finder.findRequiredView(source, R.id.btn_complete, "method 'onViewClicked'");
    unbinder.btnComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends SettingPasswordActivity> implements Unbinder {
    private T target;

    /**
     * Kept here because the target has no field for the button, and unbind needs it to remove the
     * listener.
     */
    View btnComplete;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call fails here instead of touching
      // cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.etPassword1 = null;
      target.etPassword2 = null;

      btnComplete.setOnClickListener(null);
    }
  }
}
