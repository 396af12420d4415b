/*
 * Generated ButterKnife binder for MatchApplyActivity. bind looks up four required views in the
 * source by resource ID, casts each one and stores it in the matching target field. It then
 * returns an InnerUnbinder, which later sets those same four fields back to null.
 */
package com.jalrevel.ysyy.activity.match;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.views.CanScrollViewPager;

public class MatchApplyActivity$$ViewBinder<T extends MatchApplyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup. If a required view is missing, findRequiredView
    // throws and bind never returns it.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.pager_match_apply, "field 'vpMatchApply'");
    target.vpMatchApply = finder.castView(view, R.id.pager_match_apply, "field 'vpMatchApply'");
    view = finder.findRequiredView(source, R.id.lin_match_apply_confirm, "field 'lin_match_apply_confirm'");
    target.lin_match_apply_confirm = finder.castView(view, R.id.lin_match_apply_confirm, "field 'lin_match_apply_confirm'");
    view = finder.findRequiredView(source, R.id.tv_match_apply_prise, "field 'tv_match_apply_prise'");
    target.tv_match_apply_prise = finder.castView(view, R.id.tv_match_apply_prise, "field 'tv_match_apply_prise'");
    view = finder.findRequiredView(source, R.id.btn_match_apply_confirm, "field 'btn_match_apply_confirm'");
    target.btn_match_apply_confirm = finder.castView(view, R.id.btn_match_apply_confirm, "field 'btn_match_apply_confirm'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends MatchApplyActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws instead of doing nothing, because the first call cleared
      // target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference both marks the bindings as cleared and releases the activity.
      target = null;
    }

    protected void unbind(T target) {
      target.vpMatchApply = null;
      target.lin_match_apply_confirm = null;
      target.tv_match_apply_prise = null;
      target.btn_match_apply_confirm = null;
    }
  }
}
