/*
 * Binds the views of LoginActivity's layout onto its fields and routes clicks on six views to its
 * onViewClicked method, then undoes that work on request. bind looks up each view by id, casts it
 * and stores it on the activity. For each clickable view it installs a debouncing listener and
 * keeps the view in an InnerUnbinder. The returned Unbinder is meant to be called once, after
 * bind; its unbind clears the fields and detaches the listeners through the views it kept.
 */
package com.jalrevel.ysyy.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, whose description string names the field or method
   * that needs the id, so a layout lacking any of these ids makes binding fail with that
   * description instead of leaving a field unset.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.ibtLoginClose = finder.castView(finder.findRequiredView(source, R.id.ibt_login_close, "field 'ibtLoginClose'"), R.id.ibt_login_close, "field 'ibtLoginClose'");
    target.edAccountPhone = finder.castView(finder.findRequiredView(source, R.id.ed_account_phone, "field 'edAccountPhone'"), R.id.ed_account_phone, "field 'edAccountPhone'");
    target.edAccountPassword = finder.castView(finder.findRequiredView(source, R.id.ed_account_password, "field 'edAccountPassword'"), R.id.ed_account_password, "field 'edAccountPassword'");
    // One local View is reused for the six clickable ids; each is stored in the unbinder so unbind
    // can later reach the same instance and clear its listener.
    View view;
    view = finder.findRequiredView(source, R.id.login_pwd_eye_img, "field 'loginPwdEyeImg' and method 'onViewClicked'");
    target.loginPwdEyeImg = finder.castView(view, R.id.login_pwd_eye_img, "field 'loginPwdEyeImg'");
    unbinder.pwdEyeImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_new_account_register, "field 'tvNewAccountRegister' and method 'onViewClicked'");
    target.tvNewAccountRegister = finder.castView(view, R.id.tv_new_account_register, "field 'tvNewAccountRegister'");
    unbinder.registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forget_the_password, "field 'tvForgetThePassword' and method 'onViewClicked'");
    target.tvForgetThePassword = finder.castView(view, R.id.tv_forget_the_password, "field 'tvForgetThePassword'");
    unbinder.forgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The start, QQ and WeChat views get only a click listener and no activity field, so the
    // unbinder is the only place that holds them.
    view = finder.findRequiredView(source, R.id.btn_login_start, "method 'onViewClicked'");
    unbinder.startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.im_qq_login, "method 'onViewClicked'");
    unbinder.qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.im_weixin_login, "method 'onViewClicked'");
    unbinder.weixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    return unbinder;
  }

  /**
   * A subclass of this binder can override this to supply a different InnerUnbinder whose
   * unbind(T) extends the clearing.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends LoginActivity> implements Unbinder {
    private T target;

    /**
     * Views whose click listeners are removed on unbind; bind fills them in, and they stay null
     * until it does.
     */
    View pwdEyeImgView;

    View registerView;

    View forgetView;

    View startView;

    View qqView;

    View weixinView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as a bound flag: after the first unbind it is null, so a second call throws
      // and unbinding happens at most once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears each bound field and removes every listener bind installed, so the activity holds no
     * view references afterwards; it relies on bind having set all six kept views.
     */
    protected void unbind(T target) {
      target.ibtLoginClose = null;
      target.edAccountPhone = null;
      target.edAccountPassword = null;
      pwdEyeImgView.setOnClickListener(null);
      target.loginPwdEyeImg = null;
      registerView.setOnClickListener(null);
      target.tvNewAccountRegister = null;
      forgetView.setOnClickListener(null);
      target.tvForgetThePassword = null;
      startView.setOnClickListener(null);
      qqView.setOnClickListener(null);
      weixinView.setOnClickListener(null);
    }
  }
}
