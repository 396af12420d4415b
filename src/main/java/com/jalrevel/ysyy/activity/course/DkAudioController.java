/*
 * Builds the audio controls for the player: a cover image, a title, a play/pause icon and a text
 * button. The constructor inflates the layout into this view and wires the text button. Callers
 * load the cover through getThumb and set the title themselves. setPlayState keeps the icon in
 * step with the player.
 */
package com.jalrevel.ysyy.activity.course;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.jalrevel.ysyy.R;

/**
 * 音频课程的播放控制：封面、标题、播放/暂停图标（点任意处播放或暂停）和"文稿"按钮
 */
public class DkAudioController extends BaseVideoController {

    private ImageView ivThumb;
    private TextView tvTitle;
    private ImageView ivPlay;
    private OnShowTextContentClickListener onShowTextContentClickListener;

    public interface OnShowTextContentClickListener {
        void OnClickListener(View v);
    }

    public DkAudioController(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.dk_audio_controller, this, true);
        ivThumb = (ImageView) findViewById(R.id.iv_dk_audio_thumb);
        tvTitle = (TextView) findViewById(R.id.tv_dk_audio_title);
        ivPlay = (ImageView) findViewById(R.id.iv_dk_audio_play);
        findViewById(R.id.tv_dk_audio_text).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click before any listener is set does nothing.
                if (onShowTextContentClickListener != null) {
                    onShowTextContentClickListener.OnClickListener(v);
                }
            }
        });
    }

    public ImageView getThumb() {
        return ivThumb;
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setOnShowTextContentClickListener(OnShowTextContentClickListener listener) {
        this.onShowTextContentClickListener = listener;
    }

    @Override
    public void setPlayState(int playState) {
        super.setPlayState(playState);
        // Only STATE_PLAYING shows the stop icon; every other state, including paused or errored,
        // shows the play icon.
        ivPlay.setImageResource(playState == IjkVideoView.STATE_PLAYING ? R.drawable.icon_audio_stop : R.drawable.icon_audio_play);
    }
}
