/*
 * Binds six views of the comment fragment's layout to its fields through ButterKnife and returns
 * an unbinder that clears them. bind looks up each id with findRequiredView, which fails when the
 * view is absent, then casts the view to the field's type. The unbinder nulls the same six fields
 * in one pass and then drops its reference to the fragment. createUnbinder is protected so a
 * subclass can supply its own unbinder, whose unbind(T) hook does the clearing.
 */
package com.jalrevel.ysyy.fragment.course;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;

public class CourseCommentFragment$$ViewBinder<T extends com.jalrevel.ysyy.fragment.course.CourseCommentFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup reuses the one view variable; the description string names the field in any
    // failure message.
    view = finder.findRequiredView(source, R.id.recy_comment, "field 'recyComment'");
    target.recyComment = (RecyclerView) finder.castView(view, R.id.recy_comment, "field 'recyComment'");
    view = finder.findRequiredView(source, R.id.lin_course_comment, "field 'courseComment'");
    target.courseComment = (LinearLayout) finder.castView(view, R.id.lin_course_comment, "field 'courseComment'");
    view = finder.findRequiredView(source, R.id.llr_commit_div, "field 'llr_commit_div'");
    target.llr_commit_div = (LinearLayout) finder.castView(view, R.id.llr_commit_div, "field 'llr_commit_div'");
    view = finder.findRequiredView(source, R.id.tv_course_comment_score, "field 'tvCourseCommentScore'");
    target.tvCourseCommentScore = (TextView) finder.castView(view, R.id.tv_course_comment_score, "field 'tvCourseCommentScore'");
    view = finder.findRequiredView(source, R.id.tv_course_comment_num, "field 'tvCourseCommentNum'");
    target.tvCourseCommentNum = (TextView) finder.castView(view, R.id.tv_course_comment_num, "field 'tvCourseCommentNum'");
    view = finder.findRequiredView(source, R.id.tv_course_comment_good, "field 'tvCourseCommentGood'");
    target.tvCourseCommentGood = (TextView) finder.castView(view, R.id.tv_course_comment_good, "field 'tvCourseCommentGood'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.jalrevel.ysyy.fragment.course.CourseCommentFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, since the target is set to null after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Overridable hook that receives the still-set target; it must clear the same fields that bind
     * assigned.
     */
    protected void unbind(T target) {
      target.recyComment = null;
      target.courseComment = null;
      target.llr_commit_div = null;
      target.tvCourseCommentScore = null;
      target.tvCourseCommentNum = null;
      target.tvCourseCommentGood = null;
    }
  }
}
