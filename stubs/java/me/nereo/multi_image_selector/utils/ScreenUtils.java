// Stand-in for MultiImageSelector (me.nereo.multi_image_selector.utils.ScreenUtils): the called helper.
package me.nereo.multi_image_selector.utils;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

public class ScreenUtils {

    /** The screen's width and height in pixels. */
    public static Point getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }
}
