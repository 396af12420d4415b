/*
 * Wires the declaration screen's views and clicks to the activity. bind looks up four required
 * views by id, casts them and stores them in the target's fields. It then gives the add button and
 * the guide text debouncing click listeners, and both forward to onViewClicked. Those two views
 * are kept on an InnerUnbinder, which later clears the target's fields and removes both listeners;
 * unbind may be called only once.
 */
package com.jalrevel.ysyy.activity.match;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * <p>节目申报</p>
 */
public class MatchProgramActivity$$ViewBinder<T extends MatchProgramActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created first so it can keep the click views that are looked up further
        // down.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        target.smartRefreshMatchProgram = finder.castView(finder.findRequiredView(source, R.id.smart_refresh_match_program, "field 'smartRefreshMatchProgram'"), R.id.smart_refresh_match_program, "field 'smartRefreshMatchProgram'");
        target.revProgram = finder.castView(finder.findRequiredView(source, R.id.rev_program, "field 'revProgram'"), R.id.rev_program, "field 'revProgram'");
        target.tvRemind = finder.castView(finder.findRequiredView(source, R.id.tv_remind, "field 'tvRemind'"), R.id.tv_remind, "field 'tvRemind'");
        target.llyNoData = finder.castView(finder.findRequiredView(source, R.id.lly_no_data, "field 'llyNoData'"), R.id.lly_no_data, "field 'llyNoData'");
        // This view is stored on the unbinder rather than the target, so that unbind can later
        // remove its listener.
        unbinder.btnMatchProgramAddConfirm = finder.findRequiredView(source, R.id.btn_match_program_add_confirm, "method 'onViewClicked'");
        // A debouncing listener drops extra clicks that arrive while an earlier click is still
        // being handled.
        unbinder.btnMatchProgramAddConfirm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        unbinder.tvMatchProgramGuide = finder.findRequiredView(source, R.id.tv_match_program_guide, "method 'onViewClicked'");
        unbinder.tvMatchProgramGuide.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        return unbinder;
    }

    /**
     * Overridable factory, so a subclass can supply its own unbinder type.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends MatchProgramActivity> implements Unbinder {
        /**
         * Set to null after the first unbind, so it doubles as the "already cleared" flag.
         */
        private T target;
        View btnMatchProgramAddConfirm;
        View tvMatchProgramGuide;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            // Fields are cleared while the target reference is still held, and only then is the
            // reference dropped.
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.smartRefreshMatchProgram = null;
            target.revProgram = null;
            target.tvRemind = null;
            target.llyNoData = null;
            // Removing the listeners ends their hold on the anonymous classes, which capture the
            // target activity.
            btnMatchProgramAddConfirm.setOnClickListener(null);
            tvMatchProgramGuide.setOnClickListener(null);
        }
    }
}
