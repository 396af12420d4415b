/*
 * Drives an editable list of certificate forms. Each row shows a numbered title, an editable name,
 * a date and an image, and taps on close, date and image go to the library's child click handling.
 * Name edits reach the host only through onTextChangeListener, by way of a TextWatcher that is
 * attached only while that row's field has focus. The watcher is stored as a view tag so the next
 * bind of a recycled row can detach it before it sets new text.
 */
package com.jalrevel.ysyy.adapter;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.entity.TeacherCertificateInfo;
import com.jalrevel.ysyy.utils.GlideUtils;

import java.util.List;

public class TeacherCertificateAdapter extends BaseQuickAdapter<TeacherCertificateInfo, BaseViewHolder> {

    /**
     * Must be set before any name field can be edited, because afterTextChanged calls it with no
     * null check.
     */
    private onTextChangeListener mTextListener;

    public TeacherCertificateAdapter(@Nullable List<TeacherCertificateInfo> data) {
        super(R.layout.item_teacher_certificate, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherCertificateInfo item) {
        //荣誉标题
        TextView mTvCertificateTitle = (TextView) helper.getView(R.id.tv_certificate_title);
        //荣誉名称
        EditText mEdtCertificateName = (EditText) helper.getView(R.id.edt_certificate_name);
        //荣誉日期
        TextView mTvCertificateDate = (TextView) helper.getView(R.id.tv_certificate_date);
        //上传证书
        ImageView mIvCertificateImg = (ImageView) helper.getView(R.id.iv_certificate_img);

        //标题编号
        int position = helper.getAdapterPosition() + 1;
        // Numbering starts at 1, so the row at adapter position 0 gets the title text followed by
        // 1.
        mTvCertificateTitle.setText("证书" + position);
        // The first certificate can't be closed: its close icon is hidden, and every later row
        // shows it.
        if (position == 1) {
            helper.setVisible(R.id.iv_certificate_close, false);
        } else {
            helper.setVisible(R.id.iv_certificate_close, true);
        }
        // The previous bind's watcher is removed first, so the setText below can't report this
        // item's stored name as an edit to the item the row showed before.
        if (mEdtCertificateName.getTag(R.id.edt_certificate_name) instanceof TextWatcher) {
            mEdtCertificateName.removeTextChangedListener((TextWatcher) mEdtCertificateName.getTag(R.id.edt_certificate_name));
        }
        mEdtCertificateName.setText(item.getCertificate_name());
        mTvCertificateDate.setText(item.getCertificate_date());
        helper.addOnClickListener(R.id.iv_certificate_close);
        helper.addOnClickListener(R.id.tv_certificate_date);
        helper.addOnClickListener(R.id.iv_certificate_img);
        GlideUtils.loadImage(App.getContext(), item.getCertificate_img(), mIvCertificateImg, App.getContext().getResources().getDrawable(R.drawable.icon_add_image1));

        edittextListener(item, mEdtCertificateName);
    }

    private void edittextListener(final TeacherCertificateInfo item, final EditText ed_honour_name) {
        TextWatcher textChangedListener = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (ed_honour_name.hasFocus())
                    mTextListener.onTextChanged(item, ed_honour_name.getText().toString());
            }
        };
        // setOnFocusChangeListener replaces the previous bind's listener. Only this item's watcher
        // is then attached when focus arrives and detached when focus leaves.
        ed_honour_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    // 此处为得到焦点时的处理内容
                    ed_honour_name.addTextChangedListener(textChangedListener);
                } else {
                    // 此处为失去焦点时的处理内容
                    ed_honour_name.removeTextChangedListener(textChangedListener);
                }
            }
        });
        ed_honour_name.setTag(R.id.edt_certificate_name, textChangedListener);
        // A field that already has focus during the rebind gets no focus change event, so the
        // watcher is attached here directly.
        if (ed_honour_name.hasFocus()) {
            ed_honour_name.addTextChangedListener(textChangedListener);
        }
    }

    /**
     * Callback for name edits; a later call replaces the earlier listener.
     */
    public void setOnTextChangeListener(onTextChangeListener listener) {
        this.mTextListener = listener;
    }

    public interface onTextChangeListener {
        void onTextChanged(TeacherCertificateInfo item, String content);
    }
}
