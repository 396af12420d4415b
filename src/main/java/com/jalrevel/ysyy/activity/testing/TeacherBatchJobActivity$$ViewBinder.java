/*
 * Connects the views of TeacherBatchJobActivity's layout to its fields, and later clears them.
 * bind looks up each of the 21 view ids in source, casts the result to the field's type and stores
 * it on the target. It then returns an InnerUnbinder that holds that target. Calling unbind on
 * that object nulls the same 21 fields and drops the target, so bind must come first and unbind
 * may run only once.
 */
package com.jalrevel.ysyy.activity.testing;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dueeeke.videoplayer.player.IjkVideoView;
import com.jalrevel.ysyy.R;

/**
 * The type parameter lets a subclass of the activity reuse this binder. Every field it writes has
 * no access modifier on TeacherBatchJobActivity, so the binder must sit in the same package to
 * reach them.
 */
public class TeacherBatchJobActivity$$ViewBinder<T extends TeacherBatchJobActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup. If a lookup below fails, the unbinder is never
    // returned, and the fields set up to that point stay on the target.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with a message naming the field when source has no view with this id,
    // and the cast fails if the view is not an ImageView. The quoted string is used only in those
    // messages. Every line below follows this pattern with its own id and type.
    target.iv_batch_job_student_photo = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_batch_job_student_photo, "field 'iv_batch_job_student_photo'"), R.id.iv_batch_job_student_photo, "field 'iv_batch_job_student_photo'");
    target.tv_batch_job_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_batch_job_name, "field 'tv_batch_job_name'"), R.id.tv_batch_job_name, "field 'tv_batch_job_name'");
    target.tv_batch_job_sex = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_batch_job_sex, "field 'tv_batch_job_sex'"), R.id.tv_batch_job_sex, "field 'tv_batch_job_sex'");
    target.tv_batch_job_age = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_batch_job_age, "field 'tv_batch_job_age'"), R.id.tv_batch_job_age, "field 'tv_batch_job_age'");
    target.tv_batch_job_point = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_batch_job_point, "field 'tv_batch_job_point'"), R.id.tv_batch_job_point, "field 'tv_batch_job_point'");
    target.tv_batch_job_point_address = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_batch_job_point_address, "field 'tv_batch_job_point_address'"), R.id.tv_batch_job_point_address, "field 'tv_batch_job_point_address'");
    // The video view type comes from the video player library, so the layout must declare that
    // exact class under this id for the cast to succeed.
    target.ijk_player_batch_job = (IjkVideoView) finder.castView((View) finder.findRequiredView(source, R.id.ijk_player_batch_job, "field 'ijk_player_batch_job'"), R.id.ijk_player_batch_job, "field 'ijk_player_batch_job'");
    target.iv_player_bg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_player_bg, "field 'iv_player_bg'"), R.id.iv_player_bg, "field 'iv_player_bg'");
    target.et_batch_job_score = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_batch_job_score, "field 'et_batch_job_score'"), R.id.et_batch_job_score, "field 'et_batch_job_score'");
    target.et_batch_job_remark = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_batch_job_remark, "field 'et_batch_job_remark'"), R.id.et_batch_job_remark, "field 'et_batch_job_remark'");
    target.rl_audio_show = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_audio_show, "field 'rl_audio_show'"), R.id.rl_audio_show, "field 'rl_audio_show'");
    target.rl_batch_job_rule = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_batch_job_rule, "field 'rl_batch_job_rule'"), R.id.rl_batch_job_rule, "field 'rl_batch_job_rule'");
    target.tv_audio_show_time = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_audio_show_time, "field 'tv_audio_show_time'"), R.id.tv_audio_show_time, "field 'tv_audio_show_time'");
    target.tv_batch_job_audio = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_batch_job_audio, "field 'tv_batch_job_audio'"), R.id.tv_batch_job_audio, "field 'tv_batch_job_audio'");
    target.rl_audio_seekbar = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_audio_seekbar, "field 'rl_audio_seekbar'"), R.id.rl_audio_seekbar, "field 'rl_audio_seekbar'");
    target.sb_test_remark_audio = (SeekBar) finder.castView((View) finder.findRequiredView(source, R.id.sb_test_remark_audio, "field 'sb_test_remark_audio'"), R.id.sb_test_remark_audio, "field 'sb_test_remark_audio'");
    target.iv_seek_audio_play = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_seek_audio_play, "field 'iv_seek_audio_play'"), R.id.iv_seek_audio_play, "field 'iv_seek_audio_play'");
    target.tv_seek_audio_time = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_seek_audio_time, "field 'tv_seek_audio_time'"), R.id.tv_seek_audio_time, "field 'tv_seek_audio_time'");
    target.iv_audio_seekbar_close = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_audio_seekbar_close, "field 'iv_audio_seekbar_close'"), R.id.iv_audio_seekbar_close, "field 'iv_audio_seekbar_close'");
    target.tv_batch_job_next = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_batch_job_next, "field 'tv_batch_job_next'"), R.id.tv_batch_job_next, "field 'tv_batch_job_next'");
    target.btn_batch_job_confirm = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_batch_job_confirm, "field 'btn_batch_job_confirm'"), R.id.btn_batch_job_confirm, "field 'btn_batch_job_confirm'");
    // The caller owns this Unbinder, and the fields stay set until it is unbound.
    return unbinder;
  }

  /**
   * This protected hook lets a subclass binder return its own InnerUnbinder subclass that clears
   * extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound target until unbind runs. A null target marks the bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends TeacherBatchJobActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second unbind. The first call sets target to null below, so any later
      // call throws instead of touching the activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The overridable unbind(T) does the clearing before the reference is dropped, so overrides
      // still see the target.
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Clears exactly the fields that bind set, so the activity keeps no references to its views
      // after unbind. Any code that reads them later gets null.
      target.iv_batch_job_student_photo = null;
      target.tv_batch_job_name = null;
      target.tv_batch_job_sex = null;
      target.tv_batch_job_age = null;
      target.tv_batch_job_point = null;
      target.tv_batch_job_point_address = null;
      target.ijk_player_batch_job = null;
      target.iv_player_bg = null;
      target.et_batch_job_score = null;
      target.et_batch_job_remark = null;
      target.rl_audio_show = null;
      target.rl_batch_job_rule = null;
      target.tv_audio_show_time = null;
      target.tv_batch_job_audio = null;
      target.rl_audio_seekbar = null;
      target.sb_test_remark_audio = null;
      target.iv_seek_audio_play = null;
      target.tv_seek_audio_time = null;
      target.iv_audio_seekbar_close = null;
      target.tv_batch_job_next = null;
      target.btn_batch_job_confirm = null;
    }
  }
}
