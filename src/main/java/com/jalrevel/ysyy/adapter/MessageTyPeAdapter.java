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

/**
 * Message category rows with an unread badge.
 */
public class MessageTyPeAdapter extends BaseQuickAdapter<MessageInfo, BaseViewHolder> {

    public MessageTyPeAdapter(int layoutResId, @Nullable List<MessageInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MessageInfo mMessageInfo) {

        holder.addOnClickListener(R.id.ll_message_div_1);
        GlideUtils.loadImage(App.getContext(), mMessageInfo.picture, (ImageView) holder.getView(R.id.im_message_head_1), App.getContext().getResources().getDrawable(R.mipmap.icon_logo));
        holder.setText(R.id.tv_message_title_1, mMessageInfo.name)
                .setText(R.id.tv_message_content_1, mMessageInfo.first)
                .setText(R.id.tv_message_num_1, mMessageInfo.newsStatus + "");
        // The time view is written only when time is present.
        if (mMessageInfo.time != null) {
            holder.setText(R.id.tv_message_time_1, DateUtils.FormateStringLongToDate(mMessageInfo.time));
        }

        // The badge appears only for counts above zero.
        holder.setVisible(R.id.tv_message_num_1, mMessageInfo.newsStatus > 0);//消息的数量大于0显示
    }

    /**
     * The unread total over the rows now held.
     */
    public int getMessageNum() {
        int messageNum = 0;
        for (MessageInfo info : getData()) {
            messageNum = messageNum + info.newsStatus;//累加消息数量
        }
        return messageNum;
    }
}
