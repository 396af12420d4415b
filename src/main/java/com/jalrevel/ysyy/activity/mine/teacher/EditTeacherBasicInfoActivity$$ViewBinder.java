/*
 * Connects six views of the basic-info screen to the activity's fields by looking each one up by
 * id in the given source. The returned unbinder sets those same fields back to null, so the
 * activity stops holding view references once it is unbound. bind must run before the activity
 * touches any of the fields. The unbinder can clear the bindings only once.
 */
package com.jalrevel.ysyy.activity.mine.teacher;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;

public class EditTeacherBasicInfoActivity$$ViewBinder<T extends EditTeacherBasicInfoActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made through the protected createUnbinder hook so that a subclass can supply
    // its own. It keeps the target until unbind is called.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView looks up the id in source and castView casts the result. The quoted field
    // name goes into the error raised when the view is absent or is of another type.
    target.tvTeacherInfoName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_teacher_info_name, "field 'tvTeacherInfoName'"), R.id.tv_teacher_info_name, "field 'tvTeacherInfoName'");
    target.editTeacherPost = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_teacher_post, "field 'editTeacherPost'"), R.id.edit_teacher_post, "field 'editTeacherPost'");
    target.tvTeacherPostNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_teacher_post_num, "field 'tvTeacherPostNum'"), R.id.tv_teacher_post_num, "field 'tvTeacherPostNum'");
    target.editTeacherInfoIntroduce = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_teacher_info_introduce, "field 'editTeacherInfoIntroduce'"), R.id.edit_teacher_info_introduce, "field 'editTeacherInfoIntroduce'");
    target.tvTeacherInfoIntroduceNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_teacher_info_introduce_num, "field 'tvTeacherInfoIntroduceNum'"), R.id.tv_teacher_info_introduce_num, "field 'tvTeacherInfoIntroduceNum'");
    target.editTeacherInfoWorks = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_teacher_info_works, "field 'editTeacherInfoWorks'"), R.id.edit_teacher_info_works, "field 'editTeacherInfoWorks'");
    return unbinder;
  }

  /**
   * This hook returns the unbinder that bind hands back. Override it to add more cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends EditTeacherBasicInfoActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * A null target marks the bindings as already cleared, so a second call throws
     * IllegalStateException instead of doing nothing.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This clears exactly the six fields that bind assigned.
     */
    protected void unbind(T target) {
      target.tvTeacherInfoName = null;
      target.editTeacherPost = null;
      target.tvTeacherPostNum = null;
      target.editTeacherInfoIntroduce = null;
      target.tvTeacherInfoIntroduceNum = null;
      target.editTeacherInfoWorks = null;
    }
  }
}
