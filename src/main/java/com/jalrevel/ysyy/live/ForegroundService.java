/*
 * Runs as a foreground service with an ongoing, low-importance notification that names the call
 * partner taken from the start intent. Tapping the notification reopens the app's launch activity.
 * Each start command rebuilds and reposts the notification under the same id, and destroying the
 * service removes it.
 */
package com.jalrevel.ysyy.live;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

/**
 * 通话期间的前台服务：常驻通知让应用退到后台时通话不被系统回收。
 * AliRtcChatActivity 加入频道后 startService（带着通话页的参数），离开时 stopService。
 */
public class ForegroundService extends Service {

    private static final int NOTIFICATION_ID = 1001;
    private static final String CHANNEL_ID = "live_call";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Notification channels exist only from Android O. Creating the same channel again on a
        // later start does not fail.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "视频通话", NotificationManager.IMPORTANCE_LOW));
        }
        // Without an intent or the user_name extra, the text falls back to the generic prompt.
        String userName = intent != null ? intent.getStringExtra("user_name") : null;
        //点击通知回到应用（已在运行的任务）
        Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
        // If there is no launch intent, the notification has no tap action. FLAG_IMMUTABLE is
        // required for pending intents on recent Android versions.
        PendingIntent contentIntent = launch == null ? null : PendingIntent.getActivity(this, 0, launch,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.sym_call_outgoing)
                .setContentTitle("视频通话中")
                .setContentText(userName == null ? "点击返回通话" : "正在与" + userName + "通话")
                .setContentIntent(contentIntent)
                .setOngoing(true)
                .build();
        // A fixed id means repeated start commands update one notification rather than stacking
        // new ones.
        startForeground(NOTIFICATION_ID, notification);
        // If the process is killed, the service is not recreated until someone starts it again.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        stopForeground(true);
        super.onDestroy();
    }
}
