/*
 * Binds teacher entries into rows that each show one image and, only for entries of type 2, an
 * extra time icon. The whole row container is registered for child clicks, so taps reach the
 * hosting screen through the library's child click handling.
 */
package com.jalrevel.ysyy.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.entity.TeacherListInfoEntity;
import com.jalrevel.ysyy.utils.GlideUtils;

import java.util.List;

public class Teacher1v1AboutAdapter extends BaseQuickAdapter<TeacherListInfoEntity, BaseViewHolder> {

    public Teacher1v1AboutAdapter(int layoutResId, @Nullable List<TeacherListInfoEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherListInfoEntity item) {
        ImageView mTime = (ImageView) helper.getView(R.id.im_about_time);
        // Both branches are needed because rows are recycled, and a row last used for a type-2
        // entry would otherwise keep its icon. GONE also frees the icon's space.
        if (item.type == 2){
            mTime.setVisibility(View.VISIBLE);
        }else {
            mTime.setVisibility(View.GONE);
        }

        GlideUtils.loadImage(App.getContext(), item.url,
                (ImageView) helper.getView(R.id.im_about), App.getContext().getResources().getDrawable(R.drawable.bg_default_img));
        helper.addOnClickListener(R.id.rel_about_div);
    }
}
