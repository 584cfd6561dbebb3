/*
 * Receives ZPNs push events and forwards two of them to whatever PushCallback is stored in the
 * static callback field, while the other events are only logged. Registration results go to
 * onRegisterResult, and a clicked notification's extra goes to onExtraClicked. A caller must
 * assign callback before these events arrive for anything to be forwarded.
 */
package com.drarerix.voice.push;

import android.content.Context;
import android.util.Log;

import im.zego.zpns.ZPNsMessageReceiver;
import im.zego.zpns.entity.ZPNsMessage;
import im.zego.zpns.entity.ZPNsRegisterMessage;

/**
 * 接收 ZIM 的推送自定义消息(透传)以及系统通知
 */
public class MyZIMPushReceiver extends ZPNsMessageReceiver {
    /**
     * Shared by every receiver instance and holds the last assigned listener; while it is null,
     * events are dropped after logging.
     */
    public static PushCallback callback;

    public interface PushCallback {
        void onRegisterResult(String result);

        void onExtraClicked(String extra);

    }

    public MyZIMPushReceiver() {
    }

    @Override
    protected void onThroughMessage(Context context, ZPNsMessage message) {
        Log.e("MyZIMPushReceiver", "onThroughMessage message:" + message.toString());
    }

    @Override
    protected void onNotificationClicked(Context context, ZPNsMessage message) {
        Log.e("MyZIMPushReceiver", "onNotificationClicked message:" + message.toString());
        if (message.getExtra() != null) {
            // Extras that are not Strings are dropped silently, so String.valueOf here only passes
            // the string through.
            if (message.getExtra() instanceof String && callback != null) {
                callback.onExtraClicked(String.valueOf(message.getExtra()));
            }
        }
    }

    @Override
    protected void onNotificationArrived(Context context, ZPNsMessage message) {
        Log.e("MyZIMPushReceiver", "onNotificationArrived message:" + message.toString());
    }

    @Override
    protected void onRegistered(Context context, ZPNsRegisterMessage registerMessage){
        if (callback != null) {
            callback.onRegisterResult(registerMessage.getCommandResult());
        }
    }
}
