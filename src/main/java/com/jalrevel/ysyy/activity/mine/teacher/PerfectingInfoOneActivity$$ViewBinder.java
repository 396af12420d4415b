/*
 * Connects each view field of the teacher profile step-one screen to its layout view by id, and
 * clears those fields again on unbind. bind looks up each of the nine views through the Finder as
 * a required view, casts it to the field's type and assigns it to the target. It then returns an
 * InnerUnbinder holding that target. Calling unbind on it nulls the same nine fields and drops the
 * target, so a second unbind call fails.
 */
package com.jalrevel.ysyy.activity.mine.teacher;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;

public class PerfectingInfoOneActivity$$ViewBinder<T extends PerfectingInfoOneActivity> implements ViewBinder<T> {
  /**
   * Each lookup passes a field description along with the id, so a missing or mismatched view can
   * be reported by field name rather than by a bare id.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.ivTeacherPhoto = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_become_teacher_photo, "field 'ivTeacherPhoto'"), R.id.iv_become_teacher_photo, "field 'ivTeacherPhoto'");
    target.edNickName = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.ed_nick_name, "field 'edNickName'"), R.id.ed_nick_name, "field 'edNickName'");
    target.tvTeacherSex = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_become_teacher_sex, "field 'tvTeacherSex'"), R.id.tv_become_teacher_sex, "field 'tvTeacherSex'");
    target.tvTeacherArea = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_become_teacher_area, "field 'tvTeacherArea'"), R.id.tv_become_teacher_area, "field 'tvTeacherArea'");
    target.edTProfession = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.ed_title_name, "field 'edTProfession'"), R.id.ed_title_name, "field 'edTProfession'");
    target.edCardName = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.ed_card_name, "field 'edCardName'"), R.id.ed_card_name, "field 'edCardName'");
    target.edCardNumber = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.ed_card_number, "field 'edCardNumber'"), R.id.ed_card_number, "field 'edCardNumber'");
    target.ivTeacherCardId = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_become_teacher_card_id, "field 'ivTeacherCardId'"), R.id.iv_become_teacher_card_id, "field 'ivTeacherCardId'");
    target.tvCardNotes = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_become_teacher_card_notes, "field 'tvCardNotes'"), R.id.tv_become_teacher_card_notes, "field 'tvCardNotes'");
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass can supply its own InnerUnbinder with extra cleanup while
   * bind stays the same.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PerfectingInfoOneActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * The held target doubles as the bound flag: null means unbind already ran, so a repeat call
     * throws instead of silently passing.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every field that bind assigned, so the activity no longer holds references to its
     * views once unbinding is done.
     */
    protected void unbind(T target) {
      target.ivTeacherPhoto = null;
      target.edNickName = null;
      target.tvTeacherSex = null;
      target.tvTeacherArea = null;
      target.edTProfession = null;
      target.edCardName = null;
      target.edCardNumber = null;
      target.ivTeacherCardId = null;
      target.tvCardNotes = null;
    }
  }
}
