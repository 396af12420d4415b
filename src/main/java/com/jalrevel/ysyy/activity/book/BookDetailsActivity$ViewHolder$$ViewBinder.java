/*
 * Binds seven views of the header ViewHolder in BookDetailsActivity: the cover, lock icon, title,
 * price, intro video player and the activate and buy buttons. Each view is looked up by id in the
 * source and cast to the declared field type, such as RoundImageView, Button, ImageView or
 * IjkVideoView. The returned InnerUnbinder later nulls the same seven fields and refuses a second
 * call.
 */
package com.jalrevel.ysyy.activity.book;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dueeeke.videoplayer.player.IjkVideoView;
import com.jalrevel.mclibrary.views.RoundImageView;
import com.jalrevel.ysyy.R;

public class BookDetailsActivity$ViewHolder$$ViewBinder<T extends com.jalrevel.ysyy.activity.book.BookDetailsActivity.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is built first and holds the ViewHolder so that unbind can later clear these
    // fields.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_book_details_cover, "field 'ivCover'");
    target.ivCover = finder.castView(view, R.id.iv_book_details_cover, "field 'ivCover'");
    // The id here belongs to the activate button, and it is stored in the field tvActivation,
    // which is declared as a Button.
    view = finder.findRequiredView(source, R.id.btn_book_details_activate, "field 'tvActivation'");
    target.tvActivation = finder.castView(view, R.id.btn_book_details_activate, "field 'tvActivation'");
    view = finder.findRequiredView(source, R.id.btn_book_details_buy, "field 'tvBuy'");
    target.tvBuy = finder.castView(view, R.id.btn_book_details_buy, "field 'tvBuy'");
    view = finder.findRequiredView(source, R.id.tv_book_details_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_book_details_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_book_details_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_book_details_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.iv_book_details_lock, "field 'ivLock'");
    target.ivLock = finder.castView(view, R.id.iv_book_details_lock, "field 'ivLock'");
    // The view with this id must really be an IjkVideoView, or the cast to the field's type fails.
    view = finder.findRequiredView(source, R.id.player_book_details_introduce, "field 'videoplayer'");
    target.videoplayer = finder.castView(view, R.id.player_book_details_introduce, "field 'videoplayer'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.jalrevel.ysyy.activity.book.BookDetailsActivity.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a double unbind: once target has been cleared, any further call throws
      // IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This nulls the same seven fields that bind assigned, so the two lists must be kept in step.
     */
    protected void unbind(T target) {
      target.ivCover = null;
      target.tvActivation = null;
      target.tvBuy = null;
      target.tvTitle = null;
      target.tvPrice = null;
      target.ivLock = null;
      target.videoplayer = null;
    }
  }
}
