// Stand-in for yzq zxing-library (com.yzq.zxinglibrary.android.CaptureActivity): the camera
// scanner screen. There is no camera here: the screen shows an empty preview, and a scanned
// code reaches the caller as this activity's result (extra "codedContent"), which a test or a
// run delivers.
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.FrameLayout;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout preview = new FrameLayout(this);
        preview.setBackgroundColor(Color.BLACK);
        setContentView(preview);
    }
}
