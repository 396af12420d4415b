/*
 * Manages the grid of images picked for a comment, where the last entry of the data list is a
 * placeholder shown as an add button. Tapping the placeholder asks the callback to add an image.
 * New images are inserted just before the placeholder, and delete removes the tapped entry.
 * getList returns the entries without the placeholder.
 */
package com.jalrevel.ysyy.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.bean.ImgInfo;

import java.util.ArrayList;
import java.util.List;

public class CommentPublishImageAdapter extends BaseQuickAdapter<ImgInfo, BaseViewHolder> {
    public CommentPublishImageAdapter(List<ImgInfo> data) {
        super(R.layout.recy_choose_img, data);
    }

    CallBack callBack;

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ImgInfo item) {
        final ImageView iv = helper.getView(R.id.iv_img);

        // The last position is treated as the placeholder whatever its contents, so it shows the
        // add icon stretched to fit and no delete button.
        if (helper.getAdapterPosition() == mData.size() - 1) {
            iv.setImageResource(R.drawable.icon_add_image);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            helper.setVisible(R.id.iv_delete, false);
        } else {
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            App.setLocalImage(mContext, item.path, iv);
            helper.setVisible(R.id.iv_delete, true);
        }

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_delete:    //删除
                        // Removes by object and then redraws every row, because the positions of
                        // later items and the placeholder all change.
                        mData.remove(item);
                        notifyDataSetChanged();
                        break;
                    case R.id.iv_img:   //选择图片

                        // Only a tap on the placeholder calls the callback, and only if one is
                        // set; tapping a picked image does nothing.
                        if (helper.getAdapterPosition() == mData.size() - 1) {
                            if (callBack != null) {
                                callBack.add();
                            }
                        }

                        break;
                }
            }
        };

        iv.setOnClickListener(listener);
        helper.setOnClickListener(R.id.iv_delete, listener);
    }

    /**
     * Copies the data and drops its last element, the placeholder, so three picked images plus the
     * placeholder yield a list of three.
     */
    public List<ImgInfo> getList() {
        List<ImgInfo> list = new ArrayList<>();
        list.addAll(mData);
        list.remove(list.size() - 1);
        return list;
    }

    public void addImg(ImgInfo item) {
        // A null list is replaced by a new list holding just a placeholder ImgInfo, so the insert
        // below has a slot to go in front of.
        if (mData == null) {
            mData = new ArrayList<>();
            mData.add(new ImgInfo());
        }

        // Inserting at size - 1 keeps the placeholder last, so [a, +] becomes [a, b, +] when b is
        // added.
        mData.add(mData.size() - 1, item);
        notifyDataSetChanged();
    }

    public interface CallBack {
        void add();
    }
}
