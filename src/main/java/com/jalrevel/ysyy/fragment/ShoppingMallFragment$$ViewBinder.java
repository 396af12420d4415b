/*
 * Connects a ShoppingMallFragment to the views in source: bind looks up the shop list and four
 * clickable layouts, stores the list in the fragment's recyShopList, and sends each layout's
 * clicks to the fragment's onViewClicked. The returned InnerUnbinder keeps the four click views so
 * that unbind can later remove their listeners and null the list field. bind runs first, and
 * unbind may then be called once.
 */
package com.jalrevel.ysyy.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;

public class ShoppingMallFragment$$ViewBinder<T extends ShoppingMallFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each click view can be recorded on it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails when the id is missing from source, and the description string names
    // the field in that error.
    target.recyShopList = finder.castView(finder.findRequiredView(source, R.id.recy_shop_list, "field 'recyShopList'"), R.id.recy_shop_list, "field 'recyShopList'");
    View view;
    view = finder.findRequiredView(source, R.id.lly_influencing_books_btn, "method 'onViewClicked'");
    unbinder.influencingBooksBtn = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four layouts share this one callback, and the fragment tells them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lly_periphery_btn, "method 'onViewClicked'");
    unbinder.peripheryBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lly_classification_btn, "method 'onViewClicked'");
    unbinder.classificationBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lly_what_btn, "method 'onViewClicked'");
    unbinder.whatBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the fragment and the four views that received listeners in bind; a null target marks the
   * bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends ShoppingMallFragment> implements Unbinder {
    private T target;

    View influencingBooksBtn;

    View peripheryBtn;

    View classificationBtn;

    View whatBtn;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws, so unbinding happens at most once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.recyShopList = null;

      // Clearing the listeners releases the anonymous listeners, which each hold the fragment.
      influencingBooksBtn.setOnClickListener(null);
      peripheryBtn.setOnClickListener(null);
      classificationBtn.setOnClickListener(null);
      whatBtn.setOnClickListener(null);
    }
  }
}
