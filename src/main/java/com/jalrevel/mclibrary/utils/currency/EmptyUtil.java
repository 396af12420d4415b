/*
 * A null view, empty text or text of only spaces all count as empty.
 */
package com.jalrevel.mclibrary.utils.currency;

import android.text.TextUtils;
import android.widget.TextView;

/**
 * 判空
 */
public class EmptyUtil {

    // 输入框内容去掉首尾空格后是否为空
    public static boolean isEmpty(TextView view) {
        return view == null || TextUtils.isEmpty(view.getText().toString().trim());
    }
}
