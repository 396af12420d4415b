/*
 * Looks up the four views PerfectingInfoForActivity uses and assigns them to its fields. It then
 * returns an Unbinder that nulls those same fields, so bind must run before the activity reads
 * them.
 */
package com.jalrevel.ysyy.activity.mine.teacher;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;

public class PerfectingInfoForActivity$$ViewBinder<T extends PerfectingInfoForActivity> implements ViewBinder<T> {
    /**
     * The unbinder is created first so it holds the target, then each field is filled; the caller
     * keeps the returned unbinder to release the views later.
     */
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView fails when the id is not found in source, and the string names the
        // field in that error; castView converts the view to the field's declared type.
        target.recyAgeList = finder.castView((View) finder.findRequiredView(source, R.id.recy_age_list, "field 'recyAgeList'"), R.id.recy_age_list, "field 'recyAgeList'");
        target.recyTypeList = finder.castView((View) finder.findRequiredView(source, R.id.recy_type_list, "field 'recyTypeList'"), R.id.recy_type_list, "field 'recyTypeList'");
        target.recyclerTeacherExperience = finder.castView((View) finder.findRequiredView(source, R.id.recycler_teacher_experience, "field 'recyclerTeacherExperience'"), R.id.recycler_teacher_experience, "field 'recyclerTeacherExperience'");
        target.tvExperienceAdd = finder.castView((View) finder.findRequiredView(source, R.id.tv_teacher_experience_add, "field 'tvExperienceAdd'"), R.id.tv_teacher_experience_add, "field 'tvExperienceAdd'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends PerfectingInfoForActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            // A second unbind call throws, because target is set to null after the first one.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Must null exactly the fields bind assigned; a field added to bind needs a matching line
         * here.
         */
        protected void unbind(T target) {
            target.recyAgeList = null;
            target.recyTypeList = null;
            target.recyclerTeacherExperience = null;
            target.tvExperienceAdd = null;
        }
    }
}
