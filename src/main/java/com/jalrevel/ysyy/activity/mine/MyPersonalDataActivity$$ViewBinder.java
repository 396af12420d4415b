/*
 * Binds the personal-data activity's views for ButterKnife. bind looks up each required view by
 * resource id, casts it into the matching activity field, and gives the five clickable views
 * debounced listeners that all call the activity's single onViewClicked handler. The returned
 * unbinder keeps references to those clickable views. It later clears their listeners and nulls
 * every activity field it set. The activity's fields are only usable between bind and the one
 * allowed unbind.
 */
package com.jalrevel.ysyy.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.views.FlowGroupLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyPersonalDataActivity$$ViewBinder<T extends MyPersonalDataActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // Created first so each clickable view can be recorded in it as soon as it is found, which
        // is what lets unbind remove the listeners later.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // The description string names the field and method this view is required for, so a layout
        // without this id produces an error that points at them.
        view = finder.findRequiredView(source, R.id.tv_id_num, "field 'tvIdNum' and method 'onViewClicked'");
        // tv_id_num is both a field and a click target, so it is stored on the activity and also
        // kept in the unbinder for listener removal.
        target.tvIdNum = finder.castView(view, R.id.tv_id_num, "field 'tvIdNum'");
        unbinder.tvIdNum = view;
        // Each listener passes the clicked view through, so onViewClicked can tell the five
        // sources apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These views only fill fields and get no listener, so the unbinder keeps no reference to
        // them.
        view = finder.findRequiredView(source, R.id.ed_nickname, "field 'edNickname'");
        target.edNickname = finder.castView(view, R.id.ed_nickname, "field 'edNickname'");
        view = finder.findRequiredView(source, R.id.tv_interest_select_num, "field 'tvInterestSelectNum'");
        target.tvInterestSelectNum = finder.castView(view, R.id.tv_interest_select_num, "field 'tvInterestSelectNum'");
        view = finder.findRequiredView(source, R.id.flow_tab, "field 'flowTab'");
        target.flowTab = finder.castView(view, R.id.flow_tab, "field 'flowTab'");
        view = finder.findRequiredView(source, R.id.im_user_head, "field 'imUserHead'");
        target.imUserHead = finder.castView(view, R.id.im_user_head, "field 'imUserHead'");
        view = finder.findRequiredView(source, R.id.tv_select_sex_content, "field 'tvSelectSexContent'");
        target.tvSelectSexContent = finder.castView(view, R.id.tv_select_sex_content, "field 'tvSelectSexContent'");
        view = finder.findRequiredView(source, R.id.tv_year_of_birth_content, "field 'tvYearOfBirthContent'");
        target.tvYearOfBirthContent = finder.castView(view, R.id.tv_year_of_birth_content, "field 'tvYearOfBirthContent'");
        view = finder.findRequiredView(source, R.id.tv_select_city_content, "field 'tvSelectCityContent'");
        target.tvSelectCityContent = finder.castView(view, R.id.tv_select_city_content, "field 'tvSelectCityContent'");
        // The four container views are bound only for clicks: the activity has no field for them,
        // so the unbinder holds the only reference.
        view = finder.findRequiredView(source, R.id.rel_head_div, "method 'onViewClicked'");
        unbinder.relHeadDiv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rel_select_sex, "method 'onViewClicked'");
        unbinder.relSelectSex = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rel_year_of_birth_div, "method 'onViewClicked'");
        unbinder.relYearOfBirthDiv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rel_select_city_div, "method 'onViewClicked'");
        unbinder.relSelectCityDiv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        return unbinder;
    }

    /**
     * Create the unbinder for {@code target}. Override to return a subclass of
     * {@link InnerUnbinder} if needed.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the bound activity plus the clickable views, so that unbind can undo exactly what bind
     * attached.
     */
    protected static class InnerUnbinder<T extends MyPersonalDataActivity> implements Unbinder {
        private T target;

        View tvIdNum;

        View relHeadDiv;

        View relSelectSex;

        View relYearOfBirthDiv;

        View relSelectCityDiv;

        /**
         * Initialize the view binding for the specified target.
         *
         * @param target Target activity for binding.
         */
        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * The target is nulled after clearing, so a second call reaches the guard and throws
         * instead of clearing twice.
         */
        @Override
        public final void unbind() {
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbind(target);
            target = null;
        }

        /**
         * Drops every click listener and activity field set by bind, so the activity no longer
         * refers to its views. Subclasses may override this to clear more.
         */
        protected void unbind(T target) {
            tvIdNum.setOnClickListener(null);
            target.tvIdNum = null;
            target.edNickname = null;
            target.tvInterestSelectNum = null;
            target.flowTab = null;
            target.imUserHead = null;
            target.tvSelectSexContent = null;
            target.tvYearOfBirthContent = null;
            target.tvSelectCityContent = null;
            relHeadDiv.setOnClickListener(null);
            relSelectSex.setOnClickListener(null);
            relYearOfBirthDiv.setOnClickListener(null);
            relSelectCityDiv.setOnClickListener(null);
        }
    }
}
