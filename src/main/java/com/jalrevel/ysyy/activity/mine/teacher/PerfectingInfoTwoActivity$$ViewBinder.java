/*
 * Binds the six view fields of PerfectingInfoTwoActivity to their layout views and clears them
 * again. bind creates the unbinder first. It then looks up each required view by id in source,
 * casts it to the field's type and stores it on the target. Calling unbind on the returned object
 * sets the same six fields back to null.
 */
package com.jalrevel.ysyy.activity.mine.teacher;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;

public class PerfectingInfoTwoActivity$$ViewBinder<T extends PerfectingInfoTwoActivity> implements ViewBinder<T> {
  /**
   * Each lookup carries a field description so that a missing or wrongly typed view is reported by
   * name. Views are read in field order, and the first failing lookup throws before the later
   * fields are set.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_become_teacher_education, "field 'tvTeacherEducation'");
    target.tvTeacherEducation = finder.castView(view, R.id.tv_become_teacher_education, "field 'tvTeacherEducation'");
    view = finder.findRequiredView(source, R.id.edt_become_teacher_school, "field 'edtTeacherSchool'");
    target.edtTeacherSchool = finder.castView(view, R.id.edt_become_teacher_school, "field 'edtTeacherSchool'");
    view = finder.findRequiredView(source, R.id.tv_become_teacher_graduate_date, "field 'tvTeacherGraduateDate'");
    target.tvTeacherGraduateDate = finder.castView(view, R.id.tv_become_teacher_graduate_date, "field 'tvTeacherGraduateDate'");
    view = finder.findRequiredView(source, R.id.tv_become_teacher_diploma_notes, "field 'tvTeacherDiplomaNotes'");
    target.tvTeacherDiplomaNotes = finder.castView(view, R.id.tv_become_teacher_diploma_notes, "field 'tvTeacherDiplomaNotes'");
    view = finder.findRequiredView(source, R.id.iv_become_teacher_diploma, "field 'ivTeacherDiploma'");
    target.ivTeacherDiploma = finder.castView(view, R.id.iv_become_teacher_diploma, "field 'ivTeacherDiploma'");
    view = finder.findRequiredView(source, R.id.edt_become_teacher_works, "field 'edtTeacherWorks'");
    target.edtTeacherWorks = finder.castView(view, R.id.edt_become_teacher_works, "field 'edtTeacherWorks'");
    return unbinder;
  }

  /**
   * Protected, so a subclass of this binder can override it to return its own InnerUnbinder that
   * clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends PerfectingInfoTwoActivity> implements Unbinder {
    /**
     * Null once unbind has run, which is what makes a second unbind call throw instead of clearing
     * fields twice.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields that bind set, so the activity keeps no references to its views
     * after unbinding.
     */
    protected void unbind(T target) {
      target.tvTeacherEducation = null;
      target.edtTeacherSchool = null;
      target.tvTeacherGraduateDate = null;
      target.tvTeacherDiplomaNotes = null;
      target.ivTeacherDiploma = null;
      target.edtTeacherWorks = null;
    }
  }
}
