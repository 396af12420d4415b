/*
 * Connects PsWdChangeActivity to its layout. Four views are stored in the activity's fields, and
 * two of them, the get-code text and the complete button, also get debouncing click listeners that
 * call onViewClicked. The unbinder keeps those two views so unbind can remove the listeners and
 * null the fields, and a second unbind throws.
 */
package com.jalrevel.ysyy.activity.mine.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;

public class PsWdChangeActivity$$ViewBinder<T extends PsWdChangeActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.etCode = (EditText) finder.castView(finder.findRequiredView(source, R.id.et_code, "field 'etCode'"), R.id.et_code, "field 'etCode'");
    // One local is reused for each clickable view: its field is assigned, it is recorded on the
    // unbinder, and its listener is attached before the next lookup.
    View view;
    view = finder.findRequiredView(source, R.id.tv_register_getcode, "field 'tvRegisterGetcode' and method 'onViewClicked'");
    target.tvRegisterGetcode = (TextView) finder.castView(view, R.id.tv_register_getcode, "field 'tvRegisterGetcode'");
    // The unbinder keeps its own reference because unbind nulls the activity field but still has
    // to detach this view's listener.
    unbinder.getcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPhoneNum = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_phone_num, "field 'tvPhoneNum'"), R.id.tv_phone_num, "field 'tvPhoneNum'");
    view = finder.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'onViewClicked'");
    target.btnComplete = (TextView) finder.castView(view, R.id.btn_complete, "field 'btnComplete'");
    unbinder.completeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PsWdChangeActivity> implements Unbinder {
    private T target;

    View getcodeView;

    View completeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a repeated call fails instead of acting twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the unbinder's copies, so the order of nulling the activity
     * fields does not matter.
     */
    protected void unbind(T target) {
      target.etCode = null;
      getcodeView.setOnClickListener(null);
      target.tvRegisterGetcode = null;
      target.tvPhoneNum = null;
      completeView.setOnClickListener(null);
      target.btnComplete = null;
    }
  }
}
