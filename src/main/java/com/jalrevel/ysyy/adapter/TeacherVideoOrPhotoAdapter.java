/*
 * Binds video or photo entries into item_teacher_video rows, each with a title, a cover image
 * loaded from the entry's url and a clickable container. The play icon is shown on every row when
 * the adapter was built for video and hidden on every row otherwise.
 */
package com.jalrevel.ysyy.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.entity.TeacherListInfoEntity;
import com.jalrevel.ysyy.utils.GlideUtils;

import java.util.List;

public class TeacherVideoOrPhotoAdapter extends BaseQuickAdapter<TeacherListInfoEntity, BaseViewHolder> {
    /**
     * Set only in the constructor, so one adapter instance shows either videos or photos and never
     * a mix.
     */
    private boolean isVideo;

    public TeacherVideoOrPhotoAdapter(boolean isVideo, @Nullable List<TeacherListInfoEntity> data) {
        super(R.layout.item_teacher_video, data);
        this.isVideo = isVideo;
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherListInfoEntity item) {
        ImageView mCover = (ImageView) helper.getView(R.id.riv_teacher_video_cover);
        ImageView mVideoPlay = (ImageView) helper.getView(R.id.im_video_play);
        if (isVideo) {
            mVideoPlay.setVisibility(View.VISIBLE);
        }else {
            mVideoPlay.setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_video_photo_title, item.title);
        GlideUtils.loadImage(mContext, item.url, mCover);
        helper.addOnClickListener(R.id.rel_video_photo_div);
    }
}
