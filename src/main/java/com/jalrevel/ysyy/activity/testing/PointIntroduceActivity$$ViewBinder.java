/*
 * Binds the two views PointIntroduceActivity reads from its layout and returns an unbinder that
 * clears them again. bind looks each view up by id as a required view and casts it to the field's
 * type. The returned InnerUnbinder keeps the activity only until its single unbind call.
 */
package com.jalrevel.ysyy.activity.testing;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.views.x5web.X5WebView;

public class PointIntroduceActivity$$ViewBinder<T extends com.jalrevel.ysyy.activity.testing.PointIntroduceActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before the lookups, but it is only returned if both required views
    // are found.
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    target.x5webPointIntroduce = finder.castView(finder.<View>findRequiredView(source, R.id.x5web_point_introduce, "field 'x5webPointIntroduce'"), R.id.x5web_point_introduce, "field 'x5webPointIntroduce'");
    target.btnStartTesting = finder.castView(finder.<View>findRequiredView(source, R.id.btn_start_testing, "field 'btnStartTesting'"), R.id.btn_start_testing, "field 'btnStartTesting'");
    return viewBinding;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.jalrevel.ysyy.activity.testing.PointIntroduceActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding works once: the target is dropped after the first call, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.x5webPointIntroduce = null;
      target.btnStartTesting = null;
    }
  }
}
