// Stand-in for DKVideoPlayer (com.dueeeke.videocontroller.StandardVideoController): the video
// controller, showing its thumbnail until playback starts.
package com.dueeeke.videocontroller;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.player.IjkVideoView;

public class StandardVideoController extends BaseVideoController {

    private final ImageView thumb;

    public StandardVideoController(Context context) {
        this(context, null);
    }

    /**
     * Builds only a full-size, center-cropped thumbnail; the library's StandardVideoController
     * also adds its play button, progress bar, time text and full-screen button.
     */
    public StandardVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumb = new ImageView(context);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ImageView getThumb() {
        return thumb;
    }

    /** Back to the idle state, with the thumbnail shown when showThumb. */
    public void prepare(boolean showThumb) {
        setPlayState(IjkVideoView.STATE_IDLE);
        thumb.setVisibility(showThumb ? VISIBLE : GONE);
    }

    @Override
    public void setPlayState(int playState) {
        super.setPlayState(playState);
        if (playState == IjkVideoView.STATE_PLAYING) {
            thumb.setVisibility(GONE);
        } else if (playState == IjkVideoView.STATE_IDLE) {
            thumb.setVisibility(VISIBLE);
        }
    }
}
