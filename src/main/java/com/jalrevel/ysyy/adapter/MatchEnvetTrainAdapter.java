/*
 * Shows training images in a two-column grid. Each image is sized from the screen width and loaded
 * through GlideUtils, and taps on the image are reported as item child clicks.
 */
package com.jalrevel.ysyy.adapter;

import android.support.annotation.Nullable;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrevel.mclibrary.utils.currency.Utils;
import com.jalrevel.mclibrary.views.RoundImageView;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.entity.MatchEnvetTrainEntity;
import com.jalrevel.ysyy.utils.GlideUtils;

import java.util.List;

public class MatchEnvetTrainAdapter extends BaseQuickAdapter<MatchEnvetTrainEntity, BaseViewHolder> {


    public MatchEnvetTrainAdapter(@Nullable List<MatchEnvetTrainEntity> data) {
        super(R.layout.item_match_envet_train_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchEnvetTrainEntity item) {
        RoundImageView im_trainging = (RoundImageView) helper.getView(R.id.im_training);
        // Screen width minus four 10dp gaps, halved; e.g. a 1080 px screen where 10dp is 30 px
        // gives (1080 - 120) / 2 = 480 px.
        int itemWidth = (Utils.getDisplayWidth(mContext) - Utils.dp2Px(mContext, 10) * 4) / 2;
        // Keeps a 16:10 shape: 480 px wide gives 480 * 10 / 16 = 300 px high.
        int item_height = itemWidth * 10 / 16;
        im_trainging.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, item_height));
        GlideUtils.loadImage(App.getContext(), item.img, im_trainging);
        // Lets the host's item child click listener receive taps on the image.
        helper.addOnClickListener(R.id.im_training);
    }
}
