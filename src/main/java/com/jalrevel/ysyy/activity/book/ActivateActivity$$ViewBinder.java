/*
 * Binds the activation screen's EditText and Button into an ActivateActivity by looking each view
 * up by id, casting it and assigning it to the target's field. The returned unbinder later sets
 * both fields back to null. bind must run before the fields are used, and unbind works only once.
 */
package com.jalrevel.ysyy.activity.book;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;

public class ActivateActivity$$ViewBinder<T extends ActivateActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if source has no view with this id, so a layout missing it fails at
    // bind time instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.et_activation_code, "field 'etActivationCode'");
    target.etActivationCode = finder.castView(view, R.id.et_activation_code, "field 'etActivationCode'");
    view = finder.findRequiredView(source, R.id.btn_activate_confirm, "field 'btnActivateConfirm'");
    target.btnActivateConfirm = finder.castView(view, R.id.btn_activate_confirm, "field 'btnActivateConfirm'");
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return an unbinder that also clears its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ActivateActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag, so a second unbind call throws instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.etActivationCode = null;
      target.btnActivateConfirm = null;
    }
  }
}
