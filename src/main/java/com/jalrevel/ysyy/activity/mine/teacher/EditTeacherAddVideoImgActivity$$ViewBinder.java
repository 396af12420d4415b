/*
 * Binds the three views of EditTeacherAddVideoImgActivity into its fields by resource id and
 * returns an unbinder that nulls them again. bind looks up each view with the Finder, casts it to
 * the field's type and returns the InnerUnbinder from createUnbinder. unbind clears its own target
 * reference after nulling the fields, so it works once per bind.
 */
package com.jalrevel.ysyy.activity.mine.teacher;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalrevel.ysyy.R;

public class EditTeacherAddVideoImgActivity$$ViewBinder<T extends EditTeacherAddVideoImgActivity> implements ViewBinder<T> {
	@Override
	public Unbinder bind(Finder finder, final T target, Object source) {
		InnerUnbinder unbinder = createUnbinder(target);
		target.selectNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_select_video_img_num, "field 'selectNum'"), R.id.tv_select_video_img_num, "field 'selectNum'");
		target.tv_teacher_video_add = finder.castView((View) finder.findRequiredView(source, R.id.tv_teacher_video_add, "field 'tv_teacher_video_add'"), R.id.tv_teacher_video_add, "field 'tv_teacher_video_add'");
		target.rcyTeacherVideoImg = finder.castView((View) finder.findRequiredView(source, R.id.rcy_teacher_video_img, "field 'rcyTeacherVideoImg'"), R.id.rcy_teacher_video_img, "field 'rcyTeacherVideoImg'");
		return unbinder;
	}

	protected InnerUnbinder<T> createUnbinder(T target) {
		return new InnerUnbinder(target);
	}

	protected static class InnerUnbinder<T extends EditTeacherAddVideoImgActivity> implements Unbinder {
		private T target;

		protected InnerUnbinder(T target) {
			this.target = target;
		}

		@Override
		public final void unbind() {
			// A second call finds target already null and throws rather than doing nothing
			// quietly.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");
			unbind(target);
			target = null;
		}

		protected void unbind(T target) {
			target.selectNum = null;
			target.tv_teacher_video_add = null;
			target.rcyTeacherVideoImg = null;
		}
	}
}
