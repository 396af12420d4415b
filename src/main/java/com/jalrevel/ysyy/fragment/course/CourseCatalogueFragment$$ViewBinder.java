/*
 * Binds the catalogue fragment's expandable list through ButterKnife. bind finds the required view
 * by id in the source, casts it to ExpandableListView and stores it in the target's field. It
 * returns an unbinder that later clears that field.
 */
package com.jalrevel.ysyy.fragment.course;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;

public class CourseCatalogueFragment$$ViewBinder<T extends com.jalrevel.ysyy.fragment.course.CourseCatalogueFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.expend_list, "field 'expend_list'");
    target.expend_list = (ExpandableListView) finder.castView(view, R.id.expend_list, "field 'expend_list'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.jalrevel.ysyy.fragment.course.CourseCatalogueFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means the bindings were already cleared once, so a second unbind call throws
      // instead of running again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.expend_list = null;
    }
  }
}
