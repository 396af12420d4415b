/*
 * Connects an EvaluateStudentActivity to its layout. The two container layouts are only cast into
 * fields. The like image, the dislike image and the evaluate button each get a debouncing click
 * listener that forwards to target.onViewClicked. The two images are also stored as fields so the
 * activity can swap their drawables. Each clickable view is recorded on the InnerUnbinder, whose
 * unbind detaches those listeners, nulls the fields and refuses a second call.
 */
package com.jalrevel.ysyy.activity.teacher1v1;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;

public class EvaluateStudentActivity$$ViewBinder<T extends com.jalrevel.ysyy.activity.teacher1v1.EvaluateStudentActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails with an exception when the id is absent from the layout, and the
        // description string names the field in that error.
        target.llyZhanDiv = finder.castView(finder.findRequiredView(source, R.id.lly_zhan_div, "field 'llyZhanDiv'"), R.id.lly_zhan_div, "field 'llyZhanDiv'");
        target.llyBuZhanDiv = finder.castView(finder.findRequiredView(source, R.id.lly_bu_zhan_div, "field 'llyBuZhanDiv'"), R.id.lly_bu_zhan_div, "field 'llyBuZhanDiv'");
        // The field name ivDainZhan differs from the id im_dain_zhan, and the description text
        // follows the field name so errors point at the Java member.
        view = finder.findRequiredView(source, R.id.im_dain_zhan, "field 'ivDainZhan' and method 'onViewClicked'");
        target.ivDainZhan = finder.castView(view, R.id.im_dain_zhan, "field 'ivDainZhan'");
        unbinder.imDainZhanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.im_buzhan, "field 'ivBuZhan' and method 'onViewClicked'");
        target.ivBuZhan = finder.castView(view, R.id.im_buzhan, "field 'ivBuZhan'");
        unbinder.imBuZhanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The evaluate button has no field on the target; only the unbinder keeps it, so its
        // listener can be cleared later.
        view = finder.findRequiredView(source, R.id.tv_evaluate, "method 'onViewClicked'");
        unbinder.tvEvaluateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends com.jalrevel.ysyy.activity.teacher1v1.EvaluateStudentActivity> implements Unbinder {
        private T target;

        View imDainZhanView;

        View imBuZhanView;

        View tvEvaluateView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means unbind already ran, so a repeated call throws instead of
            // clearing nothing silently.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Each listener is cleared through the view stored by bind before the matching field is
         * nulled. The evaluate button relies entirely on the stored reference.
         */
        protected void unbind(T target) {
            target.llyZhanDiv = null;
            target.llyBuZhanDiv = null;
            imDainZhanView.setOnClickListener(null);
            target.ivDainZhan = null;
            imBuZhanView.setOnClickListener(null);
            target.ivBuZhan = null;
            tvEvaluateView.setOnClickListener(null);
        }
    }
}
