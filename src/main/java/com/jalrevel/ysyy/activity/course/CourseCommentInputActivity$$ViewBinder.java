/*
 * Looks up the cover, title, rating and comment views by id and assigns them to the activity's
 * fields. findRequiredView fails the bind if any id is missing from the layout. The returned
 * unbinder nulls those four fields. A second unbind throws, because target is cleared after the
 * first.
 */
package com.jalrevel.ysyy.activity.course;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;

public class CourseCommentInputActivity$$ViewBinder<T extends CourseCommentInputActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.ivCourseCover = finder.castView(finder.findRequiredView(source, R.id.iv_course_cover, "field 'ivCourseCover'"), R.id.iv_course_cover, "field 'ivCourseCover'");
    target.tvCourseTitle = finder.castView(finder.findRequiredView(source, R.id.tv_course_title, "field 'tvCourseTitle'"), R.id.tv_course_title, "field 'tvCourseTitle'");
    target.rbStar = finder.castView(finder.findRequiredView(source, R.id.rb_star, "field 'rbStar'"), R.id.rb_star, "field 'rbStar'");
    target.etComment = finder.castView(finder.findRequiredView(source, R.id.et_comment, "field 'etComment'"), R.id.et_comment, "field 'etComment'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CourseCommentInputActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran once, so calling it again is rejected rather than
      // silently ignored.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.ivCourseCover = null;
      target.tvCourseTitle = null;
      target.rbStar = null;
      target.etComment = null;
    }
  }
}
