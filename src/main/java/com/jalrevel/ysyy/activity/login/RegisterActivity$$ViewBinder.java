/*
 * Binds RegisterActivity's ten view fields to the views in its layout through ButterKnife, and
 * clears them again later. bind looks up each required view in source by its resource id, casts it
 * to the field's widget type and stores it on the target. It then returns an InnerUnbinder that
 * holds the same target. Calling unbind on that object nulls the same ten fields, and any later
 * call throws.
 */
package com.jalrevel.ysyy.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is made before any lookup, through the overridable createUnbinder, so a
        // subclass can return one that also clears fields of its own.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView fails with the quoted field description when source has no view with
        // this id. castView fails the same way when the view is not the expected widget type.
        // Binding stops at the first failure, so the fields after it stay unset.
        target.etPhone = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'"), R.id.et_phone, "field 'etPhone'");
        target.etCode = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_code, "field 'etCode'"), R.id.et_code, "field 'etCode'");
        target.tvRegisterGetCode = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_register_getcode, "field 'tvRegisterGetCode'"), R.id.tv_register_getcode, "field 'tvRegisterGetCode'");
        target.etPassword = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_password, "field 'etPassword'"), R.id.et_password, "field 'etPassword'");
        target.etInviteCode = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_invite_code, "field 'etInviteCode'"), R.id.et_invite_code, "field 'etInviteCode'");
        target.btnComplete = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_complete, "field 'btnComplete'"), R.id.btn_complete, "field 'btnComplete'");
        target.linRegisterAgreement = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.lin_register_agreement, "field 'linRegisterAgreement'"), R.id.lin_register_agreement, "field 'linRegisterAgreement'");
        target.ivRegisterAgreementStatus = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_register_agreement_status, "field 'ivRegisterAgreementStatus'"), R.id.iv_register_agreement_status, "field 'ivRegisterAgreementStatus'");
        target.tvRegisterAgreementService = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_register_agreement_service, "field 'tvRegisterAgreementService'"), R.id.tv_register_agreement_service, "field 'tvRegisterAgreementService'");
        target.tvRegisterAgreementPrivacy = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_register_agreement_privacy, "field 'tvRegisterAgreementPrivacy'"), R.id.tv_register_agreement_privacy, "field 'tvRegisterAgreementPrivacy'");

        return unbinder;
    }

    /**
     * Subclass hook; the default just wraps the target, and bind returns whatever this yields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends RegisterActivity> implements Unbinder {

        /**
         * Non-null until the first unbind; null means the bindings were already cleared.
         */
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Guards against a second unbind, which would otherwise null the fields of a target
            // that has already been released.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Dropped after the fields are cleared, so the guard above rejects repeat calls and
            // the unbinder no longer holds the activity.
            target = null;
        }

        /**
         * Mirrors the ten assignments in bind one for one. A field added there must also be nulled
         * here, or it keeps its view after unbinding.
         */
        protected void unbind(T target) {
            target.etPhone = null;
            target.etCode = null;
            target.tvRegisterGetCode = null;
            target.etPassword = null;
            target.etInviteCode = null;
            target.btnComplete = null;
            target.linRegisterAgreement = null;
            target.ivRegisterAgreementStatus = null;
            target.tvRegisterAgreementService = null;
            target.tvRegisterAgreementPrivacy = null;
        }
    }
}
