/*
 * Connects MatchMakeupReservationActivity to its layout with ButterKnife. bind fills seven view
 * fields plus btnMatchConfirm. It also gives the confirm button, the back icon and the history
 * text a DebouncingOnClickListener that forwards to the activity's onViewClicked. Those three
 * clicked views are kept in the returned InnerUnbinder so unbind can detach their listeners later;
 * unbind also nulls every view field and may be called only once.
 */
package com.jalrevel.ysyy.activity.match;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;
import com.stx.xhb.xbanner.XBanner;

public class MatchMakeupReservationActivity$$ViewBinder<T extends com.jalrevel.ysyy.activity.match.MatchMakeupReservationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    MatchMakeupReservationActivity$$ViewBinder.InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.home_banner, "field 'homeBanner'");
    target.homeBanner = finder.castView(view, R.id.home_banner, "field 'homeBanner'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_makeup_price, "field 'tvMakeupPrice'");
    target.tvMakeupPrice = finder.castView(view, R.id.tv_makeup_price, "field 'tvMakeupPrice'");
    view = finder.findRequiredView(source, R.id.recy_makeup_scene, "field 'recyMakeupScene'");
    target.recyMakeupScene = finder.castView(view, R.id.recy_makeup_scene, "field 'recyMakeupScene'");
    view = finder.findRequiredView(source, R.id.recy_makeup_price, "field 'recyMakeupPrice'");
    target.recyMakeupPrice = finder.castView(view, R.id.recy_makeup_price, "field 'recyMakeupPrice'");
    view = finder.findRequiredView(source, R.id.tv_makeup_address, "field 'tvMakeupAddress'");
    target.tvMakeupAddress = finder.castView(view, R.id.tv_makeup_address, "field 'tvMakeupAddress'");
    view = finder.findRequiredView(source, R.id.tv_match_prise, "field 'tvMatchPrise'");
    target.tvMatchPrise = finder.castView(view, R.id.tv_match_prise, "field 'tvMatchPrise'");
    // This view serves both a field and the click method, so it is cast into btnMatchConfirm and
    // also gets a listener.
    view = finder.findRequiredView(source, R.id.btn_match_confirm, "field 'btnMatchConfirm' and method 'onViewClicked'");
    target.btnMatchConfirm = finder.castView(view, R.id.btn_match_confirm, "field 'btnMatchConfirm'");
    // Stored before the listener is attached so that unbind can later clear the listener on
    // exactly this view.
    unbinder.btnMatchConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon and the history text are not fields of the activity. Each is only kept in the
    // unbinder and given the shared click handler.
    view = finder.findRequiredView(source, R.id.iv_match_details_back, "method 'onViewClicked'");
    unbinder.ivMatchDetailsBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_makeup_history, "method 'onViewClicked'");
    unbinder.tvMakeupHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.jalrevel.ysyy.activity.match.MatchMakeupReservationActivity> implements Unbinder {
    private T target;

    /**
     * The three views that received click listeners, held so unbind can remove them. bind sets all
     * three before returning.
     */
    View btnMatchConfirmView;

    View ivMatchDetailsBackView;

    View tvMakeupHistoryView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag. It is set to null after the first unbind, so a repeat
      // call throws instead of touching the activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.homeBanner = null;
      target.tvContent = null;
      target.tvMakeupPrice = null;
      target.recyMakeupScene = null;
      target.recyMakeupPrice = null;
      target.tvMakeupAddress = null;
      target.tvMatchPrise = null;

      // Removing the listeners drops the anonymous handlers, and with them their captured
      // reference to the activity.
      btnMatchConfirmView.setOnClickListener(null);
      target.btnMatchConfirm = null;


      ivMatchDetailsBackView.setOnClickListener(null);

      tvMakeupHistoryView.setOnClickListener(null);
    }
  }
}
