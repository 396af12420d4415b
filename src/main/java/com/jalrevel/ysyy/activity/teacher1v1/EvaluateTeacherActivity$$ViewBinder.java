/*
 * Connects an EvaluateTeacherActivity to its layout. The content EditText is cast into the
 * target's field, and the evaluate button gets a debouncing click listener that forwards to
 * target.onViewClicked. The InnerUnbinder keeps the button so unbind can remove its listener and
 * null the field. It throws if unbind is called a second time.
 */
package com.jalrevel.ysyy.activity.teacher1v1;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;

public class EvaluateTeacherActivity$$ViewBinder<T extends com.jalrevel.ysyy.activity.teacher1v1.EvaluateTeacherActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        target.edEvaluateContent = finder.castView(finder.findRequiredView(source, R.id.ed_evaluate_content, "field 'edEvaluateContent'"), R.id.ed_evaluate_content, "field 'edEvaluateContent'");
        // The button has no field on the target, so the unbinder holds the only reference used to
        // clear its listener.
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

    protected static class InnerUnbinder<T extends com.jalrevel.ysyy.activity.teacher1v1.EvaluateTeacherActivity> implements Unbinder {
        private T target;

        View tvEvaluateView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target is nulled after the first unbind, which makes any later call fail here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.edEvaluateContent = null;
            tvEvaluateView.setOnClickListener(null);
        }
    }
}
