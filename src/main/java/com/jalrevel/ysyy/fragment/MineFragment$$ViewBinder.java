/*
 * Binds MineFragment's view fields to the views in a layout for Butter Knife, and returns an
 * unbinder that clears the same fields again. bind resolves each field from the source hierarchy
 * by its resource id, casts it to the field's declared type and assigns it directly on the target.
 * The InnerUnbinder it returns keeps the target until unbind runs. unbind nulls every field that
 * bind assigned and then drops the target, so a second call fails instead of clearing twice.
 */
package com.jalrevel.ysyy.fragment;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The bound T may be any subclass of MineFragment, so the same binder also fills the inherited
 * fields of a subclass.
 */
public class MineFragment$$ViewBinder<T extends MineFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // Created before any lookup and returned only after every field is assigned, so a lookup
        // that fails stops bind before the caller gets an unbinder.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView searches source for the id and fails if it is absent; the quoted
        // description names the field in that error. castView then checks the view against the
        // declared type, using the same id and description in its message.
        target.rlMineTop = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.lin_mine_top, "field 'rlMineTop'"), R.id.lin_mine_top, "field 'rlMineTop'");
        target.relMineMessage = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rel_mine_message, "field 'relMineMessage'"), R.id.rel_mine_message, "field 'relMineMessage'");
        target.tv_mine_message_num = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_mine_message_num, "field 'tv_mine_message_num'"), R.id.tv_mine_message_num, "field 'tv_mine_message_num'");
        // This field comes from rel_top_bar_div, not from a name matching the field. setListener
        // and setTopBar use it as the second top bar whose background fades in on scroll.
        target.rlMineTop1 = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rel_top_bar_div, "field 'rlMineTop1'"), R.id.rel_top_bar_div, "field 'rlMineTop1'");
        target.tv_mine_message_num1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_mine_message_num1, "field 'tv_mine_message_num1'"), R.id.tv_mine_message_num1, "field 'tv_mine_message_num1'");
        target.relMineMessage1 = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rel_mine_message1, "field 'relMineMessage1'"), R.id.rel_mine_message1, "field 'relMineMessage1'");
        target.civMinePhoto = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.civ_mine_photo, "field 'civMinePhoto'"), R.id.civ_mine_photo, "field 'civMinePhoto'");
        target.tvMineName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_mine_name, "field 'tvMineName'"), R.id.tv_mine_name, "field 'tvMineName'");
        target.tvMineId = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_mine_id, "field 'tvMineId'"), R.id.tv_mine_id, "field 'tvMineId'");
        target.tvFansNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_fans_num, "field 'tvFansNum'"), R.id.tv_fans_num, "field 'tvFansNum'");
        target.tvMineCourseOrder = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_mine_course_order, "field 'tvMineCourseOrder'"), R.id.tv_mine_course_order, "field 'tvMineCourseOrder'");
        target.tvMineCollection = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_mine_collection, "field 'tvMineCollection'"), R.id.tv_mine_collection, "field 'tvMineCollection'");
        target.tvMineAccount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_mine_account, "field 'tvMineAccount'"), R.id.tv_mine_account, "field 'tvMineAccount'");
        target.linMineTeacherCenter = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.lin_mine_teacher_center, "field 'linMineTeacherCenter'"), R.id.lin_mine_teacher_center, "field 'linMineTeacherCenter'");
        target.tvMineCenterHistory = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_mine_center_history, "field 'tvMineCenterHistory'"), R.id.tv_mine_center_history, "field 'tvMineCenterHistory'");
        target.tvMineTeacherHome = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_mine_teacher_home, "field 'tvMineTeacherHome'"), R.id.tv_mine_teacher_home, "field 'tvMineTeacherHome'");
        target.tvMineTeacherHomeBatchJob = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_mine_teacher_batch_job, "field 'tvMineTeacherHomeBatchJob'"), R.id.tv_mine_teacher_batch_job, "field 'tvMineTeacherHomeBatchJob'");
        target.rlMineStudioModel = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_mine_studio_model, "field 'rlMineStudioModel'"), R.id.rl_mine_studio_model, "field 'rlMineStudioModel'");
        target.tvMineStudioTest = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_mine_studio_test, "field 'tvMineStudioTest'"), R.id.tv_mine_studio_test, "field 'tvMineStudioTest'");
        target.tvMineStudioBecomeTeacher = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_mine_student_became_teacher, "field 'tvMineStudioBecomeTeacher'"), R.id.tv_mine_student_became_teacher, "field 'tvMineStudioBecomeTeacher'");
        target.tvMineTeacherWork = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_mine_teacher_work, "field 'tvMineTeacherWork'"), R.id.tv_mine_teacher_work, "field 'tvMineTeacherWork'");
        target.tvMineShopOrder = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_mine_public_shop, "field 'tvMineShopOrder'"), R.id.tv_mine_public_shop, "field 'tvMineShopOrder'");
        target.tvMineHelpCenter = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_mine_public_help, "field 'tvMineHelpCenter'"), R.id.tv_mine_public_help, "field 'tvMineHelpCenter'");
        target.tvMineSetting = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_mine_public_set, "field 'tvMineSetting'"), R.id.tv_mine_public_set, "field 'tvMineSetting'");
        // setTopBar attaches its scroll listener to this view, so a layout without this id fails
        // here at bind time rather than later.
        target.scrollView = (NestedScrollView) finder.castView((View) finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'"), R.id.scrollView, "field 'scrollView'");
        // The refresh layout that MineFragment registers itself on as the pull-to-refresh
        // listener.
        target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
        target.tv_mine_vip_notes = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_mine_vip_notes, "field 'tv_mine_vip_notes'"), R.id.tv_mine_vip_notes, "field 'tv_mine_vip_notes'");
        target.tv_mine_vip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_mine_vip, "field 'tv_mine_vip'"), R.id.tv_mine_vip, "field 'tv_mine_vip'");
        return unbinder;
    }

    /**
     * A protected hook: a subclass binder can return its own InnerUnbinder subclass that also
     * clears extra fields through unbind(T).
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds a strong reference to the fragment from bind until unbind.
     */
    protected static class InnerUnbinder<T extends MineFragment> implements Unbinder {
        /**
         * Non-null means the bindings are still live; null marks them as already cleared.
         */
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A repeated unbind throws instead of silently doing nothing.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                // The fields are cleared through the overridable hook first. Only then is the
                // reference dropped, so the unbinder stops holding the fragment.
                this.unbind(this.target);
                this.target = null;
            }
        }

        /**
         * Protected so that subclasses can clear more fields. After this runs, MineFragment's view
         * fields are null, and httpResponse's null checks on refreshLayout and tvMineName cover
         * replies that arrive later.
         */
        protected void unbind(T target) {
            target.rlMineTop = null;
            target.relMineMessage = null;
            target.tv_mine_message_num = null;
            target.rlMineTop1 = null;
            target.tv_mine_message_num1 = null;
            target.relMineMessage1 = null;
            target.civMinePhoto = null;
            target.tvMineName = null;
            target.tvMineId = null;
            target.tvFansNum = null;
            target.tvMineCourseOrder = null;
            target.tvMineCollection = null;
            target.tvMineAccount = null;
            target.linMineTeacherCenter = null;
            target.tvMineCenterHistory = null;
            target.tvMineTeacherHome = null;
            target.tvMineTeacherHomeBatchJob = null;
            target.rlMineStudioModel = null;
            target.tvMineStudioTest = null;
            target.tvMineStudioBecomeTeacher = null;
            target.tvMineTeacherWork = null;
            target.tvMineShopOrder = null;
            target.tvMineHelpCenter = null;
            target.tvMineSetting = null;
            target.scrollView = null;
            target.refreshLayout = null;
            target.tv_mine_vip_notes = null;
            target.tv_mine_vip = null;
        }
    }
}
