/*
 * Bound keep-alive service that holds a minimal foreground notification on its own channel while a
 * voice session keeps it bound. bind and unbind are its only entry points, and both use one static
 * ServiceConnection. The static bound flag records whether bindService succeeded, so repeated bind
 * calls, or an unbind without a bind, do nothing. The notification is posted on the first onBind
 * and removed in onDestroy, which follows the last unbind.
 */
package com.drarerix.voice.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import com.drarerix.voice.R;
import com.drarerix.voice.util.LogUtil;

public class SweetVoiceService extends Service {

    private String tag = SweetVoiceService.class.getSimpleName();

    private static boolean running;

    /**
     * Set by bind and cleared by unbind, so each is done once per voice session.
     */
    private static boolean bound;
    /**
     * Its callbacks ignore the binder, so the connection only holds the binding that keeps the
     * service running.
     */
    private static final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    String channelId = "10002";
    String channelName = "SweetKeepService";
    NotificationChannel channel = null;

    @Override
    public IBinder onBind(Intent intent) {
        running = true;
        startKeepForeground();
        return new SweetVoiceBinder();
    }

    /**
     * 进入语音房时绑定保活服务，离开时解绑；前台通知随语音会话存在
     */
    public static void bind(Context context) {
        if (!bound) {
            // bound takes bindService's return value, so a failed bind leaves it false and the
            // next call tries again.
            bound = context.bindService(new Intent(context, SweetVoiceService.class), connection, BIND_AUTO_CREATE);
        }
    }

    public static void unbind(Context context) {
        if (bound) {
            // The flag is cleared before unbindService, so it is already reset even if that call
            // throws.
            bound = false;
            context.unbindService(connection);
        }
    }

    public class SweetVoiceBinder extends Binder {
        public SweetVoiceService getService() {
            return SweetVoiceService.this;
        }
    }

    /**
     * 开启保活service
     */
    private void startKeepForeground() {
        LogUtil.d("LIFE", " startForeground ");
        // Channel creation and setChannelId are both needed from API 26, where a notification
        // without a channel is rejected.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channel = new NotificationChannel(channelId,
                    channelName, NotificationManager.IMPORTANCE_HIGH);
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.setShowBadge(true);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);

        }
        Notification.Builder builder = new Notification.Builder(this)
                .setSmallIcon(R.mipmap.app_logo); //设置图标
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(channelId);
        }
        // Uses notification id 1, as FloatVoiceWindowService does; only the icon is set, with no
        // title or text.
        startForeground(1, builder.build());
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        running = false;
        LogUtil.d("LIFE", " stopForeground ");

        stopForeground(true);
    }
}
