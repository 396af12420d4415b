/*
 * Binds the five address-form views of AddressAddActivity to its annotated fields and returns an
 * unbinder that clears them. bind finds each required view by id in the source, casts it to the
 * field's type and assigns it. The unbinder holds the target until unbind sets every one of those
 * fields to null and releases the target, after which another unbind throws.
 */
package com.jalrevel.ysyy.activity.mine.address;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;

public class AddressAddActivity$$ViewBinder<T extends AddressAddActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created first so it holds the same target whose fields are assigned below.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
    target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
    view = finder.findRequiredView(source, R.id.et_desc, "field 'etDesc'");
    target.etDesc = finder.castView(view, R.id.et_desc, "field 'etDesc'");
    view = finder.findRequiredView(source, R.id.cb_default, "field 'cbDefault'");
    target.cbDefault = finder.castView(view, R.id.cb_default, "field 'cbDefault'");
    return unbinder;
  }

  /**
   * A subclass can override this to return an unbinder that also clears its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AddressAddActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means the bindings were already cleared, so a repeat call fails loudly.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the reference after nulling the fields is what makes a second unbind throw.
      target = null;
    }

    protected void unbind(T target) {
      target.etName = null;
      target.etPhone = null;
      target.tvCity = null;
      target.etDesc = null;
      target.cbDefault = null;
    }
  }
}
