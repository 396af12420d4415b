/*
 * Binds the thirteen required views of the product header into a GoodDetailsActivity.ViewHolder:
 * the image banner, the text fields for index, price, sales, title, description, delivery, stock,
 * city and location, the more-comments link, the comment list and the video player. Each view is
 * looked up in the source by resource id, cast to the field's type and assigned. The returned
 * unbinder keeps the holder and nulls the same thirteen fields once, failing if asked again.
 */
package com.jalrevel.ysyy.activity.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.jalrevel.ysyy.R;

/**
 * Bound against a plain holder object, not an activity, so the source passed in is the inflated
 * header view, not a window.
 */
public class GoodDetailsActivity$ViewHolder$$ViewBinder<T extends GoodDetailsActivity.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made first and keeps the holder, so unbind later clears the same fields this
    // method fills.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // A missing id or a view of another type makes the lookup or cast fail, with the quoted field
    // name in the message.
    target.banner = (ConvenientBanner) finder.castView((View) finder.findRequiredView(source, R.id.banner, "field 'banner'"), R.id.banner, "field 'banner'");
    target.tvIndex = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_index, "field 'tvIndex'"), R.id.tv_index, "field 'tvIndex'");
    target.tvGoodPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_good_price, "field 'tvGoodPrice'"), R.id.tv_good_price, "field 'tvGoodPrice'");
    target.tvGoodSales = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_good_sales, "field 'tvGoodSales'"), R.id.tv_good_sales, "field 'tvGoodSales'");
    target.tvGoodTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_good_title, "field 'tvGoodTitle'"), R.id.tv_good_title, "field 'tvGoodTitle'");
    target.tvGoodDesc = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_good_desc, "field 'tvGoodDesc'"), R.id.tv_good_desc, "field 'tvGoodDesc'");
    target.tvGoodExpress = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_good_express, "field 'tvGoodExpress'"), R.id.tv_good_express, "field 'tvGoodExpress'");
    target.tvGoodStock = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_good_stock, "field 'tvGoodStock'"), R.id.tv_good_stock, "field 'tvGoodStock'");
    target.tvGoodCity = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_good_city, "field 'tvGoodCity'"), R.id.tv_good_city, "field 'tvGoodCity'");
    target.tvLocation = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'"), R.id.tv_location, "field 'tvLocation'");
    target.tvCommentMore = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_comment_more, "field 'tvCommentMore'"), R.id.tv_comment_more, "field 'tvCommentMore'");
    target.recyComment = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recy_comment, "field 'recyComment'"), R.id.recy_comment, "field 'recyComment'");
    // The layout id customvideoplayer feeds the field named videoplayer; the quoted string follows
    // the field name, not the id.
    target.videoplayer = (IjkVideoView) finder.castView((View) finder.findRequiredView(source, R.id.customvideoplayer, "field 'videoplayer'"), R.id.customvideoplayer, "field 'videoplayer'");
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can supply an unbinder that clears extra fields too.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends GoodDetailsActivity.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The stored target doubles as the bound flag: null means unbind already ran, and this call
      // fails.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Released after clearing so the holder and its views are not kept alive by this unbinder.
      target = null;
    }

    /**
     * Mirrors bind field for field; a view added to bind but not here would stay referenced after
     * unbind.
     */
    protected void unbind(T target) {
      target.banner = null;
      target.tvIndex = null;
      target.tvGoodPrice = null;
      target.tvGoodSales = null;
      target.tvGoodTitle = null;
      target.tvGoodDesc = null;
      target.tvGoodExpress = null;
      target.tvGoodStock = null;
      target.tvGoodCity = null;
      target.tvLocation = null;
      target.tvCommentMore = null;
      target.recyComment = null;
      target.videoplayer = null;
    }
  }
}
