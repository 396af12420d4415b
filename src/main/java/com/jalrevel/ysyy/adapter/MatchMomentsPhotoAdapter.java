/*
 * Shows moment photos, loading each picture through GlideUtils together with a default image
 * drawable, and reports a tap on a photo as an item child click so the host can handle it.
 */
package com.jalrevel.ysyy.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.entity.MatchMomentsPhoto;
import com.jalrevel.ysyy.utils.GlideUtils;

import java.util.List;

public class MatchMomentsPhotoAdapter extends BaseQuickAdapter<MatchMomentsPhoto, BaseViewHolder> {

    public MatchMomentsPhotoAdapter(@Nullable List<MatchMomentsPhoto> data) {
        super(R.layout.item_match_moments_photo, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchMomentsPhoto item) {
        ImageView im_moments = helper.getView(R.id.im_moments);
        // Registers the photo view so the host's child click listener receives its taps.
        helper.addOnClickListener(R.id.im_moments);
        GlideUtils.loadImage(App.getContext(), item.pic, im_moments, App.getContext().getResources().getDrawable(R.drawable.bg_default_img));
    }
}
