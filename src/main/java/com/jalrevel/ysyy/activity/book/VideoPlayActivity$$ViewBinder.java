/*
 * Attaches the video screen's player view and back button to the activity's fields and detaches
 * them later. bind looks up each required view by id in the source, casts it into the target's
 * field, and returns an unbinder that holds the target. That unbinder's unbind works once: it
 * nulls both fields and drops the target, and any later call throws.
 */
package com.jalrevel.ysyy.activity.book;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dueeeke.videoplayer.player.IjkVideoView;
import com.jalrevel.ysyy.R;

public class VideoPlayActivity$$ViewBinder<T extends com.jalrevel.ysyy.activity.book.VideoPlayActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // The lookup is required, so the layout must contain this id; the quoted text names the field
    // in any failure.
    view = finder.findRequiredView(source, R.id.jk_video_view, "field 'ijkVideoView'");
    target.ijkVideoView = finder.castView(view, R.id.jk_video_view, "field 'ijkVideoView'");
    view = finder.findRequiredView(source, R.id.im_back, "field 'imBack'");
    target.imBack = finder.castView(view, R.id.im_back, "field 'imBack'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.jalrevel.ysyy.activity.book.VideoPlayActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.ijkVideoView = null;
      target.imBack = null;
    }
  }
}
