/*
 * Connects MatchMineInfoActivity's fields to the views in its layout. bind finds twenty views by
 * id, casts each one to the field's type and assigns it to the target. Two of them, the expand
 * arrow and the detailed steps text, also get a debouncing click listener that passes the clicked
 * view to target.onViewClicked, which then acts on its id. The InnerUnbinder made by
 * createUnbinder keeps those two clickable views, so that unbind can later clear all twenty target
 * fields and remove both listeners. Each bind can be unbound only once.
 */
package com.jalrevel.ysyy.activity.match;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MatchMineInfoActivity$$ViewBinder<T extends MatchMineInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder exists before any lookup so each clickable view can be recorded on it as soon
    // as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // This holder is for the one view that is both a field and a click source, so it is found once
    // and then shared by the field, the unbinder and the listener.
    View view;
    // findRequiredView fails if source lacks the id, and the quoted text names the field in the
    // error; castView then converts the view to the field's declared type, here CircleImageView.
    target.civMineInfoPhoto = finder.castView(finder.<View>findRequiredView(source, R.id.civ_match_mine_info_photo, "field 'civMineInfoPhoto'"), R.id.civ_match_mine_info_photo, "field 'civMineInfoPhoto'");
    target.tvUserName = finder.castView(finder.<View>findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'"), R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserClass = finder.castView(finder.<View>findRequiredView(source, R.id.tv_user_class, "field 'tvUserClass'"), R.id.tv_user_class, "field 'tvUserClass'");
    target.imMatchCode = finder.castView(finder.<View>findRequiredView(source, R.id.im_match_code, "field 'imMatchCode'"), R.id.im_match_code, "field 'imMatchCode'");
    target.tvMatchCodeNum = finder.castView(finder.<View>findRequiredView(source, R.id.tv_match_code_num, "field 'tvMatchCodeNum'"), R.id.tv_match_code_num, "field 'tvMatchCodeNum'");
    target.tvMine_apply_prise = finder.castView(finder.<View>findRequiredView(source, R.id.tv_match_mine_apply_prise, "field 'tvMine_apply_prise'"), R.id.tv_match_mine_apply_prise, "field 'tvMine_apply_prise'");
    target.linMineGuardian = finder.castView(finder.<View>findRequiredView(source, R.id.lin_match_mine_guardian, "field 'linMineGuardian'"), R.id.lin_match_mine_guardian, "field 'linMineGuardian'");
    target.tvMine_guardian_prise = finder.castView(finder.<View>findRequiredView(source, R.id.tv_match_mine_guardian_prise, "field 'tvMine_guardian_prise'"), R.id.tv_match_mine_guardian_prise, "field 'tvMine_guardian_prise'");
    target.linMine_hotel = finder.castView(finder.<View>findRequiredView(source, R.id.lin_match_mine_hotel, "field 'linMine_hotel'"), R.id.lin_match_mine_hotel, "field 'linMine_hotel'");
    target.recyclerMine_hotel = finder.castView(finder.<View>findRequiredView(source, R.id.recycler_match_mine_hotel, "field 'recyclerMine_hotel'"), R.id.recycler_match_mine_hotel, "field 'recyclerMine_hotel'");
    target.linMine_food = finder.castView(finder.<View>findRequiredView(source, R.id.lin_match_mine_food, "field 'linMine_food'"), R.id.lin_match_mine_food, "field 'linMine_food'");
    target.tvMine_food_prise = finder.castView(finder.<View>findRequiredView(source, R.id.tv_match_mine_food_prise, "field 'tvMine_food_prise'"), R.id.tv_match_mine_food_prise, "field 'tvMine_food_prise'");
    target.tvMine_total = finder.castView(finder.<View>findRequiredView(source, R.id.tv_match_mine_total, "field 'tvMine_total'"), R.id.tv_match_mine_total, "field 'tvMine_total'");
    // The description names both the field and the method, so a lookup failure reports both uses
    // of this id.
    view = finder.findRequiredView(source, R.id.im_match_info, "field 'imMatchInfo' and method 'onViewClicked'");
    target.imMatchInfo = finder.castView(view, R.id.im_match_info, "field 'imMatchInfo'");
    unbinder.imMatchInfoView = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has finished
    // handling the previous one, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed along so onViewClicked can tell the arrow from the steps text
        // by its id.
        target.onViewClicked(p0);
      }
    });
    target.llyInfoListDiv = finder.castView(finder.<View>findRequiredView(source, R.id.lly_info_list_div, "field 'llyInfoListDiv'"), R.id.lly_info_list_div, "field 'llyInfoListDiv'");
    target.tvMineInfoMusicSemifinal = finder.castView(finder.<View>findRequiredView(source, R.id.tv_match_mine_info_music_semifinal, "field 'tvMineInfoMusicSemifinal'"), R.id.tv_match_mine_info_music_semifinal, "field 'tvMineInfoMusicSemifinal'");
    target.tvMineInfoMusicFinal = finder.castView(finder.<View>findRequiredView(source, R.id.tv_match_mine_info_music_final, "field 'tvMineInfoMusicFinal'"), R.id.tv_match_mine_info_music_final, "field 'tvMineInfoMusicFinal'");
    target.tvNoMatchWorks = finder.castView(finder.<View>findRequiredView(source, R.id.tv_no_match_works, "field 'tvNoMatchWorks'"), R.id.tv_no_match_works, "field 'tvNoMatchWorks'");
    target.civMineInfoMusicRemind = finder.castView(finder.<View>findRequiredView(source, R.id.civ_match_mine_info_music_remind, "field 'civMineInfoMusicRemind'"), R.id.civ_match_mine_info_music_remind, "field 'civMineInfoMusicRemind'");
    target.linMatchWorksDiv = finder.castView(finder.<View>findRequiredView(source, R.id.lin_match_works_div, "field 'linMatchWorksDiv'"), R.id.lin_match_works_div, "field 'linMatchWorksDiv'");
    // The steps text has no field on the activity; only the unbinder keeps it, so that its
    // listener can be removed later.
    unbinder.tvMatchDetailedStepsView = finder.findRequiredView(source, R.id.tv_match_detailed_steps, "method 'onViewClicked'");
    unbinder.tvMatchDetailedStepsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target until unbind, along with the two views whose listeners must be detached.
   */
  protected static class InnerUnbinder<T extends MatchMineInfoActivity> implements Unbinder {
    private T target;

    View imMatchInfoView;

    View tvMatchDetailedStepsView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target becomes null after the first unbind, so calling it twice throws instead of
      // repeating the cleanup.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every field that bind set, so the activity no longer refers to any of the bound views.
     */
    protected void unbind(T target) {
      target.civMineInfoPhoto = null;
      target.tvUserName = null;
      target.tvUserClass = null;
      target.imMatchCode = null;
      target.tvMatchCodeNum = null;
      target.tvMine_apply_prise = null;
      target.linMineGuardian = null;
      target.tvMine_guardian_prise = null;
      target.linMine_hotel = null;
      target.recyclerMine_hotel = null;
      target.linMine_food = null;
      target.tvMine_food_prise = null;
      target.tvMine_total = null;
      target.imMatchInfo = null;
      target.llyInfoListDiv = null;
      target.tvMineInfoMusicSemifinal = null;
      target.tvMineInfoMusicFinal = null;
      target.tvNoMatchWorks = null;
      target.civMineInfoMusicRemind = null;
      target.linMatchWorksDiv = null;

      // The anonymous listeners capture target, so removing them stops the views from reaching the
      // activity.
      imMatchInfoView.setOnClickListener(null);
      tvMatchDetailedStepsView.setOnClickListener(null);
    }
  }
}
