/*
 * Connects the view fields of Teacher1v1DetailsActivity to the views in its layout, and later
 * clears them. bind looks up each of the twelve views by resource id in source, casts it to the
 * field's type and stores it on the target. It returns an unbinder that holds the target. Calling
 * unbind on that unbinder sets all twelve fields back to null, and it may be called only once per
 * bind.
 */
package com.jalrevel.ysyy.activity.teacher1v1;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.mclibrary.views.RoundImageView;
import com.jalrevel.ysyy.R;

public class Teacher1v1DetailsActivity$$ViewBinder<T extends Teacher1v1DetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup. If a required view is missing, the lookup throws
    // and this unbinder is never returned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with an exception when the id is absent from source, and castView
    // fails when the view is not of the field's type. The quoted text names the field in that
    // error message.
    target.imTeacherHead = finder.castView(finder.<View>findRequiredView(source, R.id.im_teacher_head, "field 'imTeacherHead'"), R.id.im_teacher_head, "field 'imTeacherHead'");
    target.tvTeacherName = finder.castView(finder.<View>findRequiredView(source, R.id.tv_teacher_name, "field 'tvTeacherName'"), R.id.tv_teacher_name, "field 'tvTeacherName'");
    target.tvTeacherIntroduce = finder.castView(finder.<View>findRequiredView(source, R.id.tv_teacher_introduce, "field 'tvTeacherIntroduce'"), R.id.tv_teacher_introduce, "field 'tvTeacherIntroduce'");
    target.revAboutTeacher = finder.castView(finder.<View>findRequiredView(source, R.id.rev_about_teacher, "field 'revAboutTeacher'"), R.id.rev_about_teacher, "field 'revAboutTeacher'");
    target.tvTeacherInfo = finder.castView(finder.<View>findRequiredView(source, R.id.tv_teacher_info, "field 'tvTeacherInfo'"), R.id.tv_teacher_info, "field 'tvTeacherInfo'");
    target.relTeacherDiv = finder.castView(finder.<View>findRequiredView(source, R.id.rel_teacher_div, "field 'relTeacherDiv'"), R.id.rel_teacher_div, "field 'relTeacherDiv'");
    target.tvWorksContent = finder.castView(finder.<View>findRequiredView(source, R.id.tv_works_content, "field 'tvWorksContent'"), R.id.tv_works_content, "field 'tvWorksContent'");
    target.revTeacherHonor = finder.castView(finder.<View>findRequiredView(source, R.id.rev_teacher_honor, "field 'revTeacherHonor'"), R.id.rev_teacher_honor, "field 'revTeacherHonor'");
    target.revTeacherExperience = finder.castView(finder.<View>findRequiredView(source, R.id.rev_teacher_experience, "field 'revTeacherExperience'"), R.id.rev_teacher_experience, "field 'revTeacherExperience'");
    target.imColler = finder.castView(finder.<View>findRequiredView(source, R.id.im_coller_teacher, "field 'imColler'"), R.id.im_coller_teacher, "field 'imColler'");
    target.tvTeacherDetailsCourse = finder.castView(finder.<View>findRequiredView(source, R.id.tv_teacher_details_course, "field 'tvTeacherDetailsCourse'"), R.id.tv_teacher_details_course, "field 'tvTeacherDetailsCourse'");
    target.btnTeacherDetailsCompile = finder.castView(finder.<View>findRequiredView(source, R.id.btn_teacher_details_compile, "field 'btnTeacherDetailsCompile'"), R.id.btn_teacher_details_compile, "field 'btnTeacherDetailsCompile'");
    return unbinder;
  }

  /**
   * Subclasses can override this to supply an unbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends Teacher1v1DetailsActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws here, because the first one already cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference marks this unbinder as used and stops it from keeping the activity
      // reachable.
      target = null;
    }

    /**
     * Clears the same twelve fields that bind assigned, so no view is reachable through them after
     * unbinding.
     */
    protected void unbind(T target) {
      target.imTeacherHead = null;
      target.tvTeacherName = null;
      target.tvTeacherIntroduce = null;
      target.revAboutTeacher = null;
      target.tvTeacherInfo = null;
      target.relTeacherDiv = null;
      target.tvWorksContent = null;
      target.revTeacherHonor = null;
      target.revTeacherExperience = null;
      target.imColler = null;
      target.tvTeacherDetailsCourse = null;
      target.btnTeacherDetailsCompile = null;
    }
  }
}
