/*
 * Connects the honour screen's text view and list to the activity's fields. It also routes clicks
 * on the add-certificate view to onViewClicked through a debouncing listener. The unbinder nulls
 * the two fields and removes that click listener, and it can do so only once.
 */
package com.jalrevel.ysyy.activity.mine.teacher;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;

public class EditTeacherHonorActivity$$ViewBinder<T extends EditTeacherHonorActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.edHonour = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ed_honour, "field 'edHonour'"), R.id.ed_honour, "field 'edHonour'");
    target.recyHonourList = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recy_honour_list, "field 'recyHonourList'"), R.id.recy_honour_list, "field 'recyHonourList'");
    // The clicked view is kept on the unbinder rather than on the target, because the target has
    // no field for it and unbind needs it to remove the listener.
    unbinder.tvTeacherCertificateAdd = (View) finder.findRequiredView(source, R.id.tv_teacher_certificate_add, "method 'onViewClicked'");
    // The debouncing listener ignores rapid repeat clicks, so a double tap adds only one
    // certificate row.
    unbinder.tvTeacherCertificateAdd.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends EditTeacherHonorActivity> implements Unbinder {
    private T target;

    View tvTeacherCertificateAdd;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target means unbind already ran, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.edHonour = null;
      target.recyHonourList = null;

      // Removing the listener drops the anonymous listener's reference to the target.
      tvTeacherCertificateAdd.setOnClickListener(null);
    }
  }
}
