/*
 * Copies two views from a HistoryCourseActivity's layout into its refresh-layout and list fields.
 * It returns an unbinder that later sets both fields back to null. bind looks each view up by id
 * as a required view and casts it to the field's type, so a missing or wrongly typed view fails
 * with the quoted field name in its message.
 */
package com.jalrevel.ysyy.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HistoryCourseActivity$$ViewBinder<T extends HistoryCourseActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        target.smartHistoryCourse = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.smart_history_course, "field 'smartHistoryCourse'"),
                R.id.smart_history_course, "field 'smartHistoryCourse'");
        target.recyHistoryCourse = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recy_history_course, "field 'recyHistoryCourse'"),
                R.id.recy_history_course, "field 'recyHistoryCourse'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends HistoryCourseActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target is cleared after the first unbind, so a second call throws instead of
            // clearing again. The protected unbind(T) holds the field reset, and a subclass can
            // override it to clear more fields.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.smartHistoryCourse = null;
            target.recyHistoryCourse = null;
        }
    }
}
