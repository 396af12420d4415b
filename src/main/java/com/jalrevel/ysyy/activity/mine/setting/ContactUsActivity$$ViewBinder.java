/*
 * Connects ContactUsActivity to its layout. Nine text views are looked up by id into the
 * activity's fields, and four row views get click listeners that forward to onViewClicked. The
 * rows are kept in the unbinder's view2131296862-style fields so that unbind can detach the
 * listeners later; the text fields are simply nulled. unbind works once per unbinder.
 */
package com.jalrevel.ysyy.activity.mine.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;

public class ContactUsActivity$$ViewBinder<T extends ContactUsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each row can be stored in it as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Holds each clickable row in turn; the row is saved in the unbinder before its listener is
    // set.
    View view;
    target.tvOfficialWeChatTitle = finder.castView(finder.findRequiredView(source, R.id.tv_official_we_chat_title, "field 'tvOfficialWeChatTitle'"), R.id.tv_official_we_chat_title, "field 'tvOfficialWeChatTitle'");
    target.tvOfficialWeChatContent = finder.castView(finder.findRequiredView(source, R.id.tv_official_we_chat_content, "field 'tvOfficialWeChatContent'"), R.id.tv_official_we_chat_content, "field 'tvOfficialWeChatContent'");
    target.tvOfficialWeiBoTitle = finder.castView(finder.findRequiredView(source, R.id.tv_official_wei_bo_title, "field 'tvOfficialWeiBoTitle'"), R.id.tv_official_wei_bo_title, "field 'tvOfficialWeiBoTitle'");
    target.tvOfficialWeiBoContent = finder.castView(finder.findRequiredView(source, R.id.tv_official_wei_bo_content, "field 'tvOfficialWeiBoContent'"), R.id.tv_official_wei_bo_content, "field 'tvOfficialWeiBoContent'");
    target.tvCooperationTitle = finder.castView(finder.findRequiredView(source, R.id.tv_cooperation_title, "field 'tvCooperationTitle'"), R.id.tv_cooperation_title, "field 'tvCooperationTitle'");
    target.tvCooperationContent = finder.castView(finder.findRequiredView(source, R.id.tv_cooperation_content, "field 'tvCooperationContent'"), R.id.tv_cooperation_content, "field 'tvCooperationContent'");
    target.tvContactTitle = finder.castView(finder.findRequiredView(source, R.id.tv_contact_title, "field 'tvContactTitle'"), R.id.tv_contact_title, "field 'tvContactTitle'");
    target.tvContactContent = finder.castView(finder.findRequiredView(source, R.id.tv_contact_content, "field 'tvContactContent'"), R.id.tv_contact_content, "field 'tvContactContent'");
    target.tvContactTips = finder.castView(finder.findRequiredView(source, R.id.tv_contact_tips, "field 'tvContactTips'"), R.id.tv_contact_tips, "field 'tvContactTips'");
    view = finder.findRequiredView(source, R.id.lly_official_we_chat_div, "method 'onViewClicked'");
    unbinder.view2131296862 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, which hands
    // the view to onViewClicked so it can switch on the id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The same forwarding is repeated for the Weibo, cooperation and contact rows; onViewClicked
    // tells them apart by view id.
    view = finder.findRequiredView(source, R.id.lly_official_wei_bo_div, "method 'onViewClicked'");
    unbinder.view2131296863 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lly_cooperation_div, "method 'onViewClicked'");
    unbinder.view2131296842 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lly_contact_div, "method 'onViewClicked'");
    unbinder.view2131296841 = view;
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

  protected static class InnerUnbinder<T extends ContactUsActivity> implements Unbinder {
    private T target;

    /**
     * Each of these four fields is assigned during bind before the unbinder is returned, so unbind
     * can always reach them.
     */
    View view2131296862;

    View view2131296863;

    View view2131296842;

    View view2131296841;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Throws on a second call because target is nulled after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Fields are nulled first, then listeners are cleared; both steps touch only what bind
     * assigned.
     */
    protected void unbind(T target) {
      target.tvOfficialWeChatTitle = null;
      target.tvOfficialWeChatContent = null;
      target.tvOfficialWeiBoTitle = null;
      target.tvOfficialWeiBoContent = null;
      target.tvCooperationTitle = null;
      target.tvCooperationContent = null;
      target.tvContactTitle = null;
      target.tvContactContent = null;
      target.tvContactTips = null;

      // Dropping the listeners removes their captured references to target, so these views no
      // longer keep the activity reachable.
      view2131296862.setOnClickListener(null);
      view2131296863.setOnClickListener(null);
      view2131296842.setOnClickListener(null);
      view2131296841.setOnClickListener(null);
    }
  }
}
