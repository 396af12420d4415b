/*
 * Drives an editable list of teaching-experience forms. Each row shows a numbered title, start and
 * end dates and an editable description, and taps on close, start and end go to the library's
 * child click handling. Description edits reach the host through onTextChangeListener, using a
 * TextWatcher that is attached only while the field has focus. The watcher is kept as a view tag
 * so a rebind can detach it first.
 */
package com.jalrevel.ysyy.adapter;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.entity.TeacherExperienceInfo;

import java.util.List;

public class TeacherExperienceAdapter extends BaseQuickAdapter<TeacherExperienceInfo, BaseViewHolder> {

    /**
     * Must be set before any description is typed, because afterTextChanged calls it without a
     * null check.
     */
    private onTextChangeListener mTextListener;

    public TeacherExperienceAdapter(@Nullable List<TeacherExperienceInfo> data) {
        super(R.layout.item_teacher_experience, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherExperienceInfo item) {
        //教学经历标题
        TextView mTvTitle = (TextView) helper.getView(R.id.tv_teacher_experience_title);
        //开始时间
        TextView mTvStart = (TextView) helper.getView(R.id.tv_teacher_experience_start);
        //结束时间
        TextView mTvEnd = (TextView) helper.getView(R.id.tv_teacher_experience_end);
        //教学经历简介
        EditText mEdtDesc = (EditText) helper.getView(R.id.edt_teacher_experience_desc);

        //标题编号
        int position = helper.getAdapterPosition() + 1;
        // The number is the adapter position plus one, so the first row is numbered 1.
        mTvTitle.setText("经历" + position);

        mTvStart.setText(item.getExperience_star());
        mTvEnd.setText(item.getExperience_end());
        // Detaching the old watcher before setText keeps the programmatic text from being reported
        // as an edit of the item this recycled row held before.
        Object oldWatcher = mEdtDesc.getTag(R.id.edt_teacher_experience_desc);
        if (oldWatcher instanceof TextWatcher) {
            mEdtDesc.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        mEdtDesc.setText(item.getExperience_desc());

        // Only the first experience row hides its close icon, so that form can't be closed from
        // its row.
        if (position == 1){
            helper.setVisible(R.id.iv_teacher_experience_close,false);
        }else {
            helper.setVisible(R.id.iv_teacher_experience_close,true);
        }
        helper.addOnClickListener(R.id.iv_teacher_experience_close);
        helper.addOnClickListener(R.id.tv_teacher_experience_start);
        helper.addOnClickListener(R.id.tv_teacher_experience_end);

        edittextListener(item, mEdtDesc);
    }

    private void edittextListener(final TeacherExperienceInfo item, final EditText ed_teaching_experience) {
        TextWatcher textChangedListener = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (ed_teaching_experience.hasFocus())
                    mTextListener.onTextChanged(item, ed_teaching_experience.getText().toString());
            }
        };
        // The tag is set first, so the next bind of this view finds and removes this watcher.
        ed_teaching_experience.setTag(R.id.edt_teacher_experience_desc, textChangedListener);
        // A field that already holds focus gets no focus event, so the watcher is attached at
        // once.
        if (ed_teaching_experience.hasFocus()) {
            ed_teaching_experience.addTextChangedListener(textChangedListener);
        }
        // Replacing the focus listener drops the previous item's listener, so focus changes add or
        // remove only this item's watcher.
        ed_teaching_experience.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    // 此处为得到焦点时的处理内容
                    ed_teaching_experience.addTextChangedListener(textChangedListener);
                } else {
                    // 此处为失去焦点时的处理内容
                    ed_teaching_experience.removeTextChangedListener(textChangedListener);
                }
            }
        });
    }

    public void setOnTextChangeListener(onTextChangeListener listener) {
        this.mTextListener = listener;
    }

    public interface onTextChangeListener {
        void onTextChanged(TeacherExperienceInfo item, String content);
    }
}
