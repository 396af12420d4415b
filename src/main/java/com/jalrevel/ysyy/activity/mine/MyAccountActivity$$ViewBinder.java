/*
 * Binds the account screen's views and its pay button onto a MyAccountActivity, and undoes those
 * bindings later. bind looks up each required view by id and assigns it to the activity's fields.
 * It then wires the pay button to onViewClicked and returns an InnerUnbinder. That unbinder keeps
 * the button so it can later null the fields and remove the click listener.
 */
package com.jalrevel.ysyy.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;

public class MyAccountActivity$$ViewBinder<T extends MyAccountActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookups so that the pay button view can be stored on it
    // for removing the listener later.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.recyRecharge = finder.castView(finder.findRequiredView(source, R.id.recy_recharge, "field 'recyRecharge'"), R.id.recy_recharge, "field 'recyRecharge'");
    target.tvBalanceNum = finder.castView(finder.findRequiredView(source, R.id.tv_balance_num, "field 'tvBalanceNum'"), R.id.tv_balance_num, "field 'tvBalanceNum'");
    target.tvExplain1 = finder.castView(finder.findRequiredView(source, R.id.tv_explain_1, "field 'tvExplain1'"), R.id.tv_explain_1, "field 'tvExplain1'");
    target.tvExplain2 = finder.castView(finder.findRequiredView(source, R.id.tv_explain_2, "field 'tvExplain2'"), R.id.tv_explain_2, "field 'tvExplain2'");
    target.tvAccountWithdraw = finder.castView(finder.findRequiredView(source, R.id.tv_account_withdraw, "field 'tvAccountWithdraw'"), R.id.tv_account_withdraw, "field 'tvAccountWithdraw'");
    // The description string only labels the lookup; it names the method this view triggers rather
    // than a field.
    unbinder.confirmationPayView = finder.findRequiredView(source, R.id.tv_confirmation_pay, "method 'onViewClicked'");
    // The ButterKnife debouncing listener ignores a click that arrives right after another one, so
    // a fast double tap calls onViewClicked once.
    unbinder.confirmationPayView.setOnClickListener(new DebouncingOnClickListener() {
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

  protected static class InnerUnbinder<T extends MyAccountActivity> implements Unbinder {
    private T target;

    View confirmationPayView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind call throws, because target is nulled after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.recyRecharge = null;
      target.tvBalanceNum = null;
      target.tvExplain1 = null;
      target.tvExplain2 = null;
      target.tvAccountWithdraw = null;

      // Removing the listener drops the anonymous click listener, which holds a reference to the
      // activity.
      confirmationPayView.setOnClickListener(null);
    }
  }
}
