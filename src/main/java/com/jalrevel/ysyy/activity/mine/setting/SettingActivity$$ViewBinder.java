/*
 * Binds the eight settings-row TextViews of a SettingActivity to views in its layout and returns
 * an Unbinder that releases them again. bind looks up each required view by resource id in the
 * source through the Finder, casts it to the field's type and stores it in the activity's
 * package-visible field. The InnerUnbinder it creates keeps the target until unbind nulls those
 * same eight fields, and it refuses a second call.
 */
package com.jalrevel.ysyy.activity.mine.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder comes from the protected createUnbinder, so a subclass can return its own
    // InnerUnbinder that clears extra fields by overriding unbind(T).
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when no view with this id exists in the source; the quoted
    // description names the field in that error, and castView uses it the same way if the view is
    // of the wrong type.
    view = finder.findRequiredView(source, R.id.tv_setting_push_state, "field 'tvSettingPushState'");
    target.tvSettingPushState = finder.castView(view, R.id.tv_setting_push_state, "field 'tvSettingPushState'");
    view = finder.findRequiredView(source, R.id.tv_setting_change_password, "field 'tvSettingChangePassword'");
    target.tvSettingChangePassword = finder.castView(view, R.id.tv_setting_change_password, "field 'tvSettingChangePassword'");
    view = finder.findRequiredView(source, R.id.tv_setting_bound_others, "field 'tvSettingBoundOthers'");
    target.tvSettingBoundOthers = finder.castView(view, R.id.tv_setting_bound_others, "field 'tvSettingBoundOthers'");
    view = finder.findRequiredView(source, R.id.tv_setting_check_update, "field 'tvSettingCheckUpdate'");
    target.tvSettingCheckUpdate = finder.castView(view, R.id.tv_setting_check_update, "field 'tvSettingCheckUpdate'");
    view = finder.findRequiredView(source, R.id.tv_setting_cache_size, "field 'tvSettingCacheSize'");
    target.tvSettingCacheSize = finder.castView(view, R.id.tv_setting_cache_size, "field 'tvSettingCacheSize'");
    view = finder.findRequiredView(source, R.id.tv_setting_contact_us, "field 'tvSettingContactUs'");
    target.tvSettingContactUs = finder.castView(view, R.id.tv_setting_contact_us, "field 'tvSettingContactUs'");
    view = finder.findRequiredView(source, R.id.tv_setting_about_us, "field 'tvSettingAboutUs'");
    target.tvSettingAboutUs = finder.castView(view, R.id.tv_setting_about_us, "field 'tvSettingAboutUs'");
    view = finder.findRequiredView(source, R.id.tv_setting_exit, "field 'tvSettingExit'");
    target.tvSettingExit = finder.castView(view, R.id.tv_setting_exit, "field 'tvSettingExit'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SettingActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the "still bound" flag: it is null after the first unbind, so a second
      // call throws instead of clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference means this unbinder no longer holds on to the activity once its
      // views are released.
      target = null;
    }

    protected void unbind(T target) {
      // After this runs, any use of these fields from the activity sees null, so listeners and
      // updates must not touch them after unbinding.
      target.tvSettingPushState = null;
      target.tvSettingChangePassword = null;
      target.tvSettingBoundOthers = null;
      target.tvSettingCheckUpdate = null;
      target.tvSettingCacheSize = null;
      target.tvSettingContactUs = null;
      target.tvSettingAboutUs = null;
      target.tvSettingExit = null;
    }
  }
}
