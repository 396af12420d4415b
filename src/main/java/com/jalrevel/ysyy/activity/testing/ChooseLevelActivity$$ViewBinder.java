/*
 * Binds the level screen's label and web view fields to their views, and clears them on unbind.
 * bind finds each required view by id in the source and casts it into the target's field. It then
 * returns an unbinder that keeps the target only until it is unbound.
 */
package com.jalrevel.ysyy.activity.testing;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.views.x5web.X5WebView;

public class ChooseLevelActivity$$ViewBinder<T extends ChooseLevelActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_level, "field 'tvLevel'");
    target.tvLevel = finder.castView(view, R.id.tv_level, "field 'tvLevel'");
    view = finder.findRequiredView(source, R.id.x5web_level, "field 'x5webLevel'");
    target.x5webLevel = finder.castView(view, R.id.x5web_level, "field 'x5webLevel'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ChooseLevelActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran. Clearing the fields again would throw, so the
      // check rejects a second call first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Overridable hook that runs before the target is dropped; it nulls both bound fields.
     */
    protected void unbind(T target) {
      target.tvLevel = null;
      target.x5webLevel = null;
    }
  }
}
