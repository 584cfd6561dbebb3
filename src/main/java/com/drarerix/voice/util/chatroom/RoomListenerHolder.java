/*
 * Holds one static ChatTask, which setListener replaces and clearListener nulls.
 */
package com.drarerix.voice.util.chatroom;

public class RoomListenerHolder {
    private static ChatTask listener;

    public static void setListener(ChatTask l) {
        listener = l;
    }

    public static void clearListener() {
        listener = null;
    }
}
