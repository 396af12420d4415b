/*
 * Finds each of the fragment's sixteen annotated views in a source by resource id, casts it to the
 * field's type and stores it in the fragment, then returns an unbinder that later clears those
 * same fields. bind fills the fields and returns an InnerUnbinder made through createUnbinder.
 * Calling unbind on that object nulls every field and drops its hold on the fragment. The fields
 * assigned in bind and the fields cleared in unbind must stay in step, so adding or removing a
 * bound view means editing both methods.
 */
package com.jalrevel.ysyy.fragment.match;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.views.AddAndSubView;

/**
 * Typed to any subclass of the fragment, so one binder also serves fragments that extend it and
 * inherit these package-visible fields.
 */
public class MatchStayInfoFragment$$ViewBinder<T extends MatchStayInfoFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created before any lookup, but the caller receives it only if every
        // lookup below succeeds.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView throws when the id is not found in the source, and the quoted
        // description names the field in that error. castView then checks the view against the
        // field's declared type, so an id that points at a different widget class also fails here
        // rather than at first use.
        view = finder.findRequiredView(source, R.id.tv_match_stay_hotel_about, "field 'tv_match_stay_hotel_about'");
        target.tv_match_stay_hotel_about = finder.castView(view, R.id.tv_match_stay_hotel_about, "field 'tv_match_stay_hotel_about'");
        view = finder.findRequiredView(source, R.id.iv_match_stay_hotel_cover, "field 'iv_match_stay_hotel_cover'");
        target.iv_match_stay_hotel_cover = finder.castView(view, R.id.iv_match_stay_hotel_cover, "field 'iv_match_stay_hotel_cover'");
        view = finder.findRequiredView(source, R.id.tv_match_stay_hotel_title, "field 'tv_match_stay_hotel_title'");
        target.tv_match_stay_hotel_title = finder.castView(view, R.id.tv_match_stay_hotel_title, "field 'tv_match_stay_hotel_title'");
        view = finder.findRequiredView(source, R.id.tv_match_stay_hotel_location, "field 'tv_match_stay_hotel_location'");
        target.tv_match_stay_hotel_location = finder.castView(view, R.id.tv_match_stay_hotel_location, "field 'tv_match_stay_hotel_location'");
        view = finder.findRequiredView(source, R.id.tv_match_share_notes, "field 'tv_match_share_notes'");
        target.tv_match_share_notes = finder.castView(view, R.id.tv_match_share_notes, "field 'tv_match_share_notes'");
        view = finder.findRequiredView(source, R.id.tv_match_share_prise, "field 'tv_match_share_prise'");
        target.tv_match_share_prise = finder.castView(view, R.id.tv_match_share_prise, "field 'tv_match_share_prise'");
        view = finder.findRequiredView(source, R.id.tv_match_stay_foot_about, "field 'tv_match_stay_foot_about'");
        target.tv_match_stay_foot_about = finder.castView(view, R.id.tv_match_stay_foot_about, "field 'tv_match_stay_foot_about'");
        view = finder.findRequiredView(source, R.id.tv_match_stay_food_fee, "field 'tv_match_stay_food_fee'");
        target.tv_match_stay_food_fee = finder.castView(view, R.id.tv_match_stay_food_fee, "field 'tv_match_stay_food_fee'");
        view = finder.findRequiredView(source, R.id.rgp_match_stay_hotel, "field 'rgp_match_stay_hotel'");
        target.rgp_match_stay_hotel = finder.castView(view, R.id.rgp_match_stay_hotel, "field 'rgp_match_stay_hotel'");
        view = finder.findRequiredView(source, R.id.rgp_match_stay_share_sex, "field 'rgp_match_stay_share_sex'");
        target.rgp_match_stay_share_sex = finder.castView(view, R.id.rgp_match_stay_share_sex, "field 'rgp_match_stay_share_sex'");
        view = finder.findRequiredView(source, R.id.cb_match_stay_share, "field 'cb_match_stay_share'");
        target.cb_match_stay_share = finder.castView(view, R.id.cb_match_stay_share, "field 'cb_match_stay_share'");
        view = finder.findRequiredView(source, R.id.lin_match_stay_hotel, "field 'lin_match_stay_hotel'");
        target.lin_match_stay_hotel = finder.castView(view, R.id.lin_match_stay_hotel, "field 'lin_match_stay_hotel'");
        view = finder.findRequiredView(source, R.id.rgp_match_stay_food, "field 'rgp_match_stay_food'");
        target.rgp_match_stay_food = finder.castView(view, R.id.rgp_match_stay_food, "field 'rgp_match_stay_food'");
        view = finder.findRequiredView(source, R.id.lin_match_stay_food, "field 'lin_match_stay_food'");
        target.lin_match_stay_food = finder.castView(view, R.id.lin_match_stay_food, "field 'lin_match_stay_food'");
        // The field name differs from the id here, so the description names the field
        // recyclerMatchStayHotel rather than the id.
        view = finder.findRequiredView(source, R.id.recycler_match_stay_hotel, "field 'recyclerMatchStayHotel'");
        target.recyclerMatchStayHotel = finder.castView(view, R.id.recycler_match_stay_hotel, "field 'recyclerMatchStayHotel'");
        view = finder.findRequiredView(source, R.id.view_match_stay_food_num, "field 'view_match_stay_food_num'");
        target.view_match_stay_food_num = finder.castView(view, R.id.view_match_stay_food_num, "field 'view_match_stay_food_num'");
        return unbinder;
    }

    /**
     * Protected hook, so a subclass binder can return its own InnerUnbinder subclass that clears
     * extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    /**
     * Holds the bound fragment until unbind is called. Being static, it keeps no reference to the
     * binder that created it.
     */
    protected static class InnerUnbinder<T extends MatchStayInfoFragment> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target is set to null after the first call, so a second unbind throws instead of
            // touching the fragment again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Dropping the reference lets the fragment be collected even while something still
            // holds this unbinder.
            this.target = null;
        }

        /**
         * Clears each of the sixteen fields that bind assigned, in the same order. Subclasses can
         * override it to clear fields of their own.
         */
        protected void unbind(T target) {
            target.tv_match_stay_hotel_about = null;
            target.iv_match_stay_hotel_cover = null;
            target.tv_match_stay_hotel_title = null;
            target.tv_match_stay_hotel_location = null;
            target.tv_match_share_notes = null;
            target.tv_match_share_prise = null;
            target.tv_match_stay_foot_about = null;
            target.tv_match_stay_food_fee = null;
            target.rgp_match_stay_hotel = null;
            target.rgp_match_stay_share_sex = null;
            target.cb_match_stay_share = null;
            target.lin_match_stay_hotel = null;
            target.rgp_match_stay_food = null;
            target.lin_match_stay_food = null;
            target.recyclerMatchStayHotel = null;
            target.view_match_stay_food_num = null;
        }
    }
}
