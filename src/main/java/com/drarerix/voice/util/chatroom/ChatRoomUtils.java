package com.drarerix.voice.util.chatroom;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.drarerix.voice.manage.AppConfig;
import com.lzf.easyfloat.EasyFloat;

/**
 * Checks around the voice room: whether an activity can still be used, whether the user is in a
 * room (its floating window shows), whether a room may be entered, and the clean-up after leaving
 * one.
 */
public class ChatRoomUtils {

    public static boolean isActivityDestroyed(Activity activity) {
        return activity == null || activity.isDestroyed();
    }

    public static boolean isActivityFinishing(Activity activity) {
        return activity == null || activity.isFinishing();
    }

    /** Null, finishing or destroyed. */
    public static boolean isActivityInvalid(Activity activity) {
        return isActivityFinishing(activity) || isActivityDestroyed(activity);
    }

    /** True while the user is in a voice room that runs behind its floating window. */
    public static boolean isInChatRoom(Context context) {
        return EasyFloat.b("voice_float");
    }

    /** Rooms cannot be entered while the youth mode is on. */
    public static boolean cannotEnterRoom(Activity activity) {
        return AppConfig.isYoungModeSafetyMode();
    }

    public static void addFragment(FragmentManager manager, Fragment fragment, int containerId) {
        manager.beginTransaction().add(containerId, fragment).commitAllowingStateLoss();
    }

    /** After leaving a room: drops the room's pending animations. */
    public static void release() {
        ChatAnimManager.getInstance().clearQueue();
    }
}
