/*
 * Binds the two annotated view fields of PerfectingInfoThreeActivity to views found by resource id
 * in the given source, and returns an unbinder that later sets those same fields back to null.
 * bind looks up and casts each view to its field type. The returned unbinder works only once.
 */
package com.jalrevel.ysyy.activity.mine.teacher;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;

public class PerfectingInfoThreeActivity$$ViewBinder<T extends com.jalrevel.ysyy.activity.mine.teacher.PerfectingInfoThreeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before the fields are assigned and holds the target, so unbind
    // clears exactly the fields set below.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails if the layout has no view with this id. The description string names
    // the field in that failure message.
    target.recyHonourList = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recy_honour_list, "field 'recyHonourList'"), R.id.recy_honour_list, "field 'recyHonourList'");
    target.tvTeacherCertificateAdd = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_teacher_certificate_add, "field 'tvTeacherCertificateAdd'"), R.id.tv_teacher_certificate_add, "field 'tvTeacherCertificateAdd'");
    return unbinder;
  }

  /**
   * A subclass can override this to return an unbinder that also clears fields of its own.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.jalrevel.ysyy.activity.mine.teacher.PerfectingInfoThreeActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so any second call ends here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same two fields that bind assigned, so the activity no longer holds these views.
     */
    protected void unbind(T target) {
      target.recyHonourList = null;
      target.tvTeacherCertificateAdd = null;
    }
  }
}
