/*
 * Connects OrderConfirmActivity's view fields to the views in its layout through Butter Knife, and
 * later releases them. bind looks up each of the ten ids in the source, casts each view to its
 * field's type and stores it on the target. It then returns an InnerUnbinder that holds that
 * target. Calling unbind on that object once sets the same ten fields back to null, and a second
 * call throws.
 */
package com.jalrevel.ysyy.activity.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;

public class OrderConfirmActivity$$ViewBinder<T extends OrderConfirmActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView treats a missing id as an error and puts the quoted field name in its
    // message. castView does the same when the view is not of the field's type, so a layout
    // without tv_address_name stops binding here and no unbinder is returned.
    target.tvAddressName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_address_name, "field 'tvAddressName'"), R.id.tv_address_name, "field 'tvAddressName'");
    target.tvAddressPhone = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_address_phone, "field 'tvAddressPhone'"), R.id.tv_address_phone, "field 'tvAddressPhone'");
    target.tvAddressDesc = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_address_desc, "field 'tvAddressDesc'"), R.id.tv_address_desc, "field 'tvAddressDesc'");
    target.llAddressShow = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_address_show, "field 'llAddressShow'"), R.id.ll_address_show, "field 'llAddressShow'");
    target.tvAddressNo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_address_no, "field 'tvAddressNo'"), R.id.tv_address_no, "field 'tvAddressNo'");
    target.recyGood = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recy_good, "field 'recyGood'"), R.id.recy_good, "field 'recyGood'");
    target.tvPostage = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_postage, "field 'tvPostage'"), R.id.tv_postage, "field 'tvPostage'");
    target.tvPriceTotal = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_price_total, "field 'tvPriceTotal'"), R.id.tv_price_total, "field 'tvPriceTotal'");
    target.tvShopNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_shop_num, "field 'tvShopNum'"), R.id.tv_shop_num, "field 'tvShopNum'");
    target.btnSettle = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_settle, "field 'btnSettle'"), R.id.btn_settle, "field 'btnSettle'");
    return unbinder;
  }

  /**
   * A protected hook that supplies the unbinder bind returns. A subclass can override it to return
   * its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OrderConfirmActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the "already unbound" flag. It is cleared after the first call, so any
      // repeated unbind fails at once instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every field that bind assigned, releasing the views. A subclass that extends this
     * method has to stay in step with the assignments in bind.
     */
    protected void unbind(T target) {
      target.tvAddressName = null;
      target.tvAddressPhone = null;
      target.tvAddressDesc = null;
      target.llAddressShow = null;
      target.tvAddressNo = null;
      target.recyGood = null;
      target.tvPostage = null;
      target.tvPriceTotal = null;
      target.tvShopNum = null;
      target.btnSettle = null;
    }
  }
}
