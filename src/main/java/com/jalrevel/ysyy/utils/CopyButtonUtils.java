/*
 * Copies the current text of a given TextView to the system clipboard as a plain-text clip and
 * confirms with a short toast.
 */
package com.jalrevel.ysyy.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import com.jalrevel.mclibrary.views.MyToast;

/**
 * 复制单击事件
 */
public class CopyButtonUtils {

    private Context context;
    private TextView textView;
    private ClipData myClip;
    private ClipboardManager myClipboard;

    public CopyButtonUtils(Context context, TextView textView) {
        this.context = context;
        this.textView = textView;
    }

    /**
     * Each call reads the view's text at that moment and replaces the primary clip, so call it
     * from the click handler rather than once at setup.
     */
    public void init() {
        //get a handle to the clipboard service.
        myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        //创建一个clipData
        myClip = ClipData.newPlainText("text", textView.getText().toString());
        //Set it as the current primary clip
        myClipboard.setPrimaryClip(myClip);
        MyToast.showShort(context, "已复制");
    }
}
