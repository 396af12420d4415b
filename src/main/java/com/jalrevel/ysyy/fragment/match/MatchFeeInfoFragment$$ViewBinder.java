/*
 * Connects the fee-info fragment's annotated view fields to views looked up by resource id, and
 * undoes that on request. bind looks up each required view in the source, casts it to the field's
 * type and stores it on the target. It then returns an InnerUnbinder holding that target. Calling
 * unbind on it sets the same ten fields back to null, and a second call throws because the held
 * target has already been cleared.
 */
package com.jalrevel.ysyy.fragment.match;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.views.AddAndSubView;

public class MatchFeeInfoFragment$$ViewBinder<T extends MatchFeeInfoFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup but returned only after every field is set, so a
    // failed lookup leaves bind through its exception and no unbinder reaches the caller.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Every field follows the same pattern: findRequiredView looks the id up in source and fails
    // with the quoted field description if it is absent, and castView converts the result to the
    // field's declared type, here a TextView.
    target.tv_match_fee_prise = finder.castView((View) finder.findRequiredView(source, R.id.tv_match_fee_prise, "field 'tv_match_fee_prise'"), R.id.tv_match_fee_prise, "field 'tv_match_fee_prise'");
    target.tv_match_fee_notes = finder.castView((View) finder.findRequiredView(source, R.id.tv_match_fee_notes, "field 'tv_match_fee_notes'"), R.id.tv_match_fee_notes, "field 'tv_match_fee_notes'");
    target.ibt_match_fee_offline = finder.castView((View) finder.findRequiredView(source, R.id.ibt_match_fee_offline, "field 'ibt_match_fee_offline'"), R.id.ibt_match_fee_offline, "field 'ibt_match_fee_offline'");
    target.rgp_match_fee_accompany = finder.castView((View) finder.findRequiredView(source, R.id.rgp_match_fee_accompany, "field 'rgp_match_fee_accompany'"), R.id.rgp_match_fee_accompany, "field 'rgp_match_fee_accompany'");
    // The field names say guardian while the ids say accompany; pairing is by id, so this field
    // receives the view rbt_match_fee_accompany_need.
    target.rbt_match_fee_guardian_need = finder.castView((View) finder.findRequiredView(source, R.id.rbt_match_fee_accompany_need, "field 'rbt_match_fee_guardian_need'"), R.id.rbt_match_fee_accompany_need, "field 'rbt_match_fee_guardian_need'");
    target.rbt_match_fee_guardian_no = finder.castView((View) finder.findRequiredView(source, R.id.rbt_match_fee_accompany_no, "field 'rbt_match_fee_guardian_no'"), R.id.rbt_match_fee_accompany_no, "field 'rbt_match_fee_guardian_no'");
    target.lin_match_fee_accompany = finder.castView((View) finder.findRequiredView(source, R.id.lin_match_fee_accompany, "field 'lin_match_fee_accompany'"), R.id.lin_match_fee_accompany, "field 'lin_match_fee_accompany'");
    target.view_match_fee_accompany_num = finder.castView((View) finder.findRequiredView(source, R.id.view_match_fee_accompany_num, "field 'view_match_fee_accompany_num'"), R.id.view_match_fee_accompany_num, "field 'view_match_fee_accompany_num'");
    target.tv_match_fee_about_accompany = finder.castView((View) finder.findRequiredView(source, R.id.tv_match_fee_about_accompany, "field 'tv_match_fee_about_accompany'"), R.id.tv_match_fee_about_accompany, "field 'tv_match_fee_about_accompany'");
    target.tv_match_fee_accompany_prise = finder.castView((View) finder.findRequiredView(source, R.id.tv_match_fee_accompany_prise, "field 'tv_match_fee_accompany_prise'"), R.id.tv_match_fee_accompany_prise, "field 'tv_match_fee_accompany_prise'");
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can return its own InnerUnbinder that clears
   * additional fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MatchFeeInfoFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first call sets target to null below, so a repeated unbind throws here instead of
      // touching the fragment again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same ten fields that bind set, so the fragment drops its view references; a field
     * added to bind needs a matching null here.
     */
    protected void unbind(T target) {
      target.tv_match_fee_prise = null;
      target.tv_match_fee_notes = null;
      target.ibt_match_fee_offline = null;
      target.rgp_match_fee_accompany = null;
      target.rbt_match_fee_guardian_need = null;
      target.rbt_match_fee_guardian_no = null;
      target.lin_match_fee_accompany = null;
      target.view_match_fee_accompany_num = null;
      target.tv_match_fee_about_accompany = null;
      target.tv_match_fee_accompany_prise = null;
    }
  }
}
