/*
 * Shows program videos as cover thumbnails in a fixed item layout. Tapping a thumbnail is
 * forwarded as a child click, so the host screen handles playback.
 */
package com.jalrevel.ysyy.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.entity.MatchProgramVideoInfo;
import com.jalrevel.ysyy.utils.GlideUtils;

import java.util.List;

public class MatchProgramVideoAdapter extends BaseQuickAdapter<MatchProgramVideoInfo, BaseViewHolder> {

    public MatchProgramVideoAdapter(@Nullable List<MatchProgramVideoInfo> data) {
        super(R.layout.item_match_program_video, data);
    }


    @Override
    protected void convert(BaseViewHolder holder, MatchProgramVideoInfo res) {
        ImageView ivUrl = holder.getView(R.id.riv_match_program_video_cover);
        // TextUtils.isEmpty is true for both null and empty, and in either case the video URL
        // itself is given to the image loader as the thumbnail source.
        if (TextUtils.isEmpty(res.cover)) {
            GlideUtils.loadImage(mContext, res.url, ivUrl);
        } else {
            GlideUtils.loadImage(mContext, res.cover, ivUrl);
        }

        holder.addOnClickListener(R.id.riv_match_program_video_cover);
    }
}
