/*
 * Binds the three views that ChoosePointActivity needs: two TextViews for region and exam point,
 * and the X5WebView, looked up by resource id and assigned into the activity's fields. bind
 * creates the unbinder through createUnbinder before doing any lookups, so a subclass can supply
 * its own. The returned Unbinder later sets the same three fields back to null.
 */
package com.jalrevel.ysyy.activity.testing;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.views.x5web.X5WebView;

public class ChoosePointActivity$$ViewBinder<T extends ChoosePointActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with the quoted field description when the id is missing from the
    // layout, and castView converts the view to the declared field type.
    target.tvPointCity = finder.castView(finder.<View>findRequiredView(source, R.id.tv_point_city, "field 'tvPointCity'"), R.id.tv_point_city, "field 'tvPointCity'");
    target.tvPointCentre = finder.castView(finder.<View>findRequiredView(source, R.id.tv_point_centre, "field 'tvPointCentre'"), R.id.tv_point_centre, "field 'tvPointCentre'");
    target.x5webPointTeacher = finder.castView(finder.<View>findRequiredView(source, R.id.x5web_point_teacher, "field 'x5webPointTeacher'"), R.id.x5web_point_teacher, "field 'x5webPointTeacher'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ChoosePointActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first call, so each unbinder can clear its bindings only once
      // and a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields that bind assigned, so the activity keeps no view references after
     * unbinding.
     */
    protected void unbind(T target) {
      target.tvPointCity = null;
      target.tvPointCentre = null;
      target.x5webPointTeacher = null;
    }
  }
}
