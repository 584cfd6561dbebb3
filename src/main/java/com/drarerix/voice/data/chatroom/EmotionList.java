/*
 * Bare holder for a public list of emoticon strings, null until assigned.
 */
package com.drarerix.voice.data.chatroom;

import java.util.List;

public class EmotionList {
    public List<String> emoticonList;
}
