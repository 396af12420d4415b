/*
 * Binds the six views StartTestingActivity uses, which are two upload layouts, the player
 * background, the video view and two buttons, and returns an unbinder that clears them. Every
 * lookup is required, so a missing id fails during bind instead of leaving a field null. iv_bg
 * comes from R.id.iv_player_bg and ijkVideoView from R.id.ijk_player_testing, so those field names
 * differ from their ids.
 */
package com.jalrevel.ysyy.activity.testing;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dueeeke.videoplayer.player.IjkVideoView;
import com.jalrevel.ysyy.R;

public class StartTestingActivity$$ViewBinder<T extends com.jalrevel.ysyy.activity.testing.StartTestingActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    target.rl_start_upland = finder.castView(finder.<View>findRequiredView(source, R.id.rl_start_upland, "field 'rl_start_upland'"), R.id.rl_start_upland, "field 'rl_start_upland'");
    target.rl_start_upland_again = finder.castView(finder.<View>findRequiredView(source, R.id.rl_start_upland_again, "field 'rl_start_upland_again'"), R.id.rl_start_upland_again, "field 'rl_start_upland_again'");
    target.iv_bg = finder.castView(finder.<View>findRequiredView(source, R.id.iv_player_bg, "field 'iv_bg'"), R.id.iv_player_bg, "field 'iv_bg'");
    // castView casts to the field's type, so the view with this id must be an IjkVideoView or a
    // subclass of it.
    target.ijkVideoView = finder.castView(finder.<View>findRequiredView(source, R.id.ijk_player_testing, "field 'ijkVideoView'"), R.id.ijk_player_testing, "field 'ijkVideoView'");
    target.btn_start_upland_again = finder.castView(finder.<View>findRequiredView(source, R.id.btn_start_upland_again, "field 'btn_start_upland_again'"), R.id.btn_start_upland_again, "field 'btn_start_upland_again'");
    target.btn_start_upland_confirm = finder.castView(finder.<View>findRequiredView(source, R.id.btn_start_upland_confirm, "field 'btn_start_upland_confirm'"), R.id.btn_start_upland_confirm, "field 'btn_start_upland_confirm'");
    return viewBinding;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.jalrevel.ysyy.activity.testing.StartTestingActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding works once: the target reference is dropped after the first call, so any later
      // call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields bind set; a field added to bind needs a matching line here.
     */
    protected void unbind(T target) {
      target.rl_start_upland = null;
      target.rl_start_upland_again = null;
      target.iv_bg = null;
      target.ijkVideoView = null;
      target.btn_start_upland_again = null;
      target.btn_start_upland_confirm = null;
    }
  }
}
