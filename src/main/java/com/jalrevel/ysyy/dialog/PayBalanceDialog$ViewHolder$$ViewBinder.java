/*
 * Binds the seven views of a PayBalanceDialog.ViewHolder by resource id and returns an Unbinder
 * that clears them. bind fills every field from the source view. The returned Unbinder may be used
 * once, after which the holder's fields are null again.
 */
package com.jalrevel.ysyy.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PayBalanceDialog$ViewHolder$$ViewBinder<T extends PayBalanceDialog.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    // findRequiredView throws if the id is absent from the inflated layout, and castView converts
    // the view to the field's type; the quoted field name is used in the error message.
    target.civ_course_buy_photo = finder.castView(finder.findRequiredView(source, R.id.civ_course_buy_photo, "field 'civ_course_buy_photo'"), R.id.civ_course_buy_photo, "field 'civ_course_buy_photo'");
    target.tv_course_buy_title = finder.castView(finder.findRequiredView(source, R.id.tv_course_buy_title, "field 'tv_course_buy_title'"), R.id.tv_course_buy_title, "field 'tv_course_buy_title'");
    target.tv_course_buy_name = finder.castView(finder.findRequiredView(source, R.id.tv_course_buy_name, "field 'tv_course_buy_name'"), R.id.tv_course_buy_name, "field 'tv_course_buy_name'");
    target.tv_course_buy_prise_original = finder.castView(finder.findRequiredView(source, R.id.tv_course_buy_prise_original, "field 'tv_course_buy_prise_original'"), R.id.tv_course_buy_prise_original, "field 'tv_course_buy_prise_original'");
    target.tv_course_buy_price_dis = finder.castView(finder.findRequiredView(source, R.id.tv_course_buy_price_dis, "field 'tv_course_buy_price_dis'"), R.id.tv_course_buy_price_dis, "field 'tv_course_buy_price_dis'");
    target.tv_course_buy_balance = finder.castView(finder.findRequiredView(source, R.id.tv_course_buy_balance, "field 'tv_course_buy_balance'"), R.id.tv_course_buy_balance, "field 'tv_course_buy_balance'");
    target.btn_course_buy_confirm = finder.castView(finder.findRequiredView(source, R.id.btn_course_buy_confirm, "field 'btn_course_buy_confirm'"), R.id.btn_course_buy_confirm, "field 'btn_course_buy_confirm'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PayBalanceDialog.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Guards against a second call: target is nulled after the first unbind, so calling again
     * throws IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the same seven fields that bind assigned, so the holder stops referencing the views;
     * subclasses can change this through createUnbinder.
     */
    protected void unbind(T target) {
      target.civ_course_buy_photo = null;
      target.tv_course_buy_title = null;
      target.tv_course_buy_name = null;
      target.tv_course_buy_prise_original = null;
      target.tv_course_buy_price_dis = null;
      target.tv_course_buy_balance = null;
      target.btn_course_buy_confirm = null;
    }
  }
}
