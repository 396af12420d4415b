// Stand-in for MarqueeView (com.gongwen.marqueen.util.Util): the called helper.
package com.gongwen.marqueen.util;

import android.content.Context;

public class Util {

    public static int dp2Px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
