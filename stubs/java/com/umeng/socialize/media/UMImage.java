// Stand-in for Umeng share's UMImage: an image to share, from a URL or a drawable.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, String url) {
    }

    public UMImage(Context context, int resId) {
    }
}
