/*
 * Binds the MyCollectionCourseFragment fields revBase and swipeRefresh to the views with ids
 * rev_base and swipe_refresh in the given source, and returns an unbinder that later sets both
 * fields back to null.
 */
package com.jalrevel.ysyy.fragment.collection;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCollectionCourseFragment$$ViewBinder<T extends MyCollectionCourseFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder takes the target first; ButterKnife's findRequiredView fails when an id is
        // absent from the source, so the inflated layout must contain both views.
        InnerUnbinder<T> inner = createUnbinder(target);
        target.revBase = finder.castView(finder.findRequiredView(source, R.id.rev_base, "field 'revBase'"), R.id.rev_base, "field 'revBase'");
        target.swipeRefresh = finder.castView(finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'"), R.id.swipe_refresh, "field 'swipeRefresh'");
        return inner;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends MyCollectionCourseFragment> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }
        @Override
        public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            // Dropping target after clearing the fields releases the fragment and makes any repeat
            // call fail the null check above.
            unbind(target);  target = null;
        }

        protected void unbind(T target) {
            target.revBase = null;
            target.swipeRefresh = null;
        }
    }
}
