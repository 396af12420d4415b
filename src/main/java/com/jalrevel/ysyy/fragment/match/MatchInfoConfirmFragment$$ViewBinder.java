/*
 * Binds each view field of a MatchInfoConfirmFragment to the view with the matching id inside
 * source, and returns an Unbinder that later clears those same fields. bind creates the unbinder
 * first, then looks up and casts all ten views in turn. If a required view is missing,
 * findRequiredView throws, and its message uses the quoted field name. The unbinder keeps a
 * reference to the fragment until unbind is called once, and then drops it.
 */
package com.jalrevel.ysyy.fragment.match;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;

public class MatchInfoConfirmFragment$$ViewBinder<T extends MatchInfoConfirmFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created before the lookups but returned only after every field has been set, so a failed
    // lookup leaves no unbinder for the caller.
    Unbinder unbinder = createUnbinder(target);
    // Each assignment finds the required view under source by id, then casts it to the field's
    // declared type; the quoted name identifies the field in the error if the view is absent or
    // has another type.
    target.tvConfirm_name = finder.castView(finder.findRequiredView(source, R.id.tv_match_confirm_name, "field 'tvConfirm_name'"), R.id.tv_match_confirm_name, "field 'tvConfirm_name'");
    target.tvConfirm_group = finder.castView(finder.findRequiredView(source, R.id.tv_match_confirm_group, "field 'tvConfirm_group'"), R.id.tv_match_confirm_group, "field 'tvConfirm_group'");
    target.tvConfirm_mobile = finder.castView(finder.findRequiredView(source, R.id.tv_match_confirm_mobile, "field 'tvConfirm_mobile'"), R.id.tv_match_confirm_mobile, "field 'tvConfirm_mobile'");
    target.tvConfirm_apply_prise = finder.castView(finder.findRequiredView(source, R.id.tv_match_confirm_apply_prise, "field 'tvConfirm_apply_prise'"), R.id.tv_match_confirm_apply_prise, "field 'tvConfirm_apply_prise'");
    target.linConfirmGuardian = finder.castView(finder.findRequiredView(source, R.id.lin_match_confirm_guardian, "field 'linConfirmGuardian'"), R.id.lin_match_confirm_guardian, "field 'linConfirmGuardian'");
    target.tvConfirm_guardian_prise = finder.castView(finder.findRequiredView(source, R.id.tv_match_confirm_guardian_prise, "field 'tvConfirm_guardian_prise'"), R.id.tv_match_confirm_guardian_prise, "field 'tvConfirm_guardian_prise'");
    target.linConfirm_hotel = finder.castView(finder.findRequiredView(source, R.id.lin_match_confirm_hotel, "field 'linConfirm_hotel'"), R.id.lin_match_confirm_hotel, "field 'linConfirm_hotel'");
    target.recycler_match_confirm_hotel = finder.castView(finder.findRequiredView(source, R.id.recycler_match_confirm_hotel, "field 'recycler_match_confirm_hotel'"), R.id.recycler_match_confirm_hotel, "field 'recycler_match_confirm_hotel'");
    target.linConfirm_food = finder.castView(finder.findRequiredView(source, R.id.lin_match_confirm_food, "field 'linConfirm_food'"), R.id.lin_match_confirm_food, "field 'linConfirm_food'");
    target.tvConfirm_food_prise = finder.castView(finder.findRequiredView(source, R.id.tv_match_confirm_food_prise, "field 'tvConfirm_food_prise'"), R.id.tv_match_confirm_food_prise, "field 'tvConfirm_food_prise'");
    return unbinder;
  }

  /**
   * Overridable hook, so a subclass binder can return an unbinder that also clears its own extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the fragment whose fields were bound; target is null once unbind has run.
   */
  protected static class InnerUnbinder<T extends MatchInfoConfirmFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws rather than doing nothing, because the first call set target
      // to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference marks the bindings as cleared for the check above and stops the
      // unbinder from keeping the fragment alive.
      target = null;
    }

    /**
     * Nulls the same ten fields that bind assigns, so any field added to bind must also be cleared
     * here.
     */
    protected void unbind(T target) {
      target.tvConfirm_name = null;
      target.tvConfirm_group = null;
      target.tvConfirm_mobile = null;
      target.tvConfirm_apply_prise = null;
      target.linConfirmGuardian = null;
      target.tvConfirm_guardian_prise = null;
      target.linConfirm_hotel = null;
      target.recycler_match_confirm_hotel = null;
      target.linConfirm_food = null;
      target.tvConfirm_food_prise = null;
    }
  }
}
