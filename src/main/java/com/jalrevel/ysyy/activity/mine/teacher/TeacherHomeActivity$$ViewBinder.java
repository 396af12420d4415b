/*
 * Binds TeacherHomeActivity's view fields and its click handler to views found in a source, and
 * returns an Unbinder that can undo the binding. bind looks up each id, casts the view to the
 * field's type and stores it on the target. Seven of the views also get a debouncing click
 * listener that forwards to target.onViewClicked, and those views are recorded in the
 * InnerUnbinder so their listeners can be removed later. The returned Unbinder may be used once: a
 * second unbind throws, because the first call drops its reference to the target.
 */
package com.jalrevel.ysyy.activity.mine.teacher;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;

/**
 * The type bound T is what lets bind write straight into the activity's package-private fields and
 * call onViewClicked on it.
 */
public class TeacherHomeActivity$$ViewBinder<T extends TeacherHomeActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created first so each view that gets a listener can be recorded in it as
        // soon as it is found.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView fails when the id is absent from the source, and the quoted description
        // names the field in that error; castView then checks that the view fits the field's
        // declared type.
        target.tvTeacherIntroduce= finder.castView(finder.findRequiredView(source, R.id.tv_teacher_introduce, "field 'tvTeacherIntroduce'"), R.id.tv_teacher_introduce, "field 'tvTeacherIntroduce'");
        target.tvTeacherWorks= finder.castView(finder.findRequiredView(source, R.id.tv_teacher_works, "field 'tvTeacherWorks'"), R.id.tv_teacher_works, "field 'tvTeacherWorks'");
        target.tvTeacherPosition= finder.castView(finder.findRequiredView(source, R.id.tv_teacher_position, "field 'tvTeacherPosition'"), R.id.tv_teacher_position, "field 'tvTeacherPosition'");
        target.tvTeacherName= finder.castView(finder.findRequiredView(source, R.id.tv_teacher_name, "field 'tvTeacherName'"), R.id.tv_teacher_name, "field 'tvTeacherName'");
        View view;
        // This view is both a field and a click target, so it is looked up once and the same
        // reference is cast, recorded and given the listener.
        view = finder.findRequiredView(source, R.id.im_teacher_home_img, "field 'imTeacherHomeImg' and method 'onViewClicked'");
        target.imTeacherHomeImg= finder.castView(view, R.id.im_teacher_home_img, "field 'imTeacherHomeImg'");
        // The view is kept in the unbinder as well as on the target, so unbind can remove its
        // listener from this stored reference.
        unbinder.imTeacherHomeImgView=view;
        // The debouncing listener suppresses repeated clicks that arrive in quick succession
        // before it forwards one of them to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclerAddVideoImg= finder.castView(finder.findRequiredView(source, R.id.rcy_teacher_video_photo, "field 'recyclerAddVideoImg'"), R.id.rcy_teacher_video_photo, "field 'recyclerAddVideoImg'");
        target.tvNoTeacherVideo= finder.castView(finder.findRequiredView(source, R.id.tv_no_teacher_video, "field 'tvNoTeacherVideo'"), R.id.tv_no_teacher_video, "field 'tvNoTeacherVideo'");
        target.tvTeacherTeachingAge= finder.castView(finder.findRequiredView(source, R.id.tv_teacher_teaching_age, "field 'tvTeacherTeachingAge'"), R.id.tv_teacher_teaching_age, "field 'tvTeacherTeachingAge'");
        target.tvTeacherTeachingType= finder.castView(finder.findRequiredView(source, R.id.tv_teacher_teaching_type, "field 'tvTeacherTeachingType'"), R.id.tv_teacher_teaching_type, "field 'tvTeacherTeachingType'");
        target.tvTeachingPrice= finder.castView(finder.findRequiredView(source, R.id.tv_teaching_price, "field 'tvTeachingPrice'"), R.id.tv_teaching_price, "field 'tvTeachingPrice'");
        target.revTeacherHonor= finder.castView(finder.findRequiredView(source, R.id.rcy_teacher_honor, "field 'revTeacherHonor'"), R.id.rcy_teacher_honor, "field 'revTeacherHonor'");
        target.revTeacherExperienceList= finder.castView(finder.findRequiredView(source, R.id.rcy_teacher_experience_list, "field 'revTeacherExperienceList'"), R.id.rcy_teacher_experience_list, "field 'revTeacherExperienceList'");
        // This view and the five after it are click targets only: no field on the activity
        // receives them, so the unbinder is the only holder of the reference.
        view = finder.findRequiredView(source, R.id.tv_teacher_info, "method 'onViewClicked'");
        unbinder.tvTeacherInfoView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_teaching_price_edit, "method 'onViewClicked'");
        unbinder.tvTeachingPriceEditView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_teacher_honor, "method 'onViewClicked'");
        unbinder.tvTeacherHonorView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_teacher_material, "method 'onViewClicked'");
        unbinder.tvTeacherMaterialView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_teacher_works_edit, "method 'onViewClicked'");
        unbinder.tvTeacherWorksEditView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_teacher_video, "method 'onViewClicked'");
        unbinder.tvTeacherVideoView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The caller keeps this unbinder to clear the fields and listeners when the target goes
        // away.
        return unbinder;
    }

    /**
     * This is a protected hook: a subclass binder can override it to return its own InnerUnbinder
     * subclass.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the target and the seven views that received click listeners, for as long as the
     * binding is active.
     */
    protected static class InnerUnbinder<T extends TeacherHomeActivity> implements Unbinder {
        private T target;
        View imTeacherHomeImgView;
        View tvTeacherInfoView;
        View tvTeachingPriceEditView;
        View tvTeacherHonorView;
        View tvTeacherMaterialView;
        View tvTeacherWorksEditView;
        View tvTeacherVideoView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means unbind already ran once, so a repeated call fails here instead
            // of touching views a second time.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Clearing the reference after the work is done both arms the guard above and lets the
            // activity be released by this object.
            target = null;
        }

        /**
         * Each bound field on the target is set to null, and every listener is removed through the
         * stored view references. This works for the six method-only views, which the target never
         * held.
         */
        protected void unbind(T target) {
            target.tvTeacherIntroduce= null;
            target.tvTeacherWorks= null;
            target.tvTeacherPosition= null;
            target.tvTeacherName= null;
            imTeacherHomeImgView.setOnClickListener(null);
            target.imTeacherHomeImg= null;
            target.recyclerAddVideoImg= null;
            target.tvNoTeacherVideo= null;
            target.tvTeacherTeachingAge= null;
            target.tvTeacherTeachingType= null;
            target.tvTeachingPrice= null;
            target.revTeacherHonor= null;
            target.revTeacherExperienceList= null;
            tvTeacherInfoView.setOnClickListener(null);
            tvTeachingPriceEditView.setOnClickListener(null);
            tvTeacherHonorView.setOnClickListener(null);
            tvTeacherMaterialView.setOnClickListener(null);
            tvTeacherWorksEditView.setOnClickListener(null);
            tvTeacherVideoView.setOnClickListener(null);
        }
    }
}
