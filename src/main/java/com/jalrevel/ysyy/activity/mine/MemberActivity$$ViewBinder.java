/*
 * Copies the price label, progress bar, web view and buy button from a MemberActivity's layout
 * into its fields. It returns an unbinder that sets those four fields back to null. Each view is
 * looked up by id as a required view and cast to its field's type, so a missing or mismatched view
 * fails with the quoted field name in its message.
 */
package com.jalrevel.ysyy.activity.mine;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.views.StateButton;

public class MemberActivity$$ViewBinder<T extends MemberActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        target.tvPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_price_realpay, "field 'tvPrice'"),
                R.id.tv_price_realpay, "field 'tvPrice'");
        target.progressBar = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.progressbar, "field 'progressBar'"),
                R.id.progressbar, "field 'progressBar'");
        target.webView = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.webView, "field 'webView'"),
                R.id.webView, "field 'webView'");
        target.btnBuy = (StateButton) finder.castView((View) finder.findRequiredView(source, R.id.btn_buy, "field 'btnBuy'"),
                R.id.btn_buy, "field 'btnBuy'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends MemberActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target is cleared after the first unbind, so any second call throws an
            // IllegalStateException. The protected unbind(T) holds the field reset and can be
            // overridden to clear more fields.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            // Nulls the same four fields that bind set, so the activity no longer holds those
            // views.
            target.tvPrice = null;
            target.progressBar = null;
            target.webView = null;
            target.btnBuy = null;
        }
    }
}
