/*
 * Connects MatchProgramAddActivity to its layout: bind looks up each required view by id, casts it
 * into the matching activity field and routes commit-button clicks to onViewClicked. The returned
 * InnerUnbinder keeps the one view that got a listener, so unbind can null the fields and detach
 * that listener. An unbinder works only once.
 */
package com.jalrevel.ysyy.activity.match;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;

public class MatchProgramAddActivity$$ViewBinder<T extends MatchProgramAddActivity> implements ViewBinder<T> {
  /**
   * Runs each lookup through findRequiredView, which takes the field or method name for its error
   * message. The click view is stored on the unbinder, not the target, because unbind needs it to
   * remove the listener.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.edProgramName = finder.castView(finder.findRequiredView(source, R.id.ed_program_name, "field 'edProgramName'"), R.id.ed_program_name, "field 'edProgramName'");
    target.edDescriptionContent = finder.castView(finder.findRequiredView(source, R.id.ed_description_content, "field 'edDescriptionContent'"), R.id.ed_description_content, "field 'edDescriptionContent'");
    target.tvDescriptionNum = finder.castView(finder.findRequiredView(source, R.id.tv_description_num, "field 'tvDescriptionNum'"), R.id.tv_description_num, "field 'tvDescriptionNum'");
    target.tvAddVideoNum = finder.castView(finder.findRequiredView(source, R.id.tv_add_video_num, "field 'tvAddVideoNum'"), R.id.tv_add_video_num, "field 'tvAddVideoNum'");
    target.recyclerAddVideo = finder.castView(finder.findRequiredView(source, R.id.recycler_match_program_add_video, "field 'recyclerAddVideo'"), R.id.recycler_match_program_add_video, "field 'recyclerAddVideo'");
    unbinder.tvCommitView = finder.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    // DebouncingOnClickListener passes only the first of several rapid clicks to doClick.
    unbinder.tvCommitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MatchProgramAddActivity> implements Unbinder {
    private T target;

    View tvCommitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Null target marks a finished unbind, so a second call throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.edProgramName = null;
      target.edDescriptionContent = null;
      target.tvDescriptionNum = null;
      target.tvAddVideoNum = null;
      target.recyclerAddVideo = null;

      // Removing the listener drops the anonymous class's reference to target.
      tvCommitView.setOnClickListener(null);
    }
  }
}
