/*
 * Binds the seven views of the audio player screen into an AudioPlayActivity: an ImageView, three
 * TextViews, a SeekBar, a RoundImageView and a LinearLayout. bind looks each one up by id in
 * source, casts it to the field's type, assigns it, and then returns an unbinder that holds the
 * target. unbind on that object nulls the same seven fields so the views can be released. It may
 * be called only once, because it clears its own reference after the first call.
 */
package com.jalrevel.ysyy.activity.book;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.mclibrary.views.RoundImageView;
import com.jalrevel.ysyy.R;

public class AudioPlayActivity$$ViewBinder<T extends AudioPlayActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // Views are assigned in order; if a later lookup throws, the earlier fields stay set and no
    // unbinder is returned.
    view = finder.findRequiredView(source, R.id.iv_player, "field 'ivPlayer'");
    target.ivPlayer = finder.castView(view, R.id.iv_player, "field 'ivPlayer'");
    view = finder.findRequiredView(source, R.id.tv_currom, "field 'tvCurrom'");
    target.tvCurrom = finder.castView(view, R.id.tv_currom, "field 'tvCurrom'");
    view = finder.findRequiredView(source, R.id.sb_progress, "field 'sbProgress'");
    target.sbProgress = finder.castView(view, R.id.sb_progress, "field 'sbProgress'");
    view = finder.findRequiredView(source, R.id.tv_duration, "field 'tvDuration'");
    target.tvDuration = finder.castView(view, R.id.tv_duration, "field 'tvDuration'");
    view = finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'");
    target.ivCover = finder.castView(view, R.id.iv_cover, "field 'ivCover'");
    view = finder.findRequiredView(source, R.id.tv_audio_title, "field 'tvAudioTitle'");
    target.tvAudioTitle = finder.castView(view, R.id.tv_audio_title, "field 'tvAudioTitle'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can supply an unbinder that also clears its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends AudioPlayActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran; a repeated call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must clear exactly the fields set in bind; a newly bound field has to be added in both
     * places.
     */
    protected void unbind(T target) {
      target.ivPlayer = null;
      target.tvCurrom = null;
      target.sbProgress = null;
      target.tvDuration = null;
      target.ivCover = null;
      target.tvAudioTitle = null;
      target.llBottom = null;
    }
  }
}
