/*
 * Connects TestApplyInfoActivity's view fields to its inflated layout and later disconnects them.
 * bind looks up each of the 25 views by resource id in the source, casts it to the field's type
 * and stores it on the activity. It then hands back an InnerUnbinder tied to that activity.
 * Calling unbind on that object nulls the same 25 fields and drops the activity, so binding must
 * follow the layout being set and unbinding can happen only once.
 */
package com.jalrevel.ysyy.activity.testing;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.mclibrary.views.RoundImageView;
import com.jalrevel.ysyy.R;

/**
 * The type parameter T lets a binder for a subclass of the activity reuse these lookups. The
 * Finder passed in decides how source is searched for views.
 */
public class TestApplyInfoActivity$$ViewBinder<T extends TestApplyInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so it holds the target from the start. If a lookup
    // throws, the exception leaves bind and no unbinder is returned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each assignment calls findRequiredView, which fails when the id is absent from source and
    // puts the quoted description in the error. castView then fails with the same description when
    // the view is not of the field's type. The order of these lines only affects which missing
    // view is reported first.
    target.etInfName = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_info_name, "field 'etInfName'"), R.id.et_info_name, "field 'etInfName'");
    target.tvInfoSex = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_info_sex, "field 'tvInfoSex'"), R.id.tv_info_sex, "field 'tvInfoSex'");
    target.tvInfoAge = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_info_age, "field 'tvInfoAge'"), R.id.tv_info_age, "field 'tvInfoAge'");
    target.etInfCardId = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_info_card_id, "field 'etInfCardId'"), R.id.et_info_card_id, "field 'etInfCardId'");
    target.rlInfoPhotoUpland = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_info_photo_upland, "field 'rlInfoPhotoUpland'"), R.id.rl_info_photo_upland, "field 'rlInfoPhotoUpland'");
    target.rlInfoPhotoUplandAgain = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_info_photo_upland_again, "field 'rlInfoPhotoUplandAgain'"), R.id.rl_info_photo_upland_again, "field 'rlInfoPhotoUplandAgain'");
    target.ivInfoPhoto = (RoundImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_info_photo, "field 'ivInfoPhoto'"), R.id.iv_info_photo, "field 'ivInfoPhoto'");
    target.btnInfoPhotoUplandAgain = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_info_photo_upland_again, "field 'btnInfoPhotoUplandAgain'"), R.id.tv_info_photo_upland_again, "field 'btnInfoPhotoUplandAgain'");
    target.tvInfoOver = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_info_over, "field 'tvInfoOver'"), R.id.tv_info_over, "field 'tvInfoOver'");
    target.etInfNumber = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_info_number, "field 'etInfNumber'"), R.id.et_info_number, "field 'etInfNumber'");
    target.tvInfoBuyCode = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_info_buy_code, "field 'tvInfoBuyCode'"), R.id.tv_info_buy_code, "field 'tvInfoBuyCode'");
    target.rlInfoCcieUpland = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_info_ccie_upload, "field 'rlInfoCcieUpland'"), R.id.rl_info_ccie_upload, "field 'rlInfoCcieUpland'");
    target.rlInfoCcieUplandAgain = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_info_ccie_upload_again, "field 'rlInfoCcieUplandAgain'"), R.id.rl_info_ccie_upload_again, "field 'rlInfoCcieUplandAgain'");
    target.ivInfoCciePhoto = (RoundImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_info_ccie_photo, "field 'ivInfoCciePhoto'"), R.id.iv_info_ccie_photo, "field 'ivInfoCciePhoto'");
    target.btnInfoCcieUplandAgain = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_info_ccic_upland_again, "field 'btnInfoCcieUplandAgain'"), R.id.tv_info_ccic_upland_again, "field 'btnInfoCcieUplandAgain'");
    target.llInfoAddressConsumer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_info_address_consumer, "field 'llInfoAddressConsumer'"), R.id.ll_info_address_consumer, "field 'llInfoAddressConsumer'");
    target.tvInfoConsumerCity = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_info_consumer_city, "field 'tvInfoConsumerCity'"), R.id.tv_info_consumer_city, "field 'tvInfoConsumerCity'");
    target.etInfoConsumerAddress = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_info_consumer_address, "field 'etInfoConsumerAddress'"), R.id.et_info_consumer_address, "field 'etInfoConsumerAddress'");
    target.etInfoConsumerName = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_info_consumer_name, "field 'etInfoConsumerName'"), R.id.et_info_consumer_name, "field 'etInfoConsumerName'");
    target.etInfoConsumerTel = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_info_consumer_tel, "field 'etInfoConsumerTel'"), R.id.et_info_consumer_tel, "field 'etInfoConsumerTel'");
    target.llInfoAddressOrgan = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_info_address_organ, "field 'llInfoAddressOrgan'"), R.id.ll_info_address_organ, "field 'llInfoAddressOrgan'");
    target.tvInfoOrganName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_info_organ_name, "field 'tvInfoOrganName'"), R.id.tv_info_organ_name, "field 'tvInfoOrganName'");
    target.tvInfoOrganAddress = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_info_organ_address, "field 'tvInfoOrganAddress'"), R.id.tv_info_organ_address, "field 'tvInfoOrganAddress'");
    target.tvInfoOrganTel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_info_organ_tel, "field 'tvInfoOrganTel'"), R.id.tv_info_organ_tel, "field 'tvInfoOrganTel'");
    target.btnInfoConfirm = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_info_confirm, "field 'btnInfoConfirm'"), R.id.btn_info_confirm, "field 'btnInfoConfirm'");
    // The caller keeps this object and calls unbind on it once the views are no longer needed.
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own unbinder that also clears that subclass's
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound activity only until unbind. Afterwards target is null, and that null doubles
   * as the marker that unbinding already happened.
   */
  protected static class InnerUnbinder<T extends TestApplyInfoActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws here instead of trying to clear fields on a null target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Fields are cleared before the reference is dropped, so an override of unbind(T) still
      // receives the activity.
      unbind(target);
      target = null;
    }

    /**
     * Nulls every field that bind set, in the same order, so the activity stops holding the views.
     * A subclass override would clear its own fields as well.
     */
    protected void unbind(T target) {
      target.etInfName = null;
      target.tvInfoSex = null;
      target.tvInfoAge = null;
      target.etInfCardId = null;
      target.rlInfoPhotoUpland = null;
      target.rlInfoPhotoUplandAgain = null;
      target.ivInfoPhoto = null;
      target.btnInfoPhotoUplandAgain = null;
      target.tvInfoOver = null;
      target.etInfNumber = null;
      target.tvInfoBuyCode = null;
      target.rlInfoCcieUpland = null;
      target.rlInfoCcieUplandAgain = null;
      target.ivInfoCciePhoto = null;
      target.btnInfoCcieUplandAgain = null;
      target.llInfoAddressConsumer = null;
      target.tvInfoConsumerCity = null;
      target.etInfoConsumerAddress = null;
      target.etInfoConsumerName = null;
      target.etInfoConsumerTel = null;
      target.llInfoAddressOrgan = null;
      target.tvInfoOrganName = null;
      target.tvInfoOrganAddress = null;
      target.tvInfoOrganTel = null;
      target.btnInfoConfirm = null;
    }
  }
}
