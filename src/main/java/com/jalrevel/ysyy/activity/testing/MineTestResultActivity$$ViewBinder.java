/*
 * Binds the four views that MineTestResultActivity needs: the waiting panel, the remark panel, the
 * remark RecyclerView and the confirm button. Each is found by resource id and cast to its field
 * type. bind obtains its unbinder from createUnbinder first, so a subclass can replace it. The
 * unbinder sets all four fields back to null exactly once.
 */
package com.jalrevel.ysyy.activity.testing;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;

public class MineTestResultActivity$$ViewBinder<T extends MineTestResultActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before the lookups, so its reference to target is already in place
    // when the fields are filled.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.rl_test_result_wait = finder.castView(finder.<View>findRequiredView(source, R.id.rl_test_result_wait, "field 'rl_test_result_wait'"), R.id.rl_test_result_wait, "field 'rl_test_result_wait'");
    target.rl_test_result_remark = finder.castView(finder.<View>findRequiredView(source, R.id.rl_test_result_remark, "field 'rl_test_result_remark'"), R.id.rl_test_result_remark, "field 'rl_test_result_remark'");
    target.rlv_test_result_remark = finder.castView(finder.<View>findRequiredView(source, R.id.rlv_test_result_remark, "field 'rlv_test_result_remark'"), R.id.rlv_test_result_remark, "field 'rlv_test_result_remark'");
    // findRequiredView reports a missing id using the quoted field name, so a layout without this
    // button fails here.
    target.btn_test_result_confirm = finder.castView(finder.<View>findRequiredView(source, R.id.btn_test_result_confirm, "field 'btn_test_result_confirm'"), R.id.btn_test_result_confirm, "field 'btn_test_result_confirm'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MineTestResultActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is cleared right after, a second unbind throws rather than silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * The nulls match the four assignments in bind, so none of the view references stays on the
     * activity.
     */
    protected void unbind(T target) {
      target.rl_test_result_wait = null;
      target.rl_test_result_remark = null;
      target.rlv_test_result_remark = null;
      target.btn_test_result_confirm = null;
    }
  }
}
