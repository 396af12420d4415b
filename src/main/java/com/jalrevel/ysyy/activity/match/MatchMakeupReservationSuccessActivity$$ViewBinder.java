/*
 * Connects MatchMakeupReservationSuccessActivity to its layout. bind looks up three text views and
 * the confirm button in source, stores the text views on the target and sends button clicks to
 * onViewClicked. The returned InnerUnbinder keeps the button so that unbind can null the text
 * fields and detach its listener, and it can unbind only once.
 */
package com.jalrevel.ysyy.activity.match;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;

public class MatchMakeupReservationSuccessActivity$$ViewBinder<T extends MatchMakeupReservationSuccessActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so the button can be stored on it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.tvScene = finder.castView(finder.<View>findRequiredView(source, R.id.tv_scene, "field 'tvScene'"), R.id.tv_scene, "field 'tvScene'");
    target.tvPrice = finder.castView(finder.<View>findRequiredView(source, R.id.tv_price, "field 'tvPrice'"), R.id.tv_price, "field 'tvPrice'");
    target.tvAddress = finder.castView(finder.<View>findRequiredView(source, R.id.tv_address, "field 'tvAddress'"), R.id.tv_address, "field 'tvAddress'");
    // Only the button's view is kept, on the unbinder rather than the target, because the activity
    // has no field for it.
    unbinder.btnSucceedConfirm = finder.findRequiredView(source, R.id.btn_succeed_confirm, "method 'onViewClicked'");
    unbinder.btnSucceedConfirm.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends MatchMakeupReservationSuccessActivity> implements Unbinder {
    private T target;

    View btnSucceedConfirm;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is cleared after the first unbind, so a second call throws instead of touching
      // fields that are already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvScene = null;
      target.tvPrice = null;
      target.tvAddress = null;

      btnSucceedConfirm.setOnClickListener(null);
    }
  }
}
