/*
 * Drives a grid of picked images and videos that ends in an add tile while fewer than selectMax
 * entries are held. The list passed to setList is used by reference, so a deletion made in the
 * grid removes the entry from that same list. After each deletion the adapter notifies the view
 * and then the close listener with the new count. Tapping the add tile calls the
 * onAddPicClickListener, and tapping an entry calls the item click listener. For local videos, a
 * Glide listener paints the loaded cover into a bitmap and stores it on the entry.
 */
package com.jalrevel.ysyy.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.jalrevel.ysyy.entity.TeacherListInfoEntity;
import com.luck.picture.lib.tools.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择图片与视频
 */
public class SelectVideoOrImageAdapter extends RecyclerView.Adapter<SelectVideoOrImageAdapter.ViewHolder> {
    /**
     * View type of the trailing add tile; both view types inflate the same layout.
     */
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;
    protected OnItemClickListener mItemClickListener;
    private Context mContext;
    private LayoutInflater mInflater;
    protected OnItemCloseListener onItemCloseListener;
    /**
     * Upper limit on entries; once it is reached the add tile disappears.
     */
    private int selectMax = 9;
    // 已选择的图片与视频
    private List<TeacherListInfoEntity> list = new ArrayList<>();
    private onAddPicClickListener mOnAddPicClickListener;

    private int defaultImg= R.drawable.icon_add_image;

    /**
     * The add-tile listener is called without a null check, so it must be non-null if the add tile
     * can be tapped.
     */
    public SelectVideoOrImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }
    public void setSelectMax (int selectMax){
        this.selectMax = selectMax;
    }

    public void setAddDefaultImg(int defaultImg) {
        this.defaultImg = defaultImg;
    }

    /**
     * Only swaps the reference and sends no change notification, so the caller must refresh the
     * adapter afterwards.
     */
    public void setList(List<TeacherListInfoEntity> list) {
        this.list = list;
    }

    @Override
    public int getItemCount() {
        // One extra position is kept for the add tile while under the limit: with selectMax 9 and
        // 3 entries the count is 4, and with 9 entries it is 9.
        if (this.list.size() < selectMax) {
            return this.list.size() + 1;
        } else {
            return this.list.size();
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
        View view = mInflater.inflate(R.layout.gv_filter_image, parent,
                false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    /**
     * The add tile is always the position just past the last entry; with 3 entries that is
     * position 3, and with a full list no such position exists.
     */
    private boolean isShowAddItem(int position) {
        int size = list.size() == 0 ? 0 : list.size();
        return position == size;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {

        if (getItemViewType(position) == TYPE_CAMERA) {
              // The delete badge is hidden but still takes its space, and tapping the cover asks
              // for more media instead of opening an entry.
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

                    // The holder's position is read at tap time rather than taken from the bind,
                    // because earlier deletions shift entries; NO_POSITION means the row is
                    // already leaving, and the tap is then ignored.
                    int index = viewHolder.getAdapterPosition();
                    if (index != RecyclerView.NO_POSITION) {
                        list.remove(index);
                        notifyItemRemoved(index);
                        // A full list had no add tile; it comes back past the last entry.
                        if (list.size() == selectMax - 1) {
                            notifyItemInserted(list.size());
                        }
                        // Rebinds the rows from the removed index onward so they show their
                        // shifted entries.
                        notifyItemRangeChanged(index, list.size());
                        if (onItemCloseListener != null){
                            // Reports the remaining count together with the limit, e.g. 8 and 9
                            // after one removal from a full grid.
                            onItemCloseListener.SelectedCase(list.size(),selectMax);
                        }
                    }
                }
            });
            TeacherListInfoEntity media = list.get(position);
            // type 2 marks a video: only then is the duration label shown, with a video icon drawn
            // beside it.
            viewHolder.tv_duration.setVisibility(media.type == 2
                    ? View.VISIBLE : View.GONE);
            if (media.type == 2) {
                Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.video_icon);
                StringUtils.modifyTextViewDrawable(viewHolder.tv_duration, drawable, 0);
            }
            viewHolder.tv_duration.setText(media.time);
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.color.white)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);

            // A video loads its cover from picture when that is set, and otherwise from value
            // itself; both routes attach the listener that may capture a bitmap.
            if (media.type == 2) {
                if(TextUtils.isEmpty(media.picture)){
                    //使用视频封面 无封面
                    Glide.with(viewHolder.itemView.getContext())
                            .load(media.value)
                            .listener(getRequestListener(viewHolder,media))
                            .apply(options)
                            .into(viewHolder.ivGridCover);
                }else{
                    //使用视频封面
                    Glide.with(viewHolder.itemView.getContext())
                            .load(media.picture)
                            .listener(getRequestListener(viewHolder,media))
                            .apply(options)
                            .into(viewHolder.ivGridCover);
                }
            } else {//使用图片
                // Images load from picture and get no listener, so no bitmap is captured for them.
                Glide.with(viewHolder.itemView.getContext())
                        .load(media.picture)
                        .apply(options)
                        .into(viewHolder.ivGridCover);
            }
            //itemView 的点击事件
            if (mItemClickListener != null) {
                // The handler is attached only if a listener exists at bind time, so rows bound
                // before setOnItemClickListener is called get no handler until they are bound
                // again.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int adapterPosition = viewHolder.getAdapterPosition();
                        mItemClickListener.onItemClick(adapterPosition,v);
                    }
                });
            }
        }
    }

    @NonNull
    private RequestListener<Drawable> getRequestListener(final ViewHolder viewHolder, final TeacherListInfoEntity media) {
        return new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // The 50 ms post lets Glide put the drawable into the view first, because that
                // happens after this method returns false. The runnable then lays the view out at
                // 80 dp square and draws it into a bitmap of the same size. Only entries whose
                // value is not an http address get this captured bitmap.
                if(!com.jalrevel.ysyy.utils.StringUtils.isHttpUrl(media.value)) {
                    // 本地视频：把封面绘制成位图保存
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            int width = Utils.dp2Px(mContext, 80);
                            int height = Utils.dp2Px(mContext, 80);
                            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(bitmap);
                            viewHolder.ivGridCover.layout(0, 0, width, height);

                            viewHolder.ivGridCover.draw(canvas);

                            //缩放比
                            float sWidth = 1f;
                            Bitmap resizeBitmap;
                            Matrix matrix = new Matrix();
                            matrix.postScale(sWidth, 1f);
                            resizeBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                            // The copied bitmap is stored on the entry itself, so it stays with
                            // the list the caller holds.
                            media.pictureBimap = resizeBitmap;
                        }
                    }, 50);
                }
                return false;
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // On failure no bitmap is stored, so pictureBimap keeps whatever it held before,
                // and Glide handles the error as usual.
                return false;
            }
        };
    }


    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public void setOnItemCloseListener(OnItemCloseListener onItemCloseListener) {
        this.onItemCloseListener = onItemCloseListener;
    }

    public interface OnItemCloseListener {
        void SelectedCase(int size, int selectMax);
    }

    /**
     * Holds the cover, delete badge and duration label from gv_filter_image, used by both view
     * types.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivGridCover;
        RelativeLayout rel_del;
        TextView tv_duration;
        public ViewHolder(View view) {
            super(view);
            ivGridCover = (ImageView) view.findViewById(R.id.iv_grid_cover);
            rel_del = (RelativeLayout) view.findViewById(R.id.rel_del);
            tv_duration = ((TextView) view.findViewById(R.id.tv_duration));
        }
    }

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

}
