/*
 * Connects BecomeTeacherActivity's four view fields to the views in its layout and returns an
 * Unbinder that later clears them. bind looks up each view by id in the source, casts it to the
 * field's type and stores it on the target. InnerUnbinder keeps the target only until its single
 * unbind call.
 */
package com.jalrevel.ysyy.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;

public class BecomeTeacherActivity$$ViewBinder<T extends BecomeTeacherActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws instead of returning null when the id is missing, and the quoted
    // field text names the field in that error, so the layout must contain all four ids.
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'tvTips'");
    target.tvTips = finder.castView(view, R.id.tv_tips, "field 'tvTips'");
    view = finder.findRequiredView(source, R.id.tv_become_teacher_agreement, "field 'tvTeacherAgreement'");
    target.tvTeacherAgreement = finder.castView(view, R.id.tv_become_teacher_agreement, "field 'tvTeacherAgreement'");
    view = finder.findRequiredView(source, R.id.cb_become_teacher_agreement, "field 'cbTeacherAgreement'");
    target.cbTeacherAgreement = finder.castView(view, R.id.cb_become_teacher_agreement, "field 'cbTeacherAgreement'");
    view = finder.findRequiredView(source, R.id.btn_become_teacher_confirm, "field 'btnBecomeTeacherConfirm'");
    target.btnBecomeTeacherConfirm = finder.castView(view, R.id.btn_become_teacher_confirm, "field 'btnBecomeTeacherConfirm'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends BecomeTeacherActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing target afterwards makes a second unbind fail here instead of touching a released
      // activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvTips = null;
      target.tvTeacherAgreement = null;
      target.cbTeacherAgreement = null;
      target.btnBecomeTeacherConfirm = null;
    }
  }
}
