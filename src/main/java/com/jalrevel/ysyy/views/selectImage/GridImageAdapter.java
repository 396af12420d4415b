/*
 * Shows a list of LocalMedia items as grid cells, followed by one add cell while fewer than
 * selectMax items are held. Binding a media cell picks its cut, compressed or original path, loads
 * it with Glide, and wires a delete button that removes the item from both list and bitmapList and
 * rebinds the cells after it. When a cover listener is set, each successful load is followed 50 ms
 * later by drawing the cell's image view into an 80 dp bitmap, which is stored at the cell's
 * position, and the whole bitmap list is handed to the listener. The list given to setList is held
 * by reference, so deletions also change the caller's list.
 */
package com.jalrevel.ysyy.views.selectImage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.jalrevel.mclibrary.utils.currency.Utils;
import com.jalrevel.ysyy.R;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DateUtils;
import com.luck.picture.lib.tools.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 显示所选图片的网格列表适配器
 */

public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    /**
     * View type of the trailing add cell; both types inflate the same layout and differ only in
     * how they are bound.
     */
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Items shown in order, one cell each; replaced by setList and shrunk in place by the delete
     * button.
     */
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Cover snapshots indexed by adapter position; it can be shorter than list or hold null gaps,
     * because entries arrive asynchronously and only while a cover listener is set.
     */
    private List<Bitmap> bitmapList = new ArrayList<>();
    /**
     * Once list reaches this size the add cell disappears, so at most this many media cells plus
     * no add cell are shown.
     */
    private int selectMax = 9;
    private onAddPicClickListener mOnAddPicClickListener;
    private int defaultImg = R.drawable.icon_add_image;
    protected OnItemClickListener mItemClickListener;
    protected OnItemNeedCoverBitmap onItemNeedCoverBitmap;
    protected OnItemCloseListener onItemCloseListener;

    /**
     * 点击添加图片
     */
    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    /**
     * The add listener is called without a null check, so it must be non-null whenever an add cell
     * can be clicked.
     */
    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * 设置添加图片按钮的图标
     */
    public void setAddDefaultImg(int defaultImg) {
        this.defaultImg = defaultImg;
    }

    /**
     * Only swaps the data and clears the covers; the caller has to notify the adapter so the grid
     * redraws.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
        bitmapList = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the add cell while below the maximum: with selectMax 9, three items
        // give 4 cells and nine items give 9.
        if (list.size() < selectMax) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.gv_filter_image, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    /**
     * The add cell is always the slot just past the last item; when the list is full that slot is
     * outside getItemCount, so it is never bound.
     */
    private boolean isShowAddItem(int position) {
        int size = list.size() == 0 ? 0 : list.size();
        return position == size;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        //未达到最大数量时，显示继续添加的图标
        if (getItemViewType(position) == TYPE_CAMERA) {
            // INVISIBLE rather than GONE keeps the delete area's space, so add and media cells
            // keep the same layout.
            viewHolder.ivGridCover.setImageResource(defaultImg);
            viewHolder.ivGridCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnAddPicClickListener.onAddPicClick();
                }
            });
            viewHolder.rel_del.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.rel_del.setVisibility(View.VISIBLE);
            viewHolder.rel_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, because earlier removals shift this cell
                    // without changing the position it was bound with.
                    int index = viewHolder.getAdapterPosition();
                    // 这里有时会返回-1造成数据下标越界
                    if (index != RecyclerView.NO_POSITION) {
                        list.remove(index);
                        notifyItemRemoved(index);
                        // The guard is needed because a cover may not exist yet for this index, or
                        // at all when no cover listener is set.
                        if (index < bitmapList.size()) {
                            bitmapList.remove(index);
                        }
                        // A full list had no add cell; it comes back past the last picture.
                        if (list.size() == selectMax - 1) {
                            notifyItemInserted(list.size());
                        }
                        // Rebinds from the removed index onward so later cells pick up their new
                        // positions; removing index 2 from five items gives
                        // notifyItemRangeChanged(2, 4).
                        notifyItemRangeChanged(index, list.size());

                        if (onItemCloseListener != null) {
                            int index1 = viewHolder.getAdapterPosition();
                            // Reports the remaining count together with the maximum, after the
                            // list has already shrunk.
                            onItemCloseListener.SelectedCase(list.size(), selectMax);
                        }
                    }
                }
            });
            // Path rule: cut but not compressed uses the cut path, any compressed item uses the
            // compressed path, and everything else uses the original path.
            LocalMedia media = list.get(position);
            int pictureType = media.getMimeType();
            String path = "";
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
            } else {
                // 原图
                path = media.getPath();
            }
            if (media.isCompressed()) {
                // Integer division rounds the size down to whole kilobytes, so a 153,700-byte file
                // logs as 150k.
                Log.i("compress image result:", new File(media.getCompressPath()).length() / 1024 + "k");
                Log.i("压缩地址::", media.getCompressPath());
            }

            Log.i("原图地址::", media.getPath());
            int pictureType2 = PictureMimeType.isPictureType(media.getPictureType());

            if (media.isCut()) {
                Log.i("裁剪地址::", media.getCutPath());
            }
            long duration = media.getDuration();
            // The duration label starts visible only when the picture-type code is 2; audio forces
            // it visible on the next lines.
            viewHolder.tv_duration.setVisibility(pictureType2 == 2 ? View.VISIBLE : View.GONE);
            // Audio gets the audio drawable beside its duration, and every other type gets the
            // video icon.
            if (pictureType == PictureMimeType.ofAudio()) {
                viewHolder.tv_duration.setVisibility(View.VISIBLE);
                Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.picture_audio);
                StringUtils.modifyTextViewDrawable(viewHolder.tv_duration, drawable, 0);
            } else {
                Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.video_icon);
                StringUtils.modifyTextViewDrawable(viewHolder.tv_duration, drawable, 0);
            }
            viewHolder.tv_duration.setText(DateUtils.timeParse(duration));
            // Audio has no image to decode, so it shows a fixed placeholder instead of a Glide
            // load.
            if (pictureType == PictureMimeType.ofAudio()) {
                viewHolder.ivGridCover.setImageResource(R.drawable.audio_placeholder);
            } else {

                // Center-crops into the cell, shows white until loaded, and caches both source and
                // transformed results on disk.
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.color.white)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);

                Glide.with(viewHolder.itemView.getContext())
                        .load(path)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // Returning false lets Glide apply its normal failure handling to
                                // the target.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                //展示成功回调
                                if (onItemNeedCoverBitmap != null) {
                                    // Glide runs this listener before it puts the drawable into
                                    // the view, so the snapshot is posted 50 ms later to capture
                                    // the loaded image; the Handler uses the looper of the thread
                                    // that calls the listener.
                                    Handler handler = new Handler();
                                    Runnable delayedTask = new Runnable() {
                                        @Override
                                        public void run() {
                                            // The image view is forced to an 80 dp square layout
                                            // so its drawing fills the bitmap exactly.
                                            int sdLogoWidth = Utils.dp2Px(mContext,80);
                                            int sdLogoHeight = Utils.dp2Px(mContext,80);
                                            Bitmap bitmap = Bitmap.createBitmap(sdLogoWidth, sdLogoHeight, Bitmap.Config.ARGB_8888);

                                            Canvas canvas = new Canvas(bitmap);
                                            viewHolder.ivGridCover.layout(0, 0, sdLogoWidth, sdLogoHeight);
                                            viewHolder.ivGridCover.draw(canvas);


                                            Matrix m = new Matrix();
                                            // A scale of 1 by 1 makes the second bitmap the same
                                            // size as the first.
                                            m.postScale(1, 1);
                                            Bitmap bmp_rt = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
                                            // Each cover is kept at its cell's position, so a
                                            // rebind replaces it. The whole list is passed each
                                            // time.
                                            int at = viewHolder.getAdapterPosition();
                                            if (at == RecyclerView.NO_POSITION) {
                                                return;
                                            }
                                            // Pads with nulls so set() can reach the position:
                                            // with at = 3 and size 1, three nulls are added, then
                                            // index 3 is replaced.
                                            while (bitmapList.size() <= at) {
                                                bitmapList.add(null);
                                            }
                                            bitmapList.set(at, bmp_rt);
                                            // The live list is passed, not a copy, so the listener
                                            // sees later updates and deletions too.
                                            onItemNeedCoverBitmap.returnBitmapList(bitmapList);
                                        }
                                    };
                                    handler.postDelayed(delayedTask, 50);
                                }
                                return false;
                            }
                        })
                        .apply(options)
                        .into(viewHolder.ivGridCover);


            }
            // Item clicks are wired only if the listener was set before binding; the position is
            // again read at click time.
            if (mItemClickListener != null) {
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int adapterPosition = viewHolder.getAdapterPosition();
                        mItemClickListener.onItemClick(adapterPosition, v);
                    }
                });
            }
        }
    }



    /**
     * Looks up the cover image, duration label and delete container once per inflated cell, so
     * binding does not repeat findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivGridCover;
        TextView tv_duration;
        RelativeLayout rel_del;

        public ViewHolder(View view) {
            super(view);
            ivGridCover = view.findViewById(R.id.iv_grid_cover);
            rel_del = view.findViewById(R.id.rel_del);
            tv_duration = view.findViewById(R.id.tv_duration);
        }
    }

    /**
     * Receives the position-indexed cover list after each snapshot; entries can be null where no
     * cover has been taken yet.
     */
    public interface OnItemNeedCoverBitmap {
        void returnBitmapList(List<Bitmap> bitmapList);

    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    /**
     * Called after each deletion with the remaining item count and the maximum.
     */
    public interface OnItemCloseListener {
        void SelectedCase(int Current, int Max);
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public void setOnItemNeedCoverBitmap(OnItemNeedCoverBitmap onItemNeedCoverBitmap) {
        this.onItemNeedCoverBitmap = onItemNeedCoverBitmap;
    }

    public void setOnItemCloseListener(OnItemCloseListener onItemCloseListener) {
        this.onItemCloseListener = onItemCloseListener;
    }
}
