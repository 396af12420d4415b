/*
 * Binds each entry into a row with a thumbnail, a close icon and an editable title. Image and
 * close taps go out through the adapter's child-click mechanism, while title edits go to the
 * registered onTextChangeListener together with the row's item. Rows are recycled, so convert
 * first takes the previous bind's watcher (kept as a view tag) off the field and then sets the
 * text. After that, edittextListener builds a fresh watcher tied to the new item and attaches it
 * only while the field has focus.
 */
package com.jalrevel.ysyy.adapter;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.entity.TeacherListInfoEntity;
import com.jalrevel.ysyy.utils.GlideUtils;

import java.util.List;

/**
 * 老师的视频/图片编辑列表：点图选择文件，点叉删除，描述文字通过 mTextListener 传出
 */
public class TeacherVideoPictureAdapter extends BaseQuickAdapter<TeacherListInfoEntity, BaseViewHolder> {

    /**
     * Set through setOnTextChangeListener; while it is null, edits are not reported.
     */
    private onTextChangeListener mTextListener;

    public TeacherVideoPictureAdapter(@Nullable List<TeacherListInfoEntity> data) {
        super(R.layout.item_teacher_video_picture, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherListInfoEntity item) {
        ImageView mImg = (ImageView) helper.getView(R.id.im_video_photo_img);
        EditText mEdtTitle = (EditText) helper.getView(R.id.edt_video_photo_title);
        // 还没选文件时显示添加图标；视频取本地文件或网络地址的画面
        GlideUtils.loadImage(mContext, TextUtils.isEmpty(item.url) ? R.drawable.icon_add_image : item.url, mImg);
        // 先设文字再挂监听，只有用户输入才回调
        Object oldWatcher = mEdtTitle.getTag(R.id.edt_video_photo_title);
        // The tag holds the watcher from the previous bind of this recycled EditText. If it stayed
        // attached through setText, the old item would receive the new item's title.
        if (oldWatcher instanceof TextWatcher) {
            mEdtTitle.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        mEdtTitle.setText(item.title);
        helper.addOnClickListener(R.id.im_video_photo_img);
        helper.addOnClickListener(R.id.im_video_photo_close);
        // Runs after setText so the programmatic text is not reported. setOnFocusChangeListener
        // inside it replaces the previous bind's focus listener.
        edittextListener(item, mEdtTitle);
    }

    /**
     * 得到焦点时才挂上监听，回调的是这一行当前绑定的条目
     */
    private void edittextListener(final TeacherListInfoEntity item, final EditText edtTitle) {
        final TextWatcher textChangedListener = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The item is the one captured at bind time, which is why convert must swap the
                // watcher on each rebind. The focus check drops changes made while the user is not
                // editing.
                if (edtTitle.hasFocus() && mTextListener != null) {
                    mTextListener.onTextChanged(item, edtTitle.getText().toString());
                }
            }
        };
        // Attaching on focus gain and detaching on loss means typing is reported only while this
        // field is being edited.
        edtTitle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    edtTitle.addTextChangedListener(textChangedListener);
                } else {
                    edtTitle.removeTextChangedListener(textChangedListener);
                }
            }
        });
        // Stored so the next convert on this same view can remove it.
        edtTitle.setTag(R.id.edt_video_photo_title, textChangedListener);
        // A row rebound while its field already has focus gets no focus-change event, so the
        // watcher is attached here directly.
        if (edtTitle.hasFocus()) {
            edtTitle.addTextChangedListener(textChangedListener);
        }
    }

    public void setOnTextChangeListener(onTextChangeListener listener) {
        this.mTextListener = listener;
    }

    /**
     * Receives the bound item and the field's full text after each change, not just the part that
     * changed.
     */
    public interface onTextChangeListener {
        void onTextChanged(TeacherListInfoEntity teacherListInfoEntity, String strVideoImgTitle);
    }
}
