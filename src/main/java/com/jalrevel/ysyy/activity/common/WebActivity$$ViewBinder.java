/*
 * Attaches WebActivity's progress bar, web view and close button to their layout views and clears
 * them again. bind looks up each id as a required view, casts it to the field's type and returns
 * an InnerUnbinder holding the target. The first unbind nulls the same three fields and drops the
 * target, so a second call throws.
 */
package com.jalrevel.ysyy.activity.common;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;

public class WebActivity$$ViewBinder<T extends WebActivity> implements ViewBinder<T> {
    @Override 
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        target.progressBar = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.progressbar, "field 'progressBar'"), R.id.progressbar, "field 'progressBar'");
        target.webView = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.webView, "field 'webView'"), R.id.webView, "field 'webView'");
        target.publicLeftClose = (Button) finder.castView((View) finder.findRequiredView(source, R.id.public_left_close, "field 'publicLeftClose'"), R.id.public_left_close, "field 'publicLeftClose'");
        return unbinder;
    }

    /**
     * Kept as a protected factory so a subclass can return its own InnerUnbinder that clears extra
     * fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends WebActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override 
        public final void unbind() {
            // The target is dropped after the first unbind, so every later call fails loudly
            // instead of silently doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.progressBar = null;
            target.webView = null;
            target.publicLeftClose = null;
        }
    }
}
