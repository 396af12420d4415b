/*
 * Connects FeedBackActivity's view fields and its click handler to the inflated layout, and undoes
 * that later. bind looks up each required view by ID through the Finder, casts it into the
 * matching target field, and sends clicks on the two radio buttons and the submit view to the
 * target's onViewClicked through debouncing listeners. bind returns an InnerUnbinder that keeps
 * those three clickable views. Its unbind can then detach their listeners and null every field,
 * and it may run only once per bind.
 */
package com.jalrevel.ysyy.activity.mine.setting;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;

public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created first so that each clickable view can be stored in it as soon as
        // it is found.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        target.tvType = finder.castView(finder.findRequiredView(source, R.id.tv_type, "field 'tvType'"), R.id.tv_type, "field 'tvType'");
        View view;
        // One View local is reused for all three clickable views. Each view is written into its
        // field and the unbinder before the local is reassigned.
        view = finder.findRequiredView(source, R.id.radbtn_course, "field 'radbtnCourse' and method 'onViewClicked'");
        target.radbtnCourse = finder.castView(view, R.id.radbtn_course, "field 'radbtnCourse'");
        unbinder.courseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.radbtn_error, "field 'radbtnError' and method 'onViewClicked'");
        target.radbtnError = finder.castView(view, R.id.radbtn_error, "field 'radbtnError'");
        unbinder.errorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // findRequiredView fails with the quoted field description when an ID is absent, so every
        // ID bound here must exist in the inflated layout.
        target.tvFeedCon = finder.castView(finder.findRequiredView(source, R.id.tv_feed_con, "field 'tvFeedCon'"), R.id.tv_feed_con, "field 'tvFeedCon'");
        target.tvAddImage = finder.castView(finder.findRequiredView(source, R.id.tv_add_image, "field 'tvAddImage'"), R.id.tv_add_image, "field 'tvAddImage'");
        target.etFeedContent = finder.castView(finder.findRequiredView(source, R.id.et_feed_content, "field 'etFeedContent'"), R.id.et_feed_content, "field 'etFeedContent'");
        target.tvDescriptionNum = finder.castView(finder.findRequiredView(source, R.id.tv_description_num, "field 'tvDescriptionNum'"), R.id.tv_description_num, "field 'tvDescriptionNum'");
        target.tvImageNum = finder.castView(finder.findRequiredView(source, R.id.tv_image_num, "field 'tvImageNum'"), R.id.tv_image_num, "field 'tvImageNum'");
        target.tvContactDiv = finder.castView(finder.findRequiredView(source, R.id.tv_contact_div, "field 'tvContactDiv'"), R.id.tv_contact_div, "field 'tvContactDiv'");
        target.etPhone = finder.castView(finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'"), R.id.et_phone, "field 'etPhone'");
        target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recy_images, "field 'recyclerView'"), R.id.recy_images, "field 'recyclerView'");
        // The submit view has no field. It is looked up only to attach the click listener, and is
        // kept in the unbinder so the listener can be detached.
        view = finder.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
        unbinder.submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        return unbinder;
    }

    /**
     * Protected factory, so a subclass binder can supply its own InnerUnbinder subclass. bind
     * always goes through it.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends FeedBackActivity> implements Unbinder {
        private T target;
        /**
         * These are the views that received listeners, kept only so unbind can clear them.
         */
        View courseView;
        View errorView;
        View submitView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target doubles as the bound flag: it is nulled after the first unbind, so a second
            // call throws instead of touching cleared fields.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Detaches the listeners, whose anonymous classes capture the target, and nulls every
         * bound field.
         */
        protected void unbind(T target) {
            target.tvType = null;
            courseView.setOnClickListener(null);
            errorView.setOnClickListener(null);
            target.radbtnCourse = null;
            target.radbtnError = null;
            target.tvFeedCon = null;
            target.tvAddImage = null;
            target.etFeedContent = null;
            target.tvDescriptionNum = null;
            target.tvImageNum = null;
            target.tvContactDiv = null;
            target.etPhone = null;
            target.recyclerView = null;
            submitView.setOnClickListener(null);
        }
    }
}
