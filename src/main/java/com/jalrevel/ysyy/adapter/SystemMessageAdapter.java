/*
 * Binds each system message into one list row: the creation time is formatted through DateUtils,
 * the content text is set, and the message picture is loaded into the head image view.
 */
package com.jalrevel.ysyy.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrevel.mclibrary.utils.currency.DateUtils;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.bean.MessageInfo;
import com.jalrevel.ysyy.utils.GlideUtils;

import java.util.List;

public class SystemMessageAdapter extends BaseQuickAdapter<MessageInfo, BaseViewHolder> {

    public SystemMessageAdapter(int layoutResId, @Nullable List<MessageInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageInfo item) {
        // create_time is passed to DateUtils.FormateStringLongToDate and the result goes into
        // tv_message_title, while content goes into tv_message_time.
        helper.setText(R.id.tv_message_title, DateUtils.FormateStringLongToDate(item.create_time))
                .setText(R.id.tv_message_time, item.content);

        // The image is loaded with the application context, and the app logo drawable is passed to
        // GlideUtils as the last argument.
        GlideUtils.loadImage(App.getContext(), item.picture,
                (ImageView) helper.getView(R.id.im_message_head_1), App.getContext().getResources().getDrawable(R.mipmap.icon_logo));
    }
}
