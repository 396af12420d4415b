/*
 * Connects a CourseDetailsActivity's six view fields to the views in its layout and later clears
 * them. bind looks up each required view by id, casts it to the field's type and assigns it, then
 * returns an InnerUnbinder that holds the activity until unbind sets the same six fields back to
 * null.
 */
package com.jalrevel.ysyy.activity.course;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dueeeke.videoplayer.player.IjkVideoView;
import com.jalrevel.ysyy.R;

public class CourseDetailsActivity$$ViewBinder<T extends CourseDetailsActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // The field description passed with each lookup and cast names the field in the error raised
    // if the view is missing or has the wrong type.
    target.vpCourse = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.vp_course, "field 'vpCourse'"), R.id.vp_course, "field 'vpCourse'");
    target.tbCourse = (TabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tb_course, "field 'tbCourse'"), R.id.tb_course, "field 'tbCourse'");
    target.videoplayer = (IjkVideoView) finder.castView((View) finder.findRequiredView(source, R.id.customvideoplayer, "field 'videoplayer'"), R.id.customvideoplayer, "field 'videoplayer'");
    target.btn_course_apply = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_course_apply, "field 'btn_course_apply'"), R.id.btn_course_apply, "field 'btn_course_apply'");
    target.iv_course_details_back = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_course_details_back, "field 'iv_course_details_back'"), R.id.iv_course_details_back, "field 'iv_course_details_back'");
    target.iv_on_over_pay_play = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_on_over_pay_play, "field 'iv_on_over_pay_play'"), R.id.iv_on_over_pay_play, "field 'iv_on_over_pay_play'");
    return unbinder;
  }

  /**
   * Being protected, this can be overridden to return an InnerUnbinder subclass that clears
   * further fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CourseDetailsActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // unbind works only once: the target is set to null after clearing, so a second call reaches
      // this check and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields bind assigned, so the activity holds no view references after
     * unbinding.
     */
    protected void unbind(T target) {
      target.vpCourse = null;
      target.tbCourse = null;
      target.videoplayer = null;
      target.btn_course_apply = null;
      target.iv_course_details_back = null;
      target.iv_on_over_pay_play = null;
    }
  }
}
