/*
 * Foreground bound service that shows a floating voice-room bubble while a voice session runs.
 * Callers use bindFloatService, which stores the context and connection in static fields. onCreate
 * inflates the bubble with that stored context and hands it to EasyFloat, and onBind then posts
 * the foreground notification, whose tap opens VoiceChatRoomActivity. The bubble callbacks read
 * room state from the static VoiceChatRoomUserData, spin the avatar, reopen the room on a tap and
 * quit the room from the close icon. The static bound flag limits binding and unbinding to once
 * each.
 */
package com.drarerix.voice.service;

import android.animation.ObjectAnimator;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.drarerix.voice.GlobalApplication;
import com.drarerix.voice.R;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.data.voiceroom.VoiceChatRoomUserData;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.music.AudioController;
import com.drarerix.voice.ui.activity.voiceroom.RtcManager;
import com.drarerix.voice.ui.activity.voiceroom.RtmManager;
import com.drarerix.voice.ui.activity.voiceroom.VoiceChatRoomActivity;
import com.drarerix.voice.ui.activity.voiceroom.VoiceFleetRoomActivity;
import com.drarerix.voice.ui.activity.voiceroom.VoiceGameRoomActivity;
import com.drarerix.voice.util.ImageLoadUtils;
import com.drarerix.voice.util.LogUtil;
import com.drarerix.voice.util.chatroom.ChatRoomUtils;

import aldevel.appbase.net.ResponseData;

public class FloatVoiceWindowService extends Service {

    private String tag = FloatVoiceWindowService.class.getSimpleName();

    /**
     * Static so that the static exitRoom, which gets no service reference, can unbind with the
     * same connection the caller supplied.
     */
    private static ServiceConnection serviceConnection;
    private static Context appContext;
    /**
     * True from onBind until an unbind or onDestroy; it guards against binding twice or unbinding
     * while not bound.
     */
    private static boolean bound;

    /**
     * Differs from SweetVoiceService's channel id, so each service registers its own channel.
     */
    String channelId = "10001";
    String channelName = "SweetVoiceService";
    NotificationChannel channel = null;
    private ObjectAnimator rotationAnimator;
    private TextView nameView;
    private ImageView avatarView;
    @Override
    public IBinder onBind(Intent intent) {
        // Set only once the system actually binds, not when bindService is merely requested.
        bound = true;
        createForegroundNotification();

        return new FloatVoiceBinder();
    }

    /**
     * Records the context and connection even when already bound, so a later close or unbind uses
     * the most recent pair; bindService is called only while bound is false.
     */
    public static void bindFloatService(Context context, ServiceConnection conn) {
        appContext = context;
        serviceConnection = conn;
        LogUtil.d("LIFE", " bindService mBind: " + bound);
        if (!bound) {
            context.bindService(new Intent(context, FloatVoiceWindowService.class), conn, BIND_AUTO_CREATE);
        }
    }

    /**
     * The arguments overwrite the stored pair before unbinding, so the pair passed here is the one
     * released; with a null conn or while unbound, only the overwrite happens.
     */
    public static void unbindFloatService(Context context, ServiceConnection conn) {
        appContext = context;
        serviceConnection = conn;
        if (conn != null && bound) {
            LogUtil.d("LIFE", " unBindService mBind: " + bound);
            appContext.unbindService(serviceConnection);
            bound = false;
        }
    }

    /**
     * Returned from onBind so that a bound client can reach this service instance directly.
     */
    public class FloatVoiceBinder extends Binder {
        public FloatVoiceWindowService getService() {
            return FloatVoiceWindowService.this;
        }
    }

