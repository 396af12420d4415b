/*
 * Attaches the payment sheet's views to the activity's fields and detaches them again. These are
 * the dismiss icons, the price label, the two payment-method rows with their check icons, and the
 * confirm button. bind visits each id in turn, requires it in the source, casts it into the
 * field's type, and then returns an unbinder holding the target. That unbinder's unbind works
 * once: it nulls every bound field and drops the target, and any later call throws.
 */
package com.jalrevel.ysyy.activity.common;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;

public class PayWxAliActivity$$ViewBinder<T extends com.jalrevel.ysyy.activity.common.PayWxAliActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // Every lookup here is required, so each id must exist in the inflated layout; the quoted text
    // names the field in any failure report.
    view = finder.findRequiredView(source, R.id.iv_pay_cancel, "field 'ivPayCancel'");
    target.ivPayCancel = finder.castView(view, R.id.iv_pay_cancel, "field 'ivPayCancel'");
    view = finder.findRequiredView(source, R.id.iv_pay_close, "field 'ivPayClose'");
    target.ivPayClose = finder.castView(view, R.id.iv_pay_close, "field 'ivPayClose'");
    view = finder.findRequiredView(source, R.id.tv_pay_price, "field 'tvPayPrice'");
    target.tvPayPrice = finder.castView(view, R.id.tv_pay_price, "field 'tvPayPrice'");
    view = finder.findRequiredView(source, R.id.lin_pay_alipay, "field 'linPayAlipay'");
    target.linPayAlipay = finder.castView(view, R.id.lin_pay_alipay, "field 'linPayAlipay'");
    view = finder.findRequiredView(source, R.id.iv_pay_alipay_select, "field 'ivPayAlipaySelect'");
    target.ivPayAlipaySelect = finder.castView(view, R.id.iv_pay_alipay_select, "field 'ivPayAlipaySelect'");
    view = finder.findRequiredView(source, R.id.lin_pay_weixin, "field 'linPayWeixin'");
    target.linPayWeixin = finder.castView(view, R.id.lin_pay_weixin, "field 'linPayWeixin'");
    view = finder.findRequiredView(source, R.id.iv_pay_weixin_select, "field 'ivPayWeixinSelect'");
    target.ivPayWeixinSelect = finder.castView(view, R.id.iv_pay_weixin_select, "field 'ivPayWeixinSelect'");
    view = finder.findRequiredView(source, R.id.btn_pay_confirm, "field 'btnPayConfirm'");
    target.btnPayConfirm = finder.castView(view, R.id.btn_pay_confirm, "field 'btnPayConfirm'");
    return unbinder;
  }

  /**
   * Being protected, this can be overridden to return a subclass of InnerUnbinder whose unbind(T)
   * clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.jalrevel.ysyy.activity.common.PayWxAliActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Nulling the target after the fields are reset is what lets the check above reject a second
      // unbind.
      target = null;
    }

    protected void unbind(T target) {
      target.ivPayCancel = null;
      target.ivPayClose = null;
      target.tvPayPrice = null;
      target.linPayAlipay = null;
      target.ivPayAlipaySelect = null;
      target.linPayWeixin = null;
      target.ivPayWeixinSelect = null;
      target.btnPayConfirm = null;
    }
  }
}
