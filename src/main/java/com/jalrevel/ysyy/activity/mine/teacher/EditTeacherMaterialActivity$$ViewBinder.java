/*
 * Binds the two RecyclerView fields of the teaching-material activity to views found by id, and
 * returns an unbinder that clears them. bind looks up each required view through the Finder, casts
 * it and stores it on the target. InnerUnbinder holds the target until unbind nulls both fields
 * and then drops the target.
 */
package com.jalrevel.ysyy.activity.mine.teacher;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;

public class EditTeacherMaterialActivity$$ViewBinder<T extends EditTeacherMaterialActivity>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> inner = createUnbinder(target);
        target.recyAgeList = finder.castView((View) finder.findRequiredView(source, R.id.recy_age_list, "field 'recyAgeList'"), R.id.recy_age_list, "field 'recyAgeList'");
        target.recyTypeList = finder.castView((View) finder.findRequiredView(source, R.id.recy_type_list, "field 'recyTypeList'"), R.id.recy_type_list, "field 'recyTypeList'");
        return inner;
    }

    /**
     * Protected so a subclass binder can return its own unbinder type.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends EditTeacherMaterialActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means unbind already ran, so a second call throws instead of silently
            // doing nothing.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbind(this.target);
                this.target = null;
            }
        }

        protected void unbind(T target) {
            target.recyAgeList = null;
            target.recyTypeList = null;
        }
    }
}
