/*
 * Builds comment text for display and makes the user name tappable through TextClickSpan, in
 * either the "name: content" form or the reply form prefixed with 回复. The span offsets are
 * computed from the format strings, so any change to a format must be matched in its offsets.
 */
package com.jalrevel.ysyy.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.jalrevel.ysyy.utils.span.TextClickSpan;

/**
 * 自定义规范字符串
 *
 */
public class SpanUtils {

    /**
     * 生成格式：xx: xxxx 集合
     */
    public static SpannableStringBuilder makeSingleCommentSpan(Context context,
                                                               String userName, String commentContent) {
        String content = String.format("%s: %s", userName, commentContent);

        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(content);
        //添加点击事件
        if (!TextUtils.isEmpty(userName)) {
            // The span covers [0, name length). For example, the name "Tom" gives 0..3, which
            // leaves the colon unclickable. It is skipped for an empty or null name, in which case
            // String.format writes "null" into the text.
            spanBuilder.setSpan(new TextClickSpan(context, userName), 0,
                    userName.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spanBuilder;
    }

    /**
     * 生成格式：回复xx: xxxx 集合
     */
    public static SpannableStringBuilder makeReplyCommentSpan(Context context,
                                                              String userName, String commentContent) {
        String content = String.format("回复%s: %s", userName, commentContent);

        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(content);
        //添加点击事件
        if (!TextUtils.isEmpty(userName)) {
            // Offset 2 skips the two-character 回复 prefix. For example, the name "Tom" gives a span
            // of 2..5.
            spanBuilder.setSpan(new TextClickSpan(context, userName), 2,
                    2 + userName.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spanBuilder;
    }

}
