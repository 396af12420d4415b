// Stand-in for PictureSelector 2.x (com.luck.picture.lib.tools.StringUtils): the called helper.
package com.luck.picture.lib.tools;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

public class StringUtils {

    /** Puts the drawable at side index of the text: 0 left, 1 top, 2 right, 3 bottom. */
    public static void modifyTextViewDrawable(TextView v, Drawable drawable, int index) {
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        Drawable[] sides = new Drawable[4];
        sides[index] = drawable;
        v.setCompoundDrawables(sides[0], sides[1], sides[2], sides[3]);
    }
}
