/*
 * Binds the experience RecyclerView field and routes clicks on the add view to the target's
 * onViewClicked. The add view is kept on the unbinder so that unbind can clear both the field and
 * the click listener. A second unbind throws.
 */
package com.jalrevel.ysyy.activity.mine.teacher;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;

public class EditTeacherWorksActivity$$ViewBinder<T extends EditTeacherWorksActivity>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> inner = createUnbinder(target);
        target.recyclerTeacherExperience = finder.castView((View) finder.findRequiredView(source, R.id.recycler_teacher_experience, "field 'recyclerTeacherExperience'"), R.id.recycler_teacher_experience, "field 'recyclerTeacherExperience'");
        // The add view is stored on the unbinder rather than on the target, because unbind needs
        // it to detach the listener.
        inner.addView = (View) finder.findRequiredView(source, R.id.tv_teacher_experience_add, "method 'onViewClicked'");
        inner.addView.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onViewClicked();
                    }
                });
        return inner;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends EditTeacherWorksActivity> implements Unbinder {
        private T target;
        View addView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbind(this.target);
                this.target = null;
            }
        }

        protected void unbind(T target) {
            target.recyclerTeacherExperience = null;
            // Removing the listener stops later clicks from reaching a target that has already
            // been unbound.
            this.addView.setOnClickListener(null);
        }
    }
}
