/*
 * Shows comment image URLs as thumbnails and opens a full-screen viewer when one is tapped,
 * passing the whole list and the tapped position. The same list is sent as both the thumbnail list
 * and the original list. On API 21 and above, the tapped image becomes a shared element in a scene
 * transition.
 */
package com.jalrevel.ysyy.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.BigImgActivity;
import com.jalrevel.ysyy.app.App;

import java.util.ArrayList;
import java.util.List;

public class CommentImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public CommentImgAdapter(@Nullable List<String> data) {
        super(R.layout.recy_comment_img, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final String item) {
        final ImageView iv = helper.getView(R.id.iv_img);
        App.setImage(mContext, item, iv);

        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens rather than at bind time, so it
                // stays correct if items shift after binding.
                openImages(helper.getAdapterPosition(), mData, mData, iv);
            }
        });
    }

    /**
     * @param position
     * @param thumbUrls 小图
     * @param bigUrls   大图
     * @param view
     */
    public void openImages(int position, List<String> thumbUrls, List<String> bigUrls, View view) {
        // mContext must be an Activity, because both the transition path and the fade fallback
        // cast it. The two lists are copied into ArrayLists so they can be put into the intent as
        // extras.
        Intent i = new Intent(mContext, BigImgActivity.class);
        i.putExtra("TRANSITION", true);
        ArrayList<String> sampleUrls = new ArrayList<>();
        sampleUrls.addAll(thumbUrls);

        ArrayList<String> originalUrls = new ArrayList<>();
        originalUrls.addAll(bigUrls);

        i.putExtra("thumurl", sampleUrls);
        i.putExtra("position", position);
        i.putStringArrayListExtra("list", originalUrls);

        if (Build.VERSION.SDK_INT >= 21) {

            // The tapped view is paired with the transition name "IMG_TRANSITION". The receiving
            // screen must use the same name for the shared-element animation to match.
            Pair pair = new Pair<View, String>(view, "IMG_TRANSITION");
            ActivityOptionsCompat options = ActivityOptionsCompat
                    .makeSceneTransitionAnimation((Activity) mContext, pair);
            ActivityCompat.startActivity((Activity) mContext, i, options.toBundle());

        } else {
            // Below API 21 the viewer starts normally, with a fade-in and fade-out in place of the
            // shared transition.
            mContext.startActivity(i);
            ((Activity) mContext).overridePendingTransition(R.anim.abc_fade_in,
                    R.anim.abc_fade_out);
        }
    }
}
