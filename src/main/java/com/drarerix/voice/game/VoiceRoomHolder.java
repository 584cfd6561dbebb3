/*
 * Holds one process-wide AudioFrameControl created by reflection. createInstance drops any earlier
 * instance first, so getInstance returns null before creation, after clear, or when construction
 * threw.
 */
package com.drarerix.voice.game;

import com.drarerix.voice.ui.activity.voiceroom.AudioFrameControl;

public class VoiceRoomHolder {
    private static AudioFrameControl instance;

    public static AudioFrameControl getInstance() {
        return instance;
    }

    public static void clear() {
        if (instance != null) {
            instance = null;
        }
    }

    public static void createInstance(Class<? extends AudioFrameControl> clazz) {
        clear();
        try {
            instance = clazz.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
