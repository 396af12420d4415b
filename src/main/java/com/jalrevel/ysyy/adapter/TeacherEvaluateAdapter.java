/*
 * Binds each evaluation into an item_enaluate_layout row with the reviewer's username and the
 * evaluation content, and loads an avatar through GlideUtils using the adapter's mContext.
 */
package com.jalrevel.ysyy.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.entity.EvaluateEntity;
import com.jalrevel.ysyy.utils.GlideUtils;

import java.util.List;

public class TeacherEvaluateAdapter extends BaseQuickAdapter<EvaluateEntity, BaseViewHolder> {

    public TeacherEvaluateAdapter(@Nullable List<EvaluateEntity> data) {
        super(R.layout.item_enaluate_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluateEntity item) {
        helper.setText(R.id.tv_evaluate_name, item.username)
                .setText(R.id.tv_evaluate_content, item.content);
        // Uses the three-argument GlideUtils.loadImage, so no extra drawable is passed, unlike
        // most adapters in this package.
        GlideUtils.loadImage(mContext, item.avatar, (ImageView) helper.getView(R.id.im_evaluate_avatar));
    }
}
