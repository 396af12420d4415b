/*
 * Binds the view fields of CourseDescFragment to views looked up by id in the given source, and
 * returns an unbinder that clears those fields again. bind assigns eleven fields: it finds each
 * view with findRequiredView and checks its type with castView. createUnbinder supplies the
 * InnerUnbinder that holds the target until unbind is called. Calling unbind once nulls every
 * field and drops the target, and a second call throws.
 */
package com.jalrevel.ysyy.fragment.course;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;

public class CourseDescFragment$$ViewBinder<T extends CourseDescFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so that it already holds the target when the
    // fields are assigned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // The quoted field description is passed to both finder calls so a missing id or a view of the
    // wrong class is reported by field name.
    target.tv_course_desc_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_course_desc_title, "field 'tv_course_desc_title'"), R.id.tv_course_desc_title, "field 'tv_course_desc_title'");
    target.tv_course_desc_status = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_course_desc_status, "field 'tv_course_desc_status'"), R.id.tv_course_desc_status, "field 'tv_course_desc_status'");
    target.ibt_course_desc_share = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.ibt_course_desc_share, "field 'ibt_course_desc_share'"), R.id.ibt_course_desc_share, "field 'ibt_course_desc_share'");
    target.ibt_course_desc_collect = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.ibt_course_desc_collect, "field 'ibt_course_desc_collect'"), R.id.ibt_course_desc_collect, "field 'ibt_course_desc_collect'");
    target.tv_price_original = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_price_original, "field 'tv_price_original'"), R.id.tv_price_original, "field 'tv_price_original'");
    target.tv_price_dis = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_price_dis, "field 'tv_price_dis'"), R.id.tv_price_dis, "field 'tv_price_dis'");
    target.recyclerCourseDetailsTeacher = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_course_details_teacher, "field 'recyclerCourseDetailsTeacher'"), R.id.recycler_course_details_teacher, "field 'recyclerCourseDetailsTeacher'");
    target.linCourseBuyNotes = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.lin_course_buy_notes, "field 'linCourseBuyNotes'"), R.id.lin_course_buy_notes, "field 'linCourseBuyNotes'");
    target.tvCourseBuyNotes = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_course_buy_notes, "field 'tvCourseBuyNotes'"), R.id.tv_course_buy_notes, "field 'tvCourseBuyNotes'");
    target.tv_teacher_num = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_teacher_num, "field 'tv_teacher_num'"), R.id.tv_teacher_num, "field 'tv_teacher_num'");
    target.iv_details_adv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_details_adv, "field 'iv_details_adv'"), R.id.iv_details_adv, "field 'iv_details_adv'");
    return unbinder;
  }

  /**
   * Protected so that a subclass can return an InnerUnbinder subclass that also clears any extra
   * fields it binds.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CourseDescFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings that were already cleared, so a repeated unbind fails loudly
      // instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference lets the fragment be collected and arms the repeated-call check
      // above.
      target = null;
    }

    /**
     * This must list the same fields that bind assigns, because any field left out keeps its view
     * reachable after unbind.
     */
    protected void unbind(T target) {
      target.tv_course_desc_title = null;
      target.tv_course_desc_status = null;
      target.ibt_course_desc_share = null;
      target.ibt_course_desc_collect = null;
      target.tv_price_original = null;
      target.tv_price_dis = null;
      target.recyclerCourseDetailsTeacher = null;
      target.linCourseBuyNotes = null;
      target.tvCourseBuyNotes = null;
      target.tv_teacher_num = null;
      target.iv_details_adv = null;
    }
  }
}
