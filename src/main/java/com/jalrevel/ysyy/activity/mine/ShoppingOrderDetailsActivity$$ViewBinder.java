/*
 * Binds the order-details screen's views into its fields and releases them again, implementing the
 * ButterKnife ViewBinder contract for ShoppingOrderDetailsActivity and its subclasses. bind looks
 * up each view by resource id in the given source, casts it to the field's declared type and
 * assigns it straight to the target's package-visible field. It then returns an InnerUnbinder that
 * keeps the target so that one later unbind() call can null every field bound here. bind should
 * run after the activity's layout is set, because each lookup is required and fails when its id is
 * absent.
 */
package com.jalrevel.ysyy.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;

public class ShoppingOrderDetailsActivity$$ViewBinder <T extends ShoppingOrderDetailsActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created first, but it is returned only after every field has been
        // assigned. If any lookup throws, the caller never receives it.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView fails instead of returning null when the id is absent. The quoted field
        // name is only used in that failure message. castView then converts the view to the
        // field's declared type, so a layout view of the wrong class is also reported here.
        target.tvMsg = finder.castView(finder.findRequiredView(source, R.id.tv_msg, "field 'tvMsg'"), R.id.tv_msg, "field 'tvMsg'");
        target.tvMsg2 = finder.castView(finder.findRequiredView(source, R.id.tv_msg2, "field 'tvMsg2'"), R.id.tv_msg2, "field 'tvMsg2'");
        target.tvAddressName = finder.castView(finder.findRequiredView(source, R.id.tv_address_name, "field 'tvAddressName'"), R.id.tv_address_name, "field 'tvAddressName'");
        target.tvAddressPhone = finder.castView(finder.findRequiredView(source, R.id.tv_address_phone, "field 'tvAddressPhone'"), R.id.tv_address_phone, "field 'tvAddressPhone'");
        target.tvAddressDesc = finder.castView(finder.findRequiredView(source, R.id.tv_address_desc, "field 'tvAddressDesc'"), R.id.tv_address_desc, "field 'tvAddressDesc'");
        // This is the one RecyclerView among the bindings; every other field bound here is a
        // TextView.
        target.recyGood = finder.castView(finder.findRequiredView(source, R.id.recy_good, "field 'recyGood'"), R.id.recy_good, "field 'recyGood'");
        target.tvId = finder.castView(finder.findRequiredView(source, R.id.tv_id, "field 'tvId'"), R.id.tv_id, "field 'tvId'");
        target.tvTimeOrder = finder.castView(finder.findRequiredView(source, R.id.tv_time_order, "field 'tvTimeOrder'"), R.id.tv_time_order, "field 'tvTimeOrder'");
        target.tvPayTime = finder.castView(finder.findRequiredView(source, R.id.tv_pay_time, "field 'tvPayTime'"), R.id.tv_pay_time, "field 'tvPayTime'");
        target.tvExptessName = finder.castView(finder.findRequiredView(source, R.id.tv_exptess_name, "field 'tvExptessName'"), R.id.tv_exptess_name, "field 'tvExptessName'");
        target.tvPriceTotal = finder.castView(finder.findRequiredView(source, R.id.tv_price_total, "field 'tvPriceTotal'"), R.id.tv_price_total, "field 'tvPriceTotal'");
        target.tvPricePay = finder.castView(finder.findRequiredView(source, R.id.tv_price_pay, "field 'tvPricePay'"), R.id.tv_price_pay, "field 'tvPricePay'");
        target.tvNotification = finder.castView(finder.findRequiredView(source, R.id.tv_notification, "field 'tvNotification'"), R.id.tv_notification, "field 'tvNotification'");
        target.tvExpress = finder.castView(finder.findRequiredView(source, R.id.tv_express, "field 'tvExpress'"), R.id.tv_express, "field 'tvExpress'");
        target.tvDelete = finder.castView(finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete'"), R.id.tv_delete, "field 'tvDelete'");
        target.tvCancel = finder.castView(finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'"), R.id.tv_cancel, "field 'tvCancel'");
        target.tvReceipt = finder.castView(finder.findRequiredView(source, R.id.tv_receipt, "field 'tvReceipt'"), R.id.tv_receipt, "field 'tvReceipt'");
        target.tvPayMsg = finder.castView(finder.findRequiredView(source, R.id.tv_pay_msg, "field 'tvPayMsg'"), R.id.tv_pay_msg, "field 'tvPayMsg'");
        target.tvPay = finder.castView(finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay'"), R.id.tv_pay, "field 'tvPay'");
        return unbinder;
    }

    /**
     * This is a hook that lets a subclass binder supply its own InnerUnbinder subclass, for
     * example one that clears extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    /**
     * The unbinder clears exactly the nineteen fields assigned in bind. Any field added to bind
     * needs a matching null-out in unbind(T).
     */
    protected static class InnerUnbinder<T extends ShoppingOrderDetailsActivity> implements Unbinder {
        /**
         * This holds the bound activity until unbind() runs. After that it is null, and it doubles
         * as the "already unbound" flag.
         */
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind() call is rejected instead of silently repeating the work.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            // Fields are cleared before the reference is dropped, because unbind(T) needs the
            // target to reach them. Setting target to null last is what makes the guard above fire
            // on a repeat call.
            unbind(target);
            target = null;
        }

        /**
         * This is overridable per field set. It only nulls references and never touches the views
         * themselves.
         */
        protected void unbind(T target) {
            target.tvMsg = null;
            target.tvMsg2 = null;
            target.tvAddressName = null;
            target.tvAddressPhone = null;
            target.tvAddressDesc = null;
            target.recyGood = null;
            target.tvId = null;
            target.tvTimeOrder = null;
            target.tvPayTime = null;
            target.tvExptessName = null;
            target.tvPriceTotal = null;
            target.tvPricePay = null;
            target.tvNotification = null;
            target.tvExpress = null;
            target.tvDelete = null;
            target.tvCancel = null;
            target.tvReceipt = null;
            target.tvPayMsg = null;
            target.tvPay = null;
        }
    }
}
