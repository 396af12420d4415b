/*
 * Binds teacher remark rows (avatar, name, profile, score, optional comment text and an optional
 * audio clip) and plays one clip at a time through a single MediaPlayer owned by the adapter.
 * Tapping a row's audio icon flips that item's isPlay flag and calls playerPrepare. That call
 * either loads the clip asynchronously and starts a MonitorThread, or resets the player. The
 * monitor posts a message each interval, and the handler uses it to refresh the playing row's
 * remaining time and seek bar. The fields seekBar, tvPlayerTime, ivPlayerStatus and playingItem
 * always point at the row last started, so every player callback updates that row. The results
 * button URL is built from the values given to setShareDate, and adapterDestroy stops and releases
 * the player.
 */
package com.jalrevel.ysyy.adapter;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.common.WebActivity;
import com.jalrevel.ysyy.activity.teacher1v1.Teacher1v1DetailsActivity;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.entity.TestRemarkInfo;
import com.jalrevel.ysyy.utils.CommonUtil;

import java.io.IOException;
import java.util.List;

public class MiniRemarkAdapter extends BaseQuickAdapter<TestRemarkInfo, BaseViewHolder> {


    /**
     * Seek bar of the row last started; replaced in playerPrepare and read by the handler on each
     * tick.
     */
    SeekBar seekBar;
    /**
     * Remaining-time label of the row last started; the handler writes lastTime minus the current
     * position into it.
     */
    TextView tvPlayerTime;
    /**
     * Shared flag read by the handler, the monitor loop and the player callbacks; clearing it ends
     * the monitor loop after its current sleep.
     */
    boolean isPlaying = false;
    MediaPlayer mediaPlayer;
    /**
     * Icon of the row last started; kept so the previous row's icon can be set back to the play
     * image when another row starts.
     */
    ImageView ivPlayerStatus;
    /**
     * Clip length copied from item.time. The handler shows lastTime minus getCurrentPosition(), so
     * lastTime 30000 with position 12000 displays stringForTime(18000).
     */
    int lastTime = 0;
    /**
     * The only message id the monitor posts; the handler drops any other message.
     */
    private final int MONITOR_MSG_ID = 0;
    /**
     * Current monitor thread, replaced on each play; an older thread sees monitor != this and
     * leaves its loop.
     */
    private Thread monitor = null;
    /**
     * Item whose isPlay was last toggled; used to clear that flag when a different row is tapped,
     * when loading fails or when playback completes.
     */
    private TestRemarkInfo playingItem;
    public MiniRemarkAdapter(@Nullable List<TestRemarkInfo> data) {
        super(R.layout.item_test_result_remark, data);
        // One player for the whole adapter, reused for every clip through reset() in
        // playerPrepare.
        mediaPlayer = new MediaPlayer();
    }
    /**
     * Created without a Looper argument, so it is bound to the looper of the thread that
     * constructs the adapter, and the view updates run there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Ticks that arrive after isPlaying turned false fall through to the default handling
            // and change nothing.
            if (isPlaying && msg.what == MONITOR_MSG_ID) {
                tvPlayerTime.setText(CommonUtil.stringForTime(lastTime - mediaPlayer.getCurrentPosition()));
                seekBar.setProgress(mediaPlayer.getCurrentPosition());
            } else {
                super.handleMessage(msg);
            }
        }
    };
    /**
     * username, levelId, matchId and shareUrl are filled by setShareDate and read only when the
     * last row's results button is tapped.
     */
    String username;
    int levelId = 0;
    int matchId = 0;
    public String shareUrl;
    @Override
    protected void convert(BaseViewHolder helper, TestRemarkInfo item) {
        ImageView iv_test_remark_audio=helper.getView(R.id.iv_test_remark_audio);
        LinearLayout llAudio=helper.getView(R.id.ll_test_remark_audio);
        SeekBar sb_mine_remark_audio=(SeekBar)helper.getView(R.id.sb_mine_remark_audio);
        TextView tvAudio=helper.getView(R.id.tv_test_remark_audio);
        TextView tvDescribe=helper.getView(R.id.tv_remark_describe);
        TextView tvDuration=helper.getView(R.id.tv_test_remark_duration);
        TextView tv_test_remark_time=helper.getView(R.id.tv_test_remark_time);
        Button btnLookResult=helper.getView(R.id.btn_look_result);
        ImageView ivTeacherPhoto=helper.getView(R.id.iv_teacher_photo);
        App.setImage(mContext,item.avatar,ivTeacherPhoto);
        helper.setText(R.id.tv_teacher_name,item.name);
        helper.setText(R.id.tv_teacher_work,item.personal_profile);
        helper.setText(R.id.tv_teacher_rank,item.profession);
        helper.setText(R.id.tv_test_remark_score,item.score+"分");
        // An empty audio string means the row has no clip: the audio block is hidden and the icon
        // and duration show the disabled state. item.audio must not be null here.
        if(item.audio.equals("")){
            llAudio.setVisibility(View.GONE);
            iv_test_remark_audio.setImageResource(R.drawable.icon_test_remark_enable);
            tvAudio.setTextColor(mContext.getResources().getColor(R.color.text_default));
            tvDuration.setTextColor(mContext.getResources().getColor(R.color.text_default));
            tvDuration.setText("00:00");
        }else{
            llAudio.setVisibility(View.VISIBLE);
            iv_test_remark_audio.setImageResource(R.drawable.icon_test_remark_play);
            tvAudio.setTextColor(mContext.getResources().getColor(R.color.text_black));
            tvDuration.setTextColor(mContext.getResources().getColor(R.color.text_black));
            // The same formatted item.time fills both the static duration and the countdown label,
            // so the countdown starts from the full length.
            tvDuration.setText(CommonUtil.stringForTime((int) item.time));
            tv_test_remark_time.setText(CommonUtil.stringForTime((int) item.time));
            iv_test_remark_audio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the playing row flips isPlay to false and takes the stop branch of
                    // playerPrepare. Tapping another row also clears the old row's flag, so the
                    // old row starts from play again when it is next tapped.
                    item.isPlay=!item.isPlay;
                    if(playingItem!=null && playingItem!=item){
                        playingItem.isPlay=false;
                    }
                    playingItem=item;
                    playerPrepare(item.isPlay,item.audio,(int)item.time,sb_mine_remark_audio,iv_test_remark_audio,tv_test_remark_time);
                }
            });
        }
        // The description is hidden when the comment is null or empty.
        if(TextUtils.isEmpty(item.comment)){
            tvDescribe.setVisibility(View.GONE);
        }else{
            tvDescribe.setText(item.comment);
            tvDescribe.setVisibility(View.VISIBLE);
        }
        // Only the row at the last adapter position shows the results button; every other row
        // hides it, which also resets recycled views.
        if(helper.getAdapterPosition()==mData.size()-1){
            btnLookResult.setVisibility(View.VISIBLE);
        }else{
            btnLookResult.setVisibility(View.GONE);
        }
        ivTeacherPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the teacher detail screen with this item's teacher_id under the key
                // "teacher_id".
                mContext.startActivity(new Intent(mContext, Teacher1v1DetailsActivity.class).putExtra("teacher_id",item.teacher_id));
            }
        });
        btnLookResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL joins shareUrl with name, level, uid of the logged-in user and cid as
                // query parameters. Example: name=a, levelId 3, uid 7, matchId 9 gives
                // shareUrl?name=a&level=3&uid=7&cid=9.
                mContext.startActivity(new Intent(mContext,WebActivity.class).putExtra("webUrl",shareUrl+"?name="+username+"&level="+levelId+"&uid="+App.getInstance().dataBasic.getUserInfo().id+"&cid="+matchId).putExtra("webTitle","我的考级"));
            }
        });
    }
    /**
     * When isPlaying is true it points the shared fields at this row, resets the player, loads
     * path asynchronously and registers the player listeners. When it is false it resets the
     * player and waits for the monitor to end. lastTime is the clip length used for the countdown.
     */
    private void playerPrepare(boolean isPlaying, String path, final int lastTime, SeekBar seekBar, final ImageView ivPlayerStatus, TextView tvPlayerTime) {
        this.isPlaying = isPlaying;
        if (this.isPlaying) {
            if(onLoadAudioListener!=null){
                onLoadAudioListener.onShow();
            }
            // A new monitor for each play; assigning it here makes any older thread fail its
            // monitor == this check. It starts only in onPrepared.
            monitor = new MonitorThread(1000);
            this.lastTime=lastTime;
            this.seekBar=seekBar;
            this.tvPlayerTime=tvPlayerTime;
            // Another row was playing, so its icon goes back to play before this row takes over
            // the shared field.
            if (this.ivPlayerStatus != null && this.ivPlayerStatus != ivPlayerStatus) {
                this.ivPlayerStatus.setImageResource(R.drawable.icon_test_remark_play);
            }
            this.ivPlayerStatus=ivPlayerStatus;
            ivPlayerStatus.setImageResource(R.drawable.icon_test_remark_stop);
            // reset() returns the player to the idle state, which setDataSource requires, even if
            // a previous clip is playing or still preparing.
            mediaPlayer.reset();
            try {
                mediaPlayer.setDataSource(path);
                // prepareAsync() returns at once. Playback and the monitor start once the source
                // is ready, and a failed load is reported through the error listener.
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                        // The monitor starts only after preparation, so ticks never read the
                        // position of a player that is still loading.
                        monitor.start();
                        // The seek bar max becomes the clip duration, matching the
                        // getCurrentPosition() values the handler writes as progress.
                        MiniRemarkAdapter.this.seekBar.setMax(mp.getDuration());
                    }
                });
                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        MiniRemarkAdapter.this.isPlaying = false;
                        playingItem.isPlay = false;
                        ivPlayerStatus.setImageResource(R.drawable.icon_test_remark_play);
                        if(onLoadAudioListener!=null){
                            onLoadAudioListener.onDiss();
                        }
                        // true: handled here, so the completion listener does not stop a failed player
                        return true;
                    }
                });
                mediaPlayer.prepareAsync();
            } catch (IllegalArgumentException | SecurityException | IllegalStateException | IOException e) {
                e.printStackTrace();
                this.isPlaying = false;
                playingItem.isPlay = false;
                ivPlayerStatus.setImageResource(R.drawable.icon_test_remark_play);
                if(onLoadAudioListener!=null){
                    onLoadAudioListener.onDiss();
                }
            }
            // On completion the player is stopped, the item and icon are set back to the stopped
            // state, and the monitor is joined. Registered for each play because the listener
            // holds this call's ivPlayerStatus.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                @Override
                public void onCompletion(MediaPlayer arg0) {
                    if (MiniRemarkAdapter.this.isPlaying) {
                        mediaPlayer.stop();
                        // let the monitor thread leave its loop before joining it
                        MiniRemarkAdapter.this.isPlaying = false;
                    }
                    playingItem.isPlay = false;
                    ivPlayerStatus.setImageResource(R.drawable.icon_test_remark_play);
                    try {
                        monitor.join();
                    } catch (InterruptedException ie) {
                        Log.e(TAG, "start thread failed.", ie);
                    }
                }
            });
            // Dragging only seeks while playing; when stopped, the thumb moves and the position is
            // ignored.
            this.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (MiniRemarkAdapter.this.isPlaying) {
                        mediaPlayer.seekTo(seekBar.getProgress());
                    }
                }
                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                }
            });
            // The loading indicator is dismissed only when buffering reaches 100 percent, or on an
            // error.
            mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {
                    if(i==100){
                        if(onLoadAudioListener!=null){
                            onLoadAudioListener.onDiss();
                        }
                    }
                }
            });
        } else {
            // isPlaying is already false here, so the monitor loop exits after its current sleep.
            // The join waits up to one interval for that. reset() also cancels a load still
            // preparing, where stop() would throw.
            mediaPlayer.reset();
            ivPlayerStatus.setImageResource(R.drawable.icon_test_remark_play);
            try {
                monitor.join();
            } catch (InterruptedException ie) {
                Log.d(TAG, "stop click error", ie);
            }
        }
    }
    /**
     * Posts one tick every interval ms while isPlaying is true and it is the current monitor. With 1000 ms, the views refresh
     * once a second.
     */
    private class MonitorThread extends Thread {
        /**
         * Sleep between ticks in milliseconds.
         */
        private int interval;

        public MonitorThread(int interval) {
            this.interval = interval;
        }
        @Override
        public void run() {
            Log.d(TAG, "MonitorThread::run()");
            while (isPlaying && monitor == this) {
                try {
                    sleep(interval);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // A tick is sent after each sleep, even an interrupted one; the handler drops it
                // if playback has stopped by then.
                handler.sendEmptyMessage(MONITOR_MSG_ID);
            }
        }
    }
    /**
     * Stores the values used to build the results URL; must be called before the results button is
     * tapped.
     */
    public void setShareDate(String shareUrl,String uname, int levelId, int matchId) {
        this.shareUrl=shareUrl;
        this.username = uname;
        this.levelId = levelId;
        this.matchId = matchId;
    }
    /**
     * Stops playback if the player is currently playing, then releases the player.
     */
    public void adapterDestroy(){
        // Cleared first so the monitor loop exits and further ticks are ignored.
        isPlaying = false;
        if(mediaPlayer!=null && mediaPlayer.isPlaying()){
            mediaPlayer.stop();
        }
        if(mediaPlayer!=null){
            mediaPlayer.release();
            // Set to null after release so the null checks above skip a player that was already
            // released.
            mediaPlayer = null;
        }
    }
    /**
     * onShow is called when a clip starts loading. onDiss is called when buffering reaches 100
     * percent or loading fails.
     */
    public interface OnLoadAudioListener{
        void onShow();
        void onDiss();
    }
    OnLoadAudioListener onLoadAudioListener;
    public void setOnLoadAudioListener(OnLoadAudioListener onLoadAudioListener){
        this.onLoadAudioListener=onLoadAudioListener;
    }
}
