/*
 * Binds the outgoing-call screen's teacher photo and name to CallTeacherLiveActivity and wires the
 * cancel area to its onViewClicked. The InnerUnbinder it returns keeps that area's view, so unbind
 * can null the two fields and remove the listener, and it can do this only once.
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

public class CallTeacherLiveActivity$$ViewBinder<T extends com.jalrevel.ysyy.activity.teacher1v1.CallTeacherLiveActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.imTeacherPhoto = finder.castView(finder.findRequiredView(source, R.id.im_teacher_photo, "field 'imTeacherPhoto'"), R.id.im_teacher_photo, "field 'imTeacherPhoto'");
    target.tvTeacherName = finder.castView(finder.findRequiredView(source, R.id.tv_teacher_name, "field 'tvTeacherName'"), R.id.tv_teacher_name, "field 'tvTeacherName'");
    // A missing cancel view fails here with a message naming onViewClicked.
    unbinder.llyCancelLiveView = finder.findRequiredView(source, R.id.lly_cancel_live, "method 'onViewClicked'");
    unbinder.llyCancelLiveView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // The handler takes no view argument because only one view is wired to it.
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.jalrevel.ysyy.activity.teacher1v1.CallTeacherLiveActivity> implements Unbinder {
    private T target;

    View llyCancelLiveView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Releases the two view fields and detaches the cancel listener, so the view no longer calls
     * into the activity.
     */
    protected void unbind(T target) {
      target.imTeacherPhoto = null;
      target.tvTeacherName = null;

      llyCancelLiveView.setOnClickListener(null);
    }
  }
}
