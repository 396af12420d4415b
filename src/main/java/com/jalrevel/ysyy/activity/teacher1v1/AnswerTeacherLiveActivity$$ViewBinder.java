/*
 * Binds the incoming-call screen's views to AnswerTeacherLiveActivity and later undoes that
 * binding. bind looks up eight display views and assigns them to the activity's fields, then wires
 * both call buttons to onViewClicked. The InnerUnbinder it returns keeps the two button views, so
 * unbind can later null the fields and drop the listeners. unbind must come after bind and can run
 * only once.
 */
package com.jalrevel.ysyy.activity.teacher1v1;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;

public class AnswerTeacherLiveActivity$$ViewBinder<T extends com.jalrevel.ysyy.activity.teacher1v1.AnswerTeacherLiveActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created first so that the button views found below can be stored on it for unbind.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with an exception naming the field if the layout lacks this id.
    // castView then casts the view to the field's declared type.
    target.imAnswerTeacherPhoto = finder.castView(finder.findRequiredView(source, R.id.im_answer_teacher_photo, "field 'imAnswerTeacherPhoto'"), R.id.im_answer_teacher_photo, "field 'imAnswerTeacherPhoto'");
    target.tvAnswerTeacherName = finder.castView(finder.findRequiredView(source, R.id.tv_answer_teacher_name, "field 'tvAnswerTeacherName'"), R.id.tv_answer_teacher_name, "field 'tvAnswerTeacherName'");
    target.tvTeacherSex = finder.castView(finder.findRequiredView(source, R.id.tv_teacher_sex, "field 'tvTeacherSex'"), R.id.tv_teacher_sex, "field 'tvTeacherSex'");
    target.tvTeacherLabel1 = finder.castView(finder.findRequiredView(source, R.id.tv_teacher_label_1, "field 'tvTeacherLabel1'"), R.id.tv_teacher_label_1, "field 'tvTeacherLabel1'");
    target.tvTeacherLabel2 = finder.castView(finder.findRequiredView(source, R.id.tv_teacher_label_2, "field 'tvTeacherLabel2'"), R.id.tv_teacher_label_2, "field 'tvTeacherLabel2'");
    target.tvTeacherLabel3 = finder.castView(finder.findRequiredView(source, R.id.tv_teacher_label_3, "field 'tvTeacherLabel3'"), R.id.tv_teacher_label_3, "field 'tvTeacherLabel3'");
    target.tvZhanNum = finder.castView(finder.findRequiredView(source, R.id.tv_zhan_num, "field 'tvZhanNum'"), R.id.tv_zhan_num, "field 'tvZhanNum'");
    target.tvBuzhanNum = finder.castView(finder.findRequiredView(source, R.id.tv_buzhan_num, "field 'tvBuzhanNum'"), R.id.tv_buzhan_num, "field 'tvBuzhanNum'");
    // Both buttons share one handler, and the activity tells them apart by view id.
    unbinder.imCancelLivePhoneView = finder.findRequiredView(source, R.id.im_cancel_live_phone, "method 'onViewClicked'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so one tap does not send two requests.
    unbinder.imCancelLivePhoneView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    unbinder.imAnswerLivePhoneView = finder.findRequiredView(source, R.id.im_answer_live_phone, "method 'onViewClicked'");
    unbinder.imAnswerLivePhoneView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    return unbinder;
  }

  /**
   * Kept as a separate method so that a subclass of the binder can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.jalrevel.ysyy.activity.teacher1v1.AnswerTeacherLiveActivity> implements Unbinder {
    private T target;

    View imCancelLivePhoneView;

    View imAnswerLivePhoneView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target also serves as the already-unbound flag, so a second unbind call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears only what bind set: the eight view fields and the two click listeners. The buttons
     * have no fields on the activity.
     */
    protected void unbind(T target) {
      target.imAnswerTeacherPhoto = null;
      target.tvAnswerTeacherName = null;
      target.tvTeacherSex = null;
      target.tvTeacherLabel1 = null;
      target.tvTeacherLabel2 = null;
      target.tvTeacherLabel3 = null;
      target.tvZhanNum = null;
      target.tvBuzhanNum = null;

      imCancelLivePhoneView.setOnClickListener(null);
      imAnswerLivePhoneView.setOnClickListener(null);
    }
  }
}
