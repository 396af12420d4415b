/*
 * Binds book cards with cover, title and lock state, and opens one of three screens from taps on
 * the cover, activate button or buy button. A single listener shared by those three views picks
 * the target screen by view id. The cover and activate targets receive the book id, and the buy
 * target receives the goods id.
 */
package com.jalrevel.ysyy.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrevel.mclibrary.views.RoundImageView;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.book.ActivateActivity;
import com.jalrevel.ysyy.activity.book.BookDetailsActivity;
import com.jalrevel.ysyy.activity.shop.GoodDetailsActivity;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.entity.BookInfo;

import java.util.List;

public class BookMainAdapter extends BaseQuickAdapter<BookInfo, BaseViewHolder> {
    public BookMainAdapter(@Nullable List<BookInfo> data) {
        super(R.layout.recy_book_main, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final BookInfo item) {
        RoundImageView iv = helper.getView(R.id.iv_book_main_cover);
        App.setImage(mContext, item.thumb, iv);

        helper.setText(R.id.tv_book_main_title, item.title);

        //是否激活
        helper.setVisible(R.id.btn_book_main_activate, item.is_unlock == 0);
        // Like the activate button above, the lock icon is shown only when is_unlock is 0, and any
        // other value hides both.
        helper.setVisible(R.id.iv_book_main_lock, item.is_unlock == 0);

        // A new listener is built on every bind so that it captures the item now bound, which
        // keeps a recycled holder from opening the previous book.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_book_main_cover:
                        mContext.startActivity(new Intent(mContext, BookDetailsActivity.class)
                                .putExtra("id", item.id));
                        break;
                    case R.id.btn_book_main_activate:   //立即激活
                        mContext.startActivity(new Intent(mContext, ActivateActivity.class)
                                .putExtra("id", item.id));
                        break;
                    case R.id.btn_book_main_buy:
                        mContext.startActivity(new Intent(mContext, GoodDetailsActivity.class)
                                .putExtra("id", item.goods_id)
                                .putExtra("shopCarNum", -1));
                        break;
                }
            }
        };

        helper.setOnClickListener(R.id.iv_book_main_cover, onClickListener);
        helper.setOnClickListener(R.id.btn_book_main_activate, onClickListener);
        helper.setOnClickListener(R.id.btn_book_main_buy, onClickListener);
    }

}
