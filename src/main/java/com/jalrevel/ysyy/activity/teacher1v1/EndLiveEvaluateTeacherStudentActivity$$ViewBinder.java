/*
 * Connects an EndLiveEvaluateTeacherStudentActivity to its layout. bind looks up each required
 * view in source and casts it into the matching target field. It also attaches debouncing click
 * listeners that send taps on both the evaluate text view and the im_black view to
 * target.onViewClicked. The returned InnerUnbinder keeps those clickable views so that unbind can
 * later detach their listeners and null the target's fields. A binding can be unbound only once.
 */
package com.jalrevel.ysyy.activity.teacher1v1;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;

public class EndLiveEvaluateTeacherStudentActivity$$ViewBinder<T extends com.jalrevel.ysyy.activity.teacher1v1.EndLiveEvaluateTeacherStudentActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created first so each clickable view can be recorded on it as soon as it
        // is found.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        target.imPhoto = finder.castView(finder.findRequiredView(source, R.id.im_photo, "field 'imPhoto'"), R.id.im_photo, "field 'imPhoto'");
        target.tvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
        target.tvCallTime = finder.castView(finder.findRequiredView(source, R.id.tv_call_time, "field 'tvCallTime'"), R.id.tv_call_time, "field 'tvCallTime'");
        // This view is both a field and a click source, so it is looked up once and reused for the
        // cast, the unbinder record and the listener.
        view = finder.findRequiredView(source, R.id.tv_evaluate, "field 'tvEvaluate' and method 'onViewClicked'");
        target.tvEvaluate = finder.castView(view, R.id.tv_evaluate, "field 'tvEvaluate'");
        unbinder.tvEvaluateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // im_black has no field on the target, so the unbinder holds the only reference to it for
        // later listener removal.
        view = finder.findRequiredView(source, R.id.im_black, "method 'onViewClicked'");
        unbinder.imBlackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        return unbinder;
    }

    /**
     * Overridable hook that lets a subclass binder supply its own InnerUnbinder subtype.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends com.jalrevel.ysyy.activity.teacher1v1.EndLiveEvaluateTeacherStudentActivity> implements Unbinder {
        private T target;

        View tvEvaluateView;

        View imBlackView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target doubles as the "still bound" flag: nulling it after the first unbind makes a
            // second call throw instead of touching cleared fields.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Listeners are removed through the views stored by bind, which also covers im_black,
         * whose view the target never held.
         */
        protected void unbind(T target) {
            target.imPhoto = null;
            target.tvName = null;
            target.tvCallTime = null;
            tvEvaluateView.setOnClickListener(null);
            target.tvEvaluate = null;
            imBlackView.setOnClickListener(null);
        }
    }
}
