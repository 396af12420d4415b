/*
 * Binds the four view fields of CourseTeacherFragment to views found by id in the source, and
 * returns an unbinder that clears them. bind resolves each required view and checks its class
 * before assigning it. The InnerUnbinder holds the target until unbind nulls the fields; after
 * that, any further call throws.
 */
package com.jalrevel.ysyy.fragment.course;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.mclibrary.views.RoundImageView;
import com.jalrevel.ysyy.R;

public class CourseTeacherFragment$$ViewBinder<T extends CourseTeacherFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created before the lookups so the returned unbinder refers to the same target that gets
    // filled.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.ivTeacher = (RoundImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_teacher, "field 'ivTeacher'"), R.id.iv_teacher, "field 'ivTeacher'");
    target.tvTeacherName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_teacher_name, "field 'tvTeacherName'"), R.id.tv_teacher_name, "field 'tvTeacherName'");
    target.tvTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
    target.recyContent = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recy_content, "field 'recyContent'"), R.id.recy_content, "field 'recyContent'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CourseTeacherFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so calling it twice is an error.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must mirror the fields assigned in bind, or an uncleared view stays reachable.
     */
    protected void unbind(T target) {
      target.ivTeacher = null;
      target.tvTeacherName = null;
      target.tvTime = null;
      target.recyContent = null;
    }
  }
}
