/*
 * Connects MatchScoreActivity's view fields to the views of its layout and later detaches them.
 * bind looks up each required view by its resource id in the source through the Finder, casts it
 * to the field's declared type and stores it on the target. It then returns an InnerUnbinder that
 * remembers that target. Calling unbind on that object sets each of those fields back to null and
 * forgets the target, so it can only be called once. The activity's code that uses these fields
 * has to run between bind and unbind.
 */
package com.jalrevel.ysyy.activity.match;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Implements ButterKnife's ViewBinder for MatchScoreActivity or any subclass of it, so the same
 * binding code also serves a subclass that inherits these fields.
 */
public class MatchScoreActivity$$ViewBinder<T extends com.jalrevel.ysyy.activity.match.MatchScoreActivity> implements ViewBinder<T> {
  /**
   * source is whatever the Finder searches, such as the activity's window or a view root, and it
   * must already contain the inflated layout, or the lookups below fail.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so the same object can be returned at the end; if
    // a lookup throws, no unbinder reaches the caller.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws instead of returning null when the id is absent, and the quoted text
    // names the field in that error message. castView then checks the view against the field's
    // type, for example failing if the view found for tv_match_score_back is not a TextView.
    view = finder.findRequiredView(source, R.id.tv_match_score_back, "field 'tv_match_score_back'");
    target.tv_match_score_back = finder.castView(view, R.id.tv_match_score_back, "field 'tv_match_score_back'");
    view = finder.findRequiredView(source, R.id.tv_match_score_title, "field 'tv_match_score_title'");
    target.tv_match_score_title = finder.castView(view, R.id.tv_match_score_title, "field 'tv_match_score_title'");
    view = finder.findRequiredView(source, R.id.rgp_match_score_title, "field 'rgp_match_score_title'");
    target.rgp_match_score_title = finder.castView(view, R.id.rgp_match_score_title, "field 'rgp_match_score_title'");
    view = finder.findRequiredView(source, R.id.rbt_match_score_title_final, "field 'rbt_match_score_title_final'");
    target.rbt_match_score_title_final = finder.castView(view, R.id.rbt_match_score_title_final, "field 'rbt_match_score_title_final'");
    view = finder.findRequiredView(source, R.id.rel_match_score_empty, "field 'rel_match_score_empty'");
    target.rel_match_score_empty = finder.castView(view, R.id.rel_match_score_empty, "field 'rel_match_score_empty'");
    view = finder.findRequiredView(source, R.id.iv_match_score_empty, "field 'iv_match_score_empty'");
    target.iv_match_score_empty = finder.castView(view, R.id.iv_match_score_empty, "field 'iv_match_score_empty'");
    view = finder.findRequiredView(source, R.id.tv_match_score_empty, "field 'tv_match_score_empty'");
    target.tv_match_score_empty = finder.castView(view, R.id.tv_match_score_empty, "field 'tv_match_score_empty'");
    view = finder.findRequiredView(source, R.id.lly_my_num_div, "field 'lly_my_num_div'");
    target.lly_my_num_div = finder.castView(view, R.id.lly_my_num_div, "field 'lly_my_num_div'");
    view = finder.findRequiredView(source, R.id.tv_match_score_group, "field 'tv_match_score_group'");
    target.tv_match_score_group = finder.castView(view, R.id.tv_match_score_group, "field 'tv_match_score_group'");
    view = finder.findRequiredView(source, R.id.tv_match_score_group1, "field 'tv_match_score_group1'");
    target.tv_match_score_group1 = finder.castView(view, R.id.tv_match_score_group1, "field 'tv_match_score_group1'");
    view = finder.findRequiredView(source, R.id.tv_match_score_status, "field 'tv_match_score_status'");
    target.tv_match_score_status = finder.castView(view, R.id.tv_match_score_status, "field 'tv_match_score_status'");
    view = finder.findRequiredView(source, R.id.tv_match_score_status1, "field 'tv_match_score_status1'");
    target.tv_match_score_status1 = finder.castView(view, R.id.tv_match_score_status1, "field 'tv_match_score_status1'");
    view = finder.findRequiredView(source, R.id.tv_match_score_name, "field 'tv_match_score_name'");
    target.tv_match_score_name = finder.castView(view, R.id.tv_match_score_name, "field 'tv_match_score_name'");
    view = finder.findRequiredView(source, R.id.tv_match_score_number, "field 'tv_match_score_number'");
    target.tv_match_score_number = finder.castView(view, R.id.tv_match_score_number, "field 'tv_match_score_number'");
    view = finder.findRequiredView(source, R.id.tv_match_score_judge, "field 'tv_match_score_judge'");
    target.tv_match_score_judge = finder.castView(view, R.id.tv_match_score_judge, "field 'tv_match_score_judge'");
    view = finder.findRequiredView(source, R.id.tv_match_score_total, "field 'tv_match_score_total'");
    target.tv_match_score_total = finder.castView(view, R.id.tv_match_score_total, "field 'tv_match_score_total'");
    view = finder.findRequiredView(source, R.id.iv_match_score_card, "field 'iv_match_score_card'");
    target.iv_match_score_card = finder.castView(view, R.id.iv_match_score_card, "field 'iv_match_score_card'");
    view = finder.findRequiredView(source, R.id.tv_match_score_explain, "field 'tv_match_score_explain'");
    target.tv_match_score_explain = finder.castView(view, R.id.tv_match_score_explain, "field 'tv_match_score_explain'");
    // Here the field name differs from the id (lly_explain becomes llyExplain), and the message
    // quotes the field name, not the id.
    view = finder.findRequiredView(source, R.id.lly_explain, "field 'llyExplain'");
    target.llyExplain = finder.castView(view, R.id.lly_explain, "field 'llyExplain'");
    view = finder.findRequiredView(source, R.id.recycler_match_score_ranking, "field 'recyclerMatchScoreRanking'");
    target.recyclerMatchScoreRanking = finder.castView(view, R.id.recycler_match_score_ranking, "field 'recyclerMatchScoreRanking'");
    // Each step is a plain lookup and assignment, so the order only decides which missing view is
    // reported first.
    view = finder.findRequiredView(source, R.id.smart_refresh_layout, "field 'smartRefresh'");
    target.smartRefresh = finder.castView(view, R.id.smart_refresh_layout, "field 'smartRefresh'");
    // The returned unbinder is the caller's only handle for clearing these 21 fields later.
    return unbinder;
  }

  /**
   * Hook that lets a subclass binder supply its own InnerUnbinder, for example one whose unbind(T)
   * also clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the bound activity until unbind is called; a null target is what marks the bindings as
   * already cleared.
   */
  protected static class InnerUnbinder<T extends com.jalrevel.ysyy.activity.match.MatchScoreActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call lands here and throws, because the first one already set target to
      // null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference also lets the activity be released while this unbinder object is
      // still held somewhere.
      target = null;
    }

    /**
     * Nulls the same 21 fields that bind assigned, in the same order; a field added to bind
     * without a matching line here would keep its view after unbinding.
     */
    protected void unbind(T target) {
      target.tv_match_score_back = null;
      target.tv_match_score_title = null;
      target.rgp_match_score_title = null;
      target.rbt_match_score_title_final = null;
      target.rel_match_score_empty = null;
      target.iv_match_score_empty = null;
      target.tv_match_score_empty = null;
      target.lly_my_num_div = null;
      target.tv_match_score_group = null;
      target.tv_match_score_group1 = null;
      target.tv_match_score_status = null;
      target.tv_match_score_status1 = null;
      target.tv_match_score_name = null;
      target.tv_match_score_number = null;
      target.tv_match_score_judge = null;
      target.tv_match_score_total = null;
      target.iv_match_score_card = null;
      target.tv_match_score_explain = null;
      target.llyExplain = null;
      target.recyclerMatchScoreRanking = null;
      target.smartRefresh = null;
    }
  }
}
