/*
 * Binds the activity's required chat-notes view into its tv_chat_notes field and returns an
 * unbinder that clears it again. bind looks the view up in source, casts it to TextView and stores
 * it on the target. The unbinder holds the target until unbind nulls the field and drops its own
 * reference.
 */
package com.jalrevel.ysyy.live;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;

public class AliRtcChatActivity$$ViewBinder<T extends AliRtcChatActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;

    view = finder.findRequiredView(source, R.id.tv_chat_notes, "field 'tv_chat_notes'");
    target.tv_chat_notes = (TextView) finder.castView(view, R.id.tv_chat_notes, "field 'tv_chat_notes'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AliRtcChatActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws rather than clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tv_chat_notes = null;
    }
  }
}