    /**
     * On API 26+ the channel is created first; creating it again with the same id only updates it.
     * setChannelId is then required, because a notification without a channel is rejected there.
     */
    private void createForegroundNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.setShowBadge(true);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);

        }
        Notification.Builder builder = new Notification.Builder(this)
                .setSmallIcon(R.mipmap.app_logo) //设置图标
                .setContentTitle("正在语音通话中") //设置标题
                .setContentIntent(createContentIntent())
                .setContentText("点击返回语音房"); //消息内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(channelId);
        }
        // Uses notification id 1, the same id SweetVoiceService passes to startForeground.
        startForeground(1, builder.build());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Relies on bindFloatService having set appContext before the system creates the service.
        View floatView = LayoutInflater.from(appContext).inflate(R.layout.float_voice_window, null);
        nameView = floatView.findViewById(R.id.tv_name);
        avatarView = floatView.findViewById(R.id.circle_iv);
        // Fills the inflated view from the current room data; the callback below repeats this on
        // the view it receives.
        nameView.setText(VoiceChatRoomUserData.roomName);
        ImageLoadUtils.loadImageWithDrawable(getApplicationContext(), avatarView, VoiceChatRoomUserData.roomImage, R.mipmap.icon_float_defalut);
        showFloat(floatView);
    }

    /**
     * Configures the bubble through the library builder; all per-view behaviour lives in the
     * anonymous OnFloatCallbacks below.
     */
    private void showFloat(View floatView) {
        LogUtil.d("LIFE"," showFloat start...");
        // The tag "voice_float" set below is passed again to every later EasyFloat call here. Change all
        // of them together.
        EasyFloat.a(appContext)
                .a(ShowPattern.ALL_TIME)
                .a(SidePattern.RESULT_HORIZONTAL)
                .a(21, -30, 0)
                .a(5)
                .a(floatView, (view) -> onFloatClicked(view))
                .a(true)
                .a("voice_float")
                .a(VoiceChatRoomActivity.class, VoiceFleetRoomActivity.class, VoiceGameRoomActivity.class)
                .a(new OnFloatCallbacks() {
                    // Receives a flag and the bubble view. When the flag is false, the room data
                    // is cleared via reSet. With a view, nameView and avatarView are re-pointed at
                    // it, the avatar starts spinning, and the close and tap listeners are
                    // attached.
                    @Override
                    public void a(boolean b, String s, View view) {
                        LogUtil.i("LIFE", "isCreate:" + b);
                        if (!b) VoiceChatRoomUserData.reSet();
                        if (view != null) {
                            nameView = view.findViewById(R.id.tv_name);
                            avatarView = view.findViewById(R.id.circle_iv);
                            // The avatar makes one full 0–360° turn every 5000 ms at constant
                            // speed, repeated forever. b(View) and a() cancel the spin, and
                            // a(View) restarts it.
                            rotationAnimator = ObjectAnimator.ofFloat(avatarView, "rotation", 0f, 360f);
                            rotationAnimator.setDuration(5000);
                            rotationAnimator.setRepeatCount(ObjectAnimator.INFINITE);
                            rotationAnimator.setInterpolator(new LinearInterpolator());
                            rotationAnimator.start();
                            if (TextUtils.isEmpty(VoiceChatRoomUserData.roomName)) {
                                LogUtil.d("LIFE", "roomName is empty hide pop");
                                EasyFloat.a("voice_float");
                            }
                            nameView.setText(VoiceChatRoomUserData.roomName);
                            ImageLoadUtils.loadImageWithDrawable(getApplicationContext(), avatarView, VoiceChatRoomUserData.roomImage, R.mipmap.icon_float_defalut);
                            view.findViewById(R.id.iv_close).setOnClickListener((v) -> exitRoom(v));
                            view.setOnClickListener((v) -> openRoom(v));
                        }
                    }

                    // Sends quitRoom with the current user and room id while roomId still holds
                    // the real value, and ignores the response. It then stops audio, leaves the
                    // RTC and RTM channels, logs out of RTM and clears the VoiceChatRoomUserData
                    // fields. Finally it makes both tag calls to EasyFloat, unbinds if still bound
                    // and releases ChatRoomUtils.
                    private static void exitRoom(View v) {
                        AppServices.httpApi.quitRoom(UserManager
                                .getUserId(), String
                                .valueOf(VoiceChatRoomUserData.roomId), 0, response -> onExitResult(response));
                        AudioController.getInstance().stop();
                        RtcManager.leaveChannel();
                        RtmManager.leaveChannel();
                        RtmManager.logout();
                        VoiceChatRoomUserData.breakTeamRoom();
                        VoiceChatRoomUserData.reSet();
                        VoiceChatRoomUserData.isService = false;
                        VoiceChatRoomUserData.roomId = 0;
                        VoiceChatRoomUserData.fleetId = 0;
                        VoiceChatRoomUserData.fleetRoomId = 0;
                        VoiceChatRoomUserData.isFromFleet = false;
                        VoiceChatRoomUserData.fromFloatView = false;
                        VoiceChatRoomUserData.showMusicFloat = false;
                        EasyFloat.a("voice_float");
                        EasyFloat.d("voice_float");
                        // Same guard as unbindFloatService, so a later unbind by the caller does
                        // nothing.
                        if (serviceConnection != null && bound) {
                            appContext.unbindService(serviceConnection);
                            bound = false;
                        }
                        ChatRoomUtils.release();
                    }

                    // Relaunches VoiceChatRoomActivity with rtmFlag 0 and the current roomId.
                    // NEW_TASK is needed because the start comes from a non-activity context, and
                    // CLEAR_TOP reuses an instance already in the task. fromFloatView is already
                    // true when the intent is sent.
                    private void openRoom(View v) {
                        Intent intent = new Intent(GlobalApplication.getGlobalContext(), VoiceChatRoomActivity.class);
                        intent.putExtra("rtmFlag", 0);
                        intent.putExtra("roomId", VoiceChatRoomUserData.roomId);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        VoiceChatRoomUserData.fromFloatView = true;
                        try {
                            // From API 31 a PendingIntent must declare its mutability, hence
                            // FLAG_IMMUTABLE. Request code 0 with UPDATE_CURRENT replaces the
                            // extras of an earlier pending intent for the same target.
                            PendingIntent pi = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ?
                                        PendingIntent
                                        .getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT) :
                                    PendingIntent
                                            .getActivity(GlobalApplication
                                                    .getGlobalContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                            // Any send failure is only printed, and the tag call after the try
                            // block still runs.
                            pi.send();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        EasyFloat.a("voice_float");
                    }

                    // Reloads the image (only when roomImage is non-empty), resets the name and
                    // restarts the spin. If isService is false, it makes the tag call and sets
                    // isService to true, so that branch runs only once until something such as
                    // exitRoom clears the flag.
                    @Override
                    public void a(View view) {
                        LogUtil.i("LIFE", "show service: " + VoiceChatRoomUserData.isService);
                        ImageView imageView = view.findViewById(R.id.circle_iv);
                        if (imageView != null && !TextUtils.isEmpty(VoiceChatRoomUserData.roomImage)) {
                            if (imageView.getContext() != null) {
                                ImageLoadUtils.loadImageWithDrawable(getApplicationContext(), imageView, VoiceChatRoomUserData.roomImage, R.mipmap.icon_float_defalut);
                            }
                        }
                        if (nameView != null) {
                            nameView.setText(VoiceChatRoomUserData.roomName);
                        }
                        if (rotationAnimator != null) {
                            rotationAnimator.start();
                        }
                        if (!VoiceChatRoomUserData.isService) {
                            LogUtil.i("LIFE", "show error  service  hide poop");
                            EasyFloat.a("voice_float");
                            VoiceChatRoomUserData.isService = true;
                        }
                    }

                    // Cancelling leaves the avatar at its current angle; a(View) later starts the
                    // spin again from 0°.
                    @Override
                    public void b(View view) {
                        LogUtil.i("LIFE", "pop hide");
                        if (rotationAnimator != null) {
                            rotationAnimator.cancel();
                        }
                    }

                    // Releases the avatar reference and cancels the spin; the animator object
                    // itself is kept until the next a(boolean, String, View) builds a new one.
                    @Override
                    public void a() {
                        LogUtil.i("LIFE", "pop dismiss");
                        avatarView = null;
                        if (rotationAnimator != null) {
                            rotationAnimator.cancel();
                        }
                    }

                    @Override
                    public void a(View theView, MotionEvent motionEvent) {

                    }

                    @Override
                    public void b(View theView, MotionEvent motionEvent) {

                    }

                    // quitRoom's response is ignored; exitRoom finishes its local teardown without
                    // waiting for it.
                    private static void onExitResult(ResponseData response) {
                    }

                    @Override
                    public void c(View theView) {

                    }
                })
                .a();
    }

    /**
     * Does nothing; taps are handled by the openRoom listener set on the view.
     */
    private static void onFloatClicked(View view) {
    }

    /**
     * Request code 1 keeps this pending intent apart from openRoom's code-0 one for the same
     * activity. It is immutable on API 31+ and uses UPDATE_CURRENT below that.
     */
    private PendingIntent createContentIntent() {
        Intent notificationIntent = new Intent(this, VoiceChatRoomActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent conPendingIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ?
                PendingIntent
                .getActivity(getApplicationContext(), 1,
                        notificationIntent,
                        PendingIntent.FLAG_IMMUTABLE)
                :
                PendingIntent.getActivity(getApplicationContext(), 1,
                        notificationIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
        return conPendingIntent;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Resets bound so the next bindFloatService binds again. stopForeground(true) also removes the
     * notification.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        bound = false;
        LogUtil.i("LIFE", "pop onDestroy hide");
        EasyFloat.d("voice_float");
        stopForeground(true);
    }
}
