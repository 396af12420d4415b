/*
 * Binds the seven goods and comment views of ShoppingOrderCommentActivity into its fields with
 * ButterKnife and returns an unbinder that clears them. bind resolves each id in turn and fails on
 * the first one missing from the layout. The InnerUnbinder holds the activity until unbind is
 * called once.
 */
package com.jalrevel.ysyy.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.mclibrary.views.RatingBar;
import com.jalrevel.ysyy.R;

public class ShoppingOrderCommentActivity$$ViewBinder<T extends ShoppingOrderCommentActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, but it is returned only if every view is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_good_cover, "field 'ivGoodCover'");
    target.ivGoodCover = finder.castView(view, R.id.iv_good_cover, "field 'ivGoodCover'");
    view = finder.findRequiredView(source, R.id.tv_good_title, "field 'tvGoodTitle'");
    target.tvGoodTitle = finder.castView(view, R.id.tv_good_title, "field 'tvGoodTitle'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.rb_star, "field 'rbStar'");
    target.rbStar = finder.castView(view, R.id.rb_star, "field 'rbStar'");
    view = finder.findRequiredView(source, R.id.et_comment, "field 'etComment'");
    target.etComment = finder.castView(view, R.id.et_comment, "field 'etComment'");
    view = finder.findRequiredView(source, R.id.recy_img, "field 'recyImg'");
    target.recyImg = finder.castView(view, R.id.recy_img, "field 'recyImg'");
    return unbinder;
  }

  /**
   * Because both this factory and unbind(T) are protected, a subclass can return an unbinder that
   * also clears fields of its own.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ShoppingOrderCommentActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws, because the first call drops the target reference.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every field that bind set, so the activity no longer holds the released views.
     */
    protected void unbind(T target) {
      target.ivGoodCover = null;
      target.tvGoodTitle = null;
      target.tvPrice = null;
      target.tvNum = null;
      target.rbStar = null;
      target.etComment = null;
      target.recyImg = null;
    }
  }
}
