package com.drarerix.voice.data.chatroom;

import java.util.ArrayList;
import java.util.List;

/**
 * The emotions offered by the chat and room input panels. Each is a Unicode emoji, drawn by the
 * system font; none has its own image.
 */
public class Emotions {

    private static final String[] EMOJI = {
            "😀", "😁", "😂", "🤣", "😊", "😍", "😘", "😎",
            "🤔", "😏", "😴", "😭", "😡", "😱", "😳", "🥰",
            "👍", "👏", "🙏", "💪", "🎉", "🌹", "❤", "💔"
    };

    private static List<Emotion> emotions;

    public static List<Emotion> getEmotions() {
        if (emotions == null) {
            List<Emotion> list = new ArrayList<>();
            for (String text : EMOJI) {
                list.add(new Emotion(text, 0));
            }
            emotions = list;
        }
        return emotions;
    }
}
