/*
 * Binds the three withdraw views of WithdrawActivity to its annotated fields by view id and
 * returns an unbinder that later clears them. bind looks up each required view in the source,
 * casts it to the field's type and stores it on the target. The unbinder keeps the target until
 * unbind nulls those fields and drops its reference, so a second unbind throws.
 */
package com.jalrevel.ysyy.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;

public class WithdrawActivity$$ViewBinder<T extends WithdrawActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup and keeps the target it will later clear.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.withdraw_money_tv, "field 'withdraw_money_tv'");
    target.withdraw_money_tv = finder.castView(view, R.id.withdraw_money_tv, "field 'withdraw_money_tv'");
    view = finder.findRequiredView(source, R.id.withdraw_money_edt, "field 'withdraw_money_edt'");
    target.withdraw_money_edt = finder.castView(view, R.id.withdraw_money_edt, "field 'withdraw_money_edt'");
    view = finder.findRequiredView(source, R.id.withdraw_submit_btn, "field 'withdraw_submit_btn'");
    target.withdraw_submit_btn = finder.castView(view, R.id.withdraw_submit_btn, "field 'withdraw_submit_btn'");
    return unbinder;
  }

  /**
   * Overriding this lets a subclass return its own unbinder that clears further fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends WithdrawActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so calling it twice fails here instead of silently
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference is what makes a later unbind call throw.
      target = null;
    }

    protected void unbind(T target) {
      target.withdraw_money_tv = null;
      target.withdraw_money_edt = null;
      target.withdraw_submit_btn = null;
    }
  }
}
