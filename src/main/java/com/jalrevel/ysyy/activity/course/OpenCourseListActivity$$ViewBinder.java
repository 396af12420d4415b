/*
 * Binds the views and click handlers of an OpenCourseListActivity and returns an unbinder that
 * undoes the binding. bind looks up each required view in the source and casts and stores five of
 * them on the target. It then attaches debounced click listeners to three more views, and all
 * three forward to target.onViewClicked. Those three click views are kept on the unbinder so their
 * listeners can be removed later. The unbinder works once: it clears the target's fields and
 * listeners, then drops its target, and a second call throws.
 */
package com.jalrevel.ysyy.activity.course;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;

public class OpenCourseListActivity$$ViewBinder<T extends OpenCourseListActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created before any lookup because bind stores the click-only views on it
        // as it goes.
        InnerUnbinder unbinder = createUnbinder(target);
        target.tvAllCourse = finder.castView(finder.findRequiredView(source, R.id.tv_all_course, "field 'tvAllCourse'"), R.id.tv_all_course, "field 'tvAllCourse'");
        target.tvComprehensiveSorting = finder.castView(finder.findRequiredView(source, R.id.tv_comprehensive_sorting, "field 'tvComprehensiveSorting'"), R.id.tv_comprehensive_sorting, "field 'tvComprehensiveSorting'");
        target.revOpenCourse = finder.castView(finder.findRequiredView(source, R.id.rev_open_course, "field 'revOpenCourse'"), R.id.rev_open_course, "field 'revOpenCourse'");
        target.ll_lable = finder.castView(finder.findRequiredView(source, R.id.ll_lable, "field 'll_lable'"), R.id.ll_lable, "field 'll_lable'");
        target.swipeRefresh = finder.castView(finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'"), R.id.swipe_refresh, "field 'swipeRefresh'");
        // This view has no field on the target, so the unbinder holds it to detach its listener in
        // unbind.
        unbinder.publicLeftText = finder.findRequiredView(source, R.id.public_left_text, "method 'onViewClicked'");
        ((View) unbinder.publicLeftText).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        unbinder.llrAllCourse = finder.findRequiredView(source, R.id.llr_all_course, "method 'onViewClicked'");
        ((View) unbinder.llrAllCourse).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        unbinder.llrComprehensiveSorting = finder.findRequiredView(source, R.id.llr_comprehensive_sorting, "method 'onViewClicked'");
        ((View) unbinder.llrComprehensiveSorting).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        return unbinder;
    }

    /**
     * Protected so a subclass binder can return its own InnerUnbinder whose unbind(T) clears extra
     * bindings.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends OpenCourseListActivity> implements Unbinder {
        private T target;
        /**
         * Package-private so bind, in the enclosing class, can fill them in.
         */
        View publicLeftText;
        View llrAllCourse;
        View llrComprehensiveSorting;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means unbind already ran.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Clearing the target last makes any later call hit the check above.
            target = null;
        }

        /**
         * Nulls each bound field and removes the three click listeners set in bind.
         */
        protected void unbind(T target) {
            target.tvAllCourse = null;
            target.tvComprehensiveSorting = null;
            target.revOpenCourse = null;
            target.ll_lable = null;
            target.swipeRefresh = null;
            ((View) publicLeftText).setOnClickListener(null);
            ((View) llrAllCourse).setOnClickListener(null);
            ((View) llrComprehensiveSorting).setOnClickListener(null);
        }
    }
}
