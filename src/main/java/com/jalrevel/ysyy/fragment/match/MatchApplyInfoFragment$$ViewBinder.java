/*
 * Binds the eighteen view fields of MatchApplyInfoFragment to views found by resource id inside a
 * given source, and clears them again later. bind looks up each id, casts the view to the field's
 * declared type and assigns it to the target, then returns an InnerUnbinder that keeps the target.
 * Calling unbind on that object sets the same eighteen fields back to null. bind must run before
 * the fragment touches any of these fields, and the returned unbinder can be used only once.
 */
package com.jalrevel.ysyy.fragment.match;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MatchApplyInfoFragment$$ViewBinder<T extends com.jalrevel.ysyy.fragment.match.MatchApplyInfoFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is built before any lookup. It only keeps the target, so the order does not
    // affect which fields get set.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // One local is reused for every lookup. Each view is assigned to its field before the next
    // lookup overwrites it.
    View view;
    // findRequiredView throws if no view has the id, so bind stops at the first missing view and
    // the later fields stay unset. The quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.civ_apply_photo, "field 'civ_apply_photo'");
    // castView converts the found view to the field's type, such as CircleImageView here. The id
    // and field name are passed so a type mismatch can be reported against this field.
    target.civ_apply_photo = finder.castView(view, R.id.civ_apply_photo, "field 'civ_apply_photo'");
    view = finder.findRequiredView(source, R.id.rgp_apply_type, "field 'rgp_apply_type'");
    target.rgp_apply_type = finder.castView(view, R.id.rgp_apply_type, "field 'rgp_apply_type'");
    view = finder.findRequiredView(source, R.id.rbt_apply_mine, "field 'rbt_apply_mine'");
    target.rbt_apply_mine = finder.castView(view, R.id.rbt_apply_mine, "field 'rbt_apply_mine'");
    view = finder.findRequiredView(source, R.id.rbt_apply_guardian, "field 'rbt_apply_guardian'");
    target.rbt_apply_guardian = finder.castView(view, R.id.rbt_apply_guardian, "field 'rbt_apply_guardian'");
    view = finder.findRequiredView(source, R.id.tv_apply_area, "field 'tv_apply_area'");
    target.tv_apply_area = finder.castView(view, R.id.tv_apply_area, "field 'tv_apply_area'");
    view = finder.findRequiredView(source, R.id.tv_apply_group, "field 'tv_apply_group'");
    target.tv_apply_group = finder.castView(view, R.id.tv_apply_group, "field 'tv_apply_group'");
    view = finder.findRequiredView(source, R.id.edt_apply_name, "field 'edt_apply_name'");
    target.edt_apply_name = finder.castView(view, R.id.edt_apply_name, "field 'edt_apply_name'");
    view = finder.findRequiredView(source, R.id.rgp_apply_sex, "field 'rgp_apply_sex'");
    target.rgp_apply_sex = finder.castView(view, R.id.rgp_apply_sex, "field 'rgp_apply_sex'");
    view = finder.findRequiredView(source, R.id.rbt_apply_sex_man, "field 'rbt_apply_sex_man'");
    target.rbt_apply_sex_man = finder.castView(view, R.id.rbt_apply_sex_man, "field 'rbt_apply_sex_man'");
    view = finder.findRequiredView(source, R.id.rbt_apply_sex_woman, "field 'rbt_apply_sex_woman'");
    target.rbt_apply_sex_woman = finder.castView(view, R.id.rbt_apply_sex_woman, "field 'rbt_apply_sex_woman'");
    view = finder.findRequiredView(source, R.id.edt_apply_phone, "field 'edt_apply_phone'");
    target.edt_apply_phone = finder.castView(view, R.id.edt_apply_phone, "field 'edt_apply_phone'");
    view = finder.findRequiredView(source, R.id.tv_apply_birthday, "field 'tv_apply_birthday'");
    target.tv_apply_birthday = finder.castView(view, R.id.tv_apply_birthday, "field 'tv_apply_birthday'");
    view = finder.findRequiredView(source, R.id.edt_apply_card, "field 'edt_apply_card'");
    target.edt_apply_card = finder.castView(view, R.id.edt_apply_card, "field 'edt_apply_card'");
    view = finder.findRequiredView(source, R.id.edt_apply_guardian_name, "field 'edt_apply_guardian_name'");
    target.edt_apply_guardian_name = finder.castView(view, R.id.edt_apply_guardian_name, "field 'edt_apply_guardian_name'");
    view = finder.findRequiredView(source, R.id.edt_apply_guardian_phone, "field 'edt_apply_guardian_phone'");
    target.edt_apply_guardian_phone = finder.castView(view, R.id.edt_apply_guardian_phone, "field 'edt_apply_guardian_phone'");
    view = finder.findRequiredView(source, R.id.edt_apply_tutor_name, "field 'edt_apply_tutor_name'");
    target.edt_apply_tutor_name = finder.castView(view, R.id.edt_apply_tutor_name, "field 'edt_apply_tutor_name'");
    view = finder.findRequiredView(source, R.id.edt_apply_tutor_phone, "field 'edt_apply_tutor_phone'");
    target.edt_apply_tutor_phone = finder.castView(view, R.id.edt_apply_tutor_phone, "field 'edt_apply_tutor_phone'");
    view = finder.findRequiredView(source, R.id.edt_apply_school, "field 'edt_apply_school'");
    target.edt_apply_school = finder.castView(view, R.id.edt_apply_school, "field 'edt_apply_school'");
    return unbinder;
  }

  /**
   * The unbinder is created through this protected method, so a subclass can return its own
   * InnerUnbinder subclass that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.jalrevel.ysyy.fragment.match.MatchApplyInfoFragment> implements Unbinder {
    /**
     * Holds the bound fragment until unbind runs. A null value here marks the bindings as already
     * cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call to unbind fails here instead of clearing fields on a fragment that is no
      // longer held.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(this.target);
      // The reference is dropped only after the fields are cleared, so the null check above guards
      // every later call.
      this.target = null;
    }

    /**
     * Nulls every field that bind assigned, in the same order, so the fragment keeps no references
     * to its views.
     */
    protected void unbind(T target) {
      target.civ_apply_photo = null;
      target.rgp_apply_type = null;
      target.rbt_apply_mine = null;
      target.rbt_apply_guardian = null;
      target.tv_apply_area = null;
      target.tv_apply_group = null;
      target.edt_apply_name = null;
      target.rgp_apply_sex = null;
      target.rbt_apply_sex_man = null;
      target.rbt_apply_sex_woman = null;
      target.edt_apply_phone = null;
      target.tv_apply_birthday = null;
      target.edt_apply_card = null;
      target.edt_apply_guardian_name = null;
      target.edt_apply_guardian_phone = null;
      target.edt_apply_tutor_name = null;
      target.edt_apply_tutor_phone = null;
      target.edt_apply_school = null;
    }
  }
}
