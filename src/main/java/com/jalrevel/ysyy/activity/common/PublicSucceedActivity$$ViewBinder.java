/*
 * Binds the five widget fields of PublicSucceedActivity from a view source and returns an object
 * that clears them again. bind looks up each required view by its id, casts it to the field's
 * widget type and assigns it to the target. It then returns the InnerUnbinder built by
 * createUnbinder, which holds the target until unbind runs once.
 */
package com.jalrevel.ysyy.activity.common;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;

public class PublicSucceedActivity$$ViewBinder<T extends PublicSucceedActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails when the id is absent, and the quoted string names the field in that
    // failure; castView checks the found view against the field's widget type.
    target.ivPublicSucceedImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_public_succeed_img, "field 'ivPublicSucceedImg'"), R.id.iv_public_succeed_img, "field 'ivPublicSucceedImg'");
    target.tvSucceedTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_public_succeed_title, "field 'tvSucceedTitle'"), R.id.tv_public_succeed_title, "field 'tvSucceedTitle'");
    target.tvSucceedNotes = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_public_succeed_notes, "field 'tvSucceedNotes'"), R.id.tv_public_succeed_notes, "field 'tvSucceedNotes'");
    target.ivApplySucceedQR = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_public_succeed_qr, "field 'ivApplySucceedQR'"), R.id.iv_public_succeed_qr, "field 'ivApplySucceedQR'");
    target.btnSucceedConfirm = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_public_succeed_confirm, "field 'btnSucceedConfirm'"), R.id.btn_public_succeed_confirm, "field 'btnSucceedConfirm'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return an unbinder that also clears that subclass's own
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PublicSucceedActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is set to null after the first call, so a second unbind throws; each unbinder
      // clears its fields exactly once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.ivPublicSucceedImg = null;
      target.tvSucceedTitle = null;
      target.tvSucceedNotes = null;
      target.ivApplySucceedQR = null;
      target.btnSucceedConfirm = null;
    }
  }
}
