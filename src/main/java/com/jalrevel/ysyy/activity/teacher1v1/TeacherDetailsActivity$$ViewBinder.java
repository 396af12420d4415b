/*
 * Wires a TeacherDetailsActivity to its layout. bind finds each required view in source through
 * the Finder, casts it to the field's type and stores it on the target. For seven clickable views
 * it also installs a debouncing listener that forwards to the activity's onViewClicked, and saves
 * each of those views in an InnerUnbinder, which bind returns. Calling unbind on that object later
 * clears the saved listeners and nulls the target's view fields; a second unbind throws.
 */
package com.jalrevel.ysyy.activity.teacher1v1;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.mclibrary.views.RoundImageView;
import com.jalrevel.ysyy.R;

/**
 * Binds TeacherDetailsActivity or a subclass; the bound type T lets bind assign the activity's
 * package-private view fields directly.
 */
public class TeacherDetailsActivity$$ViewBinder<T extends TeacherDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded on it as
    // soon as its listener is set. Subclasses can supply their own through createUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Reused for each clickable view, so one reference can be cast into the field, saved on the
    // unbinder and given a listener.
    View view;
    // findRequiredView fails with the quoted description if the id is missing from source, and
    // castView fails if the view found is not of the field's type. A layout change that drops or
    // retypes any of these views therefore stops binding here instead of leaving a null field.
    target.imTeacherHead = (RoundImageView) finder.castView(finder.findRequiredView(source, R.id.im_teacher_head, "field 'imTeacherHead'"), R.id.im_teacher_head, "field 'imTeacherHead'");
    target.teacherName = (TextView) finder.castView(finder.findRequiredView(source, R.id.teacher_name, "field 'teacherName'"), R.id.teacher_name, "field 'teacherName'");
    target.tvTeacherId = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_teacher_id, "field 'tvTeacherId'"), R.id.tv_teacher_id, "field 'tvTeacherId'");
    target.tvTeacherPrice = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_teacher_price, "field 'tvTeacherPrice'"), R.id.tv_teacher_price, "field 'tvTeacherPrice'");
    target.tvTeacherFansNum = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_teacher_fans_num, "field 'tvTeacherFansNum'"), R.id.tv_teacher_fans_num, "field 'tvTeacherFansNum'");
    target.tvMinutePrice = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_minute_price, "field 'tvMinutePrice'"), R.id.tv_minute_price, "field 'tvMinutePrice'");
    // The description names both the field and onViewClicked, so a missing view reports every
    // binding that depends on it.
    view = finder.findRequiredView(source, R.id.btn_follow, "field 'btnFollow' and method 'onViewClicked'");
    target.btnFollow = (Button) finder.castView(view, R.id.btn_follow, "field 'btnFollow'");
    // Saved so unbind can detach this listener later; the numeric field name only ties the field
    // to this view.
    unbinder.view2131296354 = view;
    // The debouncing listener drops clicks that arrive before it re-enables after a previous one.
    // The activity's own isFastClick check in onViewClicked runs on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTeacherAuthentication = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_teacher_authentication, "field 'tvTeacherAuthentication'"), R.id.tv_teacher_authentication, "field 'tvTeacherAuthentication'");
    target.tvTeacherHuoli = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_teacher_huoli, "field 'tvTeacherHuoli'"), R.id.tv_teacher_huoli, "field 'tvTeacherHuoli'");
    target.tvTeacherAddress = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_teacher_address, "field 'tvTeacherAddress'"), R.id.tv_teacher_address, "field 'tvTeacherAddress'");
    view = finder.findRequiredView(source, R.id.tv_teacher_information, "field 'tvTeacherInformation' and method 'onViewClicked'");
    target.tvTeacherInformation = (TextView) finder.castView(view, R.id.tv_teacher_information, "field 'tvTeacherInformation'");
    unbinder.view2131297714 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_teacher_video, "field 'tvTeacherVideo' and method 'onViewClicked'");
    target.tvTeacherVideo = (TextView) finder.castView(view, R.id.tv_teacher_video, "field 'tvTeacherVideo'");
    unbinder.view2131297734 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_teacher_photo, "field 'tvTeacherPhoto' and method 'onViewClicked'");
    target.tvTeacherPhoto = (TextView) finder.castView(view, R.id.tv_teacher_photo, "field 'tvTeacherPhoto'");
    unbinder.view2131297725 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.revLabelTeacher = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.rev_label_teacher, "field 'revLabelTeacher'"), R.id.rev_label_teacher, "field 'revLabelTeacher'");
    target.tvTeacherInfo = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_teacher_info, "field 'tvTeacherInfo'"), R.id.tv_teacher_info, "field 'tvTeacherInfo'");
    target.tvWorksContent = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_works_content, "field 'tvWorksContent'"), R.id.tv_works_content, "field 'tvWorksContent'");
    target.revTeacherHonor = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.rev_teacher_honor, "field 'revTeacherHonor'"), R.id.rev_teacher_honor, "field 'revTeacherHonor'");
    target.revTeacherExperience = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.rev_teacher_experience, "field 'revTeacherExperience'"), R.id.rev_teacher_experience, "field 'revTeacherExperience'");
    target.revTeacherEvaluate = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.rev_teacher_evaluate, "field 'revTeacherEvaluate'"), R.id.rev_teacher_evaluate, "field 'revTeacherEvaluate'");
    target.revTeacherVideo = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.rev_teacher_video, "field 'revTeacherVideo'"), R.id.rev_teacher_video, "field 'revTeacherVideo'");
    target.revTeacherPhoto = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.rev_teacher_photo, "field 'revTeacherPhoto'"), R.id.rev_teacher_photo, "field 'revTeacherPhoto'");
    target.llyEmpty = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.lly_empty, "field 'llyEmpty'"), R.id.lly_empty, "field 'llyEmpty'");
    target.tvEmptyContent = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_empty_content, "field 'tvEmptyContent'"), R.id.tv_empty_content, "field 'tvEmptyContent'");
    target.llyTeacherInformation = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.lly_teacher_information, "field 'llyTeacherInformation'"), R.id.lly_teacher_information, "field 'llyTeacherInformation'");
    target.relCallDiv = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rel_call_div, "field 'relCallDiv'"), R.id.rel_call_div, "field 'relCallDiv'");
    view = finder.findRequiredView(source, R.id.btn_live_video, "field 'btn_live_video' and method 'onViewClicked'");
    target.btn_live_video = (Button) finder.castView(view, R.id.btn_live_video, "field 'btn_live_video'");
    unbinder.view2131296356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back area and the order text have no field on the activity. They are looked up only to
    // receive the click listener, so the unbinder holds the only reference to them.
    view = finder.findRequiredView(source, R.id.lly_back, "method 'onViewClicked'");
    unbinder.view2131296835 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_live_order, "method 'onViewClicked'");
    unbinder.view2131297448 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The returned unbinder is the only handle for undoing these bindings; without it the
    // listeners stay attached to the views.
    return unbinder;
  }

  /**
   * Subclasses can return their own InnerUnbinder subclass here to clear extra bindings; the base
   * version returns one that holds only the target.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and each view that received a click listener, so listeners can be detached
   * even for the two views that have no activity field.
   */
  @SuppressWarnings("unused")
  protected static class InnerUnbinder<T extends TeacherDetailsActivity> implements Unbinder {
    /**
     * Set to null after the first unbind, which is how a repeated call is detected.
     */
    private T target;

    View view2131296354;

    View view2131297714;

    View view2131297734;

    View view2131297725;

    View view2131296356;

    View view2131296835;

    View view2131297448;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws instead of clearing again, because the fields and listeners are
      // already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Clearing runs before target is nulled because the overload needs the activity.
      unbind(target);
      target = null;
    }

    /**
     * Subclass hook that detaches every listener saved by bind and sets each bound field back to
     * null, in the order bind set them. An override should call through so these views are still
     * released.
     */
    protected void unbind(T target) {
      target.imTeacherHead = null;
      target.teacherName = null;
      target.tvTeacherId = null;
      target.tvTeacherPrice = null;
      target.tvTeacherFansNum = null;
      target.tvMinutePrice = null;
      // Removing the listener also drops the anonymous listener's captured reference to target,
      // which would otherwise keep the activity reachable from the view.
      view2131296354.setOnClickListener(null);
      target.btnFollow = null;
      target.tvTeacherAuthentication = null;
      target.tvTeacherHuoli = null;
      target.tvTeacherAddress = null;
      view2131297714.setOnClickListener(null);
      target.tvTeacherInformation = null;
      view2131297734.setOnClickListener(null);
      target.tvTeacherVideo = null;
      view2131297725.setOnClickListener(null);
      target.tvTeacherPhoto = null;
      target.revLabelTeacher = null;
      target.tvTeacherInfo = null;
      target.tvWorksContent = null;
      target.revTeacherHonor = null;
      target.revTeacherExperience = null;
      target.revTeacherEvaluate = null;
      target.revTeacherVideo = null;
      target.revTeacherPhoto = null;
      target.llyEmpty = null;
      target.tvEmptyContent = null;
      target.llyTeacherInformation = null;
      target.relCallDiv = null;
      view2131296356.setOnClickListener(null);
      target.btn_live_video = null;
      // These two views have no activity field, so clearing their listeners is all that is needed.
      view2131296835.setOnClickListener(null);
      view2131297448.setOnClickListener(null);
    }
  }
}
