/*
 * Wires the five views of AccountBindingActivity from a source view hierarchy into its fields, and
 * returns an unbinder that nulls them again. bind looks up each view by id through the Finder,
 * which fails when a required view is absent, and casts it to the field's type. InnerUnbinder
 * holds the target until unbind is called once.
 */
package com.jalrevel.ysyy.activity.mine.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;

public class AccountBindingActivity$$ViewBinder<T extends AccountBindingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each lookup passes the field description, so a missing or mistyped view reports which field
    // it was meant for.
    target.tvTips = finder.castView(finder.findRequiredView(source, R.id.tv_tips, "field 'tvTips'"), R.id.tv_tips, "field 'tvTips'");
    target.lly_we_chat_div = finder.castView(finder.findRequiredView(source, R.id.lly_we_chat_div, "field 'lly_we_chat_div'"), R.id.lly_we_chat_div, "field 'lly_we_chat_div'");
    target.lly_qq_div = finder.castView(finder.findRequiredView(source, R.id.lly_qq_div, "field 'lly_qq_div'"), R.id.lly_qq_div, "field 'lly_qq_div'");
    target.tvWeCharBind = finder.castView(finder.findRequiredView(source, R.id.tv_we_char_bind, "field 'tvWeCharBind'"), R.id.tv_we_char_bind, "field 'tvWeCharBind'");
    target.tvQqBind = finder.castView(finder.findRequiredView(source, R.id.tv_qq_bind, "field 'tvQqBind'"), R.id.tv_qq_bind, "field 'tvQqBind'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends AccountBindingActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because target is cleared to null after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvTips = null;
      target.lly_we_chat_div = null;
      target.lly_qq_div = null;
      target.tvWeCharBind = null;
      target.tvQqBind = null;
    }
  }
}
